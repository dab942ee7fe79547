/*
 * Runs the checkout screen for one order, whose id and total arrive as intent extras, and lets the
 * user pay by wallet balance, by Alipay or by WeChat Pay. Tapping a method row updates the check
 * marks, the button label and the shared `type` code, and the pay button then branches on that
 * code. Balance payment opens a popup keypad that collects six digits into `list` and posts a hash
 * of them. The two third-party methods first post the order to the same `order/payOrder` endpoint,
 * then pass the server's signed data to the matching SDK. Alipay's result comes back from a worker
 * thread through `mHandler`.
 */
package lorvaVia;

import activity.UpdatePayPassWordActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bean.WeixinBean;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alipay.sdk.app.PayTask;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.AuthResult;
import utils.LogUtils;
import utils.MD5Util;
import utils.NetWork;
import utils.PayResult;
import utils.RequestParamUtils;
import utils.TimeUtils;

public class PayCodeActivity extends BaseActivity {
    /**
     * Starts at 2, which matches the WeChat label set in initView; each method row overwrites it,
     * and the pay button and every request body read it.
     */
    private int type=2;//0:余额支付 1:支付宝 2:微信支付
    private  Context context=this;
    /**
     * Attributes of this activity's own window; changing alpha here and reapplying them fades the
     * screen while the keypad popup is open.
     */
    private  WindowManager.LayoutParams lp;
    private View payView;
    private PopupWindow PayPopupWindow;
    /**
     * Defaults to -1 when the extra is absent; sent as text in every payOrder request.
     */
    private  int orderId;
    private EditText edt_payPassWordOne,edt_payPassWordTwo,edt_payPassWordThree,edt_payPassWordFour,edt_payPassWordFive,edt_payPassWordSix;
    TextView tv_pay_errMsg;
    /**
     * Reused only by the forgot-password link to open the password-reset screen.
     */
    private Intent intent=new Intent();
    /**
     * Digits typed on the popup keypad, in order, capped at six by the key handlers; addPassWord
     * redraws the six boxes from it.
     */
    private  List<String> list=new ArrayList<>();
    /**
     * Rebuilt from empty on every addPassWord call and filled only once six digits are present, so
     * it holds the full PIN only when PassWordPay runs.
     */
    private  String payment;
    /**
     * Rounded copy of the incoming total, used for the labels and sent as the amount for Alipay
     * and WeChat.
     */
    private double totalPrice;

    /**
     * Check-mark images for the three methods; onClick shows exactly one of them, matching the
     * current `type`.
     */
    @BindView(R.id.iv_yuePay)
     ImageView ivYuePay;
    @BindView(R.id.iv_weiXin)
     ImageView ivWeiXin;
    @BindView(R.id.iv_zfb)
     ImageView ivZfb;
    @BindView(R.id.tv_payment_wxRate)
     TextView tvPaymentWxRate;
    @BindView(R.id.tv_payment_zfbRate)
     TextView tvPaymentZfbRate;
    @BindView(R.id.btn_pay_price)
     Button btnPayPrice;
    @BindView(R.id.iv_pingZheng)
     ImageView ivPingZheng;
    @BindView(R.id.tv_payPrice)
     TextView tvPayPrice;

    @Override
    protected int initLayout() {
        return R.layout.pay_code_activity;
    }

    @Override
    protected void initView() {
        // Reads the extras passed in by the caller; a missing total gives -1 before rounding.
        Intent intent=getIntent();
        orderId = intent.getIntExtra("orderId", -1);       //订单id
        double totalPrices= intent.getDoubleExtra("totalPrice", -1);       //总价
        totalPrice = TimeUtils.formatDouble2(totalPrices);
        tvPayPrice.setText("¥"+totalPrice);
        btnPayPrice.setText("微信支付："+totalPrice);
        // Builds the keypad popup once here, so the pay button only has to show it.
        initPayMoneyWidget();
    }

