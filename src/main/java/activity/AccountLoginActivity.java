/*
 * Password login screen. Setup reads the "isFirst" flag, makes this the only entry in a static
 * activity list and finishes the activities ActivityCollector tracks. If a positive userId is
 * already stored, it opens MainActivity straight away. A password login is checked locally, hashed
 * and posted with xUtils; a successful reply stores token, id, phone and image URL in the "login"
 * preferences. It then opens MainActivity or the welcome screen according to "isFirst". One shared
 * Intent is reused for every navigation, so extras added earlier stay on it.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bean.CodeLoginBean;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.calrovex.xian.biyingnetwork.welcomeActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.LogUtils;
import utils.MD5Util;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.isChinaPhoneLegal;

/**
 * 账号登录
 */
public class AccountLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_codeAccount_login)
    TextView tvCodeLogin;
    @BindView(R.id.btn_pass_login)
    Button btnPassLogin;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_passWord)
    EditText edtPassWord;
    @BindView(R.id.accountLogin_checkBox)
    CheckBox accountLoginCheckBox;
    @BindView(R.id.tv_accountPassWord)
    TextView tvAccountPassWord;
    @BindView(R.id.tv_account_xieyi)
    TextView tvAccountXieyi;
    @BindView(R.id.tv_account_zhengce)
    TextView tvAccountZhengce;

    /**
     * 声明意图
     */
    private Intent intent=new Intent();
    /**
     * 调用封装的数据存储
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * 判断是否是第一次启动
     */
    private int isFirst;
    /**
     * Filled from preferences in initData and overwritten by the id in a successful login reply.
     */
    private int userId;
    /**
     * Static, so it outlives each instance; initView clears it and adds the current activity, and
     * onDestroy removes it again.
     */
    private static List<Activity> activities = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.account_login_activity;
    }

    @Override
    protected void initView() {

        // Created lazily because both initView and initData read preferences through it and either
        // may run first.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        //登录后跳转 0:引导页 1:首页
        isFirst = (Integer) sharedPreferencesHelper.getSharedPreference("isFirst", 0);
        //记录当前页面并关闭其他页面
        activities.clear();
        activities.add(this);
        // Finishes every activity ActivityCollector tracks, so the login screen is left on its
        // own.
        ActivityCollector.finishAll();
    }

    public static List<Activity> GetActivity() {
        return activities;
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onListener() {

        tvCodeLogin.setOnClickListener(this);
        btnPassLogin.setOnClickListener(this);
        tvAccountPassWord.setOnClickListener(this);
        tvAccountXieyi.setOnClickListener(this);
        tvAccountZhengce.setOnClickListener(this);

        //按钮颜色切换
        accountLoginCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reflects the agreement checkbox: the theme colour when checked, the cl_person
                // colour otherwise; the login button stays clickable either way.
                if (compoundButton.isChecked()) {
                    btnPassLogin.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    btnPassLogin.setBackgroundColor(getResources().getColor(R.color.cl_person));
                }
            }
        });
    }

    @Override
    protected void initData() {

        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        isFirst = (Integer) sharedPreferencesHelper.getSharedPreference("isFirst", 0);
        userId = (Integer) sharedPreferencesHelper.getSharedPreference("userId", 0);
        // A stored positive userId means a login was already saved, so MainActivity opens without
        // this screen finishing.
        if (userId > 0) {
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_codeAccount_login:// 验证码登录
                intent.setClass(this, CodeLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_pass_login:// 密码登录
                String phone = edtPhone.getText().toString().trim();
                String passWords = edtPassWord.getText().toString().trim();
                // This is the real empty-password guard: once hashed, even an empty input yields a
                // non-empty string, so the later pwd check cannot catch it.
                if (passWords.isEmpty()) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Hashes the trimmed password and keeps characters 8 to 23 (16 characters) in
                // lower case; the hash string must be at least 24 characters long or substring
                // throws.
                String pwd = MD5Util.MD5(passWords).substring(8, 24).toLowerCase();
                // Checks run in order: phone present, phone format, password, then agreement
                // checked; only when all pass is the request sent.
                if (phone != null && phone.length() > 0) {//手机号
                    boolean chinaPhoneLegal = isChinaPhoneLegal.isChinaPhoneLegal(phone);
                    if (chinaPhoneLegal) {
                        if (pwd != null && pwd.length() > 0) {//密码
                            if (accountLoginCheckBox.isChecked()) {//是否同意
                                loginData(phone, pwd);
                            } else {
                                Toast.makeText(this, "请阅读同意用户协议", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_accountPassWord:// 忘记密码
                intent.setClass(this, ForGetPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_account_xieyi://用户协议
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.jobapp.example/index/UserAgreement.html");
                intent.setClass(this, CalroVexUserH5Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_account_zhengce://隐私政策
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://www.jobapp.example/index/PrivacyProtocol.html");
                intent.setClass(this, CalroVexUserH5Activity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * 登录接口
     */
    private void loginData(String phone, String passWord) {


        // The push registration ID of this device is sent along with the credentials.
        String RegistrationID = JPushInterface.getRegistrationID(this);
        LogUtils.i("RegistrationID", "RegistrationID===" + RegistrationID);
        String url = NetWork.getProt()+"users/login";
        org.xutils.http.RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("password", passWord);
        params.addBodyParameter("registrationID", RegistrationID);
        params.addBodyParameter("loginType", "Password");
        LogUtils.i("result", "result==" + url);

        // onCache returns false, so a cached response is not accepted as the result.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {//请求接口成功

                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        // A first raw parse: when "data" is an empty string, msg is shown and
                        // parsing stops. A missing key throws JSONException, which is only
                        // printed, and handling falls through to the Gson parse.
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("data");
                        String msg = jsonObject.getString("msg");
                        if (data.isEmpty()) {
                            Toast.makeText(AccountLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    CodeLoginBean codeLoginBean = gson.fromJson(result, CodeLoginBean.class);
                    LogUtils.i("result", "result==" + codeLoginBean.getCode() + "   ===" + codeLoginBean.getData());
                    // A reply without a data object shows the server message and goes no further.
                    if (codeLoginBean.getData() == null) {
                        Toast.makeText(AccountLoginActivity.this, codeLoginBean.getMsg(), Toast.LENGTH_SHORT).show();

                    } else {
                        // Only code 1 counts as success; any other code shows msg when it is
                        // non-empty.
                        if (codeLoginBean != null && codeLoginBean.getCode() == 1) {

                            CodeLoginBean.DataBean data = codeLoginBean.getData();
                            String jwtToken = data.getJwtToken();
                            // Updates the field as well as preferences; userId is saved only when
                            // positive, and the other values only when non-empty.
                            userId = data.getId();
                            String srcUrl = data.getSrcUrl();
                            if (srcUrl != null && srcUrl.length() > 0) {
                                sharedPreferencesHelper.put("srcUrl", srcUrl);
                            }

                            String phone = data.getPhone();
                            if (phone != null && phone.length() > 0) {
                                sharedPreferencesHelper.put("phone", phone);
                            }
                            if (jwtToken != null && jwtToken.length() > 0) {
                                sharedPreferencesHelper.put("jwtToken", jwtToken);
                            }
                            if (userId > 0) {
                                sharedPreferencesHelper.put("userId", userId);
                            }
                            //用户类型 1:个人
                            sharedPreferencesHelper.put("type", 1);
                            boolean isPass = data.isPass();
                            // When isPass is false, the values above are still saved, but the
                            // screen stays open and nothing else happens.
                            if (isPass) {
                                if (isFirst == 1) {
                                    intent.setClass(AccountLoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else if (isFirst == 0) {
                                    intent.setClass(AccountLoginActivity.this, welcomeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else {
                            String msg = codeLoginBean.getMsg();
                            if (msg != null && msg.length() > 0) {
                                Toast.makeText(AccountLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request failure shows the same network-error toast; cancellation and
                // completion need no handling.
                Toast.makeText(AccountLoginActivity.this, "登录失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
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

    /**
     * 连子方法
     */
    private void MethedLianzi(int userId) {

        JPushInterface.setAlias(getApplicationContext(), "" + userId, new TagAliasCallback() {

            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }

}
