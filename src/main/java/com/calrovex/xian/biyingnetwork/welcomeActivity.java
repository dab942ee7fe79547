package com.calrovex.xian.biyingnetwork;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import utils.SharedPreferencesHelper;

/**
 * First-login welcome. It stores "isFirst" = 1 (an int, as the login screens read it), so later
 * logins go straight to MainActivity, and leads on to MainActivity.
 */
public class welcomeActivity extends BaseActivity {

    private Button btnWelcomeStart;
    private Intent intent = new Intent();

    @Override
    protected int initLayout() {
        return R.layout.welcome_activity;
    }

    @Override
    protected void initView() {
        btnWelcomeStart = findViewById(R.id.btn_welcome_start);
    }

    @Override
    protected void initData() {
        new SharedPreferencesHelper(this, "login").put("isFirst", 1);
    }

    @Override
    protected void onListener() {
        //立即体验
        btnWelcomeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(welcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
