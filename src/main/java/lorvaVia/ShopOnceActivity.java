/*
 * Shows the order confirmation for a single product, loads the user's shipping address and the
 * freight charge, and submits the order. Product data arrives through Intent extras read in
 * initView. onResume then loads the address list, which picks the default entry and calls
 * GetFreightPrice with that city code. The freight reply sets the freight text, the total and the
 * submit button state, and its value is kept in FreightanInt for submitDate. An address chosen in
 * the picker comes back through onActivityResult, and a successful submit opens PayCodeActivity
 * with the new order id and total.
 */
package lorvaVia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.AddressManagerBean;
import bean.ShopPriceBean;

import butterknife.BindView;
import butterknife.OnClick;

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

public class ShopOnceActivity extends BaseActivity {

    @BindView(R.id.tv_OnceSure_title)
    TextView tvOnceSureTitle;
    @BindView(R.id.sureOnce_iv_bg)
    ImageView sureOnceIvBg;
    @BindView(R.id.tv_sureOnceCode_price)
    TextView tvSureOnceCodePrice;
    @BindView(R.id.tv_sureOnce_num)
    TextView tvSureOnceNum;
    @BindView(R.id.tv_sureOnceCode_nature)
    TextView tvSureOnceCodeNature;
    @BindView(R.id.tv_OnceAddress_top)
    TextView tvOnceAddressTop;
    @BindView(R.id.tv_OnceCode_title)
    TextView tvOnceCodeTitle;
    @BindView(R.id.tv_OnceCode_Name)
    TextView tvOnceCodeName;
    @BindView(R.id.tv_OnceCode_phone)
    TextView tvOnceCodePhone;
    @BindView(R.id.liner_OnceSure)
    LinearLayout linerOnceSure;
    @BindView(R.id.tv_OnceCode_number)
    TextView tvOnceCodeNumber;
    @BindView(R.id.tv_OnceCode_price)
    TextView tvOnceCodePrice;
    @BindView(R.id.btn_OnceSubmit_code)
    Button btnOnceSubmitCode;
    @BindView(R.id.edt_OnceBz)
    EditText edtOnceBz;
    @BindView(R.id.tv_shopOnce)
    TextView tvShopOnce;
    /**
     * FreightanInt keeps the freight from the latest freight reply; submitDate adds it to the
     * total passed to the payment screen.
     */
    private int id, FreightanInt;//id 商品id
    private String title;
    /**
     * objectList is the spec JSON array text as received and is sent unchanged as spec in both the
     * freight and order requests. num is the quantity as a string and is parsed with
     * Integer.parseInt wherever a total is computed.
     */
    private String images, objectList, num;
    private Context context = this;
    private int userId;//userId 用户ID
    private double originalPrice, price;
    /**
     * One Intent instance serves both the address picker and the payment screen, so extras put on
     * it stay for later launches.
     */
    private Intent intent = new Intent();
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * -1 means no address is chosen; while it holds this value, the submit button only shows a
     * toast.
     */
    private int addressId=-1;
    private List<AddressManagerBean.DataBean> addressList = new ArrayList<>();
    private String airCode = "";
    /**
     * Reused holder for the freight request body; it is cleared at each call, so it carries
     * exactly one object.
     */
    private List<JSONObject> jsonObjects = new ArrayList<>();
    /**
     * Set to false once an address comes back from the picker, so later onResume calls don't
     * reload the default address over the user's pick. Android delivers onActivityResult before
     * onResume on return, so the flag is already false by then.
     */
    private boolean isLoadAddress = true;
    @Override
    protected int initLayout() {
        return R.layout.shop_once_activity;
    }

    @Override
    protected void initView() {
        ActivityCollector.addOtherActivity(this);
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // When the login preferences hold no entry, userId is -1, and that value is still sent as
        // is in the address and order requests.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        //获取数据
        id = getIntent().getIntExtra("id", -1);
        title = getIntent().getStringExtra("title");
        if (title != null && title.length() > 0) {
            tvOnceSureTitle.setText(title);
        }

        images = getIntent().getStringExtra("images");
        if (images != null && images.length() > 0) {
            RequestOptions options = new RequestOptions();
            options.error(R.color.iv_back);
            options.placeholder(R.color.iv_back);
            // images is a relative path appended to the base image URL; a solid color shows while
            // the image loads and when loading fails.
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + images).into(sureOnceIvBg);
        }

