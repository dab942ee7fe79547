/*
 * Six-digit payment-password entry that asks for the digits twice and sends them to the server
 * when both entries match. Digit buttons and delete go through onClick, which edits list and calls
 * addPassWord to mirror it into the six boxes. When list reaches six digits, addPassWord either
 * stores the first entry and resets for the second, or compares the two and calls
 * updataPayPassWord. The phone and code read from the launching intent in initView are sent with
 * the hashed password, and a server reply with code 1 closes the screen.
 */
package activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import utils.NetWork;
import utils.RequestParamUtils;

/**
 * 类描述：设置支付密码
 */

public class SettingPayPassWordActivity extends BaseActivity {
    @BindView(R.id.edt_payPassWordOne)
    EditText edtPayPassWordOne;
    @BindView(R.id.edt_payPassWordTwo)
    EditText edtPayPassWordTwo;
    @BindView(R.id.edt_payPassWordThree)
    EditText edtPayPassWordThree;
    @BindView(R.id.edt_payPassWordFour)
    EditText edtPayPassWordFour;
    @BindView(R.id.edt_payPassWordFive)
    EditText edtPayPassWordFive;
    @BindView(R.id.edt_payPassWordSix)
    EditText edtPayPassWordSix;
    @BindView(R.id.tv_NumberOne)
    TextView tvNumberOne;
    @BindView(R.id.tv_NumberTwo)
    TextView tvNumberTwo;
    @BindView(R.id.tv_NumberThree)
    TextView tvNumberThree;
    @BindView(R.id.tv_NumberFour)
    TextView tvNumberFour;
    @BindView(R.id.tv_NumberFive)
    TextView tvNumberFive;
    @BindView(R.id.tv_NumberSix)
    TextView tvNumberSix;
    @BindView(R.id.tv_NumberSeven)
    TextView tvNumberSeven;
    @BindView(R.id.tv_NumberEight)
    TextView tvNumberEight;
    @BindView(R.id.tv_NumberNine)
    TextView tvNumberNine;
    @BindView(R.id.tv_NumberZero)
    TextView tvNumberZero;
    @BindView(R.id.tv_deletePassWord)
    TextView tvDeletePassWord;
    @BindView(R.id.btn_settingPay_sure)
    Button btnSettingPaySure;
    @BindView(R.id.ibt_setPayUpdateBack)
    ImageButton ibtSetPayUpdateBack;
    @BindView(R.id.tv_payMsg)
    TextView tvPayMsg;
    /**
     * Digits typed so far for the current entry, at most six: onClick adds only while there are
     * fewer than six, and addPassWord clears the list once the first entry is complete.
     */
    private List<String> list = new ArrayList<>();
    private String passWordOne = "";
    private String passWordTwo = "";
    /**
     * Stays 2 after the first entry. A mismatch clears only the second entry, so passWordOne is
     * kept and the user retypes just the confirmation.
     */
    private int PassType = 1;   // 密码输入类型   1 初次输入  2 再次输入
    /**
     * Counts mismatches plus one. It starts at 1 and rises to 2 and 3 after the first two
     * mismatches, so the third mismatch finds 3 and closes the screen.
     */
    private int numberTime = 1; // 记录输入次数  1  2  3
    private String phone = "";  // 电话号码
    private String code = "";// 短信验证码

