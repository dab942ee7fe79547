package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bean.WeixinBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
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

    private Context context = this;
    private Intent intent = new Intent();
    private int type;//1 用工付款 2 服务订单 3 补充保证金
    private int payType = 2;//0:余额支付 1:支付宝 2:微信支付 3:银行卡 4:支付凭证
    private int workId, receiptId;
    private double wages, money;
    private String voucher = "";

    private WindowManager.LayoutParams lp;
    private View payView;
    private PopupWindow PayPopupWindow;
    private TextView tv_pay_errMsg;
    private EditText[] edtPassWords;
    private List<String> list = new ArrayList<>();
    private String payment;

    @Override
    protected int initLayout() {
        return R.layout.payment_code_activity;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", -1);
        workId = getIntent().getIntExtra("workId", -1);
        payLv.setVisibility(View.GONE);
        linerRecharge.setVisibility(View.GONE);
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
                money = getIntent().getIntExtra("range", 0);
                tvOrderCode.setText("订单编号：" + getIntent().getStringExtra("number"));
                tvMoneyNum.setText(money + "元");
            } else {
                paymentTitle.setText("用工付款");
            }
        }
        selectPay(2, ivWeiXin);
        initPayMoneyWidget();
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
                money = day.isEmpty() ? 0 : TimeUtils.formatDouble2(Integer.parseInt(day) * wages);
                tvWorkAllMoney.setText(money + "元");
            }
        });
    }

    /**
     * des：获取手续费率和用工付款金额
     */
    private void GetPayInfo() {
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
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else if (code == 1) {
                            JSONObject data = object.getJSONObject("data");
                            tvPaymentWxRate.setText("手续费" + TimeUtils.formatDouble2(data.getDouble("wxRate") * 100) + "%");
                            tvPaymentZfbRate.setText("手续费" + TimeUtils.formatDouble2(data.getDouble("zfbRate") * 100) + "%");
                            tvPaymentRate.setText("手续费" + TimeUtils.formatDouble2(data.getDouble("bankRate") * 100) + "%");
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
                if (type == 3 && edtWorkDay.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "请输入工作天数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (payType == 0) {
                    if (PayPopupWindow != null && !PayPopupWindow.isShowing()) {
                        PayPopupWindow.showAtLocation(payView, Gravity.BOTTOM, 0, 0);
                        lp.alpha = 0.4f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                } else if (payType == 4) {
                    PictureSelector.create(PaymentCodeActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .forResult(188);
                } else {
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
        ImageView[] images = {ivYuePay, ivWeiXin, ivZfb, ivBankOne, ivBankTwo, ivBankThree, ivPingZheng};
        for (ImageView image : images) {
            image.setVisibility(image == selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                        if (code == 1 && data != null && data.length() > 0) {
                            voucher = data;
                            payOrder(money + "");
                        } else {
                            Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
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
     * 支付：余额时 payment 为支付密码，其它为金额
     */
    private void payOrder(String payment) {
        String url = NetWork.getProt() + "reorder/payOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("orderType", type + "");
        params.addBodyParameter("type", payType + "");
        params.addBodyParameter("payment", payment);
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
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else if (code == 1) {
                            if (payType == 0) {
                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                if (PayPopupWindow != null && PayPopupWindow.isShowing()) {
                                    PayPopupWindow.dismiss();
                                }
                                showPayResult(1);
                            } else if (payType == 1) {
                                payZFB(result);
                            } else if (payType == 2) {
                                WeiXinPay(result);
                            } else {
                                Toast.makeText(context, "提交成功，等待审核", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else if (payType == 0) {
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
     * 支付结果页  type 1 成功；payType 1 服务订单
     */
    private void showPayResult(int result) {
        intent.putExtra("type", result);
        intent.putExtra("payType", type == 2 ? 1 : 0);
        intent.setClass(context, PayResultActivity.class);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 微信支付
     */
    private void WeiXinPay(String result) {
        Gson gson = new Gson();
        WeixinBean weixinBean = gson.fromJson(result, WeixinBean.class);
        WeixinBean.DataBean data = weixinBean.getData();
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
                    showPayResult(1);
                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    showPayResult(2);
                }
            }
        }
    };

    private void payZFB(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String msg = object.getString("msg");
            final String orderString = object.getJSONObject("data").getString("orderString");
            if (orderString != null && orderString.length() > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PaymentCodeActivity.this);
                        Map<String, String> result = alipay.payV2(orderString, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                }).start();
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
            payOrder(MD5Util.MD5(payment).substring(8, 24).toLowerCase());
        }
    }
}
