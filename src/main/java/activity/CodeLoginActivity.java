/*
 * Handles sign-in by phone number and SMS code: validates the number, asks the server for a code,
 * then posts phone, code and the JPush registration ID to the login endpoint. A successful reply
 * is parsed with Gson and its token, user details and id are saved in the "login" preferences, and
 * the app then opens the main or welcome screen. If the reply's pass flag is false, a dialog asks
 * for a password to be set, and that password is sent with the stored userId. Back must be pressed
 * twice within three seconds to leave the app.
 */
package activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bean.CodeLoginBean;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.calrovex.xian.biyingnetwork.welcomeActivity;
import com.google.gson.Gson;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.CountDownTimerUtils;
import utils.LogUtils;
import utils.MD5Util;
import utils.MyAutoDialogUtil;
import utils.MyDialog;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.isChinaPhoneLegal;

public class CodeLoginActivity extends BaseActivity {


    @BindView(R.id.code_login_phone)
    EditText codeLoginPhone;
    @BindView(R.id.tv_code_get)
    TextView tvCodeGet;
    @BindView(R.id.code_login_code)
    EditText codeLoginCode;
    @BindView(R.id.btn_code_login)
    Button btnCodeLogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_zhengce)
    TextView tvZhengce;
    @BindView(R.id.login_checkBox)
    CheckBox loginCheckBox;
    //初始化密码
    private EditText edt_initializePassOne;
    /**
     * Both password fields come from the dialog's popView in initLoginPopWindow, not from
     * BindView, so they are null until initView has run.
     */
    private EditText edt_initializePassTwo;
    /**
     * One Intent is reused for every navigation, so extras put on it for the agreement pages stay
     * on it for any later start.
     */
    private Intent intent = new Intent();
    /**
     * Set by the first back press and cleared by mHandler after the delay; a second press while it
     * is true quits.
     */
    private boolean isExit = false;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Built once in initLoginPopWindow and shown only when the login reply has pass false.
     */
    private MyDialog myDialog;
    /**
     * Read from the "login" preferences in initData, defaulting to 0; after login, 1 opens
     * MainActivity, 0 opens welcomeActivity, and any other value opens nothing.
     */
    private int isFirst;
    /**
     * Stays 0 until a successful login sets it; initializePassWord sends it as the id, which is
     * why the password dialog only appears after login.
     */
    private int userId;//用户id

    /**
     * Created in onListener and bound to tvCodeGet; GetPhoneCode's error path needs it to be
     * non-null.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    @Override
    protected int initLayout() {
        return R.layout.code_login_xml;
    }

    @Override
    protected void initView() {
        // Builds the dialog up front so it is ready to show from the login callback.
        initLoginPopWindow();

    }

    //初始化密码
    private void initLoginPopWindow() {
        // Inflated without a parent; MyDialog is given this view and a full-width layout.
        View popView = getLayoutInflater().inflate(R.layout.login_popwindow, null);
        // Guards against building a second dialog, though popView is inflated again on every call.
        if (myDialog == null) {
            myDialog = new MyDialog(CodeLoginActivity.this, ViewGroup.LayoutParams.MATCH_PARENT, 0, popView, R.style.DialogTheme);
        }
        // The user cannot dismiss it by tapping outside and must submit a password.
        myDialog.setCanceledOnTouchOutside(false);
        edt_initializePassOne = popView.findViewById(R.id.edt_initializePassOne);
        edt_initializePassTwo = popView.findViewById(R.id.edt_initializePassTwo);
        //立即初始化
        Button btn_initializePass = popView.findViewById(R.id.btn_initializePass);
        // Checks run in order: first field empty, second field empty, mismatch; both are trimmed
        // first, so " abc" and "abc" match, while "abc" and "abd" show the mismatch toast.
        btn_initializePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String edtPassOne = edt_initializePassOne.getText().toString().trim();
                String edtPassTwo = edt_initializePassTwo.getText().toString().trim();
                if (edtPassOne.isEmpty()) {
                    //密码为空
                    Toast.makeText(CodeLoginActivity.this, "请设置初始化密码", Toast.LENGTH_SHORT).show();
                } else if (edtPassTwo.isEmpty()) {
                    //密码为空
                    Toast.makeText(CodeLoginActivity.this, "请再次输入要设置的密码", Toast.LENGTH_SHORT).show();
                } else if (!edtPassOne.equals(edtPassTwo)) {
                    //密码不一致
                    Toast.makeText(CodeLoginActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    //两次密码一致
                    initializePassWord(edtPassTwo);
                }
            }
        });

    }

    private void initializePassWord(String passWord) {
        String url =NetWork.getProt() +  "users/updateUser";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        // Characters 8 to 23 of the MD5Util.MD5 result, lowercased, so exactly 16 characters are
        // sent, never the plain password.
        String substring = MD5Util.MD5(passWord).substring(8, 24).toLowerCase();
        params.addBodyParameter("password", substring);
        // Concatenated with an empty string to turn the int id into a body parameter.
        params.addBodyParameter("id", "" + userId);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("md5","result="+result);
                // A null or empty reply does nothing, with no toast.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // Code 1001 shows the shared dialog from MyAutoDialogUtil; code 1 means
                        // success; any other code is a failure whose message is read from "data".
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(CodeLoginActivity.this);
                        } else {
                            String msg = object.getString("data");
                            if (code == 1) {
                                //初始化成功
                                intent.setClass(CodeLoginActivity.this, welcomeActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                // Clears the whole "login" preferences file, including the token
                                // and user fields saved by loginDate.
                                sharedPreferencesHelper.clear();
                                Toast.makeText(CodeLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or has no "code" or "data", shows the
                        // same toast as a network failure.
                        e.printStackTrace();
                        Toast.makeText(CodeLoginActivity.this, "设置失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(CodeLoginActivity.this, "设置失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String s) {
                return false;
            }
        });
    }

    @Override
    protected void onListener() {
        //记时
        mCountDownTimerUtils = new CountDownTimerUtils(tvCodeGet, 60000, 1000);
        // The checkbox only changes the button colour; login is actually gated by the isChecked
        // test in onClick.
        loginCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    //同意了用户协议
                    btnCodeLogin.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    btnCodeLogin.setBackgroundColor(getResources().getColor(R.color.cl_person));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Created lazily here; the login and password callbacks use it, so they rely on initData
        // having run first.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(CodeLoginActivity.this, "login");
        }
        // Cast to int because the helper returns a general value; this relies on "isFirst" having
        // been stored as an int.
        isFirst = (int) sharedPreferencesHelper.getSharedPreference("isFirst", 0);
    }

    /**
     * One handler for six views, chosen by view id.
     */
    @OnClick({R.id.tv_code_get, R.id.btn_code_login, R.id.tv_forget_passWord, R.id.tv_code_login, R.id.tv_xieYi, R.id.tv_zhengce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code_get:
                String phone = codeLoginPhone.getText().toString().trim();
                // The trimmed text is never null, so only the empty check matters; a blank or
                // whitespace-only number shows the empty-number toast.
                if (phone != null && phone.length() > 0) {
                    boolean chinaPhoneLegal = isChinaPhoneLegal.isChinaPhoneLegal(phone);
                    if (chinaPhoneLegal) {
                        //倒计时
                        mCountDownTimerUtils.start();
                        // The countdown starts before the request is sent, so the button is locked
                        // even while the request is in flight.
                        GetPhoneCode(phone);
                    } else {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //电话号码为空
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_code_login:
                String phoneCode = codeLoginPhone.getText().toString().trim();
                String code = codeLoginCode.getText().toString().trim();
                if (phoneCode != null && phoneCode.length() > 0) {
                    boolean chinaPhoneLegal = isChinaPhoneLegal.isChinaPhoneLegal(phoneCode);
                    if (chinaPhoneLegal) {
                        if (code != null && code.length() > 0) {
                            // Phone, code and agreement are checked in that order, so at most one
                            // toast shows per tap.
                            if (loginCheckBox.isChecked()) {
                                loginDate(phoneCode, code);
                            } else {
                                Toast.makeText(this, "请阅读同意用户协议", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //电话号码为空
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_forget_passWord:
                //跳转到忘记密码的界面
                intent.setClass(this, ForGetPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_code_login:
                //密码登陆
                intent.setClass(this, AccountLoginActivity.class);
                startActivity(intent);
                // Switching to password login closes this screen, while the forgot-password screen
                // opens on top of it.
                finish();
                break;
            case R.id.tv_xieYi:
                //用户协议
                intent.putExtra("title","用户协议");
                // Title and url extras tell CalroVexUserH5Activity which page to load; the privacy
                // case below does the same with its own values.
                intent.putExtra("url","http://www.company.example/index/UserAgreement.html");
                intent.setClass(this, CalroVexUserH5Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_zhengce:
                //用户隐私政策
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","http://www.company.example/index/PrivacyProtocol.html");
                intent.setClass(this, CalroVexUserH5Activity.class);
                startActivity(intent);
                break;
        }
    }

    //获取验证码
    private void GetPhoneCode(String phone) {
        String url = NetWork.getProt() + "users/registerCode";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        // Sent as a GET query parameter.
        params.addParameter("phone", phone);
        LogUtils.i("result", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            // The reply body is not examined; only a failure changes the UI.
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Stops the countdown and runs its finish step at once when the request fails, so
                // a new code can be requested straight away.
                mCountDownTimerUtils.cancel();
                mCountDownTimerUtils.onFinish();
                Toast.makeText(CodeLoginActivity.this, "验证码获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String s) {
                return false;
            }
        });

    }

    //登陆
    private void loginDate(String phone, String passWord) {

        //registrationID
        String RegistrationID = JPushInterface.getRegistrationID(this);
        LogUtils.i("RegistrationID", "RegistrationID===" + RegistrationID);
        // The loginType value "Code" marks this as a code login to the shared users/login
        // endpoint.
        String url = NetWork.getProt() + "users/login";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.addParameter("phone", phone);
        params.addParameter("loginType", "Code");
        params.addParameter("code", passWord);
        // The JPush registration ID goes with the login, and it is logged together with the other
        // params.
        params.addBodyParameter("registrationID", RegistrationID);
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "resultAA==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // A pre-check on raw JSON: if either key is missing, the JSONException is
                        // only printed and execution falls through to the Gson parse below.
                        String data = object.getString("data");
                        String msg = object.getString("msg");
                        // For example {"data":"","msg":"..."} shows msg and stops before Gson
                        // runs.
                        if (data.isEmpty()) {
                            //data为空
                            Toast.makeText(CodeLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                            return;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Parsed again into CodeLoginBean; only code 1 counts as success, and any other
                // code shows the bean's msg.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    CodeLoginBean codeLoginBean = gson.fromJson(result, CodeLoginBean.class);
                    if (codeLoginBean != null && codeLoginBean.getCode() == 1) {
                        CodeLoginBean.DataBean beanData = codeLoginBean.getData();
                        String jwtToken = beanData.getJwtToken();
                        // Stored in the field so a later initializePassWord call can send it.
                        userId = beanData.getId();
                        String phone = beanData.getPhone();
                        // Phone, srcUrl, jwtToken and userName are saved only when non-empty, so
                        // earlier stored values are kept otherwise.
                        if (phone != null && phone.length() > 0) {
                            sharedPreferencesHelper.put("phone", phone);
                        }
                        String srcUrl = beanData.getSrcUrl();
                        if (srcUrl != null && srcUrl.length() > 0) {
                            sharedPreferencesHelper.put("srcUrl", srcUrl);
                        }
                        if (jwtToken != null && jwtToken.length() > 0) {
                            sharedPreferencesHelper.put("jwtToken", jwtToken);
                        }
                        String userName = beanData.getUserName();
                        if (userName != null && userName.length() > 0) {
                            sharedPreferencesHelper.put("userName", userName);
                        }
                        // userId and the type marker 1 are saved on every successful login,
                        // whatever pass is.
                        sharedPreferencesHelper.put("userId", userId);

                        sharedPreferencesHelper.put("type", 1);
                        // When pass is true the app navigates by isFirst; when it is false the
                        // user stays here and the password dialog opens.
                        boolean pass = beanData.isPass();
                        if (pass) {
                            if (isFirst == 1) {
                                //是否第一次登陆
                                intent.setClass(CodeLoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (isFirst == 0) {
                                intent.setClass(CodeLoginActivity.this, welcomeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            //初始化密码的popWindow
                            if (myDialog != null && !myDialog.isShowing()) {
                                myDialog.show();
                            }
                        }
                    } else {
                        //登陆失败
                        Toast.makeText(CodeLoginActivity.this, codeLoginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(CodeLoginActivity.this, "登录失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String s) {
                return false;
            }
        });
    }

    //设置极光推送别名
    private void MethedLianzi(int uId) {
        // Registers the user id as the JPush alias; the callback ignores the result.
        JPushInterface.setAlias(getApplicationContext(), "" + uId, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
    }

    /**
     * Any message it receives clears isExit, ending the double-press window.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFlag = false;
        // Back is handled by ToQuitTheApp and returns false without calling super; other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToQuitTheApp();
        } else {
            isFlag = super.onKeyDown(keyCode, event);
        }

        return isFlag;
    }

    private void ToQuitTheApp() {
        // True only if back was pressed within the last 3000 ms.
        if (isExit) {
            //两次点击,退出程序，进入后台
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            // Finishes every tracked activity and then ends the process, after sending the user to
            // the home screen.
            ActivityCollector.finishAll();
            System.exit(0);
        } else {
            //点一次
            isExit = true;
            // Opens the exit window; the delayed message sent below closes it after 3000 ms, so
            // e.g. a second press at 2 s quits but one at 4 s only shows this toast again.
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            //给一个延时
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }
}