        // Both prices default to 0.00 when the extra is missing; price is the unit price used in
        // every total.
        originalPrice = getIntent().getDoubleExtra("originalPrice", 0.00);
        price = getIntent().getDoubleExtra("price", 0.00);
        tvSureOnceCodePrice.setText("¥" + price);
        objectList = getIntent().getStringExtra("objectList");
        LogUtils.i("objectList", "objectList=" + objectList);
        num = getIntent().getStringExtra("num");
        if (num != null && num.length() > 0) {
            tvSureOnceNum.setText("*" + num);
            tvOnceCodeNumber.setText("共" + num + "件");
        }
        if (objectList != null && objectList.length() > 0) {
            // Joins the value of each element with three spaces, e.g.
            // [{"type":"color","value":"red"},{"type":"size","value":"L"}] gives "red   L   ".
            // getString throws on a missing key, and the catch then leaves the spec text unset.
            try {
                String msg = "";
                JSONArray jsonArray = new JSONArray(objectList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String type = jsonObject.getString("type");
                    String value = jsonObject.getString("value");
                    msg = msg + value + "   ";
                }
                tvSureOnceCodeNature.setText(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after returning from other screens; while isLoadAddress stays
        // true, each return reloads the address list and recomputes freight.
        if(isLoadAddress) {
            GetAddressData();
        }
    }
    //获取地址数据
    private void GetAddressData() {
        // Requests all addresses of userId from the shop service; the reply is parsed with Gson
        // into AddressManagerBean.
        String str = "address/getUserAddress";
        String url = NetWork.getShopProt() + str;
        RequestParams requestParams = RequestParamUtils.getRequestParams(url, context);
        requestParams.addBodyParameter("userId", userId + "");
        x.http().get(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    // The list is cleared before refilling, so repeated onResume loads don't stack
                    // duplicate entries.
                    addressList.clear();
                    Gson gson = new Gson();
                    AddressManagerBean Address = gson.fromJson(result, AddressManagerBean.class);
                    List<AddressManagerBean.DataBean> data = Address.getData();
                    if (data != null) {
                        addressList.addAll(data);
                    }
                    if (addressList!=null && addressList.size()>0){
                        // Only the first entry with isDefault 1 is used: it fills the address
                        // views, sets addressId and airCode, requests freight and returns, so
                        // freight isn't requested twice. If the list has entries but none is the
                        // default, the loop ends with addressId and airCode unchanged, and freight
                        // is requested below with that earlier code.
                        for (int i=0;i<data.size();i++){
                            int isDefault = data.get(i).getIsDefault();
                            if (isDefault==1){
                                addressId = data.get(i).getId();
                                linerOnceSure.setVisibility(View.VISIBLE);
                                tvOnceAddressTop.setVisibility(View.GONE);
                                tvOnceCodeTitle.setText(data.get(i).getProvinceName() + "-" +
                                        data.get(i).getCityName() + "-" +
                                        data.get(i).getCountyName() + "-" +
                                        data.get(i).getAddress());
                                tvOnceCodeName.setText(data.get(i).getName());
                                tvOnceCodePhone.setText(data.get(i).getTel());
                                airCode = String.valueOf(data.get(i).getCity());//获取收货人的城市编码
                                GetFreightPrice(""+airCode);
                                return;
                            }
                        }
                    }else {
                        // An empty list clears the address views and sends an empty city code, so
                        // freight is still fetched and the total is still updated.
                        addressId = -1;
                        linerOnceSure.setVisibility(View.GONE);
                        tvOnceAddressTop.setVisibility(View.VISIBLE);
                        tvOnceCodeTitle.setText("");
                        tvOnceAddressTop.setVisibility(View.VISIBLE);
                        tvOnceCodeName.setText("");
                        tvOnceCodePhone.setText("");
                        airCode = "";
                    }
                    GetFreightPrice(""+airCode);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "获取地址失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
    //获取运费
    private void GetFreightPrice(String airCode) {
        // Builds one object of goodId, airCode, number and spec. List.toString wraps its JSON in
        // brackets, so param is sent as a one-element JSON array.
        jsonObjects.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodId", id);
            jsonObject.put("airCode", airCode);
            jsonObject.put("number", num);
            jsonObject.put("spec", objectList);
            jsonObjects.add(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //order/getFreight
        String str = "order/getFreight";
        String url = NetWork.getShopProt() + str;
        RequestParams requestParams = RequestParamUtils.getRequestParams(url, context);
        requestParams.addBodyParameter("param", jsonObjects.toString());
        LogUtils.i("result", "params=" + requestParams.toString());
        x.http().post(requestParams,new Callback.CacheCallback<String>(){
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if(result!=null && result.length()>0){
                    Gson gson = new Gson();
                    ShopPriceBean freightPrice = gson.fromJson(result, ShopPriceBean.class);
                    List<ShopPriceBean.DataBean> data = freightPrice.getData();
                    // Each data entry overwrites FreightanInt and redraws the total, so the last
                    // entry decides what is shown. The exception is an entry of -1, which marks
                    // the item as no longer sold, greys out and disables the button, and stops. A
                    // value of 0 shows free shipping, a positive value shows the charge, and other
                    // negative values set no freight text.
                    for (int i=0;i<data.size();i++){
                        FreightanInt = data.get(i).getFreight();//运费
                        if (FreightanInt ==0){
                            tvShopOnce.setText("运费：免邮");
                        }
                        if (FreightanInt==-1){
                            tvShopOnce.setText("此商品不再售卖");
                            btnOnceSubmitCode.setBackgroundColor(getResources().getColor(R.color.cl_person));
                            btnOnceSubmitCode.setClickable(false);
                            return;
                        }
                        if (FreightanInt>0){
                            tvShopOnce.setText("运费："+FreightanInt+"元");
                        }
                        btnOnceSubmitCode.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        btnOnceSubmitCode.setClickable(true);
                        // The total is unit price times quantity plus freight, e.g. price 12.5,
                        // num "2" and freight 8 give 33.0. It is passed through
                        // TimeUtils.formatDouble2 before display.
                        double totalPrice = price * Integer.parseInt(num) + FreightanInt;//总额
                        totalPrice =TimeUtils.formatDouble2(totalPrice);
                        tvOnceCodePrice.setText("¥"+totalPrice);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "Throwable=" + ex.toString());
                Toast.makeText(context, "获取运费失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }

    /**
     * Back closes only this screen; the address row opens the picker with request code 100, which
     * onActivityResult matches.
     */
    @OnClick({R.id.relative_onceCode_finish,R.id.iv_sureOnce_share,R.id.iv_sureOnce_close
    ,R.id.liner_OnceSure_address,R.id.btn_OnceSubmit_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_onceCode_finish://返回
                finish();
                break;
            case R.id.iv_sureOnce_share://分享
                shareApp();
                break;
            case R.id.iv_sureOnce_close://关闭
                ActivityCollector.ExitOtherFinishAll();
                break;
            case R.id.liner_OnceSure_address:
                intent.setClass(context, AddressManagerActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_OnceSubmit_code:
                // Without an address the order is not sent; otherwise the keyboard is hidden from
                // the note field before submitting.
                if(addressId==-1){
                    Toast.makeText(context, "请选择收货地址", Toast.LENGTH_SHORT).show();
                }else {
                    KeyboardUtil.hideKeyboard(edtOnceBz);

                    submitDate();
                }
                break;
        }
    }

    /**
     * Posts the order with the chosen address, quantity, product id, both prices, spec, user id
     * and the trimmed note as body parameters.
     */
    private void submitDate() {
        String str = "order/addOrderDetail";
        String url = NetWork.getShopProt() + str;
        RequestParams requestParams = RequestParamUtils.getRequestParams(url, context);
        requestParams.addBodyParameter("addressId", addressId+"");
        requestParams.addBodyParameter("buyNumber", num);
        requestParams.addBodyParameter("goodsId", id+"");
        requestParams.addBodyParameter("originalPrice", originalPrice+"");
        requestParams.addBodyParameter("price", price+"");
        requestParams.addBodyParameter("spec",objectList);
        requestParams.addBodyParameter("userId", userId+"");
        requestParams.addBodyParameter("userNote", edtOnceBz.getText().toString().trim());
        LogUtils.i("result", "params=" + requestParams.toString());
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // data.orderId is read only once code is 1, so a failed reply shows msg.
                        if (code == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int orderId = data.getInt("orderId");
                            LogUtils.i("result", "code=" + code+"    orderId="+orderId);//code = 1成功 orderId
                            LogUtils.i("result", "price=" + (price*Integer.parseInt(num)));
                            intent.putExtra("orderId",orderId);
                            // totalPrice repeats the on-screen sum with the stored freight but
                            // without the formatDouble2 step, e.g. 12.5 * 2 + 8 gives 33.0.
                            intent.putExtra("totalPrice",(price*Integer.parseInt(num)+FreightanInt));
                            intent.setClass(context, PayCodeActivity.class);
                            startActivity(intent);
                            // finish takes this screen off the back stack once the order exists,
                            // so going back from payment skips it.
                            finish();
                        }else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that isn't valid JSON, or that lacks code, msg or data.orderId,
                        // ends here with the generic failure toast.
                        Toast.makeText(context, "提交订单失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "Throwable=" + ex.toString());
                Toast.makeText(context, "提交订单失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    private void shareApp() {
        // Builds a one-key share from a fixed title, link, description and the app logo bitmap,
        // and shows it with the MobSDK context; no product data is included.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("众才-找工作 找员工");
        oks.setTitleUrl("http://download.example/index/upload/download.html");
        oks.setText("”众才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        Bitmap bmp= BitmapFactory.decodeResource(this.getResources(),R.drawable.share_logo);
        oks.setImageData(bmp);
        oks.setUrl("http://download.example/index/upload/download.html");
        oks.setComment("”众才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        oks.show(MobSDK.getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code 100 is handled; resultCode is not read, so any non-null
        // returned data is applied.
        if (requestCode == 100) {
            if (data != null) {
                String address = data.getStringExtra("address");
                String countyName = data.getStringExtra("countyName");
                String tel = data.getStringExtra("tel");
                String cityName = data.getStringExtra("cityName");
                String name = data.getStringExtra("name");
                String provinceName = data.getStringExtra("provinceName");
                addressId = data.getIntExtra("addressId", -1);
                LogUtils.i("addressId", "addressId=" + addressId);
                // A missing airCode extra gives "-1", which is then sent as the city code. Freight
                // is requested before the code checks whether an address came back.
                int airCodeInt = data.getIntExtra("airCode", -1);
                airCode = ""+airCodeInt;
                GetFreightPrice(airCode);
                // A non-empty address shows the picked one and sets isLoadAddress to false; an
                // empty one resets addressId to -1, so submit stays blocked. Name and phone keep
                // their old text when the returned values are empty.
                if (address != null && address.length() > 0) {
                    tvOnceAddressTop.setVisibility(View.GONE);
                    linerOnceSure.setVisibility(View.VISIBLE);
                    tvOnceCodeTitle.setText(provinceName + cityName + countyName + address);
                    isLoadAddress=false;
                } else {
                    tvOnceAddressTop.setVisibility(View.VISIBLE);
                    linerOnceSure.setVisibility(View.GONE);
                    addressId=-1;
                }
                if (name != null && name.length() > 0) {
                    tvOnceCodeName.setText(name);
                }
                if (tel != null && tel.length() > 0) {
                    tvOnceCodePhone.setText(tel);
                }


            }

        }
    }
}
