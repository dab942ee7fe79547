/*
 * Settings screen that sends taps to account-editing screens and two web pages, and confirms
 * logout through a dialog. initView reads the stored user id from the "login" preferences and
 * builds the logout dialog with its two buttons. onListener wires the old-pay-password row and the
 * two web-page rows, and the ButterKnife onClick handles the remaining rows and the back button.
 * Every launch reuses the single intent field and changes only its target class, so extras put by
 * an earlier tap are still on it for later launches.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import utils.ActivityCollector;
import utils.SharedPreferencesHelper;

/**
 * 类描述：设置界面
 */

public class SettingActivity extends BaseActivity {
    @BindView(R.id.liner_setting_phone)
    LinearLayout linerSettingPhone;
    @BindView(R.id.liner_setting_loginPass)
    LinearLayout linerSettingLoginPass;
    @BindView(R.id.liner_setting_payPass)
    LinearLayout linerSettingPayPass;
    @BindView(R.id.liner_exitLogin)
    LinearLayout linerExitLogin;
    @BindView(R.id.ibt_setting_finish)
    ImageButton ibtSettingFinish;
    @BindView(R.id.liner_xieyi)
    LinearLayout liner_xieyi;
    @BindView(R.id.liner_zhengce)
    LinearLayout liner_zhengce;
    /**
     * Shared by every launch in this class, and putExtra adds to it rather than replacing it: a
     * tap on the phone row followed by the agreement row sends "userId" as well as "url", while
     * "title" is overwritten.
     */
    private Intent intent = new Intent();
    private Context context = SettingActivity.this;
    private SharedPreferencesHelper sharedPreferencesHelper; //sp数据库
    private int userId;  //  用户id

    private  LoadingDailog loadingDailog;

    @Override
    protected int initLayout() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // The cast assumes the stored value is an int; -1 is passed as the fallback when no id is
        // stored, and that value then reaches UpdatePhoneActivity unchanged.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);

        // Built here and afterwards only shown by the logout row or dismissed by its two buttons,
        // so the listeners set below stay attached for as long as the activity lives.
        loadingDailog = new LoadingDailog(this,R.style.custom_dialog2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view1 = getLayoutInflater().inflate(R.layout.exit_login_dialog, null);
        loadingDailog.addContentView(view1,params);
        //点击弹出框以外地方不消失
        loadingDailog.setCancelable(true);
        // With these two settings the back key can still close the dialog, but a touch outside it
        // cannot.
        loadingDailog.setCanceledOnTouchOutside(false);
        // 取消 - 退出登录
        Button  btn_exit_no = (Button) view1.findViewById(R.id.btn_exit_no);
        Button btn_exit_yes = (Button) view1.findViewById(R.id.btn_exit_yes);

        btn_exit_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (loadingDailog != null){
                        if (loadingDailog.isShowing()){
                            loadingDailog.dismiss();
                        }
                    }
            }
        });
        // 确定 - 退出登录
        btn_exit_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 删除登陆成功保存本地数据
                sharedPreferencesHelper.clear();
                ActivityCollector.finishAll();
                // The dialog is dismissed before finish() so that it is no longer showing when its
                // activity goes away.
                if (loadingDailog != null){
                    if (loadingDailog.isShowing()){
                        loadingDailog.dismiss();
                    }
                }
                intent.setClass(context, AccountLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onListener() {
        // 原密码修改支付密码
        findViewById(R.id.liner_setting_oldPayPass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpdateLoginPassWordActivity serves two rows: type 1 here opens it for changing
                // the pay password with the old one, while the login-password row in onClick puts
                // type 2.
                intent.putExtra("type", 1);
                intent.setClass(SettingActivity.this, UpdateLoginPassWordActivity.class);
                startActivity(intent);
            }
        });
        // 用户协议
        liner_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both web rows open CalroVexUserH5Activity and differ only in the title and url
                // extras they overwrite on the shared intent.
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.app-site.example/index/UserAgreement.html");
                intent.setClass(SettingActivity.this, CalroVexUserH5Activity.class);
                startActivity(intent);
            }
        });
        // 隐私政策
        liner_zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://www.app-site.example/index/PrivacyProtocol.html");
                intent.setClass(SettingActivity.this, CalroVexUserH5Activity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.liner_setting_phone, R.id.liner_setting_loginPass, R.id.liner_setting_payPass, R.id.liner_exitLogin,
            R.id.ibt_setting_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_setting_finish:
                finish();
                break;
            case R.id.liner_setting_phone:
                // Only this row sends the user id that initView read.
                intent.putExtra("userId", userId);
                intent.putExtra("title", "修改注册手机");
                intent.setClass(this, UpdatePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_setting_loginPass:
                intent.putExtra("type", 2);
                intent.setClass(this, UpdateLoginPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_setting_payPass:
                // No extra is put here, but any extras left on the shared intent by earlier taps,
                // such as "type", still go along.
                intent.setClass(this, UpdatePayPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_exitLogin:
                // The null and isShowing checks keep a second tap from showing the dialog again
                // while it is already up.
                if (loadingDailog != null){
                    if (!loadingDailog.isShowing()){
                        loadingDailog.show();
                    }
                }
                break;
        }
    }
}
