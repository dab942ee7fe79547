/*
 * Shows one job posting, or one team job when the launching intent's type is 4, then lets the user
 * apply, withdraw, cancel, share, call or navigate to it. initView reads the intent type and the
 * saved login values, adjusts which controls show, and starts one GET whose callback fills the
 * text views, tag chips, avatar and photo grid and stores the job's coordinates. initData
 * separately starts location tracking, and onLocationChanged waits until those coordinates are
 * non-zero before drawing a line from the device to the job and printing the distance. Button
 * handlers post status changes or an application and finish with result 100 when a change
 * succeeds.
 */
package activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bean.WorkDetailsBean;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mob.MobSDK;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.AMapUtil;
import utils.LogUtils;
import utils.MapUtils;
import utils.MyAutoDialogUtil;
import utils.MyGridView;
import utils.MyRadioGroup;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

/**
 * Receives location fixes as an AMapLocationListener and also acts as the map's LocationSource.
 * The job's latitude and longitude fields are written by the network callbacks and read by the
 * location callback and the navigation button, so those callbacks meet only through these fields.
 */
public class WorkdetailsActivity extends BaseActivity implements AMapLocationListener, LocationSource {
    @BindView(R.id.ibt_workDetails_finish)
    ImageButton ibtWorkDetailsFinish;
    @BindView(R.id.workPic_Grid)
    MyGridView workPicGrid;
    @BindView(R.id.btn_workDetails_bao)
    Button btnWorkDetailsBao;
    @BindView(R.id.wkDetails_name)
    TextView wkDetailsName;
    @BindView(R.id.wkDetails_tv_compensation)
    TextView wkDetailsTvCompensation;
    @BindView(R.id.wkDetails_sendTime)
    TextView wkDetailsSendTime;
    @BindView(R.id.wkDetails_personNum)
    TextView wkDetailsPersonNum;
    @BindView(R.id.wkDetails_forecastTime)
    TextView wkDetailsForecastTime;
    @BindView(R.id.wkDetails_newsTitle)
    TextView wkDetailsNewsTitle;
    @BindView(R.id.wkDetails_newsDetails)
    TextView wkDetailsNewsDetails;
    @BindView(R.id.wkDetails_describe)
    TextView wkDetailsDescribe;
    @BindView(R.id.tv_cancel_send)
    TextView tvCancelSend;
    @BindView(R.id.ibt_details_phone)
    ImageButton ibtDetailsPhone;
    @BindView(R.id.work_title)
    TextView workTitle;
    @BindView(R.id.btn_cancelWork)
    Button btnCancelWork;
    @BindView(R.id.tv_work_juli)
    TextView tvWorkJuli;
    @BindView(R.id.btn_navigation)
    Button btnNavigation;
    @BindView(R.id.work_map)
    TextureMapView workMap;
    @BindView(R.id.work_head_circleView)
    CircleImageView workHeadCircleView;
    @BindView(R.id.skill_name)
    TextView skillName;
    @BindView(R.id.work_detailsGrp)
    MyRadioGroup workDetailsGrp;
    @BindView(R.id.key_detailsGrp)
    MyRadioGroup keyDetailsGrp;
    @BindView(R.id.liner_work)
    LinearLayout linerWork;
    /**
     * Intent extra "type", -1 when absent; it selects the toolbar layout in initView, the share
     * branch in onListener and the main button action in onClick.
     */
    private int type;
    private Context context = WorkdetailsActivity.this;
    private ImageAdapter imageAdapter;
    /**
     * Holds the same photo paths as the grid adapter, so the grid click handler can hand the whole
     * list to the photo viewer.
     */
    private List<String> imageList = new ArrayList<String>();
    /**
     * A single Intent is reused by the photo-grid click and the business-card click, so extras put
     * by one launch stay on it for the next.
     */
    private Intent intent = new Intent();
    private int workId;
    private int userId;
    private int userType;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Only read from the intent when type is 1; cancelBao sends it as the record id.
     */
    private int receiptId;
    /**
     * Both stay 0 until a details response sets them, and onLocationChanged treats 0 and 0
     * together as "no destination yet".
     */
    private double latitude; //纬度
    private double longitude;//经度
    private UiSettings mUiSettings;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created in initMapData; activate only makes its own client when this is still null, and
     * onDestroy stops and destroys whichever one exists.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the last line drawn from the device to the job; each successful fix that gets past the
     * zero check adds a new one.
     */
    private Polyline polyline;
    //当前的纬度
    private double StartLatitude;
    //当前的经度
    private double StartLongitude;
    /**
     * Poster's user id from the details response; the business-card click passes it as "uId", so
     * before a response arrives it is still 0.
     */
    private int dettailsUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map view is used right after super.onCreate, so the layout and view bindings must
        // already be in place when it returns.
        super.onCreate(savedInstanceState);
        // The map view needs the saved state forwarded here so that its own state can be restored.
        workMap.onCreate(savedInstanceState);
    }

    // 销毁mMapView对象
    @Override
    protected void onDestroy() {
        // Location updates are stopped before the client is destroyed; the null check covers a
        // screen closed before initMapData ran.
        super.onDestroy();
        workMap.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    // 在activity执行onResume时必须执行mMapView#onResume ()
    @Override
    protected void onResume() {
        super.onResume();
        workMap.onResume();
    }

    //在activity执行onPause时必须执行mMapView#onPause ()
    @Override
    protected void onPause() {
        super.onPause();
        workMap.onPause();
    }

    // 在activity执行onSaveInstanceState时执行mMapView#onSaveInstanceState (outState)
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        workMap.onSaveInstanceState(outState);
    }

    @Override
    protected int initLayout() {
        return R.layout.work_details_activity;
    }

    @Override
    protected void initView() {
        // Unknown or missing types fall through every branch below, keep the default layout and
        // still load normal job details.
        type = getIntent().getIntExtra("type", -1);
        // Hides the phone button and turns the cancel-text view into a share icon by clearing its
        // text and drawing the share image on its left.
        if (type == 0) {
            ibtDetailsPhone.setVisibility(View.GONE);
            tvCancelSend.setText("");
            Drawable drawable = getDrawable(R.mipmap.share);
            tvCancelSend.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCancelSend.setVisibility(View.VISIBLE);

        }
        // The main button now withdraws an application (see onClick), so the receipt id it needs
        // is read here.
        if (type == 1) {
            btnWorkDetailsBao.setText("取消");
            receiptId = getIntent().getIntExtra("receiptId", -1);
            ibtDetailsPhone.setVisibility(View.GONE);
            tvCancelSend.setText("");
            Drawable drawable = getDrawable(R.mipmap.share);
            tvCancelSend.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCancelSend.setVisibility(View.VISIBLE);
        }
        // Only the label changes; onClick still sends this type to applyInfo.
        if (type == 2) {
            btnWorkDetailsBao.setText("评论");
        }
        // Hides the apply button and shows the share icon and the cancel-posting button, whose
        // click runs cancleInfo.
        if (type == 3) {
            btnWorkDetailsBao.setVisibility(View.GONE);
            tvCancelSend.setText("");
            Drawable drawable = getDrawable(R.mipmap.share);
            tvCancelSend.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCancelSend.setVisibility(View.VISIBLE);
            btnCancelWork.setVisibility(View.VISIBLE);
        }
        // Team job: loads from the team endpoint, and the main button is hidden, so applyInfo
        // cannot be reached from this type.
        if (type == 4) {
            workTitle.setText("班组工作详情");
            workId = getIntent().getIntExtra("workId", -1);
            btnWorkDetailsBao.setVisibility(View.GONE);

            // Created lazily over the "login" preferences file, here and again in the else branch,
            // because only one of the two branches runs.
            if (sharedPreferencesHelper == null) {
                sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
            }
            // The stored value is cast to Integer, so it must have been saved as an int; -1 is
            // returned when the key is missing.
            userType = (Integer) sharedPreferencesHelper.getSharedPreference("type", -1);
            // Stored user type 2 gets the call button instead of the share icon; every other
            // value, including a missing -1, gets the share icon.
            if (userType == 2) {
                tvCancelSend.setVisibility(View.GONE);
                ibtDetailsPhone.setVisibility(View.VISIBLE);
            } else {
                ibtDetailsPhone.setVisibility(View.GONE);
                tvCancelSend.setText("");
                Drawable drawable = getDrawable(R.mipmap.share);
                tvCancelSend.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvCancelSend.setVisibility(View.VISIBLE);
            }
            //班组工作详情
            GetGroupData(workId);
        } else {
            // userId is read only on this path because applyInfo, which sends it, is reachable
            // only outside type 4.
            workId = getIntent().getIntExtra("workId", -1);
            if (sharedPreferencesHelper == null) {
                sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
            }
            userId = (Integer) sharedPreferencesHelper.getSharedPreference("userId", -1);
            userType = (Integer) sharedPreferencesHelper.getSharedPreference("type", -1);
            // Without a workId extra nothing is requested, and the screen keeps its layout
            // defaults.
            if (workId != -1) {
                GetWorkDetailsIfo(workId);
            }
        }


    }

    /**
     * Loads a team job by id and fills the shared views. Compared with GetWorkDetailsIfo, pay is
     * one rounded figure, there is no signup count, the keyword and specialty become single chips
     * without comma splitting, and the call button gets its handler here.
     */
    private void GetGroupData(int workId) {
        String url = NetWork.getProt() + "teamwork/getTeamWorkInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", "" + workId);
        LogUtils.i("result", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            @SuppressLint("ResourceType")
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                // A null or empty body is ignored, and the screen stays as laid out.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    WorkDetailsBean detailsBean = gson.fromJson(result, WorkDetailsBean.class);
                    int code = detailsBean.getCode();
                    // Only code 1 fills the screen; 1001 opens
                    // MyAutoDialogUtil.showScanNumberDialog, and any other code changes nothing.
                    if (code == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else if (code == 1) {
                        final WorkDetailsBean.DataBean dataBean = detailsBean.getData();
                        wkDetailsName.setText(dataBean.getWorkName());
                        // Math.round turns the double into a whole number, rounding halves up, so
                        // 2.5 is shown as 3 and 2.4 as 2.
                        wkDetailsTvCompensation.setText(Math.round(dataBean.getStartRange()) + "万元");//起始薪资万元
                        String sendTime = TimeUtils.getTimeData(dataBean.getCreateTime() + "", "yyyy-MM-dd HH:mm");
                        if (sendTime != null && sendTime.length() > 0) {
                            wkDetailsSendTime.setText("发布时间：" + sendTime);//发布时间
                        }
                        wkDetailsPersonNum.setText("需要人数：" + dataBean.getPerCount() + "人");//需要多少人
                        // Both timestamps are first converted by TimeUtils.timetodate and then
                        // compared in yyyy-MM-dd form. The label adds 1, so if start and end fall
                        // on the same day and the difference is 0, it reads 1 day.
                        long diff = TimeUtils.getdateDiff(TimeUtils.timetodate(dataBean.getStartTime() + ""), TimeUtils.timetodate(dataBean.getEndTime() + ""), "yyyy-MM-dd");
                        wkDetailsForecastTime.setText(TimeUtils.timetodate(dataBean.getStartTime() + "") + " 至 " + TimeUtils.timetodate(dataBean.getEndTime() + "") + "     预计" + (diff + 1) + "天");
                        wkDetailsNewsTitle.setText(dataBean.getUserName());
                        wkDetailsNewsDetails.setText(dataBean.getSimple());//简介
                        wkDetailsDescribe.setText(dataBean.getDescriptions());//描述
                        // Stored so that the business-card click can open this poster's card.
                        dettailsUserId = dataBean.getUserId();
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.touxiang);
                        options.error(R.mipmap.touxiang);
                        // The avatar path is appended to the image base URL; the placeholder shows
                        // while loading and also replaces a failed load.
                        Glide.with(context).setDefaultRequestOptions(options).
                                load(NetWork.getImageUrl(context) + dataBean.getPhoto()).into(workHeadCircleView);
                        final String phone = detailsBean.getData().getPhone();

                        LogUtils.i("phone", "phone===" + phone);
                        // Without a phone number no handler is set, so tapping the call button
                        // does nothing. The number is captured at response time and dialled
                        // through a tel: URI.
                        if (phone != null && phone.length() > 0) {
                            ibtDetailsPhone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.i("phone", "onClick===" + phone);
                                    //用intent启动拨打电话
                                    Intent startIntent = new Intent();
                                    Uri data = Uri.parse("tel:" + phone);
                                    startIntent.setData(data);
                                    startActivity(startIntent);
                                }
                            });
                        }

                        String keyWord = dataBean.getKeyWord();
                        String skillname = dataBean.getSkillName();
                        if (skillname != null && skillname.length() > 0) {
                            skillName.setText(skillname);
                        }

                        String special = dataBean.getSpecial();
                        // Exactly two chips, keyword and specialty, each added whole without
                        // splitting; a response handled twice appends a second pair, since the
                        // group is never cleared.
                        List<String> stringList = new ArrayList<String>();
                        stringList.add(keyWord);
                        stringList.add(special);
                        //key值
                        for (int i = 0; i < stringList.size(); i++) {
                            RadioButton radioButton = new RadioButton(context);
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = 12;
                            params.rightMargin = 12;
                            params.topMargin = 10;
                            params.bottomMargin = 10;
                            radioButton.setLayoutParams(params);
                            radioButton.setBackgroundResource(R.drawable.search_work_radio_selecter);
                            radioButton.setButtonDrawable(null);
                            radioButton.setText(stringList.get(i));
                            radioButton.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                            // The chips only display tags, so clicks are disabled to keep them
                            // from toggling.
                            radioButton.setClickable(false);
                            workDetailsGrp.addView(radioButton);
                        }

                        String image1 = dataBean.getImage1();
                        if (image1 != null && image1.length() > 0) {
                            // Paths are comma-separated, so "a.jpg,b.jpg" gives two grid cells; an
                            // empty or null field leaves the grid and imageList untouched.
                            List<String> sourceStrArray = Arrays.asList(image1.split(","));
                            imageAdapter = new ImageAdapter(context, sourceStrArray);
                            workPicGrid.setAdapter(imageAdapter);
                            // Cleared before the copy so that a repeated response does not append
                            // duplicates behind the old paths.
                            imageList.clear();
                            for (int i = 0; i < sourceStrArray.size(); i++) {
                                imageList.add(sourceStrArray.get(i));
                            }
                        }
                        // Setting these lets the next successful location fix pass the zero check
                        // and draw the route, and it gives the navigation button a target.
                        latitude = dataBean.getLatitude();//纬度
                        longitude = dataBean.getLongitude();//经度
                    }
                }
            }

            // On a network failure the screen keeps its layout defaults.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(WorkdetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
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

    /**
     * 初始化地图的数据
     */
    private void initMapData() {
        // Reuses the map already bound to this view, creates a battery-saving location client with
        // this activity as listener, styles the device marker and starts locating. It runs from
        // initData, independently of the details request, so fixes may arrive before the job's
        // coordinates do.
        if (aMap == null) {
            aMap = workMap.getMap();
        }
        //定位
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

        myLocationStyle = new MyLocationStyle();
        //初始化图标
        aMap.setMyLocationStyle(myLocationStyle);
        // 显示实时位置定位的按钮
        aMap.setMyLocationEnabled(true);

        // The style object was already passed to the map above; it is changed here and set again
        // further down, because the map is given the updated style only through that second call.
        myLocationStyle.myLocationType(0);
        // 定位蓝点小圆点可见
        myLocationStyle.showMyLocation(true);
        //隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // Registering this activity as the location source is what makes the map call activate,
        // which then sees the client created above.
        aMap.setMyLocationStyle(myLocationStyle);
        //设置监听位置数据
        aMap.setLocationSource(this);
        // Turns the map's own location layer off again after the style calls above, so the markers
        // added in onLocationChanged are what marks the device.
        aMap.setMyLocationEnabled(false);
        //设置用户位置信息页面跟踪模式
        aMap.setMyLocationType(1);
        mUiSettings = aMap.getUiSettings();
        //启用所有手势
        mUiSettings.setAllGesturesEnabled(true);
        //开启定位
        mlocationClient.startLocation();
    }


    @Override
    protected void onListener() {
        // Each of the types 0, 1, 3 and 4 opens the same share sheet with a fixed title, text,
        // link and bundled logo image; type 2 and unknown types do nothing here, since their view
        // keeps its default look.
        tvCancelSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //1. 班组详情分享
                if (type == 4) {
                    // The logo is decoded from resources on every tap and passed as image data, so
                    // sharing needs no image URL.
                    OnekeyShare oks = new OnekeyShare();
                    // title标题，微信、QQ和QQ空间等平台使用
                    oks.setTitle("汇才-找工作 找员工");
                    // titleUrl QQ和QQ空间跳转链接
                    oks.setTitleUrl("http://app-download.example/index/upload/download.html");
                    // text是分享文本，所有平台都需要这个字段
                    oks.setText("”汇才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");

                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                    oks.setImageData(bmp);
                    oks.setUrl("http://app-download.example/index/upload/download.html");
                    oks.setComment("”汇才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
                    oks.show(MobSDK.getContext());
                  } else if (type==0) {
                    // Same content as the type 4 branch; a change to the share text has to be
                    // repeated in all four branches.
                    OnekeyShare oks = new OnekeyShare();
                    oks.setTitle("汇才-找工作 找员工");
                    oks.setTitleUrl("http://app-download.example/index/upload/download.html");
                    oks.setText("”汇才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                    oks.setImageData(bmp);
                    oks.setUrl("http://app-download.example/index/upload/download.html");
                    oks.setComment("”汇才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
                    oks.show(MobSDK.getContext());
                } else if (type == 3) {
                    //已发布
                    OnekeyShare oks = new OnekeyShare();
                    oks.setTitle("汇才-找工作 找员工");
                    oks.setTitleUrl("http://app-download.example/index/upload/download.html");
                    oks.setText("”汇才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                    oks.setImageData(bmp);
                    oks.setUrl("http://app-download.example/index/upload/download.html");
                    oks.setComment("”汇才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
                    oks.show(MobSDK.getContext());
                    } else if (type == 1) {
                 //应聘记录
                    OnekeyShare oks = new OnekeyShare();
                    oks.setTitle("汇才-找工作 找员工");
                    oks.setTitleUrl("http://app-download.example/index/upload/download.html");
                    oks.setText("”汇才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                    oks.setImageData(bmp);
                    oks.setUrl("http://app-download.example/index/upload/download.html");
                    oks.setComment("”汇才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
                    oks.show(MobSDK.getContext());
                    }
            }
        });
        // The tapped position goes along as "currentPosition", so the viewer can open on that
        // photo; before any photos have loaded the tap is ignored.
        workPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imageList != null && imageList.size() > 0) {
                    Bundle bundle = new Bundle();
                    // The cast works because the runtime list is an ArrayList, which is
                    // Serializable.
                    bundle.putSerializable("dataBean", (Serializable) imageList);
                    intent.putExtra("currentPosition", position);
                    intent.putExtras(bundle);
                    intent.setClass(context, PhotoViewActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the business-card screen for the poster id stored by a details response, with
        // fixed values for input, title and classification.
        linerWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("input", 0);
                intent.putExtra("title", "企业名片");
                intent.putExtra("classification", 2);
                intent.putExtra("uId", dettailsUserId);//用户id
                intent.setClass(context, MyVisitingCardActivity.class);
                startActivity(intent);
            }
        });
        // Only type 3 makes this button visible, so only posts opened with that type can be
        // cancelled from here.
        btnCancelWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleInfo();
            }
        });
    }

    //取消正在招聘的状态
    private void cancleInfo() {
        // Posts status 6 for the current workId. On code 1 it returns result 100 to the caller and
        // closes; otherwise it shows the server's message.
        String url = NetWork.getProt() + "work/updateWork";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", "" + workId);
        // Sent as a string body parameter, like the id above it.
        params.addBodyParameter("status", "6");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        // getInt and getString throw JSONException when a key is missing.
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            // Result 100 is set before finish so that the opening screen receives
                            // it with the result.
                            setResult(100);
                            finish();
                        } else {
                            // The toast shows whatever "msg" the server sent, so its wording comes
                            // from the backend.
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON, or one without those keys, is reported with the
                        // same network-error toast as a failed request.
                        Toast.makeText(WorkdetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(WorkdetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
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
    protected void initData() {
        // Starts location separately from the details request in initView, so either can finish
        // first; onLocationChanged handles a fix that comes before the coordinates.
        initMapData();


    }

    /**
     * Loads a normal job by workId and fills the shared views. Pay is shown as a daily range, the
     * count line adds the number of applicants, and the keyword and specialty strings are split on
     * commas into separate chip groups.
     */
    private void GetWorkDetailsIfo(int workId) {
        String url = NetWork.getProt() + "work/getWorkInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // Added with addParameter, while the team request uses addBodyParameter with a string, so
        // the two requests build their id parameter differently.
        params.addParameter("workId", workId);
        LogUtils.i("result", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {

                    Gson gson = new Gson();
                    WorkDetailsBean detailsBean = gson.fromJson(result, WorkDetailsBean.class);
                    int code = detailsBean.getCode();
                    if (code == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else if (code == 1) {
                        final WorkDetailsBean.DataBean dataBean = detailsBean.getData();
                        // Set before any view is filled, so the business-card click has the poster
                        // id even if a later line in this callback throws.
                        dettailsUserId = dataBean.getUserId();
                        LogUtils.i("dettailsUserId", "dettailsUserId=" + dettailsUserId);
                        wkDetailsName.setText(dataBean.getWorkName());
                        // Each end of the range is rounded separately, so a start of 120.6 and an
                        // end of 150.4 are shown as "121-150".
                        wkDetailsTvCompensation.setText(Math.round(dataBean.getStartRange()) + "-" + Math.round(dataBean.getEndRange()) + "元/天");//日结薪资
                        String sendTime = TimeUtils.getTimeData(dataBean.getCreateTime() + "", "yyyy-MM-dd HH:mm");
                        if (sendTime != null && sendTime.length() > 0) {
                            wkDetailsSendTime.setText("发布时间：" + sendTime);//发布时间
                        }
                        // Shows the number of people needed and the number who have signed up,
                        // both on one line.
                        wkDetailsPersonNum.setText("需要人数：" + dataBean.getPerCount() + "人     报名人数：" + dataBean.getStaffCount() + "人");//需要多少人
                        long diff = TimeUtils.getdateDiff(TimeUtils.timetodate(dataBean.getStartTime() + ""), TimeUtils.timetodate(dataBean.getEndTime() + ""), "yyyy-MM-dd");
                        wkDetailsForecastTime.setText(TimeUtils.timetodate(dataBean.getStartTime() + "") + " 至 " + TimeUtils.timetodate(dataBean.getEndTime() + "") + "     预计" + (diff + 1) + "天");
                        wkDetailsNewsTitle.setText(dataBean.getUserName());
                        wkDetailsNewsDetails.setText(dataBean.getSimple());//简介
                        wkDetailsDescribe.setText(dataBean.getDescriptions());//描述
                        String keyWord = dataBean.getKeyWord();
                        String skillname = dataBean.getSkillName();
                        if (skillname != null && skillname.length() > 0) {
                            skillName.setText(skillname);
                        }

                        String special = dataBean.getSpecial();
                        List<String> stringList = new ArrayList<>();
                        // "plumbing,welding" becomes two chips; a value with no comma becomes one
                        // chip.
                        stringList.addAll(Arrays.asList(keyWord.split(",")));

                        List<String> specialList = new ArrayList<>();
                        specialList.addAll(Arrays.asList(special.split(",")));
                        //key值
                        for (int i = 0; i < stringList.size(); i++) {
                            RadioButton radioButton = new RadioButton(context);
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = 12;
                            params.rightMargin = 12;
                            params.topMargin = 10;
                            params.bottomMargin = 10;
                            radioButton.setLayoutParams(params);
                            radioButton.setBackgroundResource(R.drawable.radio_workdetails_shap);
                            radioButton.setButtonDrawable(null);
                            radioButton.setText(stringList.get(i));
                            // Unlike the team screen, these chips use a colour resource and a
                            // different background.
                            radioButton.setTextColor(getResources().getColorStateList(R.color.cl_person));
                            radioButton.setClickable(false);
                            workDetailsGrp.addView(radioButton);
                        }
                        //专业
                        for (int i = 0; i < specialList.size(); i++) {
                            RadioButton radioButton = new RadioButton(context);
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = 12;
                            params.rightMargin = 12;
                            params.topMargin = 10;
                            params.bottomMargin = 10;
                            radioButton.setLayoutParams(params);
                            radioButton.setBackgroundResource(R.drawable.radio_workdetails_shap);
                            radioButton.setButtonDrawable(null);
                            radioButton.setText(specialList.get(i));
                            radioButton.setTextColor(getResources().getColorStateList(R.color.cl_person));
                            // Only the specialty chips are checked, so they draw their checked
                            // state, while the keyword chips draw unchecked.
                            radioButton.setChecked(true);
                            radioButton.setClickable(false);
                            keyDetailsGrp.addView(radioButton);
                        }

                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.touxiang);
                        options.error(R.mipmap.touxiang);
                        Glide.with(context).setDefaultRequestOptions(options).
                                load(NetWork.getImageUrl(context) + dataBean.getPhoto()).into(workHeadCircleView);

                        String image1 = dataBean.getImage1();
                        if (image1 != null && image1.length() > 0) {
                            List<String> sourceStrArray = Arrays.asList(image1.split(","));
                            imageAdapter = new ImageAdapter(context, sourceStrArray);
                            workPicGrid.setAdapter(imageAdapter);
                            imageList.clear();
                            for (int i = 0; i < sourceStrArray.size(); i++) {
                                LogUtils.i("sourceStrArray", "sourceStrArray=" + sourceStrArray.get(i));
                                imageList.add(sourceStrArray.get(i));
                            }
                        }
                        // Same handoff as in the team callback: non-zero values unblock the route
                        // drawing and give navigation a target.
                        latitude = dataBean.getLatitude();//纬度
                        longitude = dataBean.getLongitude();//经度
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception message is logged before the toast, which is the only extra this
                // error handler does compared with the others.
                LogUtils.i("result", "Throwable==" + ex.getMessage() + "     ==" + ex.toString());
                Toast.makeText(WorkdetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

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

    @OnClick({R.id.ibt_workDetails_finish, R.id.btn_workDetails_bao,})
    public void onClick(View view) {
        // The finish button closes the screen. The main button withdraws when type is 1 and
        // applies for every other type that shows it.
        switch (view.getId()) {
            case R.id.ibt_workDetails_finish:
                finish();
                break;
            case R.id.btn_workDetails_bao:
                // receiptId came from the intent in initView; -1 is sent as is when the extra was
                // missing.
                if (type == 1) {
                    //取消应聘
                    cancelBao(receiptId);
                } else {
                    applyInfo();
                }
                break;

        }
    }

    /**
     * Posts status 9 for the given receipt id. On code 1 it returns result 100 and closes, the
     * same way cancleInfo does.
     */
    private void cancelBao(int re) {
        String url = NetWork.getProt() + "receipt/updateReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", "" + re);
        // Status is sent as a string body field.
        params.addBodyParameter("status", "9");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            setResult(100);
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(WorkdetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(WorkdetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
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

    /**
     * Posts the stored userId and workId as an application. Unlike the cancel calls, success only
     * shows a toast and the screen stays open.
     */
    private void applyInfo() {
        String url = NetWork.getProt() + "receipt/addReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // userId is the value read from preferences in initView, -1 when no login value was saved.
        params.addParameter("userId", userId);
        params.addParameter("workId", workId);
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Only code 1 counts as a successful signup; any other code shows the
                        // server message instead.
                        if (code == 1) {
                            Toast.makeText(WorkdetailsActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WorkdetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(WorkdetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after the parse attempt and also for an empty body, which otherwise
                // produces no feedback.
                LogUtils.i("result", "result==" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(WorkdetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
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


    /**
     * Runs for each fix from whichever client is active. A fix that arrives before the job's
     * coordinates only records the device position and returns. The first fix after that draws the
     * line and both markers, zooms to fit them, prints the distance and stops the client.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 marks a usable fix; any other code only logs the error, and the client
            // keeps running.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                StartLatitude = amapLocation.getLatitude();
                StartLongitude = amapLocation.getLongitude();
                // The client is not stopped here, so a later fix can draw the route once a details
                // response has filled in the coordinates.
                if (latitude == 0 && longitude == 0) {
                    return;
                }
                LatLonPoint mStartPoint = new LatLonPoint(StartLatitude, StartLongitude);
                LatLonPoint mEndPoint = new LatLonPoint(latitude, longitude);
                // Index 0 is the device and index 1 is the job; the bounds builder below reads
                // them back in that order.
                List<LatLng> latLngs = new ArrayList<>();
                latLngs.clear();
                latLngs.add(new LatLng(StartLatitude, StartLongitude));
                latLngs.add(new LatLng(latitude, longitude));
                // 绘制一条线
                polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(5).color(Color.RED));

                // The two markers use different icons to tell the device apart from the job site.
                aMap.addMarker(new MarkerOptions()
                        .position(AMapUtil.convertToLatLng(mStartPoint))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.weizhi)));
                aMap.addMarker(new MarkerOptions()
                        .position(AMapUtil.convertToLatLng(mEndPoint))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gsdz)));
                // Including both points makes the camera fit them together, with a padding of 60
                // around the box.
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                boundsBuilder.include(latLngs.get(0));
                boundsBuilder.include(latLngs.get(1));
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 60));

                // Straight-line distance in metres, not a road distance.
                float distance = AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(StartLatitude, StartLongitude),
                        new com.amap.api.maps.model.LatLng(latitude, longitude));
                // The "#0" pattern keeps no decimals, rounding half to even: 2600 m shows as
                // "3km", 1499 m as "1km", and 400 m as "0km".
                DecimalFormat decimalFormat = new DecimalFormat("#0");
                String location = decimalFormat.format(distance / 1000);
                tvWorkJuli.setText(location + "km");
                LogUtils.i("distance", "distance==" + distance);
                //停止定位
                mlocationClient.stopLocation();
            } else {
                // Logged twice, once through LogUtils and once through Log.e with the error code.
                LogUtils.i("amapLocation", "amapLocationss==" + amapLocation.getErrorInfo());
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Keeps the map's listener. When initMapData has already made the client, nothing else
        // happens; only without one is a high-accuracy client created and started here.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * Empty, so the client keeps running when the map deactivates this source; onLocationChanged
     * and onDestroy are what stop it.
     */
    @Override
    public void deactivate() {

    }


    //导航
    @OnClick(R.id.btn_navigation)
    public void onClick() {
        // Passes the stored coordinates as strings; before a details response arrives they are
        // "0.0" and "0.0".
        MapUtils.startGuide(WorkdetailsActivity.this, latitude + "", longitude + "");
    }

    /**
     * Feeds the photo grid from a list of relative image paths, loading each one with Glide into a
     * recycled cell.
     */
    class ImageAdapter extends BaseAdapter {
        Context context;
        List<String> sourceStrArray;

        public ImageAdapter(Context context, List<String> sourceStrArray) {
            this.context = context;
            this.sourceStrArray = sourceStrArray;
        }

        @Override
        public int getCount() {
            // Uses the list passed in by the details callback, so a new response installs a new
            // adapter instead of changing this one.
            return sourceStrArray.size();
        }

        @Override
        public Object getItem(int i) {
            return sourceStrArray.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, because the paths carry no ids of their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled cell is reused as is; the lookups below still run for every call, so
            // reused and new cells are treated the same way.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.picture_item, viewGroup, false);
            }
            ImageView send_picture_iv = (ImageView) view.findViewById(R.id.send_picture_iv);
            ImageButton ibt_picture_delete = (ImageButton) view.findViewById(R.id.ibt_picture_delete);
            // The shared picture_item layout includes a delete button that this read-only grid
            // hides.
            ibt_picture_delete.setVisibility(View.GONE);

            // centerCrop fills the square cell, and the same bundled image serves as placeholder
            // and error image.
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            options.error(R.mipmap.calrovex_bg);
            options.placeholder(R.mipmap.calrovex_bg);
            // Each path is appended to the image base URL, in the same way as the avatar above.
            Glide.with(context).setDefaultRequestOptions(options).
                    load(NetWork.getImageUrl(context) + sourceStrArray.get(i)).into(send_picture_iv);

            return view;
        }
    }
}
