/*
 * Lets a signed-in user move the account to a new phone number. The current number from the
 * "login" preferences is shown masked, a verification code is requested for the new number, and
 * the new number and code are posted to the server. The countdown built in initData is bound to
 * the send-code view: it starts before each code request and is reset if that request fails. A
 * successful change clears the "login" preferences, closes every activity through
 * ActivityCollector and opens AccountLoginActivity, so the user must sign in again.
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

import utils.ActivityCollector;
import utils.CountDownTimerUtils;
import utils.LogUtils;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.isChinaPhoneLegal;

public class UpdateCodeActivity extends BaseActivity {

    @BindView(R.id.edt_UpdatePhone)
    EditText edtUpdatePhone;
    @BindView(R.id.edt_UpdateCode)
    EditText edtUpdateCode;
    @BindView(R.id.tv_PhoneCode)
    TextView tvPhoneCode;
    @BindView(R.id.tv_bindPhone)
    TextView tvBindPhone;
    /**
     * Backed by the "login" preferences file: read for the current number, and cleared after a
     * successful change.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Intent intent = new Intent();
    private Context context = this;
    /**
     * Built in initData; the send-code listener and the error callback both use it, so it must
     * exist before the first tap.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private String phone;
    /**
     * Account id from the launching intent, sent as the id body parameter; it stays -1 when the
     * extra is absent.
     */
    private int userId;

    @Override
    protected int initLayout() {
        return R.layout.update_code_activity;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        phone = (String) sharedPreferencesHelper.getSharedPreference("phone", "");
        userId = getIntent().getIntExtra("userId", -1);
        if (phone != null && phone.length() > 0) {
            // Keeps only the last four characters for display, so a stored number ending in 5678
            // appears as ****5678.
            String phones = phone.substring(phone.length() - 4, phone.length());
            tvBindPhone.setText("已绑定: ****" + phones);
        }
    }

    @Override
    protected void onListener() {
        tvPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the newly typed number, not the stored one, so the code is requested for
                // the phone being bound.
                String phone = edtUpdatePhone.getText().toString().trim();
                if (phone != null && phone.length() > 0) {
                    boolean chinaPhoneLegal = isChinaPhoneLegal.isChinaPhoneLegal(phone);
                    if (chinaPhoneLegal) {
                        // The countdown starts before the request so the view changes at once; the
                        // error callback undoes this.
                        mCountDownTimerUtils.start();
                        GetPhoneCode(phone);
                    } else {
                        Toast.makeText(UpdateCodeActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(UpdateCodeActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * 获取验证码
     */
    private void GetPhoneCode(String phone) {

        // Requests a code by GET with the number as a query parameter; a reply is only logged, so
        // success shows no message.
        String url = NetWork.getProt() + "users/registerCode";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.addParameter("phone", phone);
        LogUtils.i("result", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                // Returning false declines any cached body, so the reply comes from the network.
                return false;
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.i("result", "result==" + s);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Stops the countdown and runs its finish step at once rather than after the full
                // 60 seconds.
                mCountDownTimerUtils.cancel();
                mCountDownTimerUtils.onFinish();
                Toast.makeText(UpdateCodeActivity.this, "获取验证码失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void initData() {
        // 60000 ms in total with 1000 ms ticks gives sixty one-second steps shown on tvPhoneCode.
        mCountDownTimerUtils = new CountDownTimerUtils(tvPhoneCode, 60000, 1000);
    }

    @OnClick({R.id.ibt_phone_back, R.id.tv_PhoneCode, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_phone_back:
                finish();
                break;
            // Checks run in order: empty number, then format through isChinaPhoneLegal, then empty
            // code. The first failure shows its own toast, and only input that passes all three is
            // submitted.
            case R.id.btn_update:
                String phone = edtUpdatePhone.getText().toString().trim();
                String code = edtUpdateCode.getText().toString().trim();
                if (phone != null && phone.length() > 0) {
                    boolean chinaPhoneLegal = isChinaPhoneLegal.isChinaPhoneLegal(phone);
                    if (chinaPhoneLegal) {
                        if (code != null && code.length() > 0) {
                            updatePhone(phone, code);
                        } else {
                            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "手机号无效", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 修改绑定手机号
     */
    private void updatePhone(String phone, String code) {
        // Posts the user id, new number and code; the reply is JSON with an integer code and a msg
        // string, where code 1 means success.
        String url = NetWork.getProt() + "users/updatePhone";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.addBodyParameter("id", userId + "");//用户id
        params.addBodyParameter("phone", phone);//新的手机号
        params.addBodyParameter("code", code);//验证码
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.i("result", "result==" + s);
                // An empty or null reply is ignored, and no message is shown.
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        // msg is read before code is tested, so a reply without msg lands in the
                        // catch block even when code is 1.
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(UpdateCodeActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // Clears the stored login, closes every activity ActivityCollector
                            // tracks, then opens the login screen on the reused intent; this
                            // screen is finished as well.
                            sharedPreferencesHelper.clear();
                            ActivityCollector.finishAll();
                            intent.setClass(context, AccountLoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(UpdateCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(UpdateCodeActivity.this, "修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("result", "error==" + throwable);
                Toast.makeText(UpdateCodeActivity.this, "修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
