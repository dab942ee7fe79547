/*
 * Changes either the login password or the payment password, chosen by the integer type extra. A
 * value of 1 selects the payment password and retitles the screen; any other value, or a missing
 * extra, selects the login password. The click handler checks the three fields. It then sends the
 * old and new passwords, each hashed and cut to sixteen lowercase characters, with the phone
 * number from the "login" preferences to one of two endpoints. A reply with code 1 closes the
 * screen; other codes show the server's msg.
 */
package activity;

import android.content.Context;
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

import utils.LogUtils;
import utils.MD5Util;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * 修改密码界面   修改登陆密码和支付密码
 * 通过intent带入type 进来判断
 */
public class UpdateLoginPassWordActivity extends BaseActivity {

    @BindView(R.id.edt_oldPassWord)
    EditText edtOldPassWord;
    @BindView(R.id.edt_newsPassWord)
    EditText edtNewsPassWord;
    @BindView(R.id.edt_newsOnePassWord)
    EditText edtNewsOnePassWord;
    @BindView(R.id.update_title)
    TextView updateTitle;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Context context = this;
    private String phone;
    /**
     * A value of 1 means the payment password; it is -1 when the extra is missing, which falls
     * through to the login-password path.
     */
    private int type;

    @Override
    protected int initLayout() {
        return R.layout.update_login_password_activity;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // The stored phone identifies the account in both requests; an empty string is sent if
        // none is stored.
        phone = (String) sharedPreferencesHelper.getSharedPreference("phone", "");
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            updateTitle.setText("修改支付密码");
        }
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.ibt_UpdateBack, R.id.btn_submitUpdate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_UpdateBack:
                finish();
                break;
            case R.id.btn_submitUpdate:

                String oldPass = edtOldPassWord.getText().toString().trim();
                String newsPass = edtNewsPassWord.getText().toString().trim();
                String newsOnePass = edtNewsOnePassWord.getText().toString().trim();
                // Checks stop at the first failure: old empty, new empty, confirmation empty, then
                // mismatch. Trimming runs first, so a field of only spaces counts as empty, and
                // surrounding spaces are never part of a password.
                if (oldPass.isEmpty()) {
                    Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (newsPass.isEmpty()) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (newsOnePass.isEmpty()) {
                    Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!newsPass.equals(newsOnePass)) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (type == 1) {
                        // The confirmation is passed; it equals the new password once the mismatch
                        // check has passed.
                        UpdatePayPassWord(oldPass, newsOnePass);
                    } else {
                        UpdatePassWord(oldPass, newsOnePass);
                    }
                }
                break;
        }
    }

    /**
     * 修改支付密码
     * 密码进行md5 截取后在转小写再传过去
     */
    private void UpdatePayPassWord(String oldPass, String newsPass) {
        // The payment endpoint takes oldPayment and newPayment as field names, unlike the login
        // endpoint.
        String url = NetWork.getProt() + "users/updatePayment";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("phone", phone);
        // substring(8, 24) keeps sixteen characters, indices 8 to 23, which for a 32-character hex
        // digest is its middle half; the result is then lowercased. Both passwords go through the
        // same steps.
        params.addBodyParameter("oldPayment", MD5Util.MD5(oldPass).substring(8, 24).toLowerCase());
        params.addBodyParameter("newPayment", MD5Util.MD5(newsPass).substring(8, 24).toLowerCase());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.i("result", "result=" + s);
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        // msg is read for every code, so a reply without it is reported as a
                        // network failure even when code is 1.
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Any transport or server error shows the same retry toast; nothing clears the
                // fields, so the user can resend.
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 登陆密码修改
     *
     * @param oldPass   旧密码
     * @param newsPass1 新密码
     */
    private void UpdatePassWord(String oldPass, String newsPass1) {
        // Posts the login-password change; hashing and reply handling match the payment version
        // except for code 1001.
        String url = NetWork.getProt() + "users/updatePassWord";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("oldPassword", MD5Util.MD5(oldPass).substring(8, 24).toLowerCase());
        params.addBodyParameter("newPassword", MD5Util.MD5(newsPass1).substring(8, 24).toLowerCase());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.i("result", "result=" + s);
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        // Code 1001 opens the dialog from MyAutoDialogUtil instead of a toast and
                        // leaves the screen open; msg is read only for other codes.
                        if (code==1001){
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        }else {
                            String msg = object.getString("msg");
                            if (code == 1) {
                                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                                // On success the screen closes; no stored login data is changed
                                // here.
                                finish();
                            } else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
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
