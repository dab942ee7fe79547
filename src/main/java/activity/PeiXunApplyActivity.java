/*
 * Collects a training sign-up: the user picks a skill in SkillActivity, a proficiency level from a
 * bottom popup, a study date from a time picker, and a province/city/area from a three-level
 * picker filled from the server, then all of it is sent in one POST. Separately, a single AMap
 * location fix is posted to the server as the user's location. Picks are kept both in fields
 * (skillId, skilled, learningTime, provinceId, cityId, areaId) and in the text of bound TextViews.
 * The submit check reads the TextViews and skilled, while submitDate sends the fields. The address
 * picker exists only after the area list request succeeds, so until then tapping the address row
 * does nothing.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bean.cityBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class PeiXunApplyActivity extends BaseActivity {


    @BindView(R.id.tv_baoming_jilu)
    TextView tvBaomingJilu;
    @BindView(R.id.image_renzhen)
    ImageView image_renzhen;
    @BindView(R.id.tv_study_address)
    TextView tvStudyAddress;
    @BindView(R.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R.id.tv_peixun_skillName)
    TextView tvPeixunSkillName;
    @BindView(R.id.tv_intimacy)
    TextView tvIntimacy;
    /**
     * One Intent is shared by the record-list and skill-picker launches; setClass replaces the
     * target each time, and no extras are put on it here.
     */
    private Intent intent = new Intent();
    private Context context = this;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private int userId;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Window attributes captured in initView. Showing the proficiency popup sets alpha to 0.4 to
     * dim the screen, and the popup's dismiss listener sets it back to 1.0.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Built once in initStartTimeSelecter and reused on each tap of the time row.
     */
    private TimePickerView StartpvTime;
    private OptionsPickerView<String> pvOptions;
    //城市选择数据
    private List<String> options1Items = new ArrayList<>();
    /**
     * Parallel lists for the address picker. options1Items[i] is the name of province i,
     * options2Items[i][j] is city j of that province, and options3Items[i][j][k] is area k of that
     * city. dataBeanList holds the same beans in the same order, so the picker's indexes also
     * locate the ids.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    private List<cityBean.DataBean> dataBeanList = new ArrayList<>();

    //学习时间
    private String learningTime;
    //省份
    private int provinceId;
    //市
    private int cityId;
    //区
    private int areaId;
    //技能
    private int skillPositionOne;
    private int skillPositionTwo;
    /**
     * Set from the SkillActivity result; -1 if the extra is missing, and 0 if no result has
     * arrived yet.
     */
    private int skillId;
    //熟练度
    private int skilled = 0;
    /**
     * Read from the launching intent with a default of -1; only the value 1 changes the screen
     * (hides the record link and swaps the top image).
     */
    private int type;


    //Activity生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Stops and releases the one-shot location client. The field is nulled so that the client
        // is not released a second time.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    //======================================定位=====================================================
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    //声明a_tv_map地图定位监听器
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 means the fix succeeded. Only then are latitude and longitude
                // stored and posted; any other code is only logged.
                if (amapLocation.getErrorCode() == 0) {
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    // The city name, not a full street address, is what gets sent as the
                    // "location" parameter.
                    String address = amapLocation.getCity();
                    saveUserAddress(latitude, longitude, address);
                } else {
                    LogUtils.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    //保存用户地址
    private void saveUserAddress(double latitude, double longitude, String address) {
        // Fire-and-forget upload: every callback is empty, so success and failure are both ignored
        // and nothing on screen changes.
        String url = NetWork.getProt() + "location/addUserLocation";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("staffId", userId + "");
        params.addBodyParameter("location", address);
        params.addBodyParameter("longitude", longitude + "");
        params.addBodyParameter("latitude", latitude + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false means a cached response is not accepted as the result, so only a
                // live reply reaches onSuccess.
                return false;
            }
        });

    }

    //声明定位参数
    private AMapLocationClientOption mLocationOption;
    private double longitude;
    private double latitude;

    /**
     * Creates a new client on each call and asks for one high-accuracy fix with address data,
     * rejecting mock locations. Because setOnceLocation(true) is used, the listener receives one
     * result and then stops.
     */
    private void startLocaion() {
        //初始化定位
        mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置a_tv_map地图定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息，只定位一次，不允许模拟位置
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        //开启定位
        mLocationClient.startLocation();
    }

    //初始化View
    @Override
    protected int initLayout() {
        return R.layout.pei_xun_apply_activity;
    }

    @Override
    protected void initView() {
        startLocaion();

        // A missing extra gives -1, which leaves the default layout unchanged.
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            tvBaomingJilu.setVisibility(View.GONE);
            image_renzhen.setImageDrawable(getDrawable(R.mipmap.apply_top_one));
        }
        lp = getWindow().getAttributes();
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // Reads the stored login id; it is -1 when nothing is stored. The location upload and the
        // submit request both send this value.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        initstartTimeSelecter();

    }


    private void initstartTimeSelecter() {

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        //设置时间范围：近十年到今天
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        // The range runs from about ten years ago to today. Because Calendar is lenient, day 0 of
        // month 0 rolls back to 31 December of the year before, so for current year Y the first
        // selectable day is 31 December of Y-11.
        startDate.set(year - 10, 0, 0);
        endDate.set(year, month, day);

        // The null check keeps the picker from being rebuilt if this method runs again.
        if (StartpvTime == null) {
            StartpvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    StartpvTime.dismiss();
                    String timeData = TimeUtils.format(date);
                    // learningTime and the label change only for a non-empty formatted date, so
                    // the field and the text stay in step.
                    if (timeData != null && timeData.length() > 0) {
                        learningTime = timeData;
                        tvStudyTime.setText(timeData);
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("请选择学习时间")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTitleColor(Color.WHITE)
                    .setSubmitColor(Color.WHITE)
                    .setCancelColor(Color.WHITE)
                    .setTitleBgColor(getResources().getColor(R.color.theme_color))
                    .setBgColor(Color.WHITE)
                    .setDate(selectedDate) // 默认选中当前时间
                    .setRangDate(startDate, endDate) // 起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }


    }

    @Override
    protected void onListener() {
        tvBaomingJilu.setOnClickListener(new View.OnClickListener() {//报名记录
            @Override
            public void onClick(View v) {
                intent.setClass(context, ApplyRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    //初使化数据
    @Override
    protected void initData() {

        // Starts the asynchronous area request. The address picker is built later, in its
        // onSuccess, and not here.
        GetCityDate();
        // This must run before the next line, because the PopupWindow wraps contentView, which
        // stays null until the popup view is inflated.
        intimacyinitView();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable lets touches outside the popup dismiss it together with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming from the proficiency click, whichever way the popup was
                // closed.
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

    }

    //熟练度弹框数据
    private void intimacyinitView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.imacyn_item, null, false);
        TextView tv_macynOne = (TextView) contentView.findViewById(R.id.tv_macynOne);
        TextView tv_macynTwo = (TextView) contentView.findViewById(R.id.tv_macynTwo);
        TextView tv_macynThree = (TextView) contentView.findViewById(R.id.tv_macynThree);
        //无经验
        tv_macynOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option stores a code (1, 2 or 3) and shows its label, then closes the
                // popup. Any non-zero code passes the submit check.
                skilled = 1;
                tvIntimacy.setText("无经验");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });
        //有工作经验
        tv_macynTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skilled = 2;
                tvIntimacy.setText("工作中做过");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });
        //熟练使用
        tv_macynThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skilled = 3;
                tvIntimacy.setText("熟练掌握");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });

    }

    //选择城市弹框数据
    private void initCityView() {
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);

                //省
                provinceId = dataBeanList.get(options1).getId();
                //市
                cityId = dataBeanList.get(options1).getCityList().get(option2).getId();
                //区
                areaId = dataBeanList.get(options1).getCityList().get(option2).getAreaList().get(options3).getId();
                tvStudyAddress.setText(tx);
            }
        })

                .setTitleText("请选择学习地址")
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.theme_color))
                .setBgColor(Color.WHITE)
                .build();
        // With three levels linked, the second and third wheels follow the first selection.
        pvOptions.setPicker(options1Items, options2Items, options3Items);

    }

    //获取城市
    private void GetCityDate() {
        String url = NetWork.getProt() + "signup/getAreaList";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    cityBean cityBean = gson.fromJson(result, cityBean.class);
                    // Code 1001 shows the app's dialog and fills no lists, so the address picker
                    // is never built.
                    if (cityBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else if (cityBean.getData() != null) {
                        List<cityBean.DataBean> data = cityBean.getData();
                        // New entries are appended to all four lists in one pass, which keeps
                        // their indexes matched.
                        dataBeanList.addAll(data);
                        LogUtils.i("cityBean", "size=" + data.size());
                        // For example, a province with two cities, where the first city has three
                        // areas, adds its name to options1Items, [city1, city2] to options2Items
                        // and [[a1, a2, a3], [...]] to options3Items.
                        for (int i = 0; i < data.size(); i++) {
                            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                            List<List<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
                            String proviceName = data.get(i).getName();//获取省份名字
                            options1Items.add(proviceName);
                            for (int p = 0; p < data.get(i).getCityList().size(); p++) {
                                List<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                                String cityName = data.get(i).getCityList().get(p).getName();//获取城市名字
                                CityList.add(cityName);
                                for (int k = 0; k < data.get(i).getCityList().get(p).getAreaList().size(); k++) {
                                    String areName = data.get(i).getCityList().get(p).getAreaList().get(k).getName();//获取地区名字
                                    City_AreaList.add(areName);
                                }
                                Province_AreaList.add(City_AreaList);
                            }
                            options2Items.add(CityList);
                            options3Items.add(Province_AreaList);
                        }
                        // The picker is created only after all three name lists are complete, so
                        // it never sees a partly filled list.
                        initCityView();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure the lists stay empty and pvOptions stays null, so the
                // address row will not open.
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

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

    //点击事件
    @OnClick({R.id.ibt_peixun_back, R.id.btn_study_submit, R.id.liner_study_skill, R.id.liner_intimacy, R.id.liner_study_time, R.id.liner_study_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_peixun_back:
                // Result code 100 is also set after a successful sign-up, so the caller gets the
                // same code for both ways of leaving.
                setResult(100);
                finish();
                break;
            case R.id.liner_study_skill://技能选择

                intent.setClass(context, SkillActivity.class);
                // Request code 100 is the value onActivityResult checks for.
                startActivityForResult(intent, 100);
                break;
            case R.id.liner_intimacy:
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }

                break;
            case R.id.liner_study_time://时间选择器
                if (StartpvTime != null && !StartpvTime.isShowing()) {
                    StartpvTime.show();
                }
                break;
            case R.id.liner_study_address://地点
                // pvOptions is null until the area list has loaded, so a tap made earlier is
                // ignored.
                if (pvOptions != null && !pvOptions.isShowing()) {
                    pvOptions.show();
                }

                break;

            case R.id.btn_study_submit:
                // Checks run in a fixed order (skill, proficiency, time, address); the first one
                // that fails shows its toast and stops the submit.
                if (tvPeixunSkillName.getText().toString().isEmpty()) {
                    Toast.makeText(context, "请选择技能", Toast.LENGTH_SHORT).show();
                } else if (skilled == 0) {
                    Toast.makeText(context, "请选择熟练程度", Toast.LENGTH_SHORT).show();
                } else if (tvStudyTime.getText().toString().isEmpty()) {
                    Toast.makeText(context, "请选择学习时间", Toast.LENGTH_SHORT).show();
                } else if (tvStudyAddress.getText().toString().isEmpty()) {
                    Toast.makeText(context, "请选择学习地点", Toast.LENGTH_SHORT).show();
                } else {
                    submitDate();

                }
                break;
        }
    }

    //提交培训申请信息
    private void submitDate() {
        String url = NetWork.getProt() + "signup/addaddSigup";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("skillId", skillId + "");
        params.addBodyParameter("learningTime", learningTime);
        params.addBodyParameter("province", provinceId + "");
        params.addBodyParameter("city", areaId + "");
        params.addBodyParameter("area", cityId + "");
        params.addBodyParameter("skilled", skilled + "");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    JSONObject object;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        // Code 1001 shows the app's dialog and skips the msg lookup.
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            // getString throws if "msg" is absent. Even when the code is 1, the
                            // request then falls into the catch and shows the failure toast.
                            String msg = object.getString("msg");
                            if (code == 1) {
                                Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
                                // Result 100 tells the caller the sign-up went through before this
                                // screen closes.
                                setResult(100);
                                PeiXunApplyActivity.this.finish();
                            } else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null && data.toString().length() > 0) {
            // A missing extra leaves skillId and the positions at -1.
            skillId = data.getIntExtra("skillId", -1);
            String skillNameTwo = data.getStringExtra("skillNameTwo");
            skillPositionOne = data.getIntExtra("skillPositionOne", -1);
            skillPositionTwo = data.getIntExtra("skillPositionTwo", -1);
            // The label is set only when a non-empty name comes back. The submit check tests that
            // label, not skillId.
            if (skillNameTwo != null && skillNameTwo.length() > 0) {
                tvPeixunSkillName.setText(skillNameTwo);
            }
        }

    }
}
