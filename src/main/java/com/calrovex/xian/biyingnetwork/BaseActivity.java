/*
 * Gives every screen one shared startup sequence. It styles the status bar, registers the screen
 * in a shared activity list, inflates and binds the subclass layout, and requests a fixed set of
 * permissions. It then calls the subclass hooks in the order initView, initData, onListener.
 * onDestroy removes the screen from the shared list and clears the bar state, so each create is
 * paired with one removal.
 */
package com.calrovex.xian.biyingnetwork;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

import utils.ActivityCollector;
import utils.PermissionsUtils;

public abstract class BaseActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)//初始化，这行代码不能少
                .statusBarColor(R.color.theme_color)
                .fitsSystemWindows(true) //为 true 时表示避免底部导航与View 重叠
                .keyboardEnable(true) //解决对软键盘问题
                .init(); //不能省略的方法
        //添加到Activity 集合中
        ActivityCollector.addActivity(this);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated layout and would find nothing without it.
        setContentView(initLayout());
        ButterKnife.bind(this);
        //加载权限
        PermissionsUtils.getInstance().checkPermissions(
                this, new String[]{
                        "android.permission.ACCESS_NETWORK_STATE",
                        "android.permission.ACCESS_WIFI_STATE",
                        "android.permission.INTERNET",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CALL_PHONE",
                        "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
                        "android.permission.ACCESS_FINE_LOCATION",
                }, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {

                    }

                    // When the permission helper calls forbidPermissions, this screen is finished
                    // and the whole process ends with exit code 0.
                    @Override
                    public void forbidPermissions() {
                        finish();
                        System.exit(0);
                    }
                });
        // The hooks run only after binding, so subclasses can use their bound view fields from
        // initView onward.
        initView();
        initData();
        onListener();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在 BaseActivity 里销毁
        ActivityCollector.removeActivity(this);
        ImmersionBar.with(this).destroy(); //不调用该方法，如果界面 bar 发生改变，在不关闭 app 的情况下，退出此界面再进入将记忆最后一次 bar 改变的状态
    }
    /**
     * 加载布局资源文件
     *
     * @return 对应需要加载的资源文件
     */
    protected abstract int initLayout();
    /**
     * 初始化View
     */
    protected abstract void initView();
    /**
     * 初始化数据
     */
    protected abstract void initData();
    /**
     * 设置监听事件
     */
    protected abstract void onListener();
}