    @Override
    protected int initLayout() {
        return R.layout.setting_pay_password_activity;
    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the launcher put no such extra; both values are sent
        // unchanged in the request body.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }


    // 添加数据
    private void addPassWord() {

        // Renders list into the six boxes: box n shows list.get(n-1) when the list holds at least
        // n digits and is blank otherwise. With list [4, 7], the first two boxes show 4 and 7 and
        // the other four are empty. Only the size-6 branch goes on to act on a completed entry.
        if ((list != null) && (list.size() == 0)) {
            edtPayPassWordOne.setText("");
            edtPayPassWordTwo.setText("");
            edtPayPassWordThree.setText("");
            edtPayPassWordFour.setText("");
            edtPayPassWordFive.setText("");
            edtPayPassWordSix.setText("");
        }

        if ((list != null) && (list.size() == 1)) {
            edtPayPassWordOne.setText(list.get(0));
            edtPayPassWordTwo.setText("");
            edtPayPassWordThree.setText("");
            edtPayPassWordFour.setText("");
            edtPayPassWordFive.setText("");
            edtPayPassWordSix.setText("");
        }
        if ((list != null) && (list.size() == 2)) {
            edtPayPassWordOne.setText(list.get(0));
            edtPayPassWordTwo.setText(list.get(1));
            edtPayPassWordThree.setText("");
            edtPayPassWordFour.setText("");
            edtPayPassWordFive.setText("");
            edtPayPassWordSix.setText("");
        }
        if ((list != null) && (list.size() == 3)) {
            edtPayPassWordOne.setText(list.get(0));
            edtPayPassWordTwo.setText(list.get(1));
            edtPayPassWordThree.setText(list.get(2));
            edtPayPassWordFour.setText("");
            edtPayPassWordFive.setText("");
            edtPayPassWordSix.setText("");
        }
        if ((list != null) && (list.size() == 4)) {
            edtPayPassWordOne.setText(list.get(0));
            edtPayPassWordTwo.setText(list.get(1));
            edtPayPassWordThree.setText(list.get(2));
            edtPayPassWordFour.setText(list.get(3));
            edtPayPassWordFive.setText("");
            edtPayPassWordSix.setText("");
        }
        if ((list != null) && (list.size() == 5)) {
            edtPayPassWordOne.setText(list.get(0));
            edtPayPassWordTwo.setText(list.get(1));
            edtPayPassWordThree.setText(list.get(2));
            edtPayPassWordFour.setText(list.get(3));
            edtPayPassWordFive.setText(list.get(4));
            edtPayPassWordSix.setText("");
        }
        // A full six-digit entry: the boxes are filled, then the entry is consumed according to
        // PassType.
        if ((list != null) && (list.size() == 6)) {
            edtPayPassWordOne.setText(list.get(0));
            edtPayPassWordTwo.setText(list.get(1));
            edtPayPassWordThree.setText(list.get(2));
            edtPayPassWordFour.setText(list.get(3));
            edtPayPassWordFive.setText(list.get(4));
            edtPayPassWordSix.setText(list.get(5));
            // 记录第一次输入
            if (PassType == 1) {
                passWordOne = "";
                // Joins the digits in typing order, so taps 1, 2, 3, 4, 5, 6 give "123456".
                for (int i = 0; i < list.size(); i++) {
                    passWordOne = passWordOne + list.get(i);
                }
                PassType = 2;   // 输入二次标示
                // Clearing list here lets onClick accept digits again, since it adds only while
                // the size is under six.
                list.clear();
                edtPayPassWordOne.setText("");
                edtPayPassWordTwo.setText("");
                edtPayPassWordThree.setText("");
                edtPayPassWordFour.setText("");
                edtPayPassWordFive.setText("");
                edtPayPassWordSix.setText("");
                tvPayMsg.setText("请再次输入支付密码");
                LogUtils.i("passWord", "passWordOne entered");

            } else if (PassType == 2) {
                // 记录第二次输入
                passWordTwo = "";
                for (int i = 0; i < list.size(); i++) {
                    passWordTwo = passWordTwo + list.get(i);
                }
                // 比较密码
                if ((passWordOne != null) && (passWordTwo != null)) {
                    LogUtils.i("passWord", "passWordTwo entered");
                    if (passWordOne.equals(passWordTwo)) {
                        // On a match the list stays full, so further digit taps are ignored. A
                        // delete followed by a digit completes the entry again and sends a new
                        // request.
                        updataPayPassWord();
                    } else {
                        if (numberTime == 3) {
                            Toast.makeText(SettingPayPassWordActivity.this, "请重新设置密码", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            numberTime = numberTime + 1;
                            Toast.makeText(SettingPayPassWordActivity.this, "两次密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
                            list.clear();
                            // Re-rendering the now-empty list blanks all six boxes for the retyped
                            // confirmation.
                            addPassWord();
                        }
                    }
                }
            }

        }
    }

    // 修改支付密码
    private void updataPayPassWord() {
        String url = NetWork.getProt() + "users/updatePayment";
        RequestParams params = RequestParamUtils.getRequestParams(url, SettingPayPassWordActivity.this);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", code);
        // The password is not sent as typed. It goes through MD5Util.MD5, characters 8 to 23 of
        // that result are kept, and those 16 characters are lowercased.
        params.addBodyParameter("newPayment", MD5Util.MD5(passWordTwo).substring(8, 24).toLowerCase());   // 新密码
        LogUtils.i("result", "url=" + url);
        // Of the callbacks below, only onSuccess and onError change what the user sees.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // A null or empty reply shows nothing and leaves the screen as it is.
                if ((result != null) && (result.length() > 0)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // This local code shadows the field that holds the SMS code. A value of 1
                        // means success and closes the screen; anything else shows the server's
                        // msg and keeps the screen open with the six digits still entered.
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(SettingPayPassWordActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(SettingPayPassWordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not valid JSON, or that lacks "code" or "msg", shows the
                        // same network-failure text as onError.
                        Toast.makeText(SettingPayPassWordActivity.this, "设置失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SettingPayPassWordActivity.this, "设置失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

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

    // **************************************** 点击事件 *********************************************

    @OnClick({R.id.ibt_setPayUpdateBack, R.id.btn_settingPay_sure, R.id.tv_NumberOne, R.id.tv_NumberTwo, R.id.tv_NumberThree,
            R.id.tv_NumberFour, R.id.tv_NumberFive, R.id.tv_NumberSix, R.id.tv_NumberSeven, R.id.tv_NumberEight,
            R.id.tv_NumberNine, R.id.tv_NumberZero, R.id.tv_deletePassWord})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.ibt_setPayUpdateBack:
                finish();
                break;
            case R.id.tv_NumberOne:
                // Every digit case follows this pattern: append only while fewer than six digits
                // are held, then re-render. Once six are held, a tap does nothing.
                if ((list != null) && (list.size() < 6)) {
                    list.add("1");
                    addPassWord();
                }
                break;
            case R.id.tv_NumberTwo:
                if ((list != null) && (list.size() < 6)) {
                    list.add("2");
                    addPassWord();
                }
                break;
            case R.id.tv_NumberThree:
                if ((list != null) && (list.size() < 6)) {
                    list.add("3");
                    addPassWord();
                }
                break;
            case R.id.tv_NumberFour:
                if ((list != null) && (list.size() < 6)) {
                    list.add("4");
                    addPassWord();
                }
                break;
            case R.id.tv_NumberFive:
                if ((list != null) && (list.size() < 6)) {
                    list.add("5");
                    addPassWord();
                }
                break;
            case R.id.tv_NumberSix:
                if ((list != null) && (list.size() < 6)) {
                    list.add("6");
                    addPassWord();
                }
                break;
            case R.id.tv_NumberSeven:
                if ((list != null) && (list.size() < 6)) {
                    list.add("7");
                    addPassWord();
                }
                break;
            case R.id.tv_NumberEight:
                if ((list != null) && (list.size() < 6)) {
                    list.add("8");
                    addPassWord();
                }
                break;
            case R.id.tv_NumberNine:
                if ((list != null) && (list.size() < 6)) {
                    list.add("9");
                    addPassWord();
                }
                break;
            case R.id.tv_NumberZero:
                if ((list != null) && (list.size() < 6)) {
                    list.add("0");
                    addPassWord();
                }
                break;
            // 删除
            case R.id.tv_deletePassWord:
                // Removes the last digit if there is one. addPassWord runs even on an empty list,
                // which just keeps all boxes blank.
                if ((list != null) && (list.size() > 0)) {
                    list.remove(list.size() - 1);
                }
                addPassWord();
                break;
        }
    }
}
