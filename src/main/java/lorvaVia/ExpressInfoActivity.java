/*
 * A screen whose content comes only from its layout; all four lifecycle hooks are empty. Its only
 * behaviour is the three header buttons: back closes this screen, share opens the ShareSDK one-key
 * share panel, and close ends every activity registered with ActivityCollector.
 */
package lorvaVia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.mob.MobSDK;

import utils.ActivityCollector;

public class ExpressInfoActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.express_info_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves all three header views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_express_back, R.id.iv_express_share, R.id.iv_express_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_express_back://返回
                finish();
                break;
            case R.id.iv_express_share://分享到第三方
                shareApp();
                break;
            case R.id.iv_express_close://退出
                // Closes all registered activities, not just this one.
                ActivityCollector.ExitOtherFinishAll();
                break;
            default:
                break;
        }
    }

    /**
     * 分享到第三方
     */

    private void shareApp() {
        // Builds the share with a fixed title, text, link and logo bitmap, and shows it using the
        // MobSDK context.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("聚才-找工作 找员工");
        oks.setTitleUrl("http://app.example/index/upload/download.html");
        oks.setText("”聚才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        oks.setImageData(bmp);
        oks.setUrl("http://app.example/index/upload/download.html");
        oks.setComment("”聚才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        oks.show(MobSDK.getContext());
    }
}
