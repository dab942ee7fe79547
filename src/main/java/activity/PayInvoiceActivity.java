package activity;

import android.content.Context;
import android.content.Intent;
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

import com.alipay.sdk.app.PayTask;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;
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

import utils.LogUtils;
import utils.MD5Util;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.PayResult;
import utils.RequestParamUtils;
import utils.TimeUtils;

/**
 * des：支付发票税费  amount 金额，id 发票id
 */
public class PayInvoiceActivity extends BaseActivity {

    private Context context = this;
    private Intent intent = new Intent();
    private int type = 2;//0:余额支付 1:支付宝 2:微信支付
    private int id;
    private double amount;
    private ImageView ivInvoiceYue, ivInvoiceWeiXin, ivInvoiceZfb;
    private Button btnPayInvoice;

    private WindowManager.LayoutParams lp;
    private View payView;
    private PopupWindow PayPopupWindow;
    private TextView tv_pay_errMsg;
    private EditText[] edtPassWords;
    private List<String> list = new ArrayList<>();
    private String payment;

    @Override
    protected int initLayout() {
        return R.layout.pay_invoice_activity;
    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id", -1);
        amount = TimeUtils.formatDouble2(getIntent().getDoubleExtra("amount", 0));
        TextView tvPayInvoicePrice = (TextView) findViewById(R.id.tv_payInvoice_price);
        tvPayInvoicePrice.setText("¥" + amount);
        ivInvoiceYue = (ImageView) findViewById(R.id.iv_invoice_yue);
        ivInvoiceWeiXin = (ImageView) findViewById(R.id.iv_invoice_weiXin);
        ivInvoiceZfb = (ImageView) findViewById(R.id.iv_invoice_zfb);
        btnPayInvoice = (Button) findViewById(R.id.btn_payInvoice);
        selectPay(2);
        initPayMoneyWidget();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onListener() {
        findViewById(R.id.ibt_payInvoice_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.liner_invoice_yue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPay(0);
            }
        });
        findViewById(R.id.liner_invoice_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPay(1);
            }
        });
        findViewById(R.id.liner_invoice_weiXin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPay(2);
            }
        });
        btnPayInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    if (PayPopupWindow != null && !PayPopupWindow.isShowing()) {
                        PayPopupWindow.showAtLocation(payView, Gravity.BOTTOM, 0, 0);
                        lp.alpha = 0.4f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                } else {
                    payInvoice(amount + "");
                }
            }
        });
    }

    private void selectPay(int type) {
        this.type = type;
        ivInvoiceYue.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ivInvoiceZfb.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ivInvoiceWeiXin.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        btnPayInvoice.setText((type == 0 ? "余额支付：¥" : type == 1 ? "支付宝支付：¥" : "微信支付：¥") + amount);
    }

    /**
     * 支付发票税费：余额时 payment 为支付密码，其它为金额
     */
    private void payInvoice(String payment) {
        String url = NetWork.getProt() + "reorder/payOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("orderType", "5");
        params.addBodyParameter("id", id + "");
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("payment", payment);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else if (code == 1) {
                            if (type == 0) {
                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                if (PayPopupWindow != null && PayPopupWindow.isShowing()) {
                                    PayPopupWindow.dismiss();
                                }
                                finish();
                            } else if (type == 1) {
                                payZFB(object.getJSONObject("data").getString("orderString"));
                            } else {
                                WeiXinPay(result);
                            }
                        } else if (type == 0) {
                            tv_pay_errMsg.setText(msg);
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
        WeixinBean.DataBean data = new Gson().fromJson(result, WeixinBean.class).getData();
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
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

    //支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private void payZFB(final String orderString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayInvoiceActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 初始化支付密码弹出框
     */
    private void initPayMoneyWidget() {
        lp = getWindow().getAttributes();
        payView = LayoutInflater.from(context).inflate(R.layout.pay_view_popuowindow, null, false);
        PayPopupWindow = new PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PayPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        PayPopupWindow.setOutsideTouchable(true);
        PayPopupWindow.setFocusable(true);
        PayPopupWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        ImageButton ibt_closePay = (ImageButton) payView.findViewById(R.id.ibt_closePay);
        ibt_closePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayPopupWindow.dismiss();
            }
        });
        tv_pay_errMsg = (TextView) payView.findViewById(R.id.tv_pay_errMsg);
        edtPassWords = new EditText[]{(EditText) payView.findViewById(R.id.edt_payPassWordOne),
                (EditText) payView.findViewById(R.id.edt_payPassWordTwo), (EditText) payView.findViewById(R.id.edt_payPassWordThree),
                (EditText) payView.findViewById(R.id.edt_payPassWordFour), (EditText) payView.findViewById(R.id.edt_payPassWordFive),
                (EditText) payView.findViewById(R.id.edt_payPassWordSix)};
        TextView tv_payForgetPassWord = (TextView) payView.findViewById(R.id.tv_payForgetPassWord);
        tv_payForgetPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayPopupWindow.dismiss();
                intent.setClass(context, UpdatePayPassWordActivity.class);
                startActivity(intent);
                finish();
            }
        });
        int[] numberIds = {R.id.tv_NumberZero, R.id.tv_NumberOne, R.id.tv_NumberTwo, R.id.tv_NumberThree, R.id.tv_NumberFour,
                R.id.tv_NumberFive, R.id.tv_NumberSix, R.id.tv_NumberSeven, R.id.tv_NumberEight, R.id.tv_NumberNine};
        for (int i = 0; i < numberIds.length; i++) {
            final String number = i + "";
            payView.findViewById(numberIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.size() < 6) {
                        list.add(number);
                        addPassWord();
                    }
                }
            });
        }
        payView.findViewById(R.id.tv_deletePassWord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pay_errMsg.setText("");
                if (list.size() > 0) {
                    list.remove(list.size() - 1);
                }
                addPassWord();
            }
        });
        PayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                list.clear();
                addPassWord();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 添加密码，满6位后支付
     */
    private void addPassWord() {
        payment = "";
        for (int i = 0; i < edtPassWords.length; i++) {
            edtPassWords[i].setText(i < list.size() ? list.get(i) : "");
        }
        if (list.size() == 6) {
            for (int i = 0; i < list.size(); i++) {
                payment = payment + list.get(i);
            }
            payInvoice(MD5Util.MD5(payment).substring(8, 24).toLowerCase());
        }
    }
}
