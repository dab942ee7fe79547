/*
 * Shows one shop order's details: the activity reads an order id and/or a detail id from its
 * launching intent, posts them to the order-detail endpoint, and fills the status banner, address
 * block, order number, times and an item list from the Gson-parsed reply. The numeric status in
 * that reply is kept in a field and decides both which labels and action buttons are shown and
 * what the two action buttons do when tapped. Each action either posts to a server endpoint and
 * finishes the screen when the reply's code is 1, or opens the payment, after-sales or review
 * screen with extras taken from the first item row. The list adapter holds the same list object as
 * the activity, so a load refreshes it by clearing, refilling and notifying. GetCodeInfoData reads
 * orderId and detailId, so they must be set from the intent before initData runs.
 */
package lorvaVia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.CodeInfoBean;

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
import utils.LogUtils;
import utils.NetWork;
import utils.NoScrollListView;
import utils.RequestParamUtils;
import utils.TimeUtils;

public class CodeInfoActivity extends BaseActivity {

    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.code_info_lv)
    NoScrollListView codeInfoLv;
    @BindView(R.id.tv_codeDetailsTitle)
    TextView tvCodeDetailsTitle;
    @BindView(R.id.tv_codeDetails_one)
    TextView tvCodeDetailsOne;
    @BindView(R.id.tv_codeDetails_two)
    TextView tvCodeDetailsTwo;
    @BindView(R.id.tv_codeInfo_Name)
    TextView tvCodeInfoName;
    @BindView(R.id.tv_codeInfo_phone)
    TextView tvCodeInfoPhone;
    @BindView(R.id.tv_codeInfo_address)
    TextView tvCodeInfoAddress;
    @BindView(R.id.tv_codeInfo_no)
    TextView tvCodeInfoNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.iv_stateImage)
    ImageView ivStateImage;
    @BindView(R.id.tv_info_top)
    TextView tvInfoTop;
    @BindView(R.id.tv_info_bootem)
    TextView tvInfoBootem;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    /**
     * Rows of the loaded order. The adapter keeps this same list object, so it is refilled in
     * place rather than replaced. Several click paths read element 0, so they assume a load has
     * delivered at least one row.
     */
    private List<CodeInfoBean.DataBean.GoodsOrderDetailResponsesBean> listBeans = new ArrayList<>();
    private CondeInfoAdapter infoAdapter;
    private Context context = this;
    /**
     * -1 marks an extra that the launching intent did not carry; GetCodeInfoData then leaves that
     * parameter out of the request body.
     */
    private int orderId = -1;
    private int detailId = -1;
    /**
     * Set by the last successful load and read by onClick when the payment screen is opened.
     */
    private double totalPrice;
    /**
     * Set by the last successful load. Until one succeeds it stays 0, which matches no branch in
     * onClick, so both action buttons do nothing.
     */
    private int status;
    /**
     * A single Intent reused by every navigation in onClick; extras put on it by an earlier click
     * stay on it.
     */
    private Intent intent = new Intent();

    @Override
    protected int initLayout() {
        return R.layout.code_info_activity;
    }

    @Override
    protected void initView() {
        // Either id, both or neither may be present; the -1 default stands for absent.
        orderId = getIntent().getIntExtra("id", -1);
        detailId = getIntent().getIntExtra("detailId", -1);
    }

    @Override
    protected void onListener() {
        // Registers this screen with ActivityCollector, whose ExitOtherFinishAll is what the close
        // icon calls in onClick.
        ActivityCollector.addOtherActivity(this);
        tvKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 电话客服
                String phone = "029-55550100";
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });

        /* 复制订单编号 */
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the whole label text, which includes the prefix set in onSuccess, not
                // only the bare order number.
                String s = tvCodeInfoNo.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, s);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {
        //  adapter设置
        infoAdapter = new CondeInfoAdapter(context, listBeans);
        // The adapter is attached before the request starts, so the later notifyDataSetChanged in
        // onSuccess has a list view to refresh.
        codeInfoLv.setAdapter(infoAdapter);
        // Http接口
        GetCodeInfoData();
    }

    private void GetCodeInfoData() {
        String url = NetWork.getShopProt() + "order/getGoodsOderDetail";
        // RequestParamUtils builds the base params for this URL; the ids are then added as form
        // body fields only when present.
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        if (orderId != -1) {
            params.addBodyParameter("orderId", "" + orderId);
        }
        if (detailId != -1) {
            params.addBodyParameter("detailId", "" + detailId);
        }
        LogUtils.i("result", "result=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // A null or empty body is ignored and every view keeps its current state.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    CodeInfoBean codeInfoBean = gson.fromJson(result, CodeInfoBean.class);
                    CodeInfoBean.DataBean data = codeInfoBean.getData();
                    String address = data.getAddress();
                    String cityName = data.getCityName();
                    String countyName = data.getCountyName();
                    String provinceName = data.getProvinceName();
                    String name = data.getName();
                    String tel = data.getTel();
                    status = data.getStatus();
                    totalPrice = data.getTotalPrice();
                    // Each status is tested on its own; only one can match because status holds
                    // one value. A branch changes only the views it names, so anything it leaves
                    // alone keeps its layout state. Labels: 1 unpaid, 2 awaiting shipment, 3
                    // awaiting receipt, 4 and 5 completed, 6 waiting for the shop, 7 cancelled, 8
                    // closed.
                    if (status == 1) {
                        tvCodeDetailsTitle.setText("待付款");
                        tvCodeDetailsOne.setText("取消订单");
                        tvCodeDetailsTwo.setText("  去支付  ");
                        ivStateImage.setImageResource(R.mipmap.no_pay);
                    }
                    if (status == 2) {
                        tvCodeDetailsTitle.setText("待发货");
                        tvCodeDetailsOne.setText("申请退款");
                        tvCodeDetailsTwo.setVisibility(View.GONE);
                        ivStateImage.setImageResource(R.mipmap.send_info);
                    }
                    if (status == 3) {
                        tvCodeDetailsTitle.setText("待收货");
                        tvCodeDetailsOne.setVisibility(View.GONE);
                        tvCodeDetailsTwo.setText("确认收货");
                        tvCodeDetailsTwo.setVisibility(View.VISIBLE);
                        ivStateImage.setImageResource(R.mipmap.send_info);
                    }
                    // Status 4 and 5 show the first button without setting its text, so it keeps
                    // its layout text; onClick sends both to the after-sales screen. Only status 4
                    // also shows the review button.
                    if (status == 4) {
                        tvCodeDetailsTitle.setText("已完成");
                        tvCodeDetailsOne.setVisibility(View.VISIBLE);
                        tvCodeDetailsTwo.setText("  评价  ");
                        tvCodeDetailsTwo.setVisibility(View.VISIBLE);
                    }
                    if (status == 5) {
                        tvCodeDetailsTitle.setText("已完成");
                        tvCodeDetailsOne.setVisibility(View.VISIBLE);
                        tvCodeDetailsTwo.setVisibility(View.GONE);
                    }
                    // An after-sales request is pending: the address, name, phone and the two info
                    // lines are hidden, and the first button becomes the withdraw action handled
                    // in onClick.
                    if (status == 6) {
                        tvCodeDetailsTitle.setText("等待商城处理");
                        tvCodeInfoAddress.setVisibility(View.GONE);
                        tvCodeInfoName.setVisibility(View.GONE);
                        tvCodeInfoPhone.setVisibility(View.GONE);
                        ivStateImage.setImageResource(R.mipmap.wait);
                        tvCodeDetailsTwo.setVisibility(View.GONE);
                        tvCodeDetailsOne.setText("撤销申请");
                        tvInfoTop.setVisibility(View.GONE);
                        tvInfoBootem.setVisibility(View.GONE);
                    }
                    if (status == 7) {
                        tvCodeDetailsTitle.setText("已取消");
                        tvCodeDetailsOne.setVisibility(View.GONE);
                        tvCodeDetailsTwo.setVisibility(View.GONE);
                        ivStateImage.setImageResource(R.mipmap.code_cancel);
                    }
                    if (status == 8) {
                        tvCodeDetailsTitle.setText("已关闭");
                        tvCodeDetailsOne.setVisibility(View.GONE);
                        tvCodeDetailsTwo.setVisibility(View.GONE);
                        ivStateImage.setImageResource(R.mipmap.code_cancel);
                    }
                    // 设置顶部
                    tvCodeInfoAddress.setText(provinceName + cityName + countyName + address);
                    tvCodeInfoName.setText(name);
                    tvCodeInfoPhone.setText(tel);

                    //设置底部
                    String orderNO = data.getOrderNO();
                    tvCodeInfoNo.setText("订单编号：" + orderNO);
                    // Order and delivery times come from the first detail row; each int is passed
                    // as text to TimeUtils with the same pattern.
                    int addTime = data.getGoodsOrderDetailResponses().get(0).getAddTime();
                    String timeData = TimeUtils.getTimeData(addTime + "", "yyyy-MM-dd HH:mm:ss");
                    tvOrderTime.setText("下单时间：" + timeData);
                    int deliveryTime = data.getGoodsOrderDetailResponses().get(0).getDeliveryTime();
                    // A delivery time of 0 or less is treated as absent, and the send-time label
                    // then keeps whatever text it already had.
                    if (deliveryTime > 0) {
                        String sendTime = TimeUtils.getTimeData(deliveryTime + "", "yyyy-MM-dd HH:mm:ss");
                        tvSendTime.setText("发货时间：" + sendTime);
                    }
                    //设置list
                    listBeans.clear();
                    List<CodeInfoBean.DataBean.GoodsOrderDetailResponsesBean> beans = data.getGoodsOrderDetailResponses();
                    listBeans.addAll(beans);
                    infoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request only a toast appears; status stays as it was, so the action
                // buttons keep their earlier behaviour.
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false tells xUtils not to use a cached response in place of the
                // network result.
                return false;
            }
        });
    }

    /**
     * ButterKnife routes clicks on these five views here; tv_codeDetails_one and
     * tv_codeDetails_two act by the current status.
     */
    @OnClick({R.id.code_details_back, R.id.iv_codeDetails_share, R.id.iv_codeDetails_close, R.id.tv_codeDetails_one, R.id.tv_codeDetails_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_details_back:
                finish();
                break;
            case R.id.iv_codeDetails_share:
                shareApp();
                break;
            case R.id.iv_codeDetails_close:
                // Finishes every screen registered through ActivityCollector, including this one.
                ActivityCollector.ExitOtherFinishAll();
                break;
            case R.id.tv_codeDetails_one:
                // Button one by status: 1 cancels the whole order, 2 asks for a refund of one
                // detail, 4 and 5 open the after-sales form, 6 withdraws a pending after-sales
                // request. Any other status reaches the break with no action.
                if (status == 1) {
                    // 取消订单
                    cancelCodeData(orderId);
                }
                // Uses the detail id from the launching intent when there was one, otherwise the
                // first loaded row's id.
                if (status == 2) {
                    // 点击申请退款
                    applyRefund(detailId != -1 ? detailId : listBeans.get(0).getDetailId());
                }
                // The "orderId" extra here carries the first row's detail id, not the order id.
                // The screen finishes after starting the form, and break ends the case.
                if (status == 5) {
                    //点击申请售后
                    intent.putExtra("title", listBeans.get(0).getTitle());
                    intent.putExtra("spec", listBeans.get(0).getSpec());
                    intent.putExtra("image", listBeans.get(0).getImages());
                    intent.putExtra("orderId", listBeans.get(0).getDetailId());
                    intent.putExtra("price", listBeans.get(0).getPrice());
                    intent.putExtra("TopTitle", "申请售后");
                    intent.setClass(context, ApplyRefundActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                }
                if (status == 4) {
                    //点击申请售后
                    intent.putExtra("title", listBeans.get(0).getTitle());
                    intent.putExtra("spec", listBeans.get(0).getSpec());
                    intent.putExtra("image", listBeans.get(0).getImages());
                    intent.putExtra("orderId", listBeans.get(0).getDetailId());
                    intent.putExtra("price", listBeans.get(0).getPrice());
                    intent.putExtra("TopTitle", "申请售后");
                    intent.setClass(context, ApplyRefundActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                }
                // The withdraw request uses the first row's detail id; the local variable hides
                // the detailId field inside this block.
                if (status == 6) {
                    // 撤销售后申请
                    int detailId = listBeans.get(0).getDetailId();
                    annulSale(detailId);
                }
                break;
            case R.id.tv_codeDetails_two:
                // Button two by status: 1 opens payment with the order id and total price, 4 opens
                // the review form, 3 confirms receipt.
                if (status == 1) {
                    // 进入支付页面
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("totalPrice", totalPrice);
                    intent.setClass(context, PayCodeActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                }
                // Unlike the other navigations, the review path does not finish this screen, so it
                // remains on the back stack.
                if (status == 4) {
                    // 评价
                    intent.putExtra("title", listBeans.get(0).getTitle());
                    intent.putExtra("spec", listBeans.get(0).getSpec());
                    intent.putExtra("image", listBeans.get(0).getImages());
                    intent.putExtra("orderId", listBeans.get(0).getDetailId());
                    intent.setClass(context, SendCommentActivity.class);
                    startActivity(intent);
                }
                if (status == 3) {
                    // 确认收货
                    int id = listBeans.get(0).getDetailId();
                    SureGetInfo(id);
                }
                break;
        }
    }

    /* 待发货_申请退款接口*/
    private void applyRefund(int detailId) {
        // Refund request for one order detail; on code 1 the screen finishes, otherwise the
        // server's msg is shown.
        String url = NetWork.getShopProt() + "orderAfterSales/cancelOrderDetail";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("orderDetailId", detailId + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                try {
                    // A body that is not JSON or lacks code or msg throws JSONException, which is
                    // only printed, so no message reaches the user.
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    // Only code 1 closes the screen. Any other code shows the server's msg.
                    if (code == 1) {
                        finish();
                        // 退款成功
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Renders one row per detail bean. It keeps a reference to the list it was given, so changes
     * made to the activity's list show after notifyDataSetChanged.
     */
    class CondeInfoAdapter extends BaseAdapter {

        private Context context;
        private List<CodeInfoBean.DataBean.GoodsOrderDetailResponsesBean> listBeans;


        public CondeInfoAdapter(Context context, List<CodeInfoBean.DataBean.GoodsOrderDetailResponsesBean> listBeans) {
            this.context = context;
            this.listBeans = listBeans;
        }

        @Override
        public int getCount() {
            return listBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return listBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id; the rows have no separate stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as is, so every field below must be set on each call to
            // avoid showing an earlier row's data.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.code_info_item, parent, false);
            }
            // Child views are looked up on every bind, since no holder is stored on the row view.
            TextView code_info_title = (TextView) convertView.findViewById(R.id.code_info_title);
            code_info_title.setText(listBeans.get(position).getTitle());

            ImageView iv_codeInfo_image = (ImageView) convertView.findViewById(R.id.iv_codeInfo_image);
            // Glide图片加载
            RequestOptions options = new RequestOptions();
            options.error(R.color.iv_back);
            options.placeholder(R.color.iv_back);
            // The image URL is the NetWork base followed directly by the row's images field.
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(NetWork.getImageUrl(context) + listBeans.get(position).getImages())
                    .into(iv_codeInfo_image);

            TextView code_info_nature = (TextView) convertView.findViewById(R.id.code_info_nature);
            TextView tv_freight = (TextView) convertView.findViewById(R.id.tv_freight);
            TextView tv_allPrice = (TextView) convertView.findViewById(R.id.tv_allPrice);

            String spec = listBeans.get(position).getSpec();
            // Spec is a JSON array of objects with a "value" field. For
            // [{"value":"Red"},{"value":"XL"}] the text becomes "  Red   XL   ". A malformed array
            // is logged and leaves the view empty.
            code_info_nature.setText("");
            if (spec != null && spec.length() > 0) {
                JSONArray array = null;
                try {
                    array = new JSONArray(spec);
                    String title = "";
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String value = jsonObject.getString("value");
                        title = title + value + "   ";
                    }
                    code_info_nature.setText("  " + title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            TextView tv_codeInfo_price = (TextView) convertView.findViewById(R.id.tv_codeInfo_price);
            tv_codeInfo_price.setText("¥" + listBeans.get(position).getPrice());
            TextView tv_codeInfo_num = (TextView) convertView.findViewById(R.id.tv_codeInfo_num);
            tv_codeInfo_num.setText("*" + listBeans.get(position).getBuyNumber());

            // Row total is price times quantity plus freight; for example price 12.5, quantity 2
            // and freight 5 give 25.0 + 5 = 30.0, shown as "¥30.0".
            double frees = listBeans.get(position).getPrice() * listBeans.get(position).getBuyNumber();
            double freight = listBeans.get(position).getFreight();
            double allMoney = frees + freight;
            tv_allPrice.setText("¥" + allMoney);
            // Freight is shown separately as well as being included in the row total.
            tv_freight.setText("¥" + listBeans.get(position).getFreight());

            return convertView;
        }
    }

    /* 待收货_点击确认收货接口*/
    private void SureGetInfo(int id) {
        // Confirms receipt by updating the order detail with this id.
        String url = NetWork.getShopProt() + "orderDetail/updOrderDetail";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", id + "");
        // Sends status 4, the value this screen renders as completed with a review button.
        params.addBodyParameter("status", "4");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Code 1 means success and closes the screen; any other code shows the
                        // server's msg.
                        if (code == 1) {
                            finish();
                            // 确认收货成功
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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

    /* 售后_撤销申请*/
    private void annulSale(int detailId) {
        // Withdraws the after-sales request for one order detail, the action offered while status
        // is 6.
        String url = NetWork.getShopProt() + "orderAfterSales/updAftersale";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("orderDetailId", detailId + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // On code 1 the screen closes; otherwise the server's msg is shown and the
                        // screen stays open.
                        if (code == 1) {
                            finish();
                            // 取消售后成功
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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

    /* 点击取消订单接口*/
    private void cancelCodeData(int id) {
        // Cancels the whole order by its order id, the action offered while status is 1.
        String url = NetWork.getShopProt() + "order/cancelOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("orderId", id + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The same null and empty test is applied twice; the inner one passes whenever the
                // outer does.
                if (result != null && result.length() > 0) {
                    if (result != null && result.length() > 0) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            // On code 1 the screen closes; otherwise the server's msg is shown.
                            if (code == 1) {
                                finish();
                            } else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
        // Builds a share sheet with a fixed title, text, comment, link and bundled image, then
        // shows it through MobSDK's context.
        OnekeyShare oks = new OnekeyShare();
        // 分享标题
        oks.setTitle("星聘-找工作 找员工");
        // 链接
        oks.setTitleUrl("http://app-download.example/index/upload/download.html");
        // text是分享文本
        oks.setText("”星聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，" +
                "帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，" +
                "为求职者提供最新招聘信息。立即点击->");
        // 分享图片
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        // The share image is decoded from a bundled drawable each time the share icon is tapped.
        oks.setImageData(bmp);
        // 链接
        oks.setUrl("http://app-download.example/index/upload/download.html");
        // 评论
        oks.setComment("”星聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，" +
                "帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，" +
                "为求职者提供最新招聘信息。立即点击->");
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

}
