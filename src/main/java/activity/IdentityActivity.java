/*
 * Lets the user pick one of two roles, stores the choice as type 1 or 2 in the login preferences,
 * and opens MainActivity; a separate text link opens ShoppingMainActivity. initView must run
 * before onClick, because onClick uses the preferences helper that initView creates.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;

import lorvaVia.ShoppingMainActivity;

import utils.LogUtils;
import utils.SharedPreferencesHelper;

public class IdentityActivity extends BaseActivity {
    @BindView(R.id.tv_go_shop)
    TextView tvGoShop;

    private Intent intent = new Intent();
    private Context context = this;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read from preferences with a default of 0 and only logged on this screen.
     */
    private int isFrist;

    @Override
    protected int initLayout() {
        return R.layout.identity_activity;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        isFrist = (int) sharedPreferencesHelper.getSharedPreference("isFirst", 0);
        LogUtils.i("isFrist", "isFristA>>>==== " + isFrist);
    }

    @Override
    protected void onListener() {
        tvGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop link keeps this screen on the back stack, unlike the role choices,
                // which finish it.
                intent.setClass(context, ShoppingMainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_work, R.id.tv_user})
    public void onClick(View view) {
        switch (view.getId()) {
            //服务者
            case R.id.tv_work:
                // Stores 2 in place of any earlier type, then finishes so that Back from
                // MainActivity does not return here.
                sharedPreferencesHelper.remove("type");
                sharedPreferencesHelper.put("type", 2);
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            //雇主
            case R.id.tv_user:
                // Same flow as the other role, but stores 1.
                sharedPreferencesHelper.remove("type");
                sharedPreferencesHelper.put("type", 1);
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

}
