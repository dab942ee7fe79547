/*
 * Collects a withdrawal request: the amount comes from the launching intent, a fee and net amount
 * are fetched from the server and shown, and the user types a real name and an account. Submitting
 * opens a bottom popup keypad whose digit taps build up in a shared list. addPassWord copies that
 * list into six boxes and, on the sixth digit, hands the code to sureWithMoney for a POST. The
 * popup, the window attributes lp and the list are shared by the keypad listeners, the request
 * callbacks and the dismiss listener. For that reason initPayMoneyWidget must run in initView
 * before any click can reach them.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.KeyboardUtil;
import utils.LogUtils;
import utils.MD5Util;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * Description:提现
 */

public class WithdrawActivity extends BaseActivity {


    /**
     * Bound fields are assigned by WithdrawActivity_ViewBinding, so they must stay non-private,
     * and they are null after its unbind.
     */
    @BindView(R.id.ibt_withdraw_back)
    ImageButton ibtWithdrawBack;
    @BindView(R.id.tv_withdraw_price)
    TextView tvWithdrawPrice;
    @BindView(R.id.liner_study_skill)
    LinearLayout linerStudySkill;
    @BindView(R.id.tv_withdraw_name)
    EditText tvWithdrawName;
    @BindView(R.id.liner_study_time)
    LinearLayout linerStudyTime;
    @BindView(R.id.tv_withdraw_zfb)
    EditText tvWithdrawZfb;
    @BindView(R.id.liner_study_address)
    LinearLayout linerStudyAddress;
    @BindView(R.id.btn_withdraw_submit)
    Button btnWithdrawSubmit;
    @BindView(R.id.tv_shouxu_price)
    TextView tvShouxuPrice;
    @BindView(R.id.tv_to_price)
    TextView tvToPrice;

    @BindView(R.id.tv_money_name)
    TextView tvMoneyName;
    /**
     * Created lazily in initView over the "login" preferences file and used only there to read
     * userId.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private int userId;
    /**
     * Amount string taken unchanged from the intent and sent as totalAmount to both endpoints; a
     * null or empty value skips the fee lookup.
     */
    private String money;
    private Context context = this;
    private String name;
    private String zfb;
    /**
     * Holds 1 or 2 from the intent, or -1 when the extra is absent; any other value leaves the
     * label and hint unset, and a full six-digit code is then never submitted.
     */
    private int PayType;

    private String code;//微信账号

    @Override
    protected int initLayout() {
        return R.layout.with_draw_activity;
    }

    @Override
    protected void initView() {
        // Extras are read first because the label, hint, fee request and later submission all
        // depend on them.
        money = getIntent().getStringExtra("money");
        PayType = getIntent().getIntExtra("PayType", -1);
        code = getIntent().getStringExtra("code");


        // PayType 1 and 2 choose the provider name and hint shown for the account field; the type
        // code sent to the server is mapped separately in sureWithMoney.
        if (PayType == 1) {
            tvMoneyName.setText("微信");
            tvWithdrawZfb.setHint("请输入微信账号");

            // A non-empty code is only applied for PayType 1, where it prefills the account field.
            if (code != null && code.length() > 0) {

                tvWithdrawZfb.setText(code);

                // Making the field unfocusable keeps the prefilled account from being edited,
                // while its text is still read on submit.
                tvWithdrawZfb.setFocusable(false);
            }

        }
        // Compares the string form of PayType, which matches the int check PayType == 2; for
        // example 2 becomes "2".
        if (TextUtils.equals(PayType + "", "2")) {
            tvMoneyName.setText("支付宝");
            tvWithdrawZfb.setHint("请输入支付宝账号");
        }

        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // The stored value is cast to int, so it must have been saved as an Integer; -1 is the
        // default handed to the helper and would be sent as "-1".
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);

        // Builds the popup before any click can show it, because onClick and the request callbacks
        // dereference lp and PayPopupWindow.
        initPayMoneyWidget();


