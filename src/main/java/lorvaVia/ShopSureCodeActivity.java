/*
 * Shows the order confirmation for cart entries passed in the "carList" extra, keeps those whose
 * type is 1, totals their quantity and goods price, and lists them through the inner adapter. On
 * resume, until an address has been picked on the address screen, it loads the user's addresses,
 * shows the default one and requests freight for that city. The freight reply sets each item's
 * freight, the displayed total and whether the submit button is clickable. The adapter writes each
 * row's note into userNoteList by position, and submitting reads those notes back by the same
 * index to post one order entry per item. If the server returns code 1, the order id and total are
 * handed to the payment screen.
 */
package lorvaVia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.AddressManagerBean;
import bean.ShopCarBean;
import bean.ShopPriceBean;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.KeyboardUtil;
import utils.LogUtils;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class ShopSureCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.relative_sureCode_finish)
    RelativeLayout relativeSureCodeFinish;
    @BindView(R.id.iv_sureCode_share)
    ImageView ivSureCodeShare;
    @BindView(R.id.iv_sureCode_close)
    ImageView ivSureCodeClose;
    @BindView(R.id.shop_sure_lv)
    ListView shopSureLv;
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.tv_Code_price)
    TextView tvCodePrice;
    @BindView(R.id.btn_submit_code)
    Button btnSubmitCode;
    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.tv_code_title)
    TextView tvCodeTitle;
    @BindView(R.id.tv_code_Name)
    TextView tvCodeName;
    @BindView(R.id.tv_address_top)
    TextView tvAddressTop;
    @BindView(R.id.liner_sure)
    LinearLayout linerSure;
    @BindView(R.id.liner_sure_address)
    LinearLayout linerSureAddress;
    /**
     * One Intent instance is reused for the address screen and the payment screen; only its target
     * class is changed before each start.
     */
    private Intent intent = new Intent();
    private Context context = this;
    private ShopSureAdapter shopSureAdapter;
    private List<ShopCarBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Holds the type-1 items only and is the same list object the adapter reads. specList and
     * userNoteList are kept parallel to it by index.
     */
    private List<ShopCarBean.DataBean> beanArrayList = new ArrayList<>();
    /**
     * Sum of every kept item's stock, shown as the piece count.
     */
    private int byNumberCount = 0;
    /**
     * Sum of the freight values from the latest freight reply; it is reset to 0 on each reply.
     */
    private int yunfei;
    /**
     * Goods subtotal as the sum of stock times price; for example, 2 at 10.5 plus 1 at 3.0 gives
     * 24.0.
     */
    private double price = 0;
    private String cartIds = "";
    /**
     * -1 means no delivery address is chosen, and submitting is refused while it stays -1.
     */
    private int addressId = -1;
    private List<EditText> editTextList = new ArrayList<>();
    private List<String> userNoteList = new ArrayList<>();
    /**
     * Request entries for the freight call, rebuilt from scratch on every call.
     */
    private List<JSONObject> objectList = new ArrayList<>();
    /**
     * City id of the chosen address as a string, sent as airCode to the freight service.
     */
    private String airCode = "";
    private List<AddressManagerBean.DataBean> addressList = new ArrayList<>();
    private SharedPreferencesHelper sharedPreferencesHelper;
    private int userId;
    private List<String> specList = new ArrayList<>();
    /**
     * Stays true until onActivityResult receives a non-empty address. After that, onResume stops
     * reloading so the picked address is not replaced by the default one.
     */
    private boolean isLoadAddress = true;


    @Override
    protected int initLayout() {
        return R.layout.shop_sure_code_activity;
    }

    @Override
    protected void initView() {
        // The helper is created once on the "login" preferences, and -1 is passed as the default
        // for a missing userId.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // Registering here lets the close icon's ActivityCollector.ExitOtherFinishAll call finish
        // this screen together with the others.
        ActivityCollector.addOtherActivity(this); //除却主界面的其他Activity
    }

    @Override
    protected void onListener() {
        linerSureAddress.setOnClickListener(this);
        btnSubmitCode.setOnClickListener(this);
        relativeSureCodeFinish.setOnClickListener(this);
        ivSureCodeShare.setOnClickListener(this);
        ivSureCodeClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        beanArrayList.clear();
        specList.clear();
        userNoteList.clear();
        // Unchecked cast of the serialized extra. If the extra is absent, the filter below is
        // skipped and the screen shows zero items.
        dataBeans = (List<ShopCarBean.DataBean>) getIntent().getSerializableExtra("carList");
        if (dataBeans != null && dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                // Only entries whose type is 1 are carried into the order; all others are dropped.
                if (dataBeans.get(i).getType() == 1) {
                    ShopCarBean.DataBean dataBean = dataBeans.get(i);
                    beanArrayList.add(dataBean);
                }
            }
        }
        // Builds specList and userNoteList in step with beanArrayList, so index i refers to the
        // same item in all three lists. Notes start as empty strings.
        for (int i = 0; i < beanArrayList.size(); i++) {
            int stock = beanArrayList.get(i).getStock();
            double prices = beanArrayList.get(i).getPrice();
            int id = beanArrayList.get(i).getId();
            byNumberCount += stock;
            // For example, stock 2 at price 10.5 adds 2 to the count and 21.0 to the subtotal.
            price += stock * prices;
            cartIds = id + ",";
            String spec = beanArrayList.get(i).getSpec();
            specList.add(spec);
            userNoteList.add("");
        }
        tvCodeNumber.setText("共" + byNumberCount + "件");
        // The adapter shares beanArrayList, so freight values set on the beans later appear after
        // notifyDataSetChanged.
        shopSureAdapter = new ShopSureAdapter(context, beanArrayList);
        shopSureLv.setAdapter(shopSureAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoadAddress) {
            GetAddressData();
        }
    }

    /**
     * GETs the addresses for userId and takes the first entry with isDefault 1. It fills the
     * header, sets addressId and airCode, requests freight for that city and returns. An empty
     * list clears the header and resets addressId to -1. If addresses exist but none is the
     * default, the header and addressId keep their previous values, and freight is requested with
     * the current airCode.
     */
    private void GetAddressData() {
        String url = NetWork.getShopProt() + "address/getUserAddress";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                // Returning false tells xUtils not to trust a cached copy, so the network result
                // is delivered.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // An empty body changes nothing and sends no freight request.
                if (result != null && result.length() > 0) {
                    addressList.clear();
                    Gson gson = new Gson();
                    AddressManagerBean addressManagerBean = gson.fromJson(result, AddressManagerBean.class);
                    List<AddressManagerBean.DataBean> data = addressManagerBean.getData();
                    if (data != null) {
                        addressList.addAll(data);
                    }
                    if (addressList != null && addressList.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getIsDefault() == 1) {
                                addressId = data.get(i).getId();
                                linerSure.setVisibility(View.VISIBLE);
                                tvAddressTop.setVisibility(View.GONE);
                                tvCodeTitle.setText(data.get(i).getProvinceName() + "-" + data.get(i).getCityName() + "-" +
                                        data.get(i).getCountyName() + "-" + data.get(i).getAddress());
                                tvCodeName.setText(data.get(i).getName());
                                tvCodePhone.setText(data.get(i).getTel());
                                // The city id becomes the airCode string sent with each freight
                                // entry.
                                airCode = String.valueOf(data.get(i).getCity());
                                GetFreightPrice("" + airCode);
                                // default address found, freight already requested
                                return;
                            }
                        }
                    } else {
                        addressId = -1;
                        linerSure.setVisibility(View.GONE);
                        tvAddressTop.setVisibility(View.VISIBLE);
                        tvCodeTitle.setText("");
                        tvCodeName.setText("");
                        tvCodePhone.setText("");
                        airCode = "";
                    }
                    // Reached only when the list is empty or no entry is marked default.
                    GetFreightPrice(airCode);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On failure only a toast is shown, and the header and addressId keep their
                // earlier values.
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends one JSON object per kept item with goodId, airCode, number (the stock) and spec.
     * specList.get(i) relies on initData having filled specList to the same length as
     * beanArrayList. An empty city string is sent as it is.
     */
    private void GetFreightPrice(String city) {
        objectList.clear();
        for (int i = 0; i < beanArrayList.size(); i++) {
            int goodsId = beanArrayList.get(i).getGoodsId();
            int stock = beanArrayList.get(i).getStock();
            try {
                JSONObject object = new JSONObject();
                object.put("goodId", goodsId);
                object.put("airCode", city);
                object.put("number", stock);
                object.put("spec", specList.get(i));
                objectList.add(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String url = NetWork.getShopProt() + "order/getFreight";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // ArrayList.toString joins the JSONObjects as "[{...}, {...}]", which the server receives
        // as a JSON array string.
        params.addBodyParameter("param", objectList.toString());
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "666666result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    ShopPriceBean shopPriceBean = gson.fromJson(result, ShopPriceBean.class);
                    List<ShopPriceBean.DataBean> data = shopPriceBean.getData();
                    // Starting from 0 keeps repeated freight replies, one per address change, from
                    // adding up.
                    yunfei = 0;
                    // The button is first made clickable and then disabled if any entry reports
                    // -1. For example, freights 5, -1 and 0 leave it grey and unclickable for this
                    // reply.
                    btnSubmitCode.setClickable(true);
                    btnSubmitCode.setBackgroundColor(getResources().getColor(R.color.theme_color));
                    // Reply entries are matched to items by position, so entry j's freight is
                    // stored on beanArrayList item j.
                    for (int j = 0; j < data.size(); j++) {
                        int freight = data.get(j).getFreight();
                        if (freight == -1) {
                            btnSubmitCode.setClickable(false);
                            btnSubmitCode.setBackgroundColor(getResources().getColor(R.color.cl_person));
                        }
                        yunfei += freight;
                        beanArrayList.get(j).setFreight(freight);
                    }
                    // The shown total is the goods subtotal plus the summed freight; for example,
                    // 24.0 plus 5 is passed to formatDouble2 and shown after the yen sign.
                    double formattedPrice = TimeUtils.formatDouble2(price + yunfei);
                    tvCodePrice.setText("\u00A5" + formattedPrice);
                    // Redraws the rows so each one shows its new freight text.
                    shopSureAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("result", "Throwable=" + throwable.toString());
                Toast.makeText(context, "获取运费失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_sureCode_finish:
                finish();
                break;
            case R.id.iv_sureCode_share:
                shareApp();
                break;
            case R.id.iv_sureCode_close:
                // Finishes every activity registered through addOtherActivity, including this one.
                ActivityCollector.ExitOtherFinishAll();
                break;
            case R.id.liner_sure_address:
                intent.setClass(context, AddressManagerActivity.class);
                // Request code 100 is the one onActivityResult checks for the chosen address.
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_submit_code:  //提交订单
                // Without an address only a toast is shown, and no request is sent.
                if (addressId == -1) {
                    Toast.makeText(context, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    return;

                }else{
                    KeyboardUtil.hideKeyboard(btnSubmitCode);
                    // This local list shadows the field, so the freight request entries are left
                    // untouched.
                    List<JSONObject> objectList = new ArrayList<>();
                    objectList.clear();
                    for (int i = 0; i < beanArrayList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("cartId", beanArrayList.get(i).getId());
                            // userNoteList entry i holds whatever was typed in row i, written
                            // there by that row's TextWatcher.
                            jsonObject.put("userNote", userNoteList.get(i));
                            jsonObject.put("addressId", addressId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        objectList.add(jsonObject);
                    }
                    LogUtils.i("object", "object=" + objectList.toString());
                    submitCodeData(objectList.toString());
                }

                break;
        }
    }

    /**
     * POSTs the order entries as "param" and reads code, msg and data.orderId from the reply. On
     * code 1 it opens PayCodeActivity with orderId and the total, then finishes so this screen is
     * left behind. Any other code shows msg. Because msg is read before the code check, a reply
     * without msg or without data.orderId goes to the JSONException branch and shows the generic
     * failure toast.
     */
    private void submitCodeData(String info) { //提交订单信息
        String url = NetWork.getShopProt() + "order/addCartOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("param", info);
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // data.orderId is read only when the code is 1.
                        if (code == 1) {
                            JSONObject dataObject = object.getJSONObject("data");
                            int orderId = dataObject.getInt("orderId");
                            intent.putExtra("orderId", orderId);
                            // The total passed on is the plain double price + yunfei, not the
                            // formatted value shown on screen.
                            intent.putExtra("totalPrice", price + yunfei);
                            intent.setClass(context, PayCodeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "提交订单失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(context, "提交订单失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds a one-key share with title, links, text and the share_logo bitmap, then opens the
     * share UI using the MobSDK context.
     */
    private void shareApp() {
        OnekeyShare oks = new OnekeyShare();
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle("晨星-找工作 找员工");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://share-app.example/index/upload/download.html");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("”晨星”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);

        oks.setImageData(bmp);

        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://share-app.example/index/upload/download.html");
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("”晨星”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");

        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    /**
     * Handles only request code 100 with non-null data; resultCode is not checked. addressId and
     * airCode are taken from the extras, and freight is requested before the header is updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            String address = data.getStringExtra("address");
            String countyName = data.getStringExtra("countyName");
            String tel = data.getStringExtra("tel");
            String cityName = data.getStringExtra("cityName");
            String name = data.getStringExtra("name");
            String provinceName = data.getStringExtra("provinceName");
            // A missing extra gives -1, which keeps submitting blocked.
            addressId = data.getIntExtra("addressId", -1);
            int cityId = data.getIntExtra("airCode", -1);
            // For example, a city id of 12 becomes "12", and a missing id becomes "-1".
            airCode = "" + cityId;
            GetFreightPrice(airCode);
            if (address != null && address.length() > 0) {
                tvAddressTop.setVisibility(View.GONE);
                linerSure.setVisibility(View.VISIBLE);
                // The parts are joined with no separator here, unlike the "-" used for the default
                // address.
                tvCodeTitle.setText(provinceName + cityName + countyName + address);
                // After an address is picked, onResume no longer reloads the default address.
                isLoadAddress = false;
            } else {
                // An empty address shows the prompt again, but addressId keeps whatever the extra
                // supplied.
                tvAddressTop.setVisibility(View.VISIBLE);
                linerSure.setVisibility(View.GONE);
            }
            if (name != null && name.length() > 0) {
                tvCodeName.setText(name);
            }
            if (tel != null && tel.length() > 0) {
                tvCodePhone.setText(tel);
            }
        }
    }

    /**
     * Renders one row per kept item from the shared list and binds each row's note field to
     * userNoteList by position.
     */
    class ShopSureAdapter extends BaseAdapter {
        Context context;
        List<ShopCarBean.DataBean> beanArrayList;

        public ShopSureAdapter(Context context, List<ShopCarBean.DataBean> beanArrayList) {
            this.context = context;
            this.beanArrayList = beanArrayList;
        }

        @Override
        public int getCount() {
            return beanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is supplied, so views below may
            // carry state from another position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sure_code_item, parent, false);
            }
            TextView tv_sure_title = (TextView) convertView.findViewById(R.id.tv_sure_title);   //商品名称
            tv_sure_title.setText(beanArrayList.get(position).getTitle());
            ImageView sure_iv_bg = (ImageView) convertView.findViewById(R.id.sure_iv_bg);  //商品图片

            TextView tv_sureCode_price = (TextView) convertView.findViewById(R.id.tv_sureCode_price);
            tv_sureCode_price.setText("" + beanArrayList.get(position).getPrice());
            TextView tv_sure_num = (TextView) convertView.findViewById(R.id.tv_sure_num);  //商品个数
            tv_sure_num.setText("*" + beanArrayList.get(position).getStock() + "");
            TextView tv_sureCode_nature = (TextView) convertView.findViewById(R.id.tv_sureCode_nature);  //商品加入购物车时对应的属性
            EditText edt_beizhu = (EditText) convertView.findViewById(R.id.edt_beizhu);//备注
            // The note typed in each row is kept in userNoteList by item position, and onClick
            // reads the notes from that list by item index.
            Object oldWatcher = edt_beizhu.getTag();
            // A recycled EditText still has the previous row's watcher stored in its tag. It is
            // removed first; otherwise setText below would write this row's note into the previous
            // row's slot.
            if (oldWatcher instanceof TextWatcher) {
                edt_beizhu.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // Restores this row's note while no watcher is attached, so restoring does not trigger
            // a write.
            edt_beizhu.setText(userNoteList.get(position));
            final int notePosition = position;
            TextWatcher noteWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The bound check skips the write if userNoteList has become shorter than the
                    // captured position, as it is while initData clears and refills it.
                    if (notePosition < userNoteList.size()) {
                        userNoteList.set(notePosition, s.toString());
                    }
                }
            };
            edt_beizhu.addTextChangedListener(noteWatcher);
            // Keeping the watcher in the tag lets the next reuse of this view find and detach it.
            edt_beizhu.setTag(noteWatcher);
            TextView tv_freight = (TextView) convertView.findViewById(R.id.tv_freight);//运费
            int freight = beanArrayList.get(position).getFreight();
            // Freight 0 means free shipping, -1 means the item is no longer sold, and a positive
            // value is shown in yuan. Any other negative value leaves the text a recycled view
            // already had.
            if (freight == 0) {
                tv_freight.setText("运费：免邮");
            }
            if (freight == -1) {
                tv_freight.setText("此商品不再售卖");
            }
            if (freight > 0) {
                tv_freight.setText("运费：" + freight + "元");
            }
            String spec = beanArrayList.get(position).getSpec();
            // Cleared first so a recycled row whose item has no spec shows nothing.
            tv_sureCode_nature.setText("");
            if (spec != null && spec.length() > 0) {
                try {
                    // spec is parsed as a JSON array of objects, and each "value" is followed by
                    // three spaces. For example, [{"value":"Red"},{"value":"L"}] shows "  Red   L
                    // ". If parsing fails, the text set before the failure is kept.
                    JSONArray array = new JSONArray(spec);
                    String title = "";
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String value = jsonObject.getString("value");
                        title = title + value + "   ";
                        tv_sureCode_nature.setText("  " + title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            RequestOptions options = new RequestOptions();
            // The same colour is shown while loading and when loading fails.
            options.error(R.color.iv_back);
            options.placeholder(R.color.iv_back);
            options.fitCenter();
            Glide.with(context).setDefaultRequestOptions(options).
                    load(NetWork.getImageUrl(context) + (beanArrayList.get(position).getImages())).into(sure_iv_bg);
            return convertView;
        }
    }
}
