/*
 * Hosts the main screen, a frame of five fragments switched by five bottom radio buttons. If no
 * token is stored it opens an intro screen and finishes; otherwise it builds the fragment list
 * from the stored account type and adds the first fragment. initData asks the server for the
 * newest app version and, if that is newer, shows a dialog whose button downloads and installs the
 * APK with live progress. Quitting needs two back presses within three seconds, with a delayed
 * handler message clearing the pending-exit flag.
 */
package com.calrovex.xian.biyingnetwork;

import activity.CodeLoginActivity;
import activity.HomeAnimationActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.AppUpdateCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import merchant.CalroVexMyFragment;
import merchant.MerFindGroupFrt;
import merchant.MerFindStaffFrt;
import merchant.MerServiceFrt;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import user.UserHomeFindFragment;
import user.UserHomeFindGrpFragment;
import user.UserHomeFragment;
import user.UserHomeServiceGrpFragment;

import utils.ActivityCollector;
import utils.LogUtils;
import utils.MyDialog;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in initView; an empty value is treated as not logged in, and the fifth tab checks
     * it again.
     */
    private String jwtToken;
    private Context context = this;
    /**
     * One Intent is reused for every navigation, so its target class is set again right before
     * each startActivity.
     */
    private Intent intent = new Intent(); // 页面跳转意图
    private SharedPreferencesHelper sharedPreferencesHelper; // 本地存储
    /**
     * Position in mFragments of the fragment now shown; it starts at 0, matching the first
     * fragment added in initView.
     */
    private int mIndex; // 导航栏下标
    /**
     * Always filled with five fragments in tab order, so indices 0 to 4 match the five radio
     * buttons.
     */
    private List<Fragment> mFragments = new ArrayList<>(); // fragment 的list集合

    //店铺端的fragment对象
    private MerFindGroupFrt merFindGroupFrt; // 商家找班组
    private MerFindStaffFrt merFindStaffFrt; // 商家找员工
    private MerServiceFrt merServiceFrt; // 订单服务
    private UserHomeFindFragment userHomeFourFragment; // 寻找兼职
    private CalroVexMyFragment calroVexMyFragment; // 我的

    //个人端的fragment对象
    private UserHomeFragment userHomeFragment;// 个人首页
    private UserHomeFindGrpFragment userHomeFindGrpFragment; // 找班组
    private UserHomeServiceGrpFragment homeServiceGrpFragment; //找劳务
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout; // 页面加载已有Fragment的容器
    @BindView(R.id.radio_btn_one)
    RadioButton radioBtnOne;
    @BindView(R.id.radio_btn_two)
    RadioButton radioBtnTwo;
    @BindView(R.id.radio_btn_three)
    RadioButton radioBtnThree;
    @BindView(R.id.radio_btn_four)
    RadioButton radioBtnFour;
    @BindView(R.id.radio_btn_five)
    RadioButton radioBtnFive;

    /**
     * This default is overwritten in initView with a stored default of 0, so a missing "type"
     * entry gives the personal layout, not the merchant one.
     */
    private int type = 1; // 当前账户类型（默认为1：商家账户）
    LinearLayout liner_main_download;
    ProgressBar main_progress_bar;
    TextView main_tv_state,tv_main_content;
    TextView main_tv_plan;
    private MyDialog myDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // 实例化SharedPreferencesHelper
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        // 获取全局参数
        type = (int) sharedPreferencesHelper.getSharedPreference("type",0);
        jwtToken = (String) sharedPreferencesHelper.getSharedPreference("jwtToken", "");
        // With no token the screen finishes here, and no fragments are built or shown.
        if (jwtToken.isEmpty()){ // 如果为空
            // 跳转到登录/注册首页
            intent.setClass(context, HomeAnimationActivity.class);
            startActivity(intent);
            finish();
        }else { // 如果不为空，则获取对应的fragment对象
            // Clearing first keeps the list at exactly five entries if this code runs again.
            mFragments.clear(); // 去掉之前的所有fragment对象
            if (type == 1){ // 如果是商家账户
                radioBtnOne.setText("找员工");
                //初始化商家端页面，防止重复加载
                if (merFindGroupFrt == null){
                    merFindGroupFrt = new MerFindGroupFrt(); // 找班组
                }
                if (merFindStaffFrt == null){
                    merFindStaffFrt = new MerFindStaffFrt(); // 找员工
                }
                if (merServiceFrt == null){
                    merServiceFrt = new MerServiceFrt(); // 服务
                }
                // The part-time and "mine" fragments are shared by both account types and sit at
                // indices 3 and 4 in either list.
                if (userHomeFourFragment == null){
                    userHomeFourFragment = new UserHomeFindFragment(); // 找兼职
                }
                if (calroVexMyFragment == null){
                    calroVexMyFragment = new CalroVexMyFragment(); // 我的
                }
                mFragments.add(merFindGroupFrt);
                mFragments.add(merFindStaffFrt);
                mFragments.add(merServiceFrt);
                mFragments.add(userHomeFourFragment);
                mFragments.add(calroVexMyFragment);
            }else {
                radioBtnOne.setText("找工作");
                radioBtnTwo.setText("班组找活");
                if (userHomeFragment == null){
                    //初始化个人端页面，防止重复加载
                    userHomeFragment = new UserHomeFragment(); // 主页
                }
                if (userHomeFindGrpFragment == null){
                    userHomeFindGrpFragment = new UserHomeFindGrpFragment(); // 找班组
                }
                if (homeServiceGrpFragment == null){
                    homeServiceGrpFragment = new UserHomeServiceGrpFragment(); // 找劳务
                }
                if (userHomeFourFragment == null){
                    userHomeFourFragment = new UserHomeFindFragment(); // 找兼职
                }
                if (calroVexMyFragment == null){
                    calroVexMyFragment = new CalroVexMyFragment(); // 我的
                }
                mFragments.add(userHomeFragment);
                mFragments.add(userHomeFindGrpFragment);
                mFragments.add(homeServiceGrpFragment);
                mFragments.add(userHomeFourFragment);
                mFragments.add(calroVexMyFragment);
            }
            // 默认显示第一个fragment
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Removes any fragment already in the frame, such as one restored by the fragment
            // manager after recreation, so the new first fragment does not stack on top of it.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null && f.getId() == R.id.frame_layout) {
                    ft.remove(f);
                }
            }
            // Type 1 shows the merchant group fragment; any other value, including 0, shows the
            // personal home fragment.
            if (type ==1){
                ft.add(R.id.frame_layout, merFindGroupFrt).commit();
            }else {
                ft.add(R.id.frame_layout, userHomeFragment).commit();
            }
            // Since mIndex is still 0, this call returns at the equality check; the add just above
            // is what actually shows the first fragment.
            setIndexSelected(0);
        }
    }
    /**
     * fragment显示与隐藏
     * @param index
     */
    private void setIndexSelected(int index) {
        LogUtils.i("isFrist","mIndex="+mIndex+"  index="+index);
        // Tapping the tab already shown does nothing, so no empty transaction is committed.
        if (mIndex == index) {
            return;
        }
        // 每次都重新开启Fragment事务
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The previous fragment is hidden, not removed, so its view and state survive a switch
        // back. A fragment is added to the frame only the first time its tab is chosen, so later
        // tabs create their views lazily.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 隐藏上一个Fragment
        ft.hide(mFragments.get(mIndex));
        // 如果当前所选Fragment没有被添加，则先添加到Fragment管理器中
        if (!mFragments.get(index).isAdded()) {
            ft.add(R.id.frame_layout, mFragments.get(index)).show(mFragments.get(index));
        } else {
            ft.show(mFragments.get(index));
        }
        ft.commit();
        // 再次赋值
        mIndex = index;
    }

    @Override
    protected void onListener() {
        radioBtnOne.setOnClickListener(this);
        radioBtnTwo.setOnClickListener(this);
        radioBtnThree.setOnClickListener(this);
        radioBtnFour.setOnClickListener(this);
        radioBtnFive.setOnClickListener(this);

    }

    /**
     * 获取软件版本号，对应AndroidManifest.xml下android:versionCode
     *
     * @param context
     * @return
     */
    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is read, which includes the major version in its
            // high bits; older platforms only have the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the method returns 0, so any server appCode above 0 counts as newer and
            // triggers the update dialog.
            LogUtils.e("", e.getMessage());
        }
        return appVersionCode;
    }

    @Override
    protected void initData() {
        GetNesAppData();

    }

    /**
     * 软件更新弹框
     * @param replace 是否强制更新 1：强制更新
     * @param appUrl app下载链接
     * @param bodys 更新内容
     */
    private void initUpdateDialog(int replace, String appUrl,String bodys) {
        View dialogView = getLayoutInflater().inflate(R.layout.main_update_dialog, null);
        if (myDialog == null) {
            myDialog = new MyDialog(this, LinearLayout.LayoutParams.MATCH_PARENT,
                    0, dialogView, R.style.DialogTheme);
        }
        main_tv_state = (TextView) dialogView.findViewById(R.id.main_tv_state);
        main_tv_plan = (TextView) dialogView.findViewById(R.id.main_tv_plan);
        main_progress_bar = (ProgressBar) dialogView.findViewById(R.id.main_progress_bar);
        liner_main_download = (LinearLayout) dialogView.findViewById(R.id.liner_main_download);
        tv_main_content = (TextView) dialogView.findViewById(R.id.tv_main_content);
        // A null or empty body leaves the layout's own text in place.
        if (bodys != null && bodys.length() > 0){
            tv_main_content.setText(bodys);
        }
        Button btn_main_cancel = (Button) dialogView.findViewById(R.id.btn_main_cancel);
        // With replace equal to 1 the cancel button is hidden. Together with the non-cancelable
        // settings below, the dialog can then only be left by updating. For example, replace 0
        // keeps cancel visible and replace 1 hides it.
        if (replace == 1) {
            btn_main_cancel.setVisibility(View.GONE);
        }
        btn_main_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
        Button btn_main_renewal = (Button) dialogView.findViewById(R.id.btn_main_renewal);
        btn_main_renewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadApk(appUrl);
            }
        });
        // Back presses and outside touches cannot close the dialog, so only the cancel button or a
        // finished download dismisses it.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }
    private void upLoadApk(String appUrl) {
        // Reveals the progress area of the dialog before the download starts.
        liner_main_download.setVisibility(View.VISIBLE);
        new AppUpdater.Builder()
                .serUrl(appUrl)
                .setFilename("calrovex.apk")
                .setInstallApk(true)
                .setShowPercentage(true)
                .build(this)
                .setUpdateCallback(new AppUpdateCallback() {
                    @Override
                    public void onProgress(int progress, int total, boolean isChange) {
                        if (isChange) {
                            // The percentage is computed in float. For example, progress 512 of
                            // total 2048 gives 0.25 × 100 = 25, shown as "25%" and set on the bar.
                            int currProgress = Math.round(progress * 1.0f / total * 100);
                            String percentage = currProgress + "%";
                            main_tv_plan.setText(percentage);
                            main_progress_bar.setProgress(currProgress);
                        }
                    }

                    @Override
                    public void onFinish(File file) {
                        // Only the dialog is closed here; installing the saved file is left to the
                        // updater because setInstallApk is true.
                        if (myDialog != null && myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                })
                .start();
    }

    /**
     * 获取最新的app版本信息
     */
    private void GetNesAppData() {
        // The request URL is built from the base address given by NetWork.getProt(), and the
        // request sends "type" set to "1".
        String url = NetWork.getProt() + "versions/getVersions";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("type", "1");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // An empty or null response body is ignored, and no dialog appears.
                if (result != null && result.length() > 0) {
                    try {
                        // getJSONObject, getString and getInt throw JSONException when a key is
                        // missing. A response without "content", for example, skips the version
                        // check completely and only prints the stack trace.
                        JSONObject json = new JSONObject(result);
                        JSONObject data = json.getJSONObject("data");
                        // 请求成功后，存储应用版本号
                        String versions = data.getString("versions");
                        if (versions != null && versions.length() > 0){
                            // The server version string replaces any stored one under "versions"
                            // in the "login" preferences.
                            sharedPreferencesHelper.remove("versions");
                            sharedPreferencesHelper.put("versions",versions);
                        }
                        //获取apk下载连接地址
                        String appUrl = data.getString("appUrl");
                        //获取最新的app版本号
                        int appCode = data.getInt("appCode");
                        //当前软件版本号
                        long versionCode = getAppVersionCode(context);
                        //是否强制更新
                        int replace = data.getInt("replace");
                        //版本更新的内容
                        String body = data.getString("content");
                        // The server appCode is compared with the installed code, e.g. server 12
                        // against local 11 shows the dialog, while 11 against 11 does nothing. An
                        // empty download URL also suppresses the dialog.
                        if (appCode > versionCode) {
                            if (appUrl != null && appUrl.length() > 0) {
                                initUpdateDialog(replace,appUrl,body);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 底部导航点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each button marks itself checked and shows the fragment at its position.
        switch (v.getId()){
            case R.id.radio_btn_one:
                radioBtnOne.setChecked(true);
                setIndexSelected(0);
                break;
            case R.id.radio_btn_two:
                radioBtnTwo.setChecked(true);
                setIndexSelected(1);
                break;
            case R.id.radio_btn_three:
                radioBtnThree.setChecked(true);
                setIndexSelected(2);
                break;
            case R.id.radio_btn_four:
                radioBtnFour.setChecked(true);
                setIndexSelected(3);
                break;
            case R.id.radio_btn_five:
                radioBtnFive.setChecked(true);
                // The fifth tab shows its fragment only with a non-empty token. Otherwise it opens
                // the login screen, and the visible fragment stays as it was.
                if (jwtToken != null && jwtToken.length() > 0){
                    setIndexSelected(4);
                }else {
                    // 跳转到登录页
                    intent.setClass(context, CodeLoginActivity.class);
                    startActivity(intent);
                }
                break;
                default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Set by the first back press and cleared by mHandler 3000 ms later; while it is true, the
     * next back press quits.
     */
    private boolean isExit = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super, so the default finish does not run, and leaving
        // happens only through ToQuitTheApp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToQuitTheApp();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 超时后重置退出标志
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Any message resets the flag; the only one sent is the delayed what=0 from
            // ToQuitTheApp.
            isExit = false;
        }
    };
    /**
     * 退出软件（3秒内连按两次返回键）
     */
    private void ToQuitTheApp() {
        // For example, a press at 0 s sets the flag and a press at 2 s quits, while a press at 4 s
        // only shows the toast again. Quitting finishes every registered activity and this task's
        // activities, then ends the process.
        if (isExit) {
            ActivityCollector.ExitFinishAll();
            finishAffinity();
            System.exit(0);
        } else {
            isExit = true;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }
}
