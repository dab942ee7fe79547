/*
 * Runs a WeChat withdrawal screen. It reads the amount and identity number from the starting
 * Intent, asks the server for the fee and the amount that will arrive, and shows both. Pressing
 * submit dims the window and opens a bottom popup with a ten-digit keypad. Each key appends to a
 * shared digit list, which addPassWord copies into six boxes. When the sixth digit arrives,
 * addPassWord joins the digits and calls sureWithMoney, which posts the withdrawal with a hash of
 * the password and acts on the reply code.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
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

import utils.LogUtils;
import utils.MD5Util;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * The layout id and lifecycle hooks below are overrides of BaseActivity. The fee request started
 * in initData sends userId, which is loaded in initView, so the request carries the real id only
 * if initView has already run.
 */
public class WeChatDrawActivity extends BaseActivity {

    /**
     * The three labels show the requested amount, the fee and the amount that will arrive. The
     * last two stay unset until the fee request succeeds.
     */
    @BindView(R.id.tv_withdraw_price_weChat)
    TextView tvWithdrawPriceWeChat;
    @BindView(R.id.tv_shouxu_price_weChat)
    TextView tvShouxuPriceWeChat;
    @BindView(R.id.tv_to_price_weChat)
    TextView tvToPriceWeChat;

    /**
     * Kept as a field so the anonymous listeners and network callbacks can build Toasts and
     * Intents without qualifying the outer instance.
     */
    private Context context = this;
    /**
     * Holds at most six single-digit strings. Every keypad listener refuses to add once the size
     * reaches six, and addPassWord treats size six as a complete entry.
     */
    private List<String> list = new ArrayList<>();// 用于储存支付密码的list集合
    private int userId;//用户Id
    private View payView;// 支付密码弹窗
    /**
     * These are the same attributes object that the window returns. Its alpha is set to 0.4 while
     * the popup shows and back to 1.0 on every close path, and it is reapplied with setAttributes
     * each time.
     */
    private WindowManager.LayoutParams lp;
    private PopupWindow PayPopupWindow;
    private TextView tv_pay_errMsg;// 支付密码错误信息
    private EditText edt_payPassWordOne;//  第一个密码
    private EditText edt_payPassWordTwo;//  第二个密码
    private EditText edt_payPassWordThree;// 第三个密码
    private EditText edt_payPassWordFour;//  第四个密码
    private EditText edt_payPassWordFive;//  第五个密码
    private EditText edt_payPassWordSix;//   第六个密码
    /**
     * Both come from Intent extras in initData and may be null if the caller did not supply them.
     * The amount is sent as is in both requests.
     */
    private String money;//提现金额
    private String code; //身份证号
    /**
     * Reset to an empty string on every addPassWord call and filled only when all six digits are
     * present, so it is non-empty only during a submission.
     */
    private String payment;//密码
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * A single Intent object that is reused when the forgot-password link opens its screen.
     */
    private Intent intent =new Intent();

    @Override
    protected int initLayout() {
        return R.layout.wechat_activity;
    }

