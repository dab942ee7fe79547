/*
 * Starts payment for a placed order with WeChat or Alipay. weiXinPay turns the order response into
 * a WeChat PayReq and sends it, while aliPay runs Alipay's blocking PayTask on a new thread and
 * reports success back on the UI thread.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import bean.WeixinBean;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * des：下单后的微信 / 支付宝支付步骤
 */
public class OnlinePay {

    public interface OnAliPayListener {
        void onAliPay(boolean success);
    }

    /**
     * 微信支付：result 为下单接口的返回
     */
    public static void weiXinPay(Context context, String result) {
        // The result must be JSON shaped like WeixinBean with its data present; each field is
        // copied into the request unchanged.
        WeixinBean.DataBean data = new Gson().fromJson(result, WeixinBean.class).getData();
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The app id is registered before sendReq so WeChat accepts the request from this app.
        api.registerApp(data.getAppId());
        PayReq req = new PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getPartnerId();
        req.prepayId = data.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }

    /**
     * 支付宝支付：子线程中调起 PayTask，结果回到主线程
     */
    public static void aliPay(final Activity activity, final String orderString, final OnAliPayListener listener) {
        // payV2 blocks until the user finishes paying, so it must not run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PayResult payResult = new PayResult(new PayTask(activity).payV2(orderString, true));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 判断resultStatus 为9000则代表支付成功
                        listener.onAliPay(TextUtils.equals(payResult.getResultStatus(), "9000"));
                    }
                });
            }
        }).start();
    }
}
