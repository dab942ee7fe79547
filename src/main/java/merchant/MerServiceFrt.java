/*
 * Builds a map screen where the user drags the map to pick a service location and fills in a form
 * to publish a service order. The map camera drives state: when a drag ends, the centre marker
 * bounces, longitude and latitude update, the nearby-user request runs and the point is
 * reverse-geocoded into address. GetServiceType fetches skills, amounts and the hour window, then
 * builds the type wheel and the date/time wheels; until that response arrives, both popups stay
 * null and their rows do nothing. Popups, the explain dialog and the wheel listeners write shared
 * fields (orderName, skillId, startTime, stringToDate, descriptions). onClick and SendServiceInfo
 * check those fields before posting the order and opening the payment screen.
 */
package merchant;

import activity.HistoryServiceCodeActivity;
import activity.MyAddressActivity;
import activity.PaymentCodeActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import bean.HistoryServiceBean;
import bean.RoundPerson;
import bean.ServiceTypeBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.GpsUtil;
import utils.KeyboardUtil;
import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyDialog;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class MerServiceFrt extends SupportMapFragment implements LocationSource, AMapLocationListener, View.OnClickListener {

    private View view;
    TextureMapView mMapView;
    private View contentView;
    private Button btn_pop_call;
    private Button btn_pop_sure;
    private ImageButton btn_add_msg;
    private LinearLayout liner_service_bottom;
    private TextView tv_send;
    private ImageButton itb_historyService;
    private ImageButton liner_service_ibt;
    private TextView tv_service_address;
    private LinearLayout liner_service_type;
    private TextView tv_service_typeName;
    private LinearLayout liner_service_time;
    private LinearLayout liner_service_money;
    private TextView tv_service_time;
    private EditText tv_serviceMoney;
    private LinearLayout liner_service_explain;
    private TextView tv_serviceDescriptions;
    private PopupWindow popupWindow;
    private WindowManager.LayoutParams lp;
    private LoopView loopView;
    private PopupWindow popupServiceWindow;
    /**
     * Position picked on the service-type wheel. It indexes serviceList and skillList together, so
     * both lists must stay the same length and order.
     */
    private int serviceIndex;
    /**
     * Skill ids as strings, appended in the same loop and order as serviceList, so a given index
     * gives a name and its id.
     */
    private List<String> skillList = new ArrayList<String>();
    /**
     * Id sent as skillId when publishing; set by the type popup's confirm button and cleared after
     * a successful publish.
     */
    private String skillId;
    private View contentViewOne;
    private PopupWindow popupMoneyWindow;
    private View contentViewTwo;
    private MyDialog myDialog;
    private EditText edt_service_money;
    /**
     * Trimmed text from the explain dialog; tv_send reads it again from tv_serviceDescriptions
     * before sending.
     */
    private String descriptions;
    private AMap aMap;
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    private List<String> serviceList = new ArrayList<>();
    /**
     * Amount strings copied from the service-type response, in the order the server returns them.
     */
    private List<String> amountList = new ArrayList<>();
    /**
     * Index of the selected entry on the second time wheel (loopView_two) into startTimeList. It
     * is reset to 0 whenever the day wheel moves, because the hour list is rebuilt then.
     */
    private int moneyIndex=0;
    private View contentViewFour;
    private Button btn_popTime_call;
    private Button btn_popTime_sure;
    /**
     * Hour choices shown on the second time wheel, always added in pairs: "H时" then "H时30分" for
     * each hour H in the allowed range.
     */
    private List<String> startTimeList = new ArrayList<>();
    /**
     * Seven dates in yyyy-MM-dd form, parallel to yearList; Timeindex picks the one used to build
     * the order timestamp.
     */
    private List<String> timeList = new ArrayList<>();
    /**
     * The same seven dates as timeList, shown on the day wheel as "MM月dd日".
     */
    private List<String> yearList = new ArrayList<>();
    /**
     * Selected day label from yearList; empty until the day wheel moves or the time confirm button
     * fills it with the first entry.
     */
    private String yearTime = "";
    /**
     * Selected hour label. tv_send refuses to publish while this is empty, and a successful
     * publish resets it.
     */
    private String startTime = "";
    /**
     * One Intent shared by every activity launch in this fragment; each launch sets its target
     * class on it before starting.
     */
    private Intent intent = new Intent();
    private String address;
    /**
     * Coordinates sent with the order. They are written by a location fix, a finished camera move
     * and an address picked in MyAddressActivity.
     */
    private double longitude;
    private double latitude;
    private String orderName = "";
    private Marker locationMarker;
    private GeocodeSearch geocoderSearch;
    private MyLocationStyle myLocationStyle;
    /**
     * Allowed hour window from the server, split at its first '-' into strStartTime and
     * strEndTime, e.g. "8-20" gives 8 and 20.
     */
    private String timeSolt;
    private int strStartTime;
    private int strEndTime;
    /**
     * Day wheel index into timeList, used to build the date part of the order timestamp.
     */
    private int Timeindex = 0;
    /**
     * Start time of the order as the string TimeUtils.date2TimeStamp returns; empty until the time
     * popup is confirmed, and SendServiceInfo refuses to send while it is empty.
     */
    private String stringToDate = "";
    private ViewFlipper service_up_view;
    /**
     * Skill names of the orders fetched by GetBulletData, turned into ViewFlipper pages.
     */
    private List<String> rollList = new ArrayList<>();
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Logged-in user id from the "login" preferences, or -1 when none is stored.
     */
    private int userId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mer_service_frt, container, false);
        mMapView = (TextureMapView) view.findViewById(R.id.map);
        // The TextureMapView has to receive onCreate before initView asks it for its AMap.
        mMapView.onCreate(savedInstanceState);// 此方法必须调用
        // Order matters: initView sets aMap and binds every view that initListner and
        // initPopWindow use.
        initView();
        initListner();
        initPopWindow();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The order banner is refreshed on every onStart, not only when the view is created.
        GetBulletData();
    }

    /**
     * 获取轮播信息
     */
    private void GetBulletData() {
        // Clears the name list so a repeated onStart does not carry over names from the previous
        // response.
        rollList.clear();
        // Requests page 1 with up to 10 of this user's service orders, filtered by status "3".
        String url = NetWork.getProt()+ "servicesorder/getUserServicesOrderPage";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("status", "3");
        params.addBodyParameter("userId", userId+"");
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "10");
        LogUtils.i("result", "onStart=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "onStart=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    HistoryServiceBean historyServiceBean = gson.fromJson(result, HistoryServiceBean.class);
                    // A response code of 1001 shows the MyAutoDialogUtil dialog instead of filling
                    // the banner.
                    if (historyServiceBean.getCode()==1001){
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                    }else {
                        List<HistoryServiceBean.DataBean> data =historyServiceBean. getData();
                        if (data!=null&& data.size()>0){
                            for (int i = 0; i < data.size(); i++) {
                                rollList.add(data.get(i).getSkillName());
                            }
                        }
                        // Adds one roll_item page per skill name and starts flipping; with no
                        // names, the flipper is hidden.
                        if (rollList!=null&&rollList.size()>0){
                            for (int i = 0; i < rollList.size(); i++) {
                                View v = (View) getActivity().getLayoutInflater().inflate(R.layout.roll_item, null);
                                TextView service_title= (TextView) v.findViewById(R.id.service_title);
                                service_title.setText(rollList.get(i));
                                service_up_view.addView(v);
                            }
                            service_up_view.setVisibility(View.VISIBLE);
                            service_up_view.startFlipping();
                        }else {
                            service_up_view.setVisibility(View.GONE);
                        }
                    }
                }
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
                return false;
            }
        });
    }

    /**
     * Builds the amount popup around service_window_item and keeps a reference to its
     * edt_service_money field.
     */
    private void initPopWindow() {
        //设置PopupWindow的View
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.service_window_item, null, false);
        edt_service_money = (EditText) contentView.findViewById(R.id.edt_service_money);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that setOutsideTouchable can dismiss the popup when the
        // user taps outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        //设置PopupWindow退出监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied when a popup opens: alpha goes back to 1.0 and the
                // dim flag is cleared on the activity window.
                lp.alpha = 1.0f; //0.0-1.0
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    private void initListner() {

        // Keeps the amount field to a plain number with at most two decimals. Each setText here
        // fires this watcher again with the corrected text, which then passes the checks
        // unchanged.
        tv_serviceMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading zero followed by anything but '.' is cut back to "0": typing "05"
                // leaves "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    tv_serviceMoney.setText(s.subSequence(0, 1));
                    tv_serviceMoney.setSelection(1);
                    return;
                }else if (s.toString().startsWith(".")) { //以点（.）开头的数字
                    tv_serviceMoney.setText("0."); //在头部补零
                    tv_serviceMoney.setSelection(2); //设置新的光标所在位置
                    return;
                }else if (s.toString().contains(".")) { //如果包含小数点
                    // Counts the digits after the point. For "12.345": length 6, point at 2,
                    // 6-1-2=3 > 2, so the text is cut to index 5, "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {  //如果往后数的位数，大于2（说明已经有两位小数了，其中1是指点（.））
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1); //重新确定字符串，即其中的第三个数字是不要的
                        tv_serviceMoney.setText(s);   //重新设置
                        tv_serviceMoney.setSelection(s.length()); //设置新的光标所在位置
                    }
                }
                LogUtils.i("onTextChanged","beforeTextChanged=="+s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.i("onTextChanged","afterTextChanged=="+s.toString());

            }
        });

        //在屏幕中心添加一个Marker浮标
        locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.dingwei)));

        //监听地图的移动，改变浮标的位置
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // 手势拖动地图时刷新Marker位置如同在移动
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // During a drag the add button is hidden and the pin is moved to the screen pixel
                // of the camera target, so it stays at the centre while the map moves under it.
                btn_add_msg.setVisibility(View.GONE);
                LatLng latLng = aMap.getCameraPosition().target;
                Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
                locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
                locationMarker.setZIndex(1.0f);
            }

            // 停止拖动后更新屏幕中心点经纬度并反解地址
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // When the drag ends, the pin is fixed to the target coordinate and bounces. The
                // new coordinates are stored, nearby users are fetched for them and the point is
                // reverse-geocoded into address.
                btn_add_msg.setVisibility(View.VISIBLE);
                locationMarker.setPosition(cameraPosition.target);
                startJumpAnimation();
                LatLng target = cameraPosition.target;
                longitude = target.longitude;
                latitude = target.latitude;
                GetRouneUserInfo(longitude,latitude);

                /******************地址反解**************************************/
                Geo(target);
            }
        });

        btn_add_msg.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        itb_historyService.setOnClickListener(this);
        liner_service_ibt.setOnClickListener(this);
        liner_service_type.setOnClickListener(this);
        liner_service_time.setOnClickListener(this);
        liner_service_money.setOnClickListener(this);
        liner_service_explain.setOnClickListener(this);
        liner_select_address.setOnClickListener(this);
    }


    /**
     * 地址反解
     * @param target 要反解的经纬度
     */
    private void Geo(LatLng target) {
        // Each call creates a new GeocodeSearch with its own listener, replacing the instance
        // created in initView.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // address and the address label change only on a successful result with a non-null
                // formatted address; otherwise the previous address stays.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        tv_service_address.setText("地址："+ address);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Looks for an address within 200 metres of the point, with the coordinate given in AMap's
        // system; the answer arrives on onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(target.latitude, target.longitude), 200,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    public void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }
        // -1 is the default when no userId is stored; onClick checks for it before opening the
        // order history.
        userId = (Integer) sharedPreferencesHelper.getSharedPreference("userId", -1);
        LogUtils.i("userId","userId=="+ userId);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Registers this fragment as the location source, so AMap calls activate, which starts a
        // one-time location fix.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        myLocationStyle = new MyLocationStyle();

        // Fully transparent stroke and fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);

        geocoderSearch = new GeocodeSearch(getActivity());


        // lp is the activity window's attribute object; the popup show and dismiss code changes
        // its alpha and writes it back to dim or undim the screen.
        lp = getActivity().getWindow().getAttributes();
        btn_add_msg = (ImageButton) view.findViewById(R.id.btn_add_msg);
        liner_service_bottom = (LinearLayout) view.findViewById(R.id.liner_service_bottom);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        itb_historyService = (ImageButton) view.findViewById(R.id.itb_historyService);
        liner_service_ibt = (ImageButton) view.findViewById(R.id.liner_service_ibt);
        tv_service_address = (TextView) view.findViewById(R.id.tv_service_address);
        liner_service_type = (LinearLayout) view.findViewById(R.id.liner_service_type);
        tv_service_typeName = (TextView) view.findViewById(R.id.tv_service_typeName);
        liner_service_time = (LinearLayout) view.findViewById(R.id.liner_service_time);
        liner_service_money = (LinearLayout) view.findViewById(R.id.liner_service_money);
        tv_service_time = (TextView) view.findViewById(R.id.tv_service_time);
        tv_serviceMoney = (EditText) view.findViewById(R.id.tv_serviceMoney);
        liner_service_explain = (LinearLayout) view.findViewById(R.id.liner_service_explain);
        tv_serviceDescriptions = (TextView) view.findViewById(R.id.tv_serviceDescriptions);
        service_up_view = (ViewFlipper) view.findViewById(R.id.service_up_view);
        liner_select_address = (LinearLayout) view.findViewById(R.id.liner_select_address);
//############弹出详细说明框#################################################
        View view1 = getLayoutInflater().inflate(R.layout.service_bottom_explain, null);
        if (myDialog == null) {
            myDialog = new MyDialog(getActivity(), -1, 0, view1, R.style.DialogTheme);
        }
        EditText edt_explain = (EditText) view1.findViewById(R.id.edt_explain);
        Button explain_dialog_close = (Button) view1.findViewById(R.id.explain_dialog_close);
        Button explain_dialog_sure = (Button) view1.findViewById(R.id.explain_dialog_sure);
        explain_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(explain_dialog_close);
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
        explain_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(explain_dialog_sure);
                // An empty description clears the shown text and keeps the dialog open; a
                // non-empty one is shown on the form and the dialog closes.
                descriptions = edt_explain.getText().toString().trim();
                if (descriptions.isEmpty()) {
                    tv_serviceDescriptions.setText("");
                    Toast.makeText(getActivity(), "请输入详细说明", Toast.LENGTH_SHORT).show();
                } else {
                    tv_serviceDescriptions.setText(descriptions);
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                }
            }
        });

        // Called last so the service-type response can build popups over views that are already
        // bound.
        GetServiceType();
    }

    /**
     * Loads skills, amounts and the hour window, then builds the service-type popup and the
     * date/time popup from them.
     */
    private void GetServiceType() {
        String url = NetWork.getProt()+ "skill/getServicesSkill";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "获取服务类型result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    ServiceTypeBean serviceTypeBean = gson.fromJson(result, ServiceTypeBean.class);
                    ServiceTypeBean.DataBean typeBeanData = serviceTypeBean.getData();
                    /*
                    * 返回数据
                    *
                    * */
                    List<ServiceTypeBean.DataBean.ServiceSkillBean> serviceSkill = typeBeanData.getServiceSkill();
                    // Appends each skill's name and id to the two parallel lists; the lists are
                    // not cleared here before the loop.
                    for (int i = 0; i <serviceSkill.size() ; i++) {
                        String skillName=serviceSkill.get(i).getSkillName();
                        int id=serviceSkill.get(i).getId();
                        skillList.add(id+"");
                        serviceList.add(skillName);
                    }
                    // The type popup is built only if at least one skill arrived; otherwise
                    // popupServiceWindow stays null and the type row does nothing.
                    if (serviceList != null && serviceList.size() > 0) {
                        initServicePopupWindow(serviceList);
                    }
                    List<String> amount = typeBeanData.getAmount();
                    for (int i = 0; i < amount.size(); i++) {
                        String price =amount.get(i);
                        amountList.add(price);
                    }
                    // The date/time popup is built only when timeSolt is non-empty, so without it
                    // popupTimeWindow stays null and tapping the time row has no effect.
                    timeSolt = typeBeanData.getTimeSolt();

                    if (timeSolt!=null&& timeSolt.length()>0) {
                        String frontStr = timeSolt.substring(0, timeSolt.indexOf("-"));
                        String queenStr = timeSolt.substring(timeSolt.indexOf("-") + 1);
                        strStartTime = Integer.parseInt(frontStr);
                        strEndTime = Integer.parseInt(queenStr);

                        // Today's choices start at the next full hour and end one hour before
                        // strEndTime: at 14 with "8-20", hours 15 to 19 give ten entries.
                        int hh_mm_ss = Integer.parseInt(TimeUtils.now("HH"));
                        if (hh_mm_ss < strEndTime) {
                            for (int i = hh_mm_ss + 1; i <= strEndTime - 1; i++) {
                                LogUtils.i("timeSolt", "startTimeList" + i);
                                startTimeList.add(i + "时");
                                startTimeList.add(i + "时30分");
                            }
                        }
                        ininTimeWidget(hh_mm_ss);
                        LogUtils.i("timeSolt", "frontStr=" + frontStr + " queenStr= " + queenStr);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error only a toast is shown, and neither popup is built.
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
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
     * Fills the seven-day list and, when the current hour is at or past the end of the window,
     * replaces today's hours with the full window.
     */
    private void ininTimeWidget(int nowTimes) {
        Calendar rightNow = Calendar.getInstance();
        int p = 0;
        // p is the offset for the first day: 0 keeps today as the first entry, 1 starts the list
        // at tomorrow because today's window is already over.
        if (nowTimes >= strEndTime) {
            p = 1;
        } else {
            p = 0;
        }
        LogUtils.i("rightNow", "strEndTime==" + strEndTime + "  nowTimes==" + nowTimes + "   ppp=" + p);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        timeList.clear();
        for (int i = 0; i < 7; i++) {
            rightNow.add(Calendar.DAY_OF_YEAR, p);

            // After the first step every iteration moves one day on, giving seven consecutive
            // dates.
            p = 1;
            Date date = rightNow.getTime();
            String format = sdf.format(date);
            timeList.add(format);
            LogUtils.i("format", "format=" + format);
            // Drops the four-digit year and its dash from yyyy-MM-dd and turns the remaining dash
            // into 月, then appends 日, giving "MM月dd日".
            String replaceAll = format.substring(5).replaceAll("-", "月");
            String times = replaceAll + "日";
            LogUtils.e("format", "this time add 10 days = " + times);
            yearList.add(times);
        }

        // Past the end hour the hour list covers the whole window inclusive: "8-20" gives hours 8
        // to 20, 26 entries.
        if (nowTimes >= strEndTime) {
            startTimeList.clear();
            for (int i =strStartTime; i <= strEndTime; i++) {
                LogUtils.i("timeSolt", "startTimeList" + i);
                startTimeList.add(i + "时");
                startTimeList.add(i + "时30分");
            }
        }

        //设置PopupWindow的View

        contentViewFour = LayoutInflater.from(getActivity()).inflate(R.layout.send_service_window, null, false);
        loopView_one = (LoopView) contentViewFour.findViewById(R.id.loopView_one);
        loopView_two = (LoopView) contentViewFour.findViewById(R.id.loopView_two);
        btn_popTime_sure = (Button) contentViewFour.findViewById(R.id.btn_popTime_sure);
        btn_popTime_call = (Button) contentViewFour.findViewById(R.id.btn_popTime_call);
        btn_popTime_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                    popupTimeWindow.dismiss();
                }
            }
        });
        // Confirming with no wheel movement takes the first day and the first hour. With no hours
        // a toast asks for another time and the popup stays open.
        btn_popTime_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yearList.size() > 0) {
                    if (yearTime.equals("")) {
                        yearTime = yearList.get(0);
                    }
                }

                if (startTimeList.size() > 0) {
                    if (startTime.equals("")) {
                        startTime = startTimeList.get(0);
                    }
                }
                if (startTimeList.size()==0){
                    Toast.makeText(getActivity(), "请选择有效时间,可发布明日服务！", Toast.LENGTH_SHORT).show();
                }else {
                    // This local startTime, chosen by moneyIndex, hides the field of the same name
                    // for the rest of the handler; the field still holds the label that tv_send
                    // checks.
                    String startTime =  startTimeList.get(moneyIndex);
                    LogUtils.i("startTimeList","startTime=="+startTime);

                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);
                    tv_service_time.setText(year + "年   " + yearTime + "   " + startTime);


                    // A half-hour label such as "9时30分" becomes "09" and the timestamp uses
                    // "<date> 09:30:00". Because startTime now has no 时, the whole-hour check
                    // below does not match it again.
                    if (startTime.indexOf("时30分")!=-1){
                        LogUtils.i("startTimeList","===========");
                        int hour = Integer.parseInt(startTime.replace("时30分", ""));
                        if (hour>9){
                            startTime=hour+"";
                        }else {
                            startTime="0"+hour;
                        }
                        String s =timeList.get(Timeindex)+" "+ startTime + ":30:00";
                        LogUtils.i("startTimeList","s=="+s);
                        stringToDate = TimeUtils.date2TimeStamp(s, "yyyy-MM-dd HH:mm:ss");
                    }
                    // A whole-hour label such as "15时" becomes "15" and the timestamp uses "<date>
                    // 15:00:00"; hours below 10 are zero-padded so the pattern's HH part fits.
                    if (startTime.indexOf("时")!=-1){
                        int hour = Integer.parseInt(startTime.replace("时", ""));
                        if (hour>9){
                            startTime=hour+"";
                        }else {
                            startTime="0"+hour;
                        }
                        String s =timeList.get(Timeindex)+" "+ startTime + ":00:00";
                        LogUtils.i("startTimeList","s=="+s);
                        stringToDate = TimeUtils.date2TimeStamp(s, "yyyy-MM-dd HH:mm:ss");

                    }
                    if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                        popupTimeWindow.dismiss();
                    }
                }
            }
        });

        loopView_one.setNotLoop();
        // 滚动监听
        loopView_one.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                LogUtils.d("debug", "Item====>>>>> " + index);
                // For the first day, when the current hour is before the end, hours run from the
                // current hour up to end-1 (14 with "8-20" gives 14 to 19). Otherwise they run
                // over the full window inclusive.
                if (index == 0) {
                    if (timeSolt!=null&& timeSolt.length()>0) {
                        String frontStr = timeSolt.substring(0, timeSolt.indexOf("-"));
                        String queenStr = timeSolt.substring(timeSolt.indexOf("-") + 1);

                        int i1 = Integer.parseInt(frontStr);
                        strEndTime = Integer.parseInt(queenStr);
                        startTimeList.clear();
                        int hh_mm_ss = Integer.parseInt(TimeUtils.now("HH"));
                        LogUtils.d("debug", "hh_mm_ss===" + hh_mm_ss + "  strEndTime= "+strEndTime);
                        if (hh_mm_ss < strEndTime) {
                            for (int i = hh_mm_ss; i <= strEndTime - 1; i++) {
                                LogUtils.i("timeSolt", "startTimeList" + i);
                                startTimeList.add(i + "时");
                                startTimeList.add(i + "时30分");
                            }
                        } else {
                            for (int i = i1; i <= strEndTime; i++) {
                                LogUtils.i("timeSolt", "startTimeList" + i);
                                startTimeList.add(i + "时");
                                startTimeList.add(i + "时30分");
                            }
                        }
                    }

                    loopView_two.setItems(startTimeList);
                    loopView_two.setCurrentPosition(0);
                    moneyIndex = 0;
                    Timeindex = index;
                    yearTime = yearList.get(index);//yearTime==6月5日
                }
                // Later days always get the window from its start to end-1: "8-20" gives hours 8
                // to 19, 24 entries.
                if (index > 0) {

                    if (timeSolt!=null&& timeSolt.length()>0){
                        String frontStr = timeSolt.substring(0, timeSolt.indexOf("-"));
                        String queenStr = timeSolt.substring(timeSolt.indexOf("-") + 1);
                        int i1 = Integer.parseInt(frontStr);
                        strEndTime = Integer.parseInt(queenStr);
                        startTimeList.clear();

                        for (int i = i1; i <= strEndTime - 1; i++) {
                            LogUtils.i("timeSolt", "startTimeList" + i);
                            startTimeList.add(i + "时");
                            startTimeList.add(i + "时30分");
                        }
                    }
                    loopView_two.setItems(startTimeList);
                    loopView_two.setCurrentPosition(0);
                }

                // Every day change resets the hour index to 0 and records the day index and label
                // used on confirm.
                moneyIndex = 0;
                Timeindex = index;
                yearTime = yearList.get(index);//yearTime==6月5日

            }
        });
        loopView_one.setItems(yearList);
        loopView_one.setCurrentPosition(0);
        loopView_one.setTextSize(16);
        loopView_one.setBackgroundColor(Color.parseColor("#FFF6F6F6"));

        loopView_two.setNotLoop();
        // 滚动监听
        loopView_two.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Returns only when startTimeList is empty; otherwise the wheel index and its
                // label become the selected hour.
                if (startTimeList!=null&&startTimeList.size()==0&&startTimeList.size()<=index){
                    return;
                }
                moneyIndex = index;
                LogUtils.d("debug", "Item " + index);
                startTime = startTimeList.get(index);

            }
        });
        loopView_two.setItems(startTimeList);
        loopView_two.setCurrentPosition(0);
        loopView_two.setTextSize(16);
        loopView_two.setBackgroundColor(Color.parseColor("#FFF6F6F6"));

        // The time popup is 600 px tall and not focusable; taps outside it can still dismiss it
        // because of the background drawable.
        popupTimeWindow = new PopupWindow(contentViewFour, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        popupTimeWindow.setBackgroundDrawable(new BitmapDrawable());
        popupTimeWindow.setOutsideTouchable(true);
        popupTimeWindow.setTouchable(true);
        //设置PopupWindow是否能响应外部点击事件
        popupTimeWindow.setFocusable(false);
        popupTimeWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        //设置PopupWindow退出监听
        popupTimeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f; //0.0-1.0
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    private PopupWindow popupTimeWindow;
    private LoopView loopView_two;
    private LoopView loopView_one;

    /**
     * Builds the bottom popup whose wheel lists the skill names; confirming copies the chosen name
     * and skill id into the form.
     */
    private void initServicePopupWindow(final List<String> serviceList) {
        //设置PopupWindow的View

        contentViewOne = LayoutInflater.from(getActivity()).inflate(R.layout.popup_layout, null, false);
        loopView = (LoopView) contentViewOne.findViewById(R.id.popupLoopView);
        btn_pop_sure = (Button) contentViewOne.findViewById(R.id.btn_pop_sure);
        btn_pop_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // serviceIndex starts at the wheel's opening position and then follows the wheel
                // listener.
                tv_service_typeName.setText("" + serviceList.get(serviceIndex));
                // orderName and skillId come from the same index in the two parallel lists, so the
                // name sent and the id sent always match.
                orderName = serviceList.get(serviceIndex);
                skillId =skillList.get(serviceIndex);

                if (popupServiceWindow != null && popupServiceWindow.isShowing()) {
                    popupServiceWindow.dismiss();
                }
            }
        });

        btn_pop_call = (Button) contentViewOne.findViewById(R.id.btn_pop_call);
        btn_pop_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupServiceWindow != null && popupServiceWindow.isShowing()) {
                    popupServiceWindow.dismiss();
                }
            }
        });
        // The popup is 800 px tall and fills the screen width.
        popupServiceWindow = new PopupWindow(contentViewOne, ViewGroup.LayoutParams.MATCH_PARENT, 800);
        popupServiceWindow.setBackgroundDrawable(new BitmapDrawable());
        popupServiceWindow.setOutsideTouchable(true);
        popupServiceWindow.setTouchable(true);
        //设置PopupWindow是否能响应外部点击事件
        popupServiceWindow.setFocusable(false);
        popupServiceWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        loopView.setNotLoop();
        // 滚动监听
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                serviceIndex = index;
                LogUtils.d("debug", "Item " + index);
            }
        });
        loopView.setItems(serviceList);
        // With more than five skills the wheel opens at position 3 and serviceIndex is set to
        // match. Otherwise the wheel opens at 0 and serviceIndex keeps its current value.
        if (serviceList.size() > 5) {
            loopView.setCurrentPosition(3);
            serviceIndex = 3;
        } else {
            loopView.setCurrentPosition(0);
        }
        loopView.setTextSize(15);
        loopView.setBackgroundColor(Color.parseColor("#FFF6F6F6"));

        //设置PopupWindow退出监听
        popupServiceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full brightness once the type popup closes, matching the 0.4 alpha set
                // when it opens.
                lp.alpha = 1.0f; //0.0-1.0
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private static int dip2px(Context context, float dpValue) {
        //根据自己分辨率计算的
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 125 dp at density 3.0 is
        // 375.5, which becomes 375.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Bounces the centre pin: the target is the point 125 dp above the pin on screen, converted
     * back to a map coordinate.
     */
    public void startJumpAnimation() {
        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(getActivity(), 125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // The curve runs 0 at input 0, 0.5 at input 0.5 and back to 0 at input 1,
                        // so the pin rises halfway toward the target and drops back.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            // This second interpolator replaces the first one set above; both compute the same
            // curve.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(200);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();
        } else {
            LogUtils.e("ama", "screenMarker is null");
        }
    }

    /*
 * 定位成功后回调函数
 */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only error code 0 is treated as a usable fix; other codes are logged with their error
        // info and change nothing.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                address = amapLocation.getAddress();
                longitude=amapLocation.getLongitude();
                latitude=amapLocation.getLatitude();

                // The camera zooms to level 16 and centres on the fix; the fix is then passed to
                // mListener so the map draws the location dot.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));

                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点


                StringBuffer buffer = new StringBuffer();
                // Joins the location's administrative parts, street and number with no separators
                // to form the displayed address.
                buffer.append(amapLocation.getCountry() + "" +
                        amapLocation.getProvince() + "" +
                        amapLocation.getCity() + "" +
                        amapLocation.getProvince() + "" +
                        amapLocation.getDistrict() + "" +
                        amapLocation.getStreet() + "" +
                        amapLocation.getStreetNum());
                tv_service_address.setText("地址："+buffer.toString());
                LatLng curLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatlng, 16));

                //获取周围人信息
                GetRouneUserInfo(longitude,latitude);
            } else {
                LogUtils.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 获取周围用户信息
     * @param longitude
     * @param latitude
     */
    private void GetRouneUserInfo(double longitude, double latitude) {
        String url = NetWork.getProt()+ "location/getUserLocation";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("longitude", ""+longitude);
        params.addBodyParameter("latitude", ""+latitude);
        LogUtils.i("result", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    /*
                    * 地图上显示人物情况
                    * */
                    RoundPerson roundPerson = gson.fromJson(result, RoundPerson.class);
                      // Code 1001 shows the MyAutoDialogUtil dialog; any other code is read as a
                      // list of user positions.
                      if (roundPerson.getCode()==1001){
                            MyAutoDialogUtil.showScanNumberDialog(getActivity());
                        }else {
                            List<RoundPerson.DataBean> data = roundPerson.getData();
                            for (int i = 0; i < data.size(); i++) {

                                MarkerOptions markerOption = new MarkerOptions();
                                double latitude = data.get(i).getLatitude();
                                double longitude = data.get(i).getLongitude();
                                LatLng latLngs = new LatLng(latitude, longitude);
                                markerOption.draggable(false);//设置Marker不可拖动
                                markerOption.position(latLngs);
                                markerOption.icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.gongren));// 设置Marker浮动图标

                                markerOption.anchor(0.5f, 0.5f);

                                Marker marker = mMapView.getMap().addMarker(markerOption);
                                marker.showInfoWindow();
                            }

                        }
                }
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
                return false;
            }
        });
    }

    /**
     * The location client is created and started only when none exists, so repeated activate calls
     * keep the current one. setOnceLocation(true) asks for a single fix in battery-saving mode.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            mLocationOption.setOnceLocation(true);
            //设置为低功耗定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }
    }


    @Override
    public void deactivate() {
        // Drops the listener, stops and destroys the client and nulls it so the next activate
        // builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Checks GPS on every resume, so the prompt comes back each time the user returns with
        // location still off.
        boolean oPen = GpsUtil.isOPen(getActivity());
        if (!oPen){
          openGPS();
        }
    }

    private void openGPS() {
        // The dialog cannot be cancelled; its only button opens the system location settings and
        // closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("您需要开启位置信息")
                .setMessage("开启定位,及时获取附近得服务信息")

                .setPositiveButton(   "开启", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                }).setCancelable(false)
                .show();
    }

    private LinearLayout liner_select_address;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 103 is the request code used when starting MyAddressActivity from the address row.
            case 103:
                if (data!=null&&data.toString().length()>0) {
                    // Missing coordinate extras fall back to 0; the address label changes only
                    // when a non-empty address comes back.
                    latitude= data.getDoubleExtra("latitude", 0);
                    longitude= data.getDoubleExtra("longitude", 0);
                    address = data.getStringExtra("address");
                    if (address!=null&&address.length()>0){
                        tv_service_address.setText("地址："+address);
                    }

                    LatLng curLatlng = new LatLng(latitude, longitude);
                    // Moves the camera to the chosen point at zoom level 16.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatlng, 16));

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the map view and, if present, the location client together with the view.
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close button collapses the form and shows the add button again; the add button
            // does the reverse.
            case R.id.liner_service_ibt:
                liner_service_bottom.setVisibility(View.GONE);
                btn_add_msg.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_add_msg:
                btn_add_msg.setVisibility(View.GONE);
                liner_service_bottom.setVisibility(View.VISIBLE);
                break;
            case R.id.liner_select_address:
                intent.setClass(getActivity(), MyAddressActivity.class);
                startActivityForResult(intent, 103);
                break;
            case R.id.liner_service_type:
                // The type popup opens only after skills have loaded. Opening it dims the window
                // to 0.4 alpha, and its dismiss listener restores it.
                if (serviceList.size() > 0) {

                    if (popupServiceWindow != null && !popupServiceWindow.isShowing()) {
                        popupServiceWindow.showAtLocation(contentViewOne, Gravity.BOTTOM, 0, 0);
                        lp.alpha = 0.4f; //0.0-1.0
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getActivity().getWindow().setAttributes(lp);
                    }
                }
                break;
            case R.id.liner_service_time:
                // popupTimeWindow is null until the hour window has loaded, so tapping before that
                // does nothing.
                if (popupTimeWindow != null && !popupTimeWindow.isShowing()) {
                    popupTimeWindow.showAtLocation(contentViewFour, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f; //0.0-1.0
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                }
                break;
            case R.id.liner_service_money:
                if (popupMoneyWindow != null && !popupMoneyWindow.isShowing()) {
                    popupMoneyWindow.showAtLocation(contentViewTwo, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f; //0.0-1.0
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                }
                break;
            case R.id.liner_service_explain:
                myDialog.show();
                break;
            // Checks service type, then time, then description, in that order, and shows a toast
            // for the first one missing; time and amount get further checks in SendServiceInfo.
            case R.id.tv_send:
                if (orderName.equals("")) {
                    Toast.makeText(getActivity(), "请选择服务类型", Toast.LENGTH_SHORT).show();
                }else if (startTime.equals("")){
                    Toast.makeText(getActivity(), "请选择服务时间", Toast.LENGTH_SHORT).show();
                }else {
                    descriptions = tv_serviceDescriptions.getText().toString().trim();
                    if (descriptions.isEmpty()) {
                        Toast.makeText(getActivity(), "请输入说明", Toast.LENGTH_SHORT).show();
                    } else {
                        SendServiceInfo();
                    }
                }
                break;
            case R.id.itb_historyService:
                // With no stored user id the history screen is not opened; otherwise the id is
                // passed as the "userId" extra.
                if (userId==-1){
                    Toast.makeText(getActivity(), "请重新登陆", Toast.LENGTH_SHORT).show();
                }else {
                    intent.putExtra("userId", userId);
                    intent.setClass(getActivity(), HistoryServiceCodeActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Validates the chosen start time and the amount, then posts the order with location and
     * description. On success it opens PaymentCodeActivity and clears the form.
     */
    private void SendServiceInfo() {
        String url = NetWork.getProt()+ "services/addServices";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("userId",userId+"");
        params.addBodyParameter("orderName", orderName);
        params.addBodyParameter("skillId",skillId);
        // An empty stringToDate means the time popup was never confirmed, even if a label was
        // picked on the wheel.
        if (stringToDate.equals("")&& stringToDate.length()==0){
            Toast.makeText(getActivity(), "请选择时间", Toast.LENGTH_SHORT).show();
        }else {
            Calendar instance1 = Calendar.getInstance();
            Date time = instance1.getTime();
            // The current time goes through TimeUtils and is compared as an integer with the
            // chosen timestamp; a start time earlier than now is refused.
            long sysTime = TimeUtils.DateToTimestamp(time).intValue();
            LogUtils.i("stringToDate","stringToDate="+stringToDate+"sysTime="+sysTime);
            if (sysTime>Integer.parseInt(stringToDate)) {
                Toast.makeText(getActivity(), "选择时间已过期，请重新选择", Toast.LENGTH_SHORT).show();
            } else {
                params.addBodyParameter("startTime", stringToDate);
                String range = tv_serviceMoney.getText().toString().trim();
                if (range.isEmpty()) {
                    Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
                }else {
                    // 金额输入框允许两位小数
                    double amountValue = Double.parseDouble(range);
                    if (amountValue==0){
                        Toast.makeText(getActivity(), "金额输入错误", Toast.LENGTH_SHORT).show();
                    }else {
                        params.addBodyParameter("range", range);
                        params.addBodyParameter("descriptions", descriptions);
                        // address, longitude and latitude are whatever the last location fix, drag
                        // or address pick left in the fields.
                        params.addBodyParameter("address", address);
                        params.addBodyParameter("longitude", longitude+"");
                        params.addBodyParameter("latitude",latitude+"");
                        LogUtils.i("result","params="+params.toString());
                        x.http().post(params, new Callback.CacheCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                LogUtils.i("result","result="+result);
                                if (result!=null&&result.length()>0){
                                    try {
                                        JSONObject object=new JSONObject(result);
                                        int code = object.getInt("code");
                                        String msg = object.getString("msg");
                                        // Only code 1 counts as success; any other code shows the
                                        // server's msg as a toast.
                                        if (code == 1) {
                                            liner_service_bottom.setVisibility(View.GONE);
                                            btn_add_msg.setVisibility(View.VISIBLE);
                                            Toast.makeText(getActivity(), "发布成功", Toast.LENGTH_SHORT).show();

                                            // The order number, amount and id from the response go
                                            // to PaymentCodeActivity as "number", "range" and
                                            // "workId", together with type 2.
                                            JSONObject data = object.getJSONObject("data");
                                            String number = data.getString("number");
                                            int range = data.getInt("range");
                                            int id = data.getInt("id");

                                            intent.putExtra("number",number);
                                            intent.putExtra("range",range);
                                            intent.putExtra("workId",id);
                                            intent.putExtra("type",2);
                                            intent.setClass(getActivity(),PaymentCodeActivity.class);
                                            startActivity(intent);

                                            // Clears the type, hour, skill and description fields
                                            // and their labels. A new order then has to pick a
                                            // type and confirm a time again before tv_send accepts
                                            // it.
                                            orderName="";
                                            startTime="";
                                            skillId="";
                                            descriptions="";
                                            tv_service_typeName.setText("");
                                            tv_service_time.setText("");
                                            tv_serviceMoney.setText("");
                                            tv_serviceDescriptions.setText("");
                                        } else {
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        // A response that is not valid JSON only prints a stack
                                        // trace; the user sees no message.
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // Network failures only show a toast; the form keeps its values so
                                // the user can send again.
                                Toast.makeText(getActivity(), "发布失败，请检查网络", Toast.LENGTH_SHORT).show();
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
                }
            }
        }
    }


}
