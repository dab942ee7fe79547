/*
 * Entry screen with two buttons, one for each way to log in. Each button points the shared Intent
 * at its target activity, starts it and finishes this screen, so back from a login screen does not
 * come here. initView must run before onListener, since the listeners are set on the buttons it
 * finds.
 */
package activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

/**
 * 登录/注册首页: MainActivity opens it when no jwtToken is stored. It leads to the code login or
 * the password login and closes itself, as MainActivity did.
 */
public class HomeAnimationActivity extends BaseActivity {

    private Button btnHomeCodeLogin;
    private Button btnHomeAccountLogin;
    /**
     * Reused by both buttons; only its target class is changed before each launch.
     */
    private Intent intent = new Intent();

    @Override
    protected int initLayout() {
        return R.layout.home_animation_activity;
    }

    @Override
    protected void initView() {
        btnHomeCodeLogin = findViewById(R.id.btn_home_code_login);
        btnHomeAccountLogin = findViewById(R.id.btn_home_account_login);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onListener() {
        //验证码登录/注册
        btnHomeCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(HomeAnimationActivity.this, CodeLoginActivity.class);
                startActivity(intent);
                // Finishing right after the launch removes this screen from the back stack.
                finish();
            }
        });
        //密码登录
        btnHomeAccountLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(HomeAnimationActivity.this, AccountLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
