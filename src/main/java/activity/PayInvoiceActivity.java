/*
 * Pays an invoice's tax fee from the balance or through one of two online methods, selected by
 * type. The id and amount come from the intent, and the amount is shown on the price label and the
 * pay button. selectPay keeps type, the check marks and the button text in step. The pay button
 * opens PayPasswordPopup for the balance, whose sixth digit calls payInvoice with the hashed
 * password; otherwise it calls payInvoice directly with the amount. After success, payInvoice
 * closes the screen for the balance, hands data.orderString to payZFB for type 1, or passes the
 * whole response to OnlinePay.weiXinPay.
 */
package activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.OnlinePay;
import utils.RequestParamUtils;
import utils.TimeUtils;

/**
 * des：支付发票税费  amount 金额，id 发票id
 */
public class PayInvoiceActivity extends BaseActivity {

    private Context context = this;
    /**
     * The response callback reads this field again when the reply arrives, so switching method
     * during a pending request changes how its response is handled.
     */
    private int type = 2;//0:余额支付 1:支付宝 2:微信支付
    /**
     * The invoice id, which is -1 when the intent has none.
     */
    private int id;
    private double amount;
    private ImageView ivInvoiceYue, ivInvoiceWeiXin, ivInvoiceZfb;
    private Button btnPayInvoice;
    private PayPasswordPopup payPopup;

    @Override
    protected int initLayout() {
        return R.layout.pay_invoice_activity;
    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id", -1);
        // The amount is 0 when the intent has no "amount", and it goes through
        // TimeUtils.formatDouble2 before being shown or sent.
        amount = TimeUtils.formatDouble2(getIntent().getDoubleExtra("amount", 0));
        TextView tvPayInvoicePrice = (TextView) findViewById(R.id.tv_payInvoice_price);
        tvPayInvoicePrice.setText("¥" + amount);
        ivInvoiceYue = (ImageView) findViewById(R.id.iv_invoice_yue);
        ivInvoiceWeiXin = (ImageView) findViewById(R.id.iv_invoice_weiXin);
        ivInvoiceZfb = (ImageView) findViewById(R.id.iv_invoice_zfb);
        btnPayInvoice = (Button) findViewById(R.id.btn_payInvoice);
        // This must follow the lookups of the three check images and the button, because selectPay
        // writes to all of them.
        selectPay(2);
        // The popup is built once and reused, and its listener forwards the finished password as
        // the payment field.
        payPopup = new PayPasswordPopup(this, new PayPasswordPopup.OnPassWordListener() {
            @Override
            public void onPassWord(String payment) {
                payInvoice(payment);
            }
        });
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
                // Only the balance needs a password. For types 1 and 2, the payment field carries
                // the amount string, such as "12.5".
                if (type == 0) {
                    payPopup.show();
                } else {
                    payInvoice(amount + "");
                }
            }
        });
    }

    private void selectPay(int type) {
        this.type = type;
        // Exactly one check mark is visible at a time.
        ivInvoiceYue.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ivInvoiceZfb.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ivInvoiceWeiXin.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // For example, type 1 with amount 12.5 shows "支付宝支付：¥12.5".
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
        // The same field holds either the hashed password or the amount, depending on type.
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
                            // type is read at response time, not captured when the request was
                            // built.
                            if (type == 0) {
                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                payPopup.dismiss();
                                finish();
                            } else if (type == 1) {
                                // A type 1 response must carry data.orderString, and without it
                                // the JSONException is only logged.
                                payZFB(object.getJSONObject("data").getString("orderString"));
                            } else {
                                // The raw response body is passed unchanged.
                                OnlinePay.weiXinPay(context, result);
                            }
                        } else if (type == 0) {
                            // For the balance, the server message appears inside the popup, which
                            // stays open with all six digits. Pressing delete clears the message
                            // and removes the last digit, so the user can re-enter.
                            payPopup.setErrMsg(msg);
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged, and the user sees no message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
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
    private void payZFB(String orderString) {
        // Success closes the screen, while failure leaves it open so the user can retry or pick
        // another method.
        OnlinePay.aliPay(this, orderString, new OnlinePay.OnAliPayListener() {
            @Override
            public void onAliPay(boolean success) {
                if (success) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
