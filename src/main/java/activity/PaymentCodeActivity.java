/*
 * Runs one payment screen for three order kinds, picked by the intent's "type" extra: work payment
 * (1), service order (2) and topping up a deposit (3). initView reads the extras and shapes the
 * layout. initData fetches fee rates, and for type 1 also the amount and order number. The confirm
 * button then submits payOrder with the method chosen in payType. Balance payment goes through
 * PayPasswordPopup, whose callback sends the password. Voucher payment picks one image, uploads
 * it, keeps the returned string in voucher and then calls payOrder. So type, payType, money and
 * voucher are shared state that must be set before the request is built.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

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
 * des：支付  type 1 用工付款(workId, userId)  2 服务订单支付(number, range, workId)  3 补充保证金(WorkingActivity)
 */
public class PaymentCodeActivity extends BaseActivity {

    @BindView(R.id.pay_lv)
    ListView payLv;
    @BindView(R.id.iv_yuePay)
    ImageView ivYuePay;
    @BindView(R.id.iv_pingZheng)
    ImageView ivPingZheng;
    @BindView(R.id.iv_weiXin)
    ImageView ivWeiXin;
    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    @BindView(R.id.iv_BankOne)
    ImageView ivBankOne;
    @BindView(R.id.iv_bankTwo)
    ImageView ivBankTwo;
    @BindView(R.id.iv_BankThree)
    ImageView ivBankThree;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.tv_MoneyNum)
    TextView tvMoneyNum;
    @BindView(R.id.payment_title)
    TextView paymentTitle;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.liner_Recharge)
    LinearLayout linerRecharge;
    @BindView(R.id.liner_pay)
    LinearLayout linerPay;
    @BindView(R.id.btn_sure_pay)
    Button btnSurePay;
    @BindView(R.id.tv_allMoney)
    TextView tvAllMoney;
    @BindView(R.id.tv_usableMoney)
    TextView tvUsableMoney;
    @BindView(R.id.liner_workingMoney)
    LinearLayout linerWorkingMoney;
    @BindView(R.id.edt_workDay)
    EditText edtWorkDay;
    @BindView(R.id.tv_DayPayNumber)
    TextView tvDayPayNumber;
    @BindView(R.id.tv_WorkAllMoney)
    TextView tvWorkAllMoney;
    @BindView(R.id.liner_yinlian)
    LinearLayout linerYinlian;
    @BindView(R.id.yinlian_image)
    ImageView yinlianImage;
    @BindView(R.id.liner_pingZhengPay)
    LinearLayout linerPingZhengPay;
    @BindView(R.id.tv_payment_wxRate)
    TextView tvPaymentWxRate;
    @BindView(R.id.tv_payment_zfbRate)
    TextView tvPaymentZfbRate;
    @BindView(R.id.tv_payment_rate)
    TextView tvPaymentRate;

    /**
     * Kept as a field so the anonymous HTTP and text callbacks below can use the activity as their
     * Context.
     */
    private Context context = this;
    /**
     * One Intent reused by showPayResult, which puts its extras on it and starts the result page.
     */
    private Intent intent = new Intent();
    /**
     * Read from the "type" extra, with -1 if it is absent. Any value other than 2 or 3 gets the
     * work-payment title in initView.
     */
    private int type;//1 用工付款 2 服务订单 3 补充保证金
    /**
     * Sent as the "type" parameter in payOrder. The default 2 matches the selectPay(2, ivWeiXin)
     * call in initView, so the checkmark and the value agree on first display.
     */
    private int payType = 2;//0:余额支付 1:支付宝 2:微信支付 3:银行卡 4:支付凭证
    /**
     * workId is sent as "workId" for type 1 and as "id" for type 2. receiptId is used only for
     * orders other than 1 and 2.
     */
    private int workId, receiptId;
    /**
     * wages is the daily rate for type 3. money is the amount shown and sent, and each type fills
     * it differently: type 2 from the "range" extra, type 1 from the server's "amount", and type 3
     * from days times wages.
     */
    private double wages, money;
    /**
     * Filled by upLoadingImage and added to the request only when payType is 4.
     */
    private String voucher = "";
    /**
     * Shown for balance payment. payOrder dismisses it on success and writes the server message
     * into it on failure.
     */
    private PayPasswordPopup payPopup;

    @Override
    protected int initLayout() {
        return R.layout.payment_code_activity;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", -1);
        workId = getIntent().getIntExtra("workId", -1);
        // Type 3 hides the order block and uses the work-day panel instead. money stays 0 until a
        // day count is typed.
        if (type == 3) {
            paymentTitle.setText("补充保证金");
            linerPay.setVisibility(View.GONE);
            receiptId = getIntent().getIntExtra("receiptId", -1);
            wages = getIntent().getDoubleExtra("wages", 0);
            tvAllMoney.setText(getIntent().getStringExtra("allMoney"));
            tvUsableMoney.setText(getIntent().getStringExtra("userAbleMoney"));
            tvDayPayNumber.setText(wages + "元/天");
        } else {
            linerWorkingMoney.setVisibility(View.GONE);
            if (type == 2) {
                paymentTitle.setText("服务费支付");
                // "range" is read as an int and widened to double, so an extra of 50 shows as
                // "50.0元".
                money = getIntent().getIntExtra("range", 0);
                tvOrderCode.setText("订单编号：" + getIntent().getStringExtra("number"));
                tvMoneyNum.setText(money + "元");
            } else {
                paymentTitle.setText("用工付款");
            }
        }
        // Checks WeChat first so the visible mark matches the default payType.
        selectPay(2, ivWeiXin);
        // The password typed in the popup goes to payOrder as the "payment" parameter, where other
        // methods send the amount.
        payPopup = new PayPasswordPopup(this, new PayPasswordPopup.OnPassWordListener() {
            @Override
            public void onPassWord(String payment) {
                payOrder(payment);
            }
        });
    }

    @Override
    protected void initData() {
        GetPayInfo();
    }

    @Override
    protected void onListener() {
        edtWorkDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String day = s.toString().trim();
                // Recomputes money on every edit. For example, "3" days at wages 120.5 gives 361.5
                // before TimeUtils.formatDouble2. Clearing the field resets money to 0.
                money = day.isEmpty() ? 0 : TimeUtils.formatDouble2(Integer.parseInt(day) * wages);
                tvWorkAllMoney.setText(money + "元");
            }
        });
    }

    /**
     * des：获取手续费率和用工付款金额
     */
    private void GetPayInfo() {
        // GET request. workId is added only for type 1, the one type that takes its amount from
        // this response.
        String url = NetWork.getProt() + "reorder/getPayInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        if (type == 1) {
            params.addBodyParameter("workId", workId + "");
        }
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // Code 1001 opens MyAutoDialogUtil.showScanNumberDialog instead of filling
                        // the page. Codes other than 1 and 1001 change nothing on screen.
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else if (code == 1) {
                            JSONObject data = object.getJSONObject("data");
                            // Rates arrive as fractions and are shown as percentages, so a wxRate
                            // of 0.006 displays as 0.6.
                            tvPaymentWxRate.setText("手续费" + TimeUtils.formatDouble2(data.getDouble("wxRate") * 100) + "%");
                            tvPaymentZfbRate.setText("手续费" + TimeUtils.formatDouble2(data.getDouble("zfbRate") * 100) + "%");
                            tvPaymentRate.setText("手续费" + TimeUtils.formatDouble2(data.getDouble("bankRate") * 100) + "%");
                            // Only type 1 takes money and the order number from the server. Types
                            // 2 and 3 keep the values from the intent or the day entry.
                            if (type == 1) {
                                money = data.getDouble("amount");
                                tvOrderCode.setText("订单编号：" + data.getString("number"));
                                tvMoneyNum.setText(money + "元");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
                // Returning false rejects any cached copy, so only the network result reaches
                // onSuccess.
                return false;
            }
        });
    }

    @OnClick({R.id.btn_sure_pay, R.id.liner_pingZhengPay, R.id.ibt_payBack, R.id.liner_yuePay, R.id.liner_weiXinPay, R.id.liner_zhifuBaoePay, R.id.liner_BankOne, R.id.liner_BanTwo, R.id.liner_BankThree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_payBack:
                finish();
                break;
            case R.id.liner_yuePay:          //余额支付
                selectPay(0, ivYuePay);
                break;
            case R.id.liner_zhifuBaoePay:    //支付宝支付
                selectPay(1, ivZfb);
                break;
            case R.id.liner_weiXinPay:       //微信支付
                selectPay(2, ivWeiXin);
                break;
            case R.id.liner_BankOne:
                selectPay(3, ivBankOne);
                break;
            case R.id.liner_BanTwo:
                selectPay(3, ivBankTwo);
                break;
            case R.id.liner_BankThree:
                selectPay(3, ivBankThree);
                break;
            case R.id.liner_pingZhengPay:    //上传支付凭证
                selectPay(4, ivPingZheng);
                break;
            case R.id.btn_sure_pay:
                // Without a day count, money for type 3 would still be 0, so submission stops
                // here.
                if (type == 3 && edtWorkDay.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "请输入工作天数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Routes by method. Balance asks for the password first, voucher opens the image
                // picker first, and every other method pays at once with the current amount.
                if (payType == 0) {
                    payPopup.show();
                } else if (payType == 4) {
                    // Request code 188 must match the check in onActivityResult. The picker allows
                    // a single image.
                    PictureSelector.create(PaymentCodeActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .forResult(188);
                } else {
                    // The amount goes as text, so 361.5 is sent as "361.5".
                    payOrder(money + "");
                }
                break;
        }
    }

    /**
     * 选择支付方式
     */
    private void selectPay(int payType, ImageView selected) {
        this.payType = payType;
        // Lists all seven check images so that exactly the selected one stays visible. The three
        // bank rows share payType 3 but each keeps its own mark.
        ImageView[] images = {ivYuePay, ivWeiXin, ivZfb, ivBankOne, ivBankTwo, ivBankThree, ivPingZheng};
        for (ImageView image : images) {
            image.setVisibility(image == selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or null data are ignored, and only the first picked
        // path is uploaded.
        if (requestCode == 188 && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                upLoadingImage(selectList.get(0).getPath());
            }
        }
    }

    /**
     * 上传支付凭证
     */
    private void upLoadingImage(String path) {
        String url = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // Multipart is needed to send the image file as the "file" part.
        params.setMultipart(true);
        params.addBodyParameter("file", new File(path), "multipart/form-data");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String data = object.getString("data");
                        // A non-empty data string counts as success. It is stored as voucher and
                        // payment is submitted at once, so one confirm tap finishes the whole
                        // voucher flow.
                        if (code == 1 && data != null && data.length() > 0) {
                            voucher = data;
                            payOrder(money + "");
                        } else {
                            Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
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
     * 支付：余额时 payment 为支付密码，其它为金额
     */
    private void payOrder(String payment) {
        String url = NetWork.getProt() + "reorder/payOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // "orderType" carries the order kind (type) and "type" carries the payment method
        // (payType).
        params.addBodyParameter("orderType", type + "");
        params.addBodyParameter("type", payType + "");
        params.addBodyParameter("payment", payment);
        // The id parameter depends on the order kind. Any type other than 1 or 2 sends receiptId
        // together with the typed amount.
        if (type == 1) {
            params.addBodyParameter("workId", workId + "");
        } else if (type == 2) {
            params.addBodyParameter("id", workId + "");
        } else {
            params.addBodyParameter("receiptId", receiptId + "");
            params.addBodyParameter("amount", money + "");
        }
        if (payType == 4) {
            params.addBodyParameter("voucher", voucher);
        }
        // For balance payment only the URL is logged, which keeps the password parameter out of
        // the log.
        LogUtils.i("result", "params=" + (payType == 0 ? url : params.toString()));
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
                            // On code 1 the next step depends on the method. Balance is done here,
                            // Alipay and WeChat hand the response to OnlinePay, and bank or
                            // voucher waits for review.
                            if (payType == 0) {
                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                payPopup.dismiss();
                                showPayResult(1);
                            } else if (payType == 1) {
                                payZFB(result);
                            } else if (payType == 2) {
                                // The whole response string goes to OnlinePay.weiXinPay, and this
                                // screen stays open.
                                OnlinePay.weiXinPay(context, result);
                            } else {
                                // payType 3 and 4 land here: the caller gets RESULT_OK and the
                                // screen closes.
                                Toast.makeText(context, "提交成功，等待审核", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else if (payType == 0) {
                            payPopup.setErrMsg(msg);
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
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

    /**
     * 支付结果页  type 1 成功；payType 1 服务订单
     */
    private void showPayResult(int result) {
        // result is 1 for success and 2 for an Alipay failure. The "payType" extra is 1 for
        // service orders and 0 otherwise.
        intent.putExtra("type", result);
        intent.putExtra("payType", type == 2 ? 1 : 0);
        intent.setClass(context, PayResultActivity.class);
        startActivity(intent);
        // The caller receives RESULT_OK and this screen closes once the result page has been
        // started.
        setResult(RESULT_OK);
        finish();
    }

    //支付宝支付
    private void payZFB(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String msg = object.getString("msg");
            // orderString sits inside "data". A missing "data" object throws JSONException, which
            // is handled below with a failure toast.
            String orderString = object.getJSONObject("data").getString("orderString");
            if (orderString != null && orderString.length() > 0) {
                OnlinePay.aliPay(this, orderString, new OnlinePay.OnAliPayListener() {
                    @Override
                    public void onAliPay(boolean success) {
                        // Both outcomes open the result page, with 1 for success and 2 for
                        // failure.
                        if (success) {
                            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                            showPayResult(1);
                        } else {
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                            showPayResult(2);
                        }
                    }
                });
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
