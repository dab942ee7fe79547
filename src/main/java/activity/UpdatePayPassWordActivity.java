/*
 * Starts a payment-password reset by verifying the user's phone. The number stored under "login"
 * is shown with only its last four characters, a code can be requested for it, and the typed code
 * is handed with the full number to SettingPayPassWordActivity. No code check happens here; both
 * values are only passed on in the intent. The countdown on the send view is built in initView,
 * started on each request, and reset when the request fails or its reply cannot be parsed.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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

import utils.CountDownTimerUtils;
import utils.LogUtils;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * 修改支付密码
 * 手机号从保存在的地方去取
 */
public class UpdatePayPassWordActivity extends BaseActivity {

    @BindView(R.id.tv_SendPayCode)
    TextView tvSendPayCode;
    @BindView(R.id.tv_payPhoneCode)
    TextView tvPayPhoneCode;
    @BindView(R.id.edt_payCode)
    EditText edtPayCode;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * After initView this holds only the last four characters, or the empty string; onClick uses
     * it as the signed-in test.
     */
    private String phone;
    private CountDownTimerUtils mCountDownTimerUtils;
    private Intent intent = new Intent();
    private Context context = this;
    /**
     * Full stored number, copied before phone is cut down; the code request and the next screen
     * receive this value.
     */
    private String phons;
    /**
     * A value of 1 closes this screen after launching the next one. Any other value, including -1
     * when the extra is absent, leaves it in the back stack.
     */
    private int ColseType;


    @Override
    protected int initLayout() {
        return R.layout.updatepay_password_activity;
    }

    @Override
    protected void initView() {
        // Created here, before any click can happen, so onClick and the callbacks can rely on it;
        // it gives sixty one-second ticks on tvSendPayCode.
        mCountDownTimerUtils = new CountDownTimerUtils(tvSendPayCode, 60000, 1000);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        phone = (String) sharedPreferencesHelper.getSharedPreference("phone", "");
        // The copy must come first, because the next branch overwrites phone with its last four
        // characters; a number ending in 5678 becomes 5678 and shows as ****5678.
        phons=phone;
        ColseType = getIntent().getIntExtra("ColseType", -1);
        if (phone != null && phone.length() > 0) {
            phone = phone.substring(phone.length() - 4, phone.length());
            tvPayPhoneCode.setText("****" + phone);
        }
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ibt_PayUpdateBack, R.id.tv_SendPayCode, R.id.btn_pay_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_PayUpdateBack:
                finish();
                break;
            case R.id.tv_SendPayCode:
                // An empty stored number means no signed-in user, so a toast asks for a fresh
                // login and no request is sent.
                if (phone != null&&phone.length()>0) {
                    mCountDownTimerUtils.start();
                    GetPhoneCode(phons);
                } else {
                    Toast.makeText(context, "请退出重新登陆", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_pay_sure:
                final String code = edtPayCode.getText().toString().trim();
                if (code.isEmpty()) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (phone != null&&phone.length()>0) {

                        // Passes the full number and the unchecked code as extras named phone and
                        // code.
                        intent.putExtra("phone", phons);
                        intent.putExtra("code", code);
                        intent.setClass(context, SettingPayPassWordActivity.class);
                        startActivity(intent);
                        if (ColseType == 1) {
                            finish();
                        }
                    } else {
                        Toast.makeText(context, "请退出重新登陆", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }

    }

    /**
     *  获取验证码
     */
    private void GetPhoneCode(String phone) {

        String url = NetWork.getProt() + "users/registerCode";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("phone", phone);
        LogUtils.i("result", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.i("result", "result==" + s);
                // Code 1 shows a sent toast; other codes show msg and leave the countdown running.
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not JSON, or lacks code or msg, stops the countdown and
                        // ends it at once, as a failed request does.
                        mCountDownTimerUtils.cancel();
                        mCountDownTimerUtils.onFinish();
                        Toast.makeText(context, "获取验证码失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mCountDownTimerUtils.cancel();
                mCountDownTimerUtils.onFinish();
                Toast.makeText(context, "获取验证码失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

        });
    }


}
