/*
 * Recharges the user's balance or withdraws from it, depending on the "ViewType" extra. initView
 * reads the mode and the stored userId, sets the title and button text, and preselects WeChat.
 * initData then starts two independent GETs: one for the balance and one for the fee rates. The
 * rates array is indexed directly by PayType, and showFee redraws the fee whenever the method, the
 * amount or the rates change. The confirm button either opens a withdrawal screen for the chosen
 * method or posts a recharge order and hands the reply to OnlinePay for WeChat or Alipay.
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
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

/**
 * des：充值(ViewType 1) / 提现(ViewType 2)
 */
public class SureBalanceActivity extends BaseActivity {

    @BindView(R.id.lv_balance)
    ListView lvBalance;
    @BindView(R.id.tv_balanceNumber)
    TextView tvBalanceNumber;
    @BindView(R.id.tv_balanceType)
    TextView tvBalanceType;
    @BindView(R.id.liner_yue_select)
    LinearLayout linerYueSelect;
    @BindView(R.id.btn_tixian)
    Button btnTixian;
    @BindView(R.id.liner_tixian)
    LinearLayout linerTixian;
    @BindView(R.id.iv_balance_wx)
    ImageView ivBalanceWx;
    @BindView(R.id.liner_balanceWeiXin)
    LinearLayout linerBalanceWeiXin;
    @BindView(R.id.iv_balance_zfb)
    ImageView ivBalanceZfb;
    @BindView(R.id.liner_balanceZfb)
    LinearLayout linerBalanceZfb;
    @BindView(R.id.iv_balance_yl)
    ImageView ivBalanceYl;
    @BindView(R.id.liner_balanceYl)
    LinearLayout linerBalanceYl;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.tv_vx_rate)
    TextView tvVxRate;
    @BindView(R.id.tv_vx_zfb)
    TextView tvVxZfb;
    @BindView(R.id.tv_money_rate)
    TextView tvMoneyRate;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_all_tixian)
    TextView tvAllTixian;
    @BindView(R.id.tv_tixian_type)
    TextView tvTixianType;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @BindView(R.id.tv_balance_rate)
    TextView tvBalanceRate;
    @BindView(R.id.tv_one_balance)
    TextView tv_one_balance;

    /**
     * The activity itself serves as the Context for requests, toasts and dialogs inside the
     * anonymous callbacks, where "this" would mean the callback.
     */
    private Context context = this;
    /**
     * A single Intent instance is reused by every withdraw click; its target class is set again
     * before each startActivity.
     */
    private Intent intent = new Intent();
    /**
     * Only the value 2 selects withdraw mode; any other value, including the -1 used when the
     * extra is missing, behaves as recharge.
     */
    private int ViewType;//1 充值 2 提现
    /**
     * PayType doubles as the index into rates, so it must stay within 1..3; the default of 1
     * matches the selectType(1) call in initView.
     */
    private int PayType = 1;//1 微信 2 支付宝 3 银行卡
    private int userId;
    /**
     * Kept as the raw text from the server so that the "withdraw all" link can copy it unchanged
     * into the amount field; it stays "0" until GetMyMoney succeeds.
     */
    private String balance = "0";
    /**
     * Slot 0 is never read, so PayType 1..3 index it directly; every slot is 0 until GetPayRate
     * succeeds, so any fee shown before then is 0.
     */
    private double[] rates = new double[4];//按 PayType 的手续费率

    @Override
    protected int initLayout() {
        return R.layout.sure_balance_activity;
    }

    @Override
    protected void initView() {
        ViewType = getIntent().getIntExtra("ViewType", -1);
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        // Falls back to -1 when no userId has been saved under the "login" preferences, and that
        // value is still sent to the balance query.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // The "withdraw all" link only makes sense when taking money out, so recharge mode hides
        // it.
        if (ViewType == 2) {
            tvBalanceTitle.setText("提现");
            btnTixian.setText("确认提现");
        } else {
            tvBalanceTitle.setText("充值");
            btnTixian.setText("确认充值");
            tvAllTixian.setVisibility(View.GONE);
        }
        // Marks WeChat as the initial choice and draws the fee once; at this point rates are still
        // all zero.
        selectType(1);
    }

    @Override
    protected void initData() {
        // The two requests run concurrently and may finish in either order; GetPayRate calls
        // showFee itself, so the fee is correct whichever finishes last.
        GetMyMoney();
        GetPayRate();
    }

    @Override
    protected void onListener() {
        // The three method rows act as a radio group: each one routes to selectType, which shows
        // only the chosen check icon.
        linerBalanceWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(1);
            }
        });
        linerBalanceZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(2);
            }
        });
        linerBalanceYl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(3);
            }
        });
        tvAllTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires the TextWatcher below, so the fee for the full balance is
                // recalculated at once.
                edtMoney.setText(balance);
            }
        });
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the fee on every edit. For example, typing "5" and then "50" gives
                // two showFee calls.
                showFee();
            }
        });
    }

    /**
     * 选择充值/提现方式
     */
    private void selectType(int type) {
        // Must be set before showFee runs, because showFee reads rates[PayType].
        PayType = type;
        ivBalanceWx.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ivBalanceZfb.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        ivBalanceYl.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        // Any type other than 1 or 2 is labelled as bank card; callers pass only 1, 2 or 3.
        tvTixianType.setText(type == 1 ? "微信" : type == 2 ? "支付宝" : "银行卡");
        showFee();
    }

    /**
     * Multiplies the typed amount by the rate of the current method. For example, a rate of 0.006
     * with "100" typed shows a rate of 0.6 (%) and a fee of 100 × 0.006 = 0.6 (yuan), each
     * formatted by TimeUtils.formatDouble2.
     */
    private void showFee() {
        tvBalanceRate.setText("手续费率：" + TimeUtils.formatDouble2(rates[PayType] * 100) + "%");
        String money = edtMoney.getText().toString().trim();
        // An empty field or a lone "." would make parseDouble throw, so both count as 0; input
        // such as "12." parses normally as 12.0.
        double amount = money.isEmpty() || money.equals(".") ? 0 : Double.parseDouble(money);
        tvBalanceNumber.setText(TimeUtils.formatDouble2(amount * rates[PayType]) + "元");
    }

    /**
     * 查询用户的余额
     */
    private void GetMyMoney() {
        String url = NetWork.getProt() + "users/getUserBalance";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // 1001 is the same code that headlineDetailsActivity answers with its
                        // signed-in-elsewhere prompt; in that case the balance is left unchanged.
                        if (jsonObject.getInt("code") == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            // Any code other than 1001 is read as success; a missing "data" or
                            // "balance" key throws JSONException and lands in the toast below.
                            balance = jsonObject.getJSONObject("data").getString("balance");
                            tv_one_balance.setText(balance);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "获取余额失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "获取余额失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * 获取手续费率
     */
    private void GetPayRate() {
        String url = NetWork.getProt() + "reorder/getPayInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // Only code 1 replaces the rates; any other code is ignored silently, so
                        // the previous rates (initially all zero) stay in use.
                        if (object.getInt("code") == 1) {
                            JSONObject data = object.getJSONObject("data");
                            // Withdrawals charge one drawRate whatever the method, while recharges
                            // use a separate rate per method; either way a new array replaces the
                            // old one, keeping slot 0 unused.
                            if (ViewType == 2) {
                                double drawRate = data.getDouble("drawRate");
                                rates = new double[]{0, drawRate, drawRate, drawRate};
                            } else {
                                rates = new double[]{0, data.getDouble("wxRate"), data.getDouble("zfbRate"), data.getDouble("bankRate")};
                            }
                            // The per-row labels read slots 1, 2 and 3, which match the WeChat,
                            // Alipay and bank-card rows; a rate of 0.01 therefore shows as 1 (%).
                            tvVxRate.setText("手续费" + TimeUtils.formatDouble2(rates[1] * 100) + "%");
                            tvVxZfb.setText("手续费" + TimeUtils.formatDouble2(rates[2] * 100) + "%");
                            tvMoneyRate.setText("手续费" + TimeUtils.formatDouble2(rates[3] * 100) + "%");
                            // Redraws the fee now that real rates exist, using whatever amount and
                            // method are currently selected.
                            showFee();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "获取手续费失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "获取手续费失败，请稍后重试", Toast.LENGTH_SHORT).show();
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

    @OnClick({R.id.liner_yue_select, R.id.btn_tixian, R.id.ibt_yue_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_yue_finish:
                finish();
                break;
            case R.id.liner_yue_select:
                // Tapping the selector row expands or collapses the list of methods.
                linerTixian.setVisibility(linerTixian.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_tixian:
                String money = edtMoney.getText().toString().trim();
                // Only emptiness is checked here; the amount is neither parsed nor compared with
                // the balance before it is passed on.
                if (money.isEmpty()) {
                    Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ViewType == 2) {
                    // For bank-card withdrawal, only userId is passed to MyBankCardActivity.
                    // WeChat goes to WeChatDrawActivity with the amount and an empty code. Alipay
                    // goes to WithdrawActivity, which also receives PayType.
                    if (PayType == 3) {
                        intent.putExtra("userId", userId);
                        intent.setClass(context, MyBankCardActivity.class);
                    } else if (PayType == 1) {
                        intent.putExtra("money", money);
                        intent.putExtra("code", "");
                        intent.setClass(context, WeChatDrawActivity.class);
                    } else {
                        intent.putExtra("money", money);
                        intent.putExtra("PayType", PayType);
                        intent.putExtra("code", "");
                        intent.setClass(context, WithdrawActivity.class);
                    }
                    startActivity(intent);
                } else {
                    // In recharge mode no screen is opened; instead the order request is sent
                    // right away.
                    recharge(money);
                }
                break;
        }
    }

    /**
     * 充值
     */
    private void recharge(String money) {
        String url = NetWork.getProt() + "reorder/payOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // The same fixed orderType is sent with every recharge.
        params.addBodyParameter("orderType", "4");
        // The server's type codes swap the first two methods, so PayType cannot be sent as it is:
        // WeChat 1→"2", Alipay 2→"1", bank card 3→"3".
        params.addBodyParameter("type", PayType == 1 ? "2" : PayType == 2 ? "1" : "3");  //2 微信 1 支付宝 3 银行卡
        params.addBodyParameter("payment", money);
        // Both payment and amount carry the typed value; the fee shown on screen is not added to
        // either.
        params.addBodyParameter("amount", money);
        x.http().post(params, new Callback.CacheCallback<String>() {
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
                            // With WeChat, the whole raw response goes to OnlinePay.weiXinPay.
                            // Every other PayType reads data.orderString and goes through payZFB.
                            if (PayType == 1) {
                                OnlinePay.weiXinPay(context, result);
                            } else {
                                payZFB(object.getJSONObject("data").getString("orderString"));
                            }
                        } else {
                            // Server-side refusals show the server's own "msg" text instead of a
                            // fixed message.
                            Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "充值失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "充值失败", Toast.LENGTH_SHORT).show();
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
        // The listener reports the outcome. On success the screen closes; on failure it stays open
        // so the user can try again.
        OnlinePay.aliPay(this, orderString, new OnlinePay.OnAliPayListener() {
            @Override
            public void onAliPay(boolean success) {
                if (success) {
                    Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
