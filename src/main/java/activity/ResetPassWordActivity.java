/*
 * Sets a new password after phone verification. The phone number and verification code come in as
 * intent extras; the two password fields must match, and a digest of the password is posted with
 * them.
 */
package activity;

import android.view.View;
import android.widget.EditText;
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
import utils.MD5Util;
import utils.NetWork;
import utils.RequestParamUtils;

public class ResetPassWordActivity extends BaseActivity {


    @BindView(R.id.edt_reset_passWordOne)
    EditText edtResetPassWordOne;
    @BindView(R.id.edt_reset_new_passWordTwo)
    EditText edtResetNewPassWordTwo;
    //用户手机号
    private String phones;
    //验证码
    private String phoneCode;

    @Override
    protected int initLayout() {
        return R.layout.reset_pass_word_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {
        // Both extras are null if the launching intent did not supply them.
        phones = getIntent().getStringExtra("phones");
        phoneCode = getIntent().getStringExtra("phoneCode");
    }

    @OnClick({R.id.ibt_resetPass_finish, R.id.btn_reset_NewsPassWord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_resetPass_finish:
                finish();
                break;
            case R.id.btn_reset_NewsPassWord:
                // Input is trimmed first, so a field holding only spaces counts as empty.
                String OnePassWord = edtResetPassWordOne.getText().toString().trim();
                String TwoPassWord = edtResetNewPassWordTwo.getText().toString().trim();
                // The checks run in order: first field empty, then second field empty, then
                // mismatch. Only the first failing check shows a toast.
                if (OnePassWord.isEmpty()) {
                    Toast.makeText(ResetPassWordActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (TwoPassWord.isEmpty()) {
                    Toast.makeText(ResetPassWordActivity.this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                } else if (!OnePassWord.equals(TwoPassWord)) {

                    Toast.makeText(ResetPassWordActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                } else {
                    resetPassInfo(TwoPassWord);
                }
                break;
        }
    }

    //重置新密码
    private void resetPassInfo(String PassWord) {
        String url = NetWork.getProt() + "users/forgetPassWord";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.addBodyParameter("phone", phones);
        params.addBodyParameter("code", phoneCode);
        // Only the 16 characters from index 8 to 23 of MD5Util.MD5's output are sent, in lower
        // case, rather than the raw password.
        params.addBodyParameter("password", MD5Util.MD5(PassWord).substring(8, 24).toLowerCase());
        LogUtils.i("result", "url=" + url);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                JSONObject object;

                if (result != null && result.length() > 0) {
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        // If "msg" is missing, getString throws, and the catch shows the failure
                        // toast even when the code is 1.
                        String msg = object.getString("msg");
                        // Code 1 means success and closes the screen; any other code shows the
                        // server's message and stays open.
                        if (code == 1) {
                            Toast.makeText(ResetPassWordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ResetPassWordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that does not parse as JSON gets the same toast as a network
                        // error.
                        Toast.makeText(ResetPassWordActivity.this, "修改失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ResetPassWordActivity.this, "修改失败，请检查网络", Toast.LENGTH_SHORT).show();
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
}
