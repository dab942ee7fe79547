/*
 * Shows the about screen. Setup prints the installed version name and, when one was saved, the
 * latest version read from the "login" preferences. The share label opens a OnekeyShare panel, and
 * the close image finishes the activity.
 */
package activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.mob.MobSDK;

import utils.SharedPreferencesHelper;

/**
 * 关于我们
 */
public class AboutMeActivity extends BaseActivity {

    @BindView(R.id.tv_old_code)
    TextView tvOldCode;
    @BindView(R.id.tv_invoiceInfo)
    TextView tvInvoiceInfo;

    private SharedPreferencesHelper sharedPreferencesHelper;
    private String versions;
    @BindView(R.id.tv_new_code)
    TextView tvNewCode;

    @Override
    protected int initLayout() {
        return R.layout.about_me_activity;
    }

    @Override
    protected void initView() {

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        // Reads the string saved under "versions" in the "login" preferences, defaulting to an
        // empty string when nothing is stored.
        versions = (String) sharedPreferencesHelper.getSharedPreference("versions", "");
        //获取当前版本号
        tvNewCode.setText("当前版本：" + getAppVersionName(this));

        // The latest-version label is only written for a non-empty stored value; with the default
        // "" it keeps whatever text the layout gives it.
        if (versions != null && versions.length() > 0) {//最新版本号
            tvOldCode.setText("最新版本：" + versions);
        }
    }

    @Override
    protected void onListener() {
        tvInvoiceInfo.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View v) {
                // A new share configuration is built on every tap, so the share image below is
                // decoded again each time.
                OnekeyShare oks = new OnekeyShare();
                //分享标题
                oks.setTitle("星聘-找工作 找员工");
                //标题链接
                oks.setTitleUrl("http://jobapp.example/index/upload/download.html");
                //分享文本
                oks.setText("”星聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
                //设置分享图片
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                oks.setImageData(bmp);
                //分享链接
                oks.setUrl("http://jobapp.example/index/upload/download.html");
                //分享评论
                oks.setComment("”星聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
                // 启动分享GUI
                oks.show(MobSDK.getContext());
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Bound by ButterKnife to the close image; tapping it simply finishes this activity.
     */
    @OnClick(R.id.img_finish)
    public void onClick() {
        finish();
    }

    /**
     * Asks the package manager for this package's PackageInfo and returns its versionName; if the
     * lookup throws NameNotFoundException, the empty initial value is returned instead.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
}