    @Override
    protected void initView() {
        // Opens the "login" preferences. A missing userId yields -1, and that value is sent to the
        // server unchanged.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        initPayMoneyWidget();
    }
    /**
     * 初始化微信提现的一些控件
     */
    private void initPayMoneyWidget() {
        // The inflated popup is built once and reused. Each show and close only toggles its
        // visibility and the window dimming.
        lp = getWindow().getAttributes();
        payView = LayoutInflater.from(context).inflate(R.layout.pay_view_popuowindow, null, false);
        PayPopupWindow = new PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with outside-touchable and focusable lets a tap outside or the
        // back key close the popup, which then runs the dismiss listener.
        PayPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        PayPopupWindow.setOutsideTouchable(true);
        PayPopupWindow.setFocusable(true);
        PayPopupWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        ImageButton ibt_closePay = (ImageButton) payView.findViewById(R.id.ibt_closePay);
        ibt_closePay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing here also fires the dismiss listener, which clears the list as well.
                // The explicit clear below covers the case where the popup was not showing.
                if (PayPopupWindow != null && PayPopupWindow.isShowing()) {
                    PayPopupWindow.dismiss();
                }
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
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
        /**
         *支付页面密码修改
         */
        TextView tv_payForgetPassWord = (TextView) payView.findViewById(R.id.tv_payForgetPassWord);
        // Closes the popup, restores the window, then opens the pay-password screen and finishes
        // this activity. The user therefore does not return to a half-entered withdrawal.
        tv_payForgetPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PayPopupWindow != null && PayPopupWindow.isShowing()) {
                    PayPopupWindow.dismiss();
                }
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
                intent.setClass(context,UpdatePayPassWordActivity.class);
                startActivity(intent);
                finish();
            }
        });
        /**
         *支付页面数字布局
         */
        TextView tv_NumberOne = (TextView) payView.findViewById(R.id.tv_NumberOne);
        // All ten digit keys follow the same pattern: append one digit only while fewer than six
        // are stored, then refresh the boxes. A seventh press is silently ignored.
        tv_NumberOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a full six-digit entry the list stays at six, so more presses do nothing
                // until delete or a dismiss shrinks it.
                if (list != null && list.size() < 6) {
                    list.add("1");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberTwo = (TextView) payView.findViewById(R.id.tv_NumberTwo);
        tv_NumberTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add("2");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberThree = (TextView) payView.findViewById(R.id.tv_NumberThree);
        tv_NumberThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add("3");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberFour = (TextView) payView.findViewById(R.id.tv_NumberFour);
        tv_NumberFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add("4");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberFive = (TextView) payView.findViewById(R.id.tv_NumberFive);
        tv_NumberFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add("5");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberSix = (TextView) payView.findViewById(R.id.tv_NumberSix);
        tv_NumberSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add("6");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberSeven = (TextView) payView.findViewById(R.id.tv_NumberSeven);
        tv_NumberSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add("7");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberEight = (TextView) payView.findViewById(R.id.tv_NumberEight);
        tv_NumberEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add("8");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberNine = (TextView) payView.findViewById(R.id.tv_NumberNine);
        tv_NumberNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add("9");
                    addPassWord();
                }
            }
        });
        TextView tv_NumberZero = (TextView) payView.findViewById(R.id.tv_NumberZero);
        tv_NumberZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() < 6) {
                    list.add("0");
                    addPassWord();
                }
            }
        });
        // Clears the error text first. Removal is skipped on an empty list, but the boxes are
        // still refreshed.
        TextView tv_deletePassWord = (TextView) payView.findViewById(R.id.tv_deletePassWord);
        tv_deletePassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pay_errMsg.setText("");
                if (list != null && list.size() > 0) {
                    list.remove(list.size() - 1);
                }
                addPassWord();
            }
        });
        // Any dismissal, including an outside tap or the back key, wipes the entered digits and
        // undims the window. A reopened popup always starts empty.
        PayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list.clear();
                addPassWord();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Copies the list into the six boxes, filling the first size boxes and clearing the rest. For
     * example, digits 1, 2, 3 fill boxes one to three and blank four to six, and payment stays
     * empty. At exactly six digits, for example 1, 2, 3, 4, 5, 6, payment becomes "123456" and the
     * withdrawal is submitted at once.
     */
    private void addPassWord() {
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
            // Concatenates the digits in entry order, so the first box's digit leads the string
            // sent for hashing.
            for (int i = 0; i < list.size(); i++) {
                payment=payment+list.get(i);
            }
            LogUtils.i("list", "payment length=" + payment.length());
            sureWithMoney();
        }
        // Installs the same dismiss behaviour as initPayMoneyWidget again, replacing the earlier
        // listener on each call.
        PayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list.clear();
                addPassWord();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }


    @Override
    protected void onListener() {

    }
    @Override
    protected void initData() {
        // A missing or empty amount skips both the label and the fee request, leaving all three
        // amount labels blank.
        money = getIntent().getStringExtra("money");
        code = getIntent().getStringExtra("code");
        if (money != null && money.length() > 0) {
            // The amount is shown as received with the yuan sign appended, for example "100"
            // displays as "100元".
            tvWithdrawPriceWeChat.setText(money + "元");
            GetSeriveMoney();
        }
    }
    /**
     * 从后台获得手续费和到账金额
     */
    private void GetSeriveMoney() {
        // Sends the amount and userId and expects a JSON reply whose "data" entry is parsed again
        // as its own object with numeric withamount and endamount fields.
        String url = NetWork.getProt() + "expenditure/endamount";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.addBodyParameter("totalAmount", money);
        params.addBodyParameter("userId", userId + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                Toast.makeText(context, "获取手续费失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // An empty or null reply is only logged and no toast appears. A reply that parses
                // but lacks data, withamount or endamount lands in the JSONException branch and
                // shows the failure toast.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(result);
                        String datas = jsonObject1.getString("data");
                        JSONObject jsonObject = new JSONObject(datas);
                        double withamount = jsonObject.getDouble("withamount");
                        double endamount = jsonObject.getDouble("endamount");
                        // The values are doubles, so string concatenation prints a decimal point.
                        // A fee of 2 appears as "2.0元".
                        tvShouxuPriceWeChat.setText(withamount + "元");
                        tvToPriceWeChat.setText(endamount + "元");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "获取手续费失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                LogUtils.i("result", "result=" + result);
            }

            // Returning false means a cached reply is not accepted in place of the network result.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @OnClick({R.id.ibt_withdraw_back_weChat, R.id.btn_withdraw_submit_weChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_withdraw_back_weChat:
                finish();
                break;
            case R.id.btn_withdraw_submit_weChat:
                // The show-guard prevents a second showAtLocation while the popup is open. Dimming
                // uses the shared lp so the close paths can undo it.
                if (PayPopupWindow != null && !PayPopupWindow.isShowing()) {
                    PayPopupWindow.showAtLocation(payView, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
                break;
        }
    }
    /**
     * 提现确定
     */
    private void sureWithMoney() {
        // Called only from addPassWord once six digits are stored. It posts userId, the amount, a
        // type code, the identity number and a hashed password.
        String url = NetWork.getProt() + "expenditure/getCollection";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("totalAmount", money);
        params.addBodyParameter("type", "2"); // 2 微信提现
        params.addBodyParameter("identity", code);
        // Sends characters 8 through 23 of the MD5Util.MD5 result, which is 16 characters, in
        // lower case rather than the raw digits. The server must compare against the same slice.
        params.addBodyParameter("payment", (MD5Util.MD5(payment)).substring(8, 24).toLowerCase());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                Toast.makeText(context, "网络异常，提现未成功，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {

                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // This local code shadows the identity-number field of the same name, so
                        // it holds only the reply status within this block.
                        int code = object.getInt("code");
                        // Status 1001 opens the dialog from MyAutoDialogUtil and leaves this
                        // screen open without reading msg.
                        if (code == 1001) {
                           MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            // msg is read before the success check. A reply with status 1 but no
                            // msg therefore throws and shows the network-failure toast instead of
                            // finishing.
                            String msg = object.getString("msg");
                            // Status 1 means the submission was accepted: a toast appears and the
                            // activity closes. Any other status shows the server's own msg text.
                            if (code == 1) {
                                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "网络异常，提现未成功，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // As with the fee request, returning false keeps any cached reply from standing in for
            // the live result.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
}