    @OnClick({R.id.relative_payCode_back, R.id.iv_payCode_share,R.id.iv_payCode_close, R.id.liner_yueShopPay, R.id.liner_weiXinShopPay, R.id.liner_zhifuBaoeShopPay, R.id.btn_pay_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_payCode_back:
                finish();
                break;
            case R.id.iv_payCode_share:
                shareApp();
                break;
            case R.id.iv_payCode_close:               //关闭
                // Exits through ActivityCollector, the same collector this screen joins in
                // initData, instead of finishing only this activity.
                ActivityCollector.ExitOtherFinishAll();
                break;
            case R.id.liner_yueShopPay:       //余额支付
                ivYuePay.setVisibility(View.VISIBLE);
                ivWeiXin.setVisibility(View.GONE);
                ivZfb.setVisibility(View.GONE);
                btnPayPrice.setText("余额支付：¥"+totalPrice);
                type =0;
                break;
            case R.id.liner_weiXinShopPay:            //微信支付
                ivYuePay.setVisibility(View.GONE);
                ivWeiXin.setVisibility(View.VISIBLE);
                ivZfb.setVisibility(View.GONE);
                btnPayPrice.setText("微信支付：¥"+totalPrice);
                type =2;
                break;
            case R.id.liner_zhifuBaoeShopPay:      //支付宝支付
                ivYuePay.setVisibility(View.GONE);
                ivWeiXin.setVisibility(View.GONE);
                ivZfb.setVisibility(View.VISIBLE);
                btnPayPrice.setText("支付宝支付：¥"+totalPrice);
                type =1;
                break;
            case R.id.btn_pay_price:
                // Balance payment needs the PIN first, so it only shows the keypad; the request is
                // sent later, from addPassWord, after the sixth digit.
                if (type==0){
                    // The isShowing check stops a second tap from showing the popup again while it
                    // is already open.
                    if (PayPopupWindow != null && !PayPopupWindow.isShowing()) {
                        PayPopupWindow.showAtLocation(payView, Gravity.BOTTOM, 0, 0);
                        // Alpha 0.4 makes the whole activity window partly transparent behind the
                        // popup; the close button, the forgot link and the dismiss listener set it
                        // back to 1.
                        lp.alpha=0.4f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                }else if (type==1){      //支付宝支付
                    zfbPayCode();

                }else if (type==2){
                       payInvoiceInfo();
                }
                break;
        }
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {
        // Registering here lets the close icon's ExitOtherFinishAll call reach this screen.
        ActivityCollector.addOtherActivity(this);

    }

    /**
     * 初始化支付金额弹出框布局
     */
    private void initPayMoneyWidget() {
        lp = getWindow().getAttributes();
        payView = LayoutInflater.from(context).inflate(R.layout.pay_view_popuowindow, null, false);
        PayPopupWindow=new PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the popup a background drawable, together with outside-touchable, lets a tap
        // outside or the back key close it, which then runs the dismiss listener below.
        PayPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        PayPopupWindow.setOutsideTouchable(true);
        PayPopupWindow.setFocusable(true);
        PayPopupWindow.setAnimationStyle(R.style.MyPopWindowAnim); //设置动画
        ImageButton ibt_closePay=(ImageButton)payView.findViewById(R.id.ibt_closePay);
        ibt_closePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PayPopupWindow != null && PayPopupWindow.isShowing()) {
                    PayPopupWindow.dismiss();
                }
                lp.alpha=1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
                // Drops any partly typed PIN so the next opening starts with empty boxes.
                list.clear();
                  addPassWord();

            }
        });
        tv_pay_errMsg=(TextView)payView.findViewById(R.id.tv_pay_errMsg);
        edt_payPassWordOne=(EditText)payView.findViewById(R.id.edt_payPassWordOne);
        edt_payPassWordTwo=(EditText)payView.findViewById(R.id.edt_payPassWordTwo);
        edt_payPassWordThree=(EditText)payView.findViewById(R.id.edt_payPassWordThree);
        edt_payPassWordFour=(EditText)payView.findViewById(R.id.edt_payPassWordFour);
        edt_payPassWordFive=(EditText)payView.findViewById(R.id.edt_payPassWordFive);
        edt_payPassWordSix=(EditText)payView.findViewById(R.id.edt_payPassWordSix);
        TextView tv_payForgetPassWord=(TextView)payView.findViewById(R.id.tv_payForgetPassWord);
        tv_payForgetPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PayPopupWindow != null && PayPopupWindow.isShowing()) {
                    PayPopupWindow.dismiss();
                }
                lp.alpha=1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
                intent.setClass(context,UpdatePayPassWordActivity.class);
                startActivity(intent);
                // Finishing means that returning from the reset screen lands on the previous
                // screen, not on this order.
                finish();
            }
        });
        TextView tv_NumberOne=(TextView)payView.findViewById(R.id.tv_NumberOne);
        tv_NumberOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each digit key appends only while fewer than six digits are stored; the sixth
                // digit makes addPassWord send the payment. After a rejected PIN the list stays
                // full, so keys do nothing until delete is pressed.
                if (list!=null&&list.size()<6){
                    list.add("1");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberTwo=(TextView)payView.findViewById(R.id.tv_NumberTwo);
        tv_NumberTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list!=null&&list.size()<6){
                    list.add("2");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberThree=(TextView)payView.findViewById(R.id.tv_NumberThree);
        tv_NumberThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list!=null&&list.size()<6){
                    list.add("3");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberFour=(TextView)payView.findViewById(R.id.tv_NumberFour);
        tv_NumberFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list!=null&&list.size()<6){
                    list.add("4");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberFive=(TextView)payView.findViewById(R.id.tv_NumberFive);
        tv_NumberFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list!=null&&list.size()<6){
                    list.add("5");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberSix=(TextView)payView.findViewById(R.id.tv_NumberSix);
        tv_NumberSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list!=null&&list.size()<6){
                    list.add("6");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberSeven=(TextView)payView.findViewById(R.id.tv_NumberSeven);
        tv_NumberSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list!=null&&list.size()<6){
                    list.add("7");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberEight=(TextView)payView.findViewById(R.id.tv_NumberEight);
        tv_NumberEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list!=null&&list.size()<6){
                    list.add("8");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberNine=(TextView)payView.findViewById(R.id.tv_NumberNine);
        tv_NumberNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list!=null&&list.size()<6){
                    list.add("9");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberZero=(TextView)payView.findViewById(R.id.tv_NumberZero);
        tv_NumberZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list!=null&&list.size()<6){
                    list.add("0");
                    addPassWord();
                }
            }
        });
        TextView tv_deletePassWord=(TextView)payView.findViewById(R.id.tv_deletePassWord);
        tv_deletePassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the server error first, so an edited PIN is not shown next to the message
                // for the last attempt.
                tv_pay_errMsg.setText("");
                if (list!=null&&list.size()>0){
                    // Removes only the last digit; on an empty list it just redraws.
                    list.remove((list.size() - 1));
                }
                addPassWord();
            }
        });
        PayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                // Runs on every dismissal, including taps outside, so the PIN and the screen fade
                // never outlive the popup.
                list.clear();
                addPassWord();
                lp.alpha=1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }
    /**
     * 添加密码
     */
    private void addPassWord(){
        // Reset on each call, so digits added by an earlier six-digit call are never counted
        // twice.
        payment="";
        LogUtils.i("list","list="+list.size());
        if (list!=null&&list.size()==0){
            edt_payPassWordOne.setText("");
            edt_payPassWordTwo.setText("");
            edt_payPassWordThree.setText("");
            edt_payPassWordFour.setText("");
            edt_payPassWordFive.setText("");
            edt_payPassWordSix.setText("");
        }
        if (list!=null&&list.size()==1){
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText("");
            edt_payPassWordThree.setText("");
            edt_payPassWordFour.setText("");
            edt_payPassWordFive.setText("");
            edt_payPassWordSix.setText("");
        }
        if (list!=null&&list.size()==2){
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText(list.get(1));
            edt_payPassWordThree.setText("");
            edt_payPassWordFour.setText("");
            edt_payPassWordFive.setText("");
            edt_payPassWordSix.setText("");
        }
        if (list!=null&&list.size()==3){
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText(list.get(1));
            edt_payPassWordThree.setText(list.get(2));
            edt_payPassWordFour.setText("");
            edt_payPassWordFive.setText("");
            edt_payPassWordSix.setText("");
        }
        if (list!=null&&list.size()==4){
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText(list.get(1));
            edt_payPassWordThree.setText(list.get(2));
            edt_payPassWordFour.setText(list.get(3));
            edt_payPassWordFive.setText("");
            edt_payPassWordSix.setText("");

        }
        if (list!=null&&list.size()==5){
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText(list.get(1));
            edt_payPassWordThree.setText(list.get(2));
            edt_payPassWordFour.setText(list.get(3));
            edt_payPassWordFive.setText(list.get(4));
            edt_payPassWordSix.setText("");
        }
        // Only the full six-digit case joins the digits, for example "1","2","3","4","5","6" give
        // "123456", and sends the payment.
        if (list!=null&&list.size()==6){
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText(list.get(1));
            edt_payPassWordThree.setText(list.get(2));
            edt_payPassWordFour.setText(list.get(3));
            edt_payPassWordFive.setText(list.get(4));
            edt_payPassWordSix.setText(list.get(5));


            for (int i=0;i<list.size();i++){
                payment =payment+list.get(i);
            }

            PassWordPay();
        }

    }
    /**
     * 密码支付
     */
    private void PassWordPay() {
        String url=NetWork.getShopProt()+"order/payOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url,context);
        params.addBodyParameter("orderId", orderId+"");       //订单id
        params.addBodyParameter("type", type+"");       //支付方式 0:余额支付 1:支付宝 2:微信支付
        // The raw PIN is not sent: it is MD5-hashed, cut to the sixteen characters from index 8 up
        // to 24, and lowercased.
        params.addBodyParameter("payment", MD5Util.MD5(payment).substring(8, 24).toLowerCase());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                // An empty or null body does nothing, so the popup stays open with the entered
                // digits.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Only code 1 counts as paid; any other code shows the server's msg in the
                        // popup's error line.
                        if (code==1){
                            Toast.makeText(context,"支付成功",Toast.LENGTH_SHORT).show();
                            if (PayPopupWindow != null && PayPopupWindow.isShowing()) {
                                PayPopupWindow.dismiss();
                            }
                            // The popup is dismissed before finishing, so its dismiss listener
                            // restores the window before the activity closes.
                            finish();

                        }else {
                            tv_pay_errMsg.setText(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tv_pay_errMsg.setText("支付结果未知，请稍后查看订单");
                    }

                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                tv_pay_errMsg.setText("支付结果未知，请稍后查看订单");
            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }

            // Returning false tells xUtils not to use a cached response, so onSuccess receives the
            // live server reply.
            @Override
            public boolean onCache(String result) {
                return false;
            }

        });
    }
    /**
     * 支付发票信息
     */
    private void payInvoiceInfo(){
        String url=NetWork.getShopProt()+"order/payOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("orderId", orderId+"");   //订单id
        params.addBodyParameter("payment", totalPrice+"");   //微信支付金额
        params.addBodyParameter("type", type+"");   //支付类型2，微信支付
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                         WeiXinPay(result);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * 微信支付
     */
    private void WeiXinPay(String result) {
        LogUtils.i("result","微信支付==="+result);
        Gson gson=new Gson();
        WeixinBean weixinBean = gson.fromJson(result, WeixinBean.class);
        WeixinBean.DataBean data = weixinBean != null ? weixinBean.getData() : null;
        // A reply with no data object stops here with a failure toast, before the SDK is touched.
        if (data == null) {
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context,null);
        // The app is registered with the same appId that the request carries.
        api.registerApp(data.getAppId());
        PayReq req = new PayReq();
        req.appId = data.getAppId()	;
        req.partnerId = data.getPartnerId();
        req.prepayId = data.getPrepayId();
        // Fixed package value that the WeChat SDK expects for app payment requests, not a value
        // from the server.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }
    /**
     * 支付宝支付金额
     */
    private void zfbPayCode() {
        String url=NetWork.getShopProt()+"order/payOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url,context);
        params.addBodyParameter("orderId", orderId+"");   //订单id
        params.addBodyParameter("payment", totalPrice+"");   //支付宝金额
        params.addBodyParameter("type", type+"");   //支付类型1，支付宝
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    payZFB(result);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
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
    //支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built with the no-argument constructor on the UI thread, so it hands the Alipay result
     * thread's messages back to the UI thread, where toasts and finish are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Only the status code decides the outcome below; this return value is not
                    // used.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
    /**
     * 支付宝支付
     * @param result
     */
    private void payZFB(String result) {
        LogUtils.i("result","支付宝==="+result);
        try {
            JSONObject object=new JSONObject(result);
            // A reply without msg throws here, and the catch below only prints the trace, so the
            // user sees nothing.
            String msg = object.getString("msg");
            JSONObject jsonObject = object.optJSONObject("data");
            // data may be absent, giving a null string and the msg toast instead of a payment.
            final String  orderString = jsonObject != null ? jsonObject.getString("orderString") : null;
            if (orderString!=null&&orderString.length()>0){
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 waits until the Alipay flow finishes, which is why it runs on its
                        // own thread and reports back through mHandler.
                        PayTask alipay = new PayTask(PayCodeActivity.this);
                        Map<String, String> result = alipay.payV2(orderString, true);
                        LogUtils.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        // The raw result map is what the SDK_PAY_FLAG branch wraps in PayResult.
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //分享App
    private void shareApp() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("星聘-找工作 找员工");
        oks.setTitleUrl("http://download.example/index/upload/download.html");
        oks.setText("”星聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        // Decodes the drawable into a Bitmap so it can be shared as image data, not as a file
        // path.
        Bitmap bmp  = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        oks.setImageData(bmp);
        oks.setUrl("http://download.example/index/upload/download.html");
        oks.setComment("”星聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        // The panel is shown with MobSDK's context rather than this activity.
        oks.show(MobSDK.getContext());
    }
}