        // Without an amount the price, fee and net labels keep their layout text and no fee
        // request is made.
        if (money != null && money.length() > 0) {
            tvWithdrawPrice.setText(money + "元");
            GetSeriveMoney();
        }


    }

    /**
     * Asks the server for the fee and the amount left after the fee for money and userId, and
     * writes both into the labels; a failure only shows a toast and does not block submission.
     */
    private void GetSeriveMoney() {
        String url = NetWork.getProt() + "expenditure/endamount";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("totalAmount", money);
        params.addBodyParameter("userId", userId + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // A null or empty body is ignored silently; only a parse failure shows the toast.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // data is read as a string and parsed again, which works whether the
                        // server sends an object or a JSON-encoded string; for example
                        // {"data":{"withamount":2,"endamount":98}} shows "2.0元" and "98.0元".
                        String datas = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(datas);
                        double withamount = jsonObject1.getDouble("withamount");
                        double endamount = jsonObject1.getDouble("endamount");
                        tvShouxuPrice.setText(withamount + "元");
                        tvToPrice.setText(endamount + "元");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "获取手续费失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }

                LogUtils.i("result", "result=" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server error leaves the fee labels as they were and only shows a
                // toast.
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


    @Override
    protected void onListener() {


    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.ibt_withdraw_back, R.id.btn_withdraw_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_withdraw_back:
                finish();
                break;
            case R.id.btn_withdraw_submit:
                KeyboardUtil.hideKeyboard(btnWithdrawSubmit);
                // Name and account are trimmed and stored in fields because addPassWord submits
                // them later from a keypad listener, not from here.
                name = tvWithdrawName.getText().toString().trim();
                zfb = tvWithdrawZfb.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(this, "请填写您的真实姓名", Toast.LENGTH_SHORT).show();
                } else if (zfb.isEmpty()) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                } else {

                    // Shows the keypad only when it is not already up and dims the window to alpha
                    // 0.4. Every path that hides the popup resets alpha to 1 and clears the dim
                    // flag.
                    if (PayPopupWindow != null && !PayPopupWindow.isShowing()) {
                        PayPopupWindow.showAtLocation(payView, Gravity.BOTTOM, 0, 0);
                        lp.alpha = 0.4f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);

                    }

                }
                break;
        }
    }

    /**
     * Posts the withdrawal using the name and account captured in onClick and the six-digit code
     * that addPassWord assembled.
     */
    private void sureWithMoney(String name, String zfb, final String payments) {

        String url = NetWork.getProt() + "expenditure/getCollection";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);

        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("totalAmount", money);
        // Type codes are swapped relative to PayType: PayType 1 sends type "2", PayType 2 sends
        // type "1", and any other PayType sends no type.
        if (TextUtils.equals(PayType + "", "1")) {
            //微信
            params.addBodyParameter("type", "2");
        }
        if (TextUtils.equals(PayType + "", "2")) {
            //支付宝
            params.addBodyParameter("type", "1");
        }
        params.addBodyParameter("identity", zfb);
        params.addBodyParameter("name", name);
        // The code is not sent as typed. It is the 16 characters at indices 8 to 23 of
        // MD5Util.MD5's result, lowercased, so that result must be at least 24 characters long.
        params.addBodyParameter("payment", MD5Util.MD5(payments).substring(8, 24).toLowerCase());
        LogUtils.i("result", "params=" + params.toString());

        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Code 1001 opens a dialog and never reads msg. Every other code needs a
                        // msg field, or the JSONException path reports failure even when the code
                        // is 1.
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                // Success closes the screen; any other code leaves it open, and
                                // onFinished dismisses the popup so the user can try again.
                                finish();
                            } else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                // Runs after success, error or cancellation, so the popup always closes;
                // dismissing it fires the OnDismissListener, which also clears the digit list and
                // the six boxes.
                if (PayPopupWindow != null && PayPopupWindow.isShowing()) {
                    PayPopupWindow.dismiss();
                }
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }


    /**
     * Attributes of the activity window, captured once in initPayMoneyWidget; changing alpha on
     * this object and passing it back to setAttributes dims or restores the screen.
     */
    private WindowManager.LayoutParams lp;

    private PopupWindow PayPopupWindow;
    private View payView;
    private TextView tv_pay_errMsg;
    /**
     * Rebuilt from list on every addPassWord call; it holds the full six-digit string only at the
     * moment it is submitted.
     */
    private String payment;
    /**
     * Entered digits in order, at most six. Digit buttons append, delete removes the last, and
     * closing, dismissal or a finished request clears it.
     */
    private List<String> list = new ArrayList<>();
    private EditText edt_payPassWordOne;
    private EditText edt_payPassWordTwo;
    private EditText edt_payPassWordThree;
    private EditText edt_payPassWordFour;
    private EditText edt_payPassWordFive;
    private EditText edt_payPassWordSix;
    /**
     * Reused only to launch UpdatePayPassWordActivity.
     */
    private Intent intent = new Intent();

    /**
     * Inflates the keypad popup once and wires its buttons. Every handler goes through list and
     * addPassWord, so after each tap the six boxes match list.
     */
    private void initPayMoneyWidget() {
        lp = getWindow().getAttributes();
        payView = LayoutInflater.from(context).inflate(R.layout.pay_view_popuowindow, null, false);
        PayPopupWindow = new PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touch and focus lets an outside tap or Back
        // dismiss the popup, which goes through the OnDismissListener below.
        PayPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        PayPopupWindow.setOutsideTouchable(true);
        PayPopupWindow.setFocusable(true);
        PayPopupWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        ImageButton ibt_closePay = (ImageButton) payView.findViewById(R.id.ibt_closePay);
        ibt_closePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PayPopupWindow != null && PayPopupWindow.isShowing()) {
                    PayPopupWindow.dismiss();
                }

                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

                // Clearing here repeats the reset done by the dismiss listener; either way list
                // ends empty and the boxes blank.
                list.clear();
                addPassWord();

            }
        });
        tv_pay_errMsg = (TextView) payView.findViewById(R.id.tv_pay_errMsg);
        edt_payPassWordOne = (EditText) payView.findViewById(R.id.edt_payPassWordOne);
        edt_payPassWordTwo = (EditText) payView.findViewById(R.id.edt_payPassWordTwo);
        edt_payPassWordThree = (EditText) payView.findViewById(R.id.edt_payPassWordThree);
        edt_payPassWordFour = (EditText) payView.findViewById(R.id.edt_payPassWordFour);
        edt_payPassWordFive = (EditText) payView.findViewById(R.id.edt_payPassWordFive);
        edt_payPassWordSix = (EditText) payView.findViewById(R.id.edt_payPassWordSix);

        TextView tv_payForgetPassWord = (TextView) payView.findViewById(R.id.tv_payForgetPassWord);
        tv_payForgetPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PayPopupWindow != null && PayPopupWindow.isShowing()) {
                    PayPopupWindow.dismiss();
                }

                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
                // finish() closes this screen after the launch, so the withdrawal must be started
                // again once the password is changed.
                intent.setClass(context, UpdatePayPassWordActivity.class);
                startActivity(intent);
                finish();
            }
        });

        TextView tv_NumberOne = (TextView) payView.findViewById(R.id.tv_NumberOne);
        tv_NumberOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size < 6 guard drops extra digits, and the sixth digit makes addPassWord
                // submit at once. While a request is pending, list stays at six and further taps
                // are ignored until onFinished clears it. The nine digit buttons below repeat this
                // with their own digit.
                if (list != null && list.size() < 6) {
                    list.add(("1"));
                    addPassWord();
                }

            }
        });

        TextView tv_NumberTwo = (TextView) payView.findViewById(R.id.tv_NumberTwo);
        tv_NumberTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add(("2"));
                    addPassWord();
                }

            }
        });

        TextView tv_NumberThree = (TextView) payView.findViewById(R.id.tv_NumberThree);
        tv_NumberThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add(("3"));
                    addPassWord();
                }

            }
        });

        TextView tv_NumberFour = (TextView) payView.findViewById(R.id.tv_NumberFour);
        tv_NumberFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add(("4"));
                    addPassWord();
                }

            }
        });

        TextView tv_NumberFive = (TextView) payView.findViewById(R.id.tv_NumberFive);
        tv_NumberFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add(("5"));
                    addPassWord();
                }

            }
        });


        TextView tv_NumberSix = (TextView) payView.findViewById(R.id.tv_NumberSix);
        tv_NumberSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add(("6"));
                    addPassWord();
                }

            }
        });


        TextView tv_NumberSeven = (TextView) payView.findViewById(R.id.tv_NumberSeven);
        tv_NumberSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list != null && list.size() < 6) {
                    list.add(("7"));
                    addPassWord();
                }
            }
        });

        TextView tv_NumberEight = (TextView) payView.findViewById(R.id.tv_NumberEight);
        tv_NumberEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add(("8"));
                    addPassWord();
                }

            }
        });

        TextView tv_NumberNine = (TextView) payView.findViewById(R.id.tv_NumberNine);
        tv_NumberNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add(("9"));
                    addPassWord();
                }

            }
        });


        TextView tv_NumberZero = (TextView) payView.findViewById(R.id.tv_NumberZero);
        tv_NumberZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list != null && list.size() < 6) {
                    list.add(("0"));
                    addPassWord();
                }
            }
        });

        TextView tv_deletePassWord = (TextView) payView.findViewById(R.id.tv_deletePassWord);
        tv_deletePassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the error text even when list is already empty; the last digit, if any,
                // is removed and the boxes are refreshed.
                tv_pay_errMsg.setText("");
                if (list != null && list.size() > 0) {
                    list.remove(list.size() - 1);
                }
                addPassWord();
            }
        });

        // Handles dismissal from any source, including outside taps and onFinished: it empties the
        // digits and restores full brightness.
        PayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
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
     * Copies list into the six boxes, box i showing list.get(i) and the rest blank; for example
     * [4, 7] shows 4, 7 and four empty boxes. At six digits it joins them, for example "472915",
     * and submits for PayType 1 or 2, returning before the listener below is set.
     */
    private void addPassWord() {
        // Reset on every call so a partial code never carries over into the next submission.
        payment = "";
        LogUtils.i("list", "list=" + list.size());

        if (list != null && list.size() == 0) {
            edt_payPassWordOne.setText("");
            edt_payPassWordTwo.setText("");
            edt_payPassWordThree.setText("");
            edt_payPassWordFour.setText("");
            edt_payPassWordFive.setText("");
            edt_payPassWordSix.setText("");
        }

        if (list != null && list.size() == 1) {
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText("");
            edt_payPassWordThree.setText("");
            edt_payPassWordFour.setText("");
            edt_payPassWordFive.setText("");
            edt_payPassWordSix.setText("");
        }
        if (list != null && list.size() == 2) {
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText(list.get(1));
            edt_payPassWordThree.setText("");
            edt_payPassWordFour.setText("");
            edt_payPassWordFive.setText("");
            edt_payPassWordSix.setText("");
        }
        if (list != null && list.size() == 3) {
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText(list.get(1));
            edt_payPassWordThree.setText(list.get(2));
            edt_payPassWordFour.setText("");
            edt_payPassWordFive.setText("");
            edt_payPassWordSix.setText("");
        }
        if (list != null && list.size() == 4) {
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText(list.get(1));
            edt_payPassWordThree.setText(list.get(2));
            edt_payPassWordFour.setText(list.get(3));
            edt_payPassWordFive.setText("");
            edt_payPassWordSix.setText("");
        }
        if (list != null && list.size() == 5) {
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText(list.get(1));
            edt_payPassWordThree.setText(list.get(2));
            edt_payPassWordFour.setText(list.get(3));
            edt_payPassWordFive.setText(list.get(4));
            edt_payPassWordSix.setText("");
        }


        if (list != null && list.size() == 6) {
            edt_payPassWordOne.setText(list.get(0));
            edt_payPassWordTwo.setText(list.get(1));
            edt_payPassWordThree.setText(list.get(2));
            edt_payPassWordFour.setText(list.get(3));
            edt_payPassWordFive.setText(list.get(4));
            edt_payPassWordSix.setText(list.get(5));


            for (int i = 0; i < list.size(); i++) {
                payment = payment + list.get(i);
            }

            LogUtils.i("list", "payment length=" + payment.length());
            if (PayType == 1) {
                sureWithMoney(name, zfb, payment);
                return;
            } else if (PayType == 2) {
                sureWithMoney(name, zfb, payment);
                return;
            }
        }


        // Registers a listener identical to the one from initPayMoneyWidget, replacing it; this
        // runs on every call except one that submits.
        PayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list.clear();
                addPassWord();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

    }


}
