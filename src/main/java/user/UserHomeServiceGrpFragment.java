/*
 * Drives a staff member's service-order screen. The user picks a service type, a price band, a day
 * and hour window and a distance from bottom popup wheels. They then start a 5-second poll that
 * fetches matching services near the current location and lists them, and each listed service can
 * be accepted or opened in map navigation. GetServiceType runs on every onResume, loads the
 * choices from the server and rebuilds all four popups, and ininTimeWidget must run after it has
 * set serviceStartTime, strEndTime and the hour lists. The popups, the selection fields and the
 * paging ids are plain fields shared by the click handler, the wheel listeners and startOrder,
 * which reads them on each poll. The nested adapter renders the same list object the fragment
 * appends to, so changes to that list are followed by notifyDataSetChanged.
 */
package user;

import activity.UserHistoryServiceActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.ServiceTypeBean;
import bean.UserServiceBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calrovex.xian.biyingnetwork.BaseFragment;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import de.hdodenhof.circleimageview.CircleImageView;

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
import utils.LogUtils;
import utils.MapUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.PollingUtil;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

/**
 * Fragment whose ButterKnife-bound filter panel (relativeServiceOne) and result panel
 * (linerOrderTwo) swap visibility: startOrder's onFinished shows the list, and the stop button
 * restores the filters.
 */
public class UserHomeServiceGrpFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.ibt_already_orders)
    ImageButton ibtAlreadyOrders;
    @BindView(R.id.image_more_service)
    ImageView imageMoreService;
    @BindView(R.id.tv_serviceType)
    TextView tvServiceType;
    @BindView(R.id.liner_serviceType)
    LinearLayout linerServiceType;
    @BindView(R.id.tv_service_money)
    TextView tvServiceMoney;
    @BindView(R.id.liner_money)
    LinearLayout linerMoney;
    @BindView(R.id.liner_time)
    LinearLayout linerTime;
    @BindView(R.id.liner_distance)
    LinearLayout linerDistance;
    @BindView(R.id.btn_start_orders)
    Button btnStartOrders;
    @BindView(R.id.service_Refresh)
    SmartRefreshLayout serviceRefresh;
    @BindView(R.id.user_service_recycler)
    RecyclerView userServiceRecycler;
    @BindView(R.id.ibt_stop_orders)
    ImageButton ibtStopOrders;
    @BindView(R.id.tv_home_time)
    TextView tvHomeTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_userHome_title)
    TextView tvUserHomeTitle;
    @BindView(R.id.liner_order_two)
    LinearLayout linerOrderTwo;
    @BindView(R.id.relative_service_one)
    RelativeLayout relativeServiceOne;
    @BindView(R.id.hone_find_NotImage)
    ImageView honeFindNotImage;
    /**
     * Display labels for the three single-wheel popups, rebuilt from the server response in
     * GetServiceType; the wheel indexes serviceIndex, moneyIndex and distanceIndex point into
     * these lists.
     */
    private List<String> serviceList = new ArrayList<>();
    private List<String> amountList = new ArrayList<>();
    /**
     * Distance labels carry a "km" suffix that startOrder strips again before sending, so "5km" is
     * sent as "5".
     */
    private List<String> distanceList = new ArrayList<>();
    /**
     * Owned by the fragment but also held by the adapter as the same list object, so clearing or
     * appending here changes what the RecyclerView shows once notifyDataSetChanged runs.
     */
    private List<UserServiceBean.DataBean> dataBeans = new ArrayList<>();
    private UserServiceAdapter serviceAdapter;
    /**
     * Inflated roots for the service, money, distance and time popups; each also serves as the
     * anchor view passed to showAtLocation.
     */
    private View contentViewOne, contentViewTwo, contentViewThree, contentViewFour;
    /**
     * loopView is reassigned by each of the three single-wheel popup builders, so after
     * GetServiceType it refers to the distance wheel; each wheel's listener was attached while
     * loopView pointed at it, so selections still reach the right index field.
     */
    private LoopView loopView, loopView_two, loopView_three, loopView_one;
    private PopupWindow popupServiceWindow, popupMoneyWindow, popupDistanceWindow, popupTimeWindow;
    /**
     * Also overwritten by each single-wheel popup builder; every instance routes to this
     * fragment's onClick, which uses type to decide which popup the press belongs to.
     */
    private Button btn_pop_sure, btn_pop_call;
    private Button btn_popTime_sure, btn_popTime_call;
    /**
     * type records which popup was opened last (1 service, 2 money, 3 time, 4 distance) and is
     * read by the confirm button; the three indexes are the current wheel positions, reset to 0
     * whenever a popup is rebuilt.
     */
    private int type, serviceIndex, moneyIndex, distanceIndex;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read from the "login" preferences in initView; -1 means no stored id and blocks opening the
     * history screen.
     */
    private int userId;
    /**
     * One Intent reused for every launch of the history screen; each launch rewrites the same
     * three extras before starting it.
     */
    private Intent intent = new Intent();
    /**
     * Window attributes captured once so the popups can dim the activity to alpha 0.4 and their
     * dismiss listeners can restore 1.0.
     */
    private WindowManager.LayoutParams lp;
    /**
     * yearList holds the day labels shown on the first time wheel and timeList the matching
     * "yyyy-MM-dd" strings at the same index; startOrder looks up timeList by Timeindex.
     */
    private List<String> yearList = new ArrayList<>();
    /**
     * Hour labels such as "9时" for the start and end wheels; rebuilt by GetServiceType and
     * whenever the day or start wheel changes.
     */
    private List<String> startTimeList = new ArrayList<>();
    private List<String> endTimeList = new ArrayList<>();
    /**
     * Skill ids as strings, parallel to serviceList: the id at serviceIndex becomes skill when the
     * service choice is confirmed.
     */
    private List<String> skillList = new ArrayList<>();
    /**
     * Current selections as wheel labels; an empty string means nothing chosen, and the time
     * confirm button then falls back to the first entry of the matching list. startOrder rewrites
     * startTime and endTime to zero-padded hours without the suffix.
     */
    private String startTime = "", endTime = "", yearTime = "";
    /**
     * True while no picker popup is open; the open handlers check it so only one popup shows at a
     * time, and every dismiss path sets it back to true.
     */
    private boolean isShow = true;
    private List<String> timeList = new ArrayList<>();
    /**
     * Stay 0.0 until the first successful fix, and those zeros are sent with polls and history
     * launches until then.
     */
    private double latitude;
    private double longitude;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Receives the one-shot location result; a null result or a non-zero error code leaves the
     * previous coordinates untouched.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = aMapLocation.getLatitude();//获取纬度
                    longitude = aMapLocation.getLongitude();//获取经度
                }
            }


        }
    };
    /**
     * Id of the confirmed service type; starting the poll requires it to be non-empty.
     */
    private String skill = "";
    /**
     * Paging ids sent to the service list query; -1 means the parameter is omitted. maxId tracks
     * the id of the last listed item after each poll, and minId is set from the first item on
     * pull-to-refresh.
     */
    private int maxId = -1, minId = -1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.user_home_find_grp_frt;
    }

    @Override
    protected void initView() {
        // The helper is created once and kept, so a later initView reuses it; a missing userId
        // entry yields the default -1.
        if (sharedPreferencesHelper == null)
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // Keeps the window's own LayoutParams object so changing alpha here and calling
        // setAttributes dims or restores the whole screen.
        lp = getActivity().getWindow().getAttributes();

    }

    @Override
    protected void onListener() {
        // Location is requested before the user can start polling, so the first queries usually
        // carry real coordinates.
        startLocaion();
        // Results arrive by polling, so only pull-to-refresh is enabled and load-more is off.
        serviceRefresh.setEnableLoadMore(false);
        serviceRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Stops the running poll before changing the paging ids so no request goes out
                // with a half-updated pair.
                pollingUtil.endPolling(runnable);
                // With an empty list, minId and maxId keep whatever values they had, for example
                // -1 and -1 right after the start button.
                if (dataBeans != null && dataBeans.size() > 0) {
                    minId = dataBeans.get(0).getId();
                    maxId = -1;
                }
                // Restarts polling with a 5000 ms period after the ids are adjusted.
                pollingUtil.startPolling(runnable, 5000, true);
            }
        });

    }

    /**
     * Configures a single high-accuracy fix with mock locations disabled; the result lands in
     * mLocationListener, and the client is destroyed in onDestroyView.
     */
    private void startLocaion() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Once-location mode means only one fix is delivered per start, so the coordinates are not
        // refreshed while the screen stays open.
        mLocationOption.setOnceLocation(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void initData() {
        // The adapter gets the fragment's dataBeans list itself, so later appends in startOrder
        // need only a notifyDataSetChanged.
        serviceAdapter = new UserServiceAdapter(getActivity(), dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        userServiceRecycler.setLayoutManager(manager);
        userServiceRecycler.setAdapter(serviceAdapter);
        // Address taps open navigation to the service's coordinates.
        serviceAdapter.setItemClickListener(new UserServiceAdapter.OnItemAddressClickListener() {
            @Override
            public void onClick(int pos) {
                double latitudes = dataBeans.get(pos).getLatitude();
                double longitudes = dataBeans.get(pos).getLongitude();
                // Navigation starts only when both coordinates are above zero; a service with 0 or
                // a negative value in either coordinate gets no response to the tap.
                if (latitudes > 0 && longitudes > 0) {
                    MapUtils.startGuide(getActivity(), latitudes + "", longitudes + "");
                }
            }
        });
        serviceAdapter.setmListener(new UserServiceAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Accept flow: type 0 greys out and disables the item's button before the request,
                // so a second tap cannot send a duplicate order while the first is pending.
                final UserServiceBean.DataBean bean = dataBeans.get(pos);
                bean.setType(0);

                serviceAdapter.notifyDataSetChanged();
                // Posts addServicesOrder with the service id and this staff id.
                int id = dataBeans.get(pos).getId();
                String url = NetWork.getProt() + "servicesorder/addServicesOrder";
                RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
                params.addBodyParameter("servicesId", id + "");
                params.addBodyParameter("staffId", userId + "");
                LogUtils.i("result", "params=" + params.toString());
                x.http().post(params, new Callback.CacheCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.i("result", "result===" + result);
                        // isAdded guards against showing a toast or starting an activity after the
                        // fragment has been detached while the request was in flight.
                        if (result != null && result.length() > 0 && isAdded()) {
                            try {


                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                String msg = object.getString("msg");
                                // Code 1 means the order was taken: a success toast shows and the
                                // history screen opens with the user id and current coordinates.
                                // Any other code only shows the server's msg, and the item's
                                // button stays disabled.
                                if (code == 1) {
                                    Toast.makeText(getActivity(), "接单成功", Toast.LENGTH_SHORT).show();
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("longitude", longitude);
                                    intent.putExtra("latitude", latitude);
                                    intent.setClass(getActivity(), UserHistoryServiceActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                bean.setType(1);
                                serviceAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "接单失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network failure also re-enables the button by setting type back to 1.
                        bean.setType(1);
                        serviceAdapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "接单失败", Toast.LENGTH_SHORT).show();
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
        });


    }

    /**
     * Runs GetServiceType on every resume, so the popups are rebuilt and any of them left open is
     * dismissed before the user interacts again.
     */
    @Override
    public void onResume() {
        super.onResume();
        GetServiceType();
        if (popupMoneyWindow != null && popupMoneyWindow.isShowing()) {
            popupMoneyWindow.dismiss();
        }
        if (popupServiceWindow != null && popupServiceWindow.isShowing()) {
            popupServiceWindow.dismiss();
        }
        if (popupDistanceWindow != null && popupDistanceWindow.isShowing()) {
            popupDistanceWindow.dismiss();
        }
        if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
            popupTimeWindow.dismiss();
        }
        // Without location services the poll would send 0.0 coordinates, so a dialog sends the
        // user to the system location settings.
        boolean oPen = GpsUtil.isOPen(getActivity());
        if (!oPen) {
            openGPS();
        }
    }

    /**
     * The dialog is not cancelable and has only the positive button, so it closes only by going to
     * the settings screen.
     */
    private void openGPS() {
        new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_info).setTitle("您需要开启位置信息")
                .setMessage("开启定位,及时获取附近得服务信息").setPositiveButton("开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                dialogInterface.dismiss();
            }
        }).setCancelable(false).show();


    }

    /**
     * serviceStartTime is the first hour of the server's time slot and strEndTime the last hour a
     * window can start, one less than the slot's end; both are set in GetServiceType.
     */
    private int serviceStartTime, strEndTime;

    /**
     * Builds the seven-day list and the three-wheel time popup; it reads strEndTime,
     * serviceStartTime and the start and end hour lists, so it must run after GetServiceType has
     * filled them.
     */
    private void ininTimeWidget() {
        //时间选择
        Calendar rightNow = Calendar.getInstance();
        // If the current hour is already past strEndTime, today has no start hour left, so p = 1
        // makes the first day tomorrow. For example, with strEndTime 17 at hour 19 the seven days
        // begin tomorrow, while at hour 15 they begin today.
        int hh_mm_ss = Integer.parseInt(TimeUtils.now("HH"));
        int p = 0;
        if (hh_mm_ss > strEndTime) {
            p = 1;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        timeList.clear();
        yearList.clear();
        for (int i = 0; i < 7; i++) {
            // The first pass adds p days (0 or 1); every later pass adds one day, giving seven
            // consecutive days.
            rightNow.add(Calendar.DAY_OF_YEAR, p);
            p = 1;
            Date date = rightNow.getTime();
            String format = sdf.format(date);
            timeList.add(format);
            // Drops the "yyyy-" part, turns the remaining "MM-dd" into MM月dd and appends 日 for the
            // wheel label, while timeList keeps the full date for the query.
            String time = format.substring(5);
            String replaceAll = time.replaceAll("-", "月");

            String times = replaceAll + "日";
            yearList.add(times);
        }


        // The time popup has its own cancel and confirm buttons handled here rather than in the
        // fragment's onClick.
        contentViewFour = LayoutInflater.from(getActivity()).inflate(R.layout.liner_homeservice_time, null, false);
        loopView_one = (LoopView) contentViewFour.findViewById(R.id.loopView_one);
        loopView_two = (LoopView) contentViewFour.findViewById(R.id.loopView_two);
        loopView_three = (LoopView) contentViewFour.findViewById(R.id.loopView_three);
        btn_popTime_sure = (Button) contentViewFour.findViewById(R.id.btn_popTime_sure);
        btn_popTime_call = (Button) contentViewFour.findViewById(R.id.btn_popTime_call);
        btn_popTime_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                    popupTimeWindow.dismiss();
                    isShow = true;
                }
            }
        });
        // Confirming with an untouched wheel falls back to that list's first entry, so the summary
        // text always shows a complete day, start and end whenever the lists are non-empty.
        btn_popTime_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                if (endTimeList.size() > 0) {
                    if (endTime.equals("")) {
                        endTime = endTimeList.get(0);
                    }
                }
                // The summary shows the day, then the start hour followed by 开始 and the end hour
                // followed by 结束.
                tvHomeTime.setText(yearTime + "  " + startTime + "开始 " + endTime + "结束");

                if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                    popupTimeWindow.dismiss();
                    isShow = true;
                }
            }
        });
        loopView_one.setNotLoop();
        // Choosing a day rebuilds the start and end hour lists: today starts from the current
        // hour, while any later day starts from the slot's first hour.
        loopView_one.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (yearList.size() != 0 && yearList.size() >= index) {
                    yearTime = yearList.get(index);
                    // Timeindex is the chosen day's position, which startOrder uses to pick the
                    // date string from timeList.
                    Timeindex = index;
                    if (index == 0) {
                        Timeindex = 0;
                        int hh_mm_ss = Integer.parseInt(TimeUtils.now("HH"));
                        // When the current hour is past strEndTime, the lists are left as they
                        // were, because the first day is then tomorrow and already holds the full
                        // slot.
                        if (hh_mm_ss <= strEndTime) {
                            startTimeList.clear();
                            // Today's start hours run from now to strEndTime. For example, at hour
                            // 15 with strEndTime 17 they are 15时, 16时 and 17时.
                            for (int i = hh_mm_ss; i <= strEndTime; i++) {
                                startTimeList.add(i + "时");
                            }
                            loopView_two.setItems(startTimeList);
                            loopView_two.setCurrentPosition(0);
                            //设置结束时间
                            endTimeList.clear();
                            // End hours are one past each possible start. At the last start hour
                            // only that hour plus one is offered; otherwise the list runs from
                            // now+1 to strEndTime, such as 16时 and 17时 in the example above.
                            if (hh_mm_ss == strEndTime) {
                                endTimeList.add((hh_mm_ss + 1) + "时");
                            } else {
                                for (int i = hh_mm_ss; i < strEndTime; i++) {
                                    endTimeList.add((i + 1) + "时");
                                }
                            }
                            loopView_three.setItems(endTimeList);
                            loopView_three.setCurrentPosition(0);
                        }

                    }
                    if (index > 0) {
                        startTimeList.clear();
                        // For later days the whole slot is offered. With serviceStartTime 8 and
                        // strEndTime 17 the start hours are 8时 through 17时 (10 entries) and the
                        // end hours 9时 through 17时.
                        for (int i = serviceStartTime; i <= strEndTime; i++) {
                            startTimeList.add(i + "时");
                        }
                        loopView_two.setItems(startTimeList);
                        LogUtils.d("debug", "Item========== " + index);
                        loopView_two.setCurrentPosition(0);
                        //设置结束时间
                        endTimeList.clear();
                        for (int i = serviceStartTime + 1; i <= strEndTime; i++) {
                            endTimeList.add(i + "时");
                        }
                        loopView_three.setItems(endTimeList);
                        loopView_three.setCurrentPosition(0);

                    }
                    // Clearing both selections makes confirm and startOrder ignore hours picked
                    // for the previous day.
                    startTime = "";
                    endTime = "";


                }
            }
        });

        // The day list is set before the start and end wheels are configured; those wheels first
        // show the lists that GetServiceType built.
        loopView_one.setItems(yearList);
        loopView_one.setCurrentPosition(0);
        loopView_one.setTextSize(16);
        loopView_one.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        loopView_two.setNotLoop();
        loopView_two.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                LogUtils.d("debug", "Item " + index);

                // Picking a start hour rebuilds the end list from that hour plus one to strEndTime
                // + 1. For example, 10时 with strEndTime 17 gives 11时 through 18时.
                if (startTimeList.size() != 0 && startTimeList.size() >= index) {
                    startTime = startTimeList.get(index);
                    LogUtils.d("debug", "startTime " + startTime);
                    String replaceAll = startTime.replaceAll("时", "");
                    int anInt = Integer.parseInt(replaceAll);
                    endTimeList.clear();
                    for (int i = anInt; i <= strEndTime; i++) {
                        endTimeList.add((i + 1) + "时");
                    }
                    loopView_three.setItems(endTimeList);
                    loopView_three.setCurrentPosition(0);
                    // Clears any earlier end pick so it cannot fall before the new start.
                    endTime = "";
                }
            }
        });

        loopView_two.setItems(startTimeList);
        loopView_two.setCurrentPosition(0);
        loopView_two.setTextSize(16);
        loopView_two.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        loopView_three.setNotLoop();
        loopView_three.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (endTimeList.size() != 0 && endTimeList.size() >= index) {
                    endTime = endTimeList.get(index);
                }

            }
        });

        loopView_three.setItems(endTimeList);
        loopView_three.setCurrentPosition(0);
        loopView_three.setTextSize(16);
        loopView_three.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        // 600 px high, full width, focusable and closing on outside touch; the background drawable
        // is set so outside touches reach the popup and dismiss it.
        popupTimeWindow = new PopupWindow(contentViewFour, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        popupTimeWindow.setBackgroundDrawable(new BitmapDrawable());
        popupTimeWindow.setOutsideTouchable(true);
        popupTimeWindow.setTouchable(true);
        popupTimeWindow.setFocusable(true);
        popupTimeWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        popupTimeWindow.setBackgroundDrawable(new PaintDrawable());
        // Every way of closing the time popup restores full window brightness and re-allows
        // opening a popup.
        popupTimeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
                isShow = true;

            }
        });

    }

    /**
     * Position of the chosen day in timeList and yearList; it stays 0 until the day wheel reports
     * a selection.
     */
    private int Timeindex;

    /**
     * Single-wheel popup for service types; serviceIndex follows the wheel and starts at 0 so
     * confirming without scrolling picks the first type.
     */
    private void initServicePopupWindow(List<String> serviceList) {
        contentViewOne = LayoutInflater.from(getActivity()).inflate(R.layout.popup_layout, null, false);
        loopView = (LoopView) contentViewOne.findViewById(R.id.popupLoopView);
        btn_pop_sure = (Button) contentViewOne.findViewById(R.id.btn_pop_sure);
        // The confirm and cancel buttons go to the fragment's onClick, which uses type (set to 1
        // when this popup opens) to apply the service selection.
        btn_pop_sure.setOnClickListener(this);
        btn_pop_call = (Button) contentViewOne.findViewById(R.id.btn_pop_call);
        btn_pop_call.setOnClickListener(this);
        popupServiceWindow = new PopupWindow(contentViewOne, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        popupServiceWindow.setBackgroundDrawable(new BitmapDrawable());
        popupServiceWindow.setOutsideTouchable(true);
        popupServiceWindow.setTouchable(true);
        popupServiceWindow.setFocusable(true);
        popupServiceWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                serviceIndex = index;
            }
        });
        serviceIndex = 0;

        loopView.setItems(serviceList);
        loopView.setCurrentPosition(0);
        loopView.setTextSize(16);
        loopView.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        // The dismiss listener undoes the dimming applied when the popup was shown and clears the
        // one-popup guard.
        popupServiceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
                isShow = true;
            }
        });
    }

    //金额
    private void initMoneyPopupWindow(List<String> amountLists) {

        // Same layout and setup as the service popup; confirming applies amountList at moneyIndex
        // when type is 2.
        contentViewTwo = LayoutInflater.from(getActivity()).inflate(R.layout.popup_layout, null, false);
        loopView = (LoopView) contentViewTwo.findViewById(R.id.popupLoopView);
        btn_pop_sure = (Button) contentViewTwo.findViewById(R.id.btn_pop_sure);
        btn_pop_sure.setOnClickListener(this);
        btn_pop_call = (Button) contentViewTwo.findViewById(R.id.btn_pop_call);
        btn_pop_call.setOnClickListener(this);
        popupMoneyWindow = new PopupWindow(contentViewTwo, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        popupMoneyWindow.setBackgroundDrawable(new BitmapDrawable());
        popupMoneyWindow.setOutsideTouchable(true);
        popupMoneyWindow.setTouchable(true);
        popupMoneyWindow.setFocusable(true);
        popupMoneyWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                moneyIndex = index;

            }
        });
        moneyIndex = 0;

        loopView.setItems(amountLists);
        loopView.setCurrentPosition(0);
        loopView.setTextSize(16);
        loopView.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        popupMoneyWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
                isShow = true;
            }
        });
    }

    private void initdDistancePopupWindow(List<String> distancelists) {
        // Same layout and setup again; confirming applies distanceList at distanceIndex when type
        // is 4.
        contentViewThree = LayoutInflater.from(getActivity()).inflate(R.layout.popup_layout, null, false);
        loopView = (LoopView) contentViewThree.findViewById(R.id.popupLoopView);
        btn_pop_sure = (Button) contentViewThree.findViewById(R.id.btn_pop_sure);
        btn_pop_sure.setOnClickListener(this);
        btn_pop_call = (Button) contentViewThree.findViewById(R.id.btn_pop_call);
        btn_pop_call.setOnClickListener(this);
        popupDistanceWindow = new PopupWindow(contentViewThree, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        popupDistanceWindow.setBackgroundDrawable(new BitmapDrawable());
        popupDistanceWindow.setOutsideTouchable(true);
        popupDistanceWindow.setTouchable(true);
        popupDistanceWindow.setFocusable(true);
        popupDistanceWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                distanceIndex = index;

            }
        });
        distanceIndex = 0;

        loopView.setItems(distancelists);
        loopView.setCurrentPosition(0);
        loopView.setTextSize(16);
        loopView.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        popupDistanceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
                isShow = true;
            }
        });
    }

    //    获取服务所有类别
    private void GetServiceType() {
        // GET skill/getServicesSkill for this staff id returns the choices for all four filters;
        // the response is parsed with Gson into ServiceTypeBean.
        String url = NetWork.getProt() + "skill/getServicesSkill";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("staffId", userId + "");
        LogUtils.i("result", "获取服务类型result=" + params.toString());


        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "获取服务类型result=" + result);
                // An empty body changes nothing, so the previous lists and popups stay in place.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    ServiceTypeBean serviceTypeBean = gson.fromJson(result, ServiceTypeBean.class);
                    ServiceTypeBean.DataBean typeBeanData = serviceTypeBean.getData();
                    List<ServiceTypeBean.DataBean.ServiceSkillBean> serviceSkill = typeBeanData.getServiceSkill();
                    skillList.clear();
                    serviceList.clear();
                    // Fills skillList and serviceList in lockstep so index i names the skill whose
                    // id is at i.
                    for (int i = 0; i < serviceSkill.size(); i++) {
                        String skillName = serviceSkill.get(i).getSkillName();
                        int id = serviceSkill.get(i).getId();
                        skillList.add(id + "");
                        serviceList.add(skillName);
                    }
                    // A popup is built only when its list has entries; with none the old popup
                    // object is kept, and the service open handler shows a "no services" toast
                    // instead.
                    if (serviceList != null && serviceList.size() > 0) {
                        initServicePopupWindow(serviceList);
                    }
                    amountList.clear();
                    List<String> amount = typeBeanData.getAmount();
                    for (int i = 0; i < amount.size(); i++) {
                        amountList.add(amount.get(i));
                    }
                    if (amountList != null && amountList.size() > 0) {
                        initMoneyPopupWindow(amountList);
                    }
                    // timeSolt has the form "start-end" in hours and is split at the first '-'.
                    // For example, "8-18" gives serviceStartTime 8 and strEndTime 17, because a
                    // one-hour window must start by 17.
                    String timeSolt = typeBeanData.getTimeSolt();
                    if (timeSolt != null && timeSolt.length() > 0) {
                        String frontStr = timeSolt.substring(0, timeSolt.indexOf("-"));
                        String queenStr = timeSolt.substring(timeSolt.indexOf("-") + 1);
                        int startTime = Integer.parseInt(frontStr);
                        serviceStartTime = startTime;
                        int hh_mm_ss = Integer.parseInt(TimeUtils.now("HH"));
                        strEndTime = Integer.parseInt(queenStr) - 1;
                        startTimeList.clear();
                        endTimeList.clear();
                        // Past the last start hour the lists describe the full slot (start 8时 to
                        // 17时, end 9时 to 17时 in the example); ininTimeWidget then makes the first
                        // day tomorrow to match.
                        if (hh_mm_ss > strEndTime) {
                            for (int i = startTime; i <= strEndTime; i++) {
                                startTimeList.add(i + "时");
                            }
                            for (int i = (startTime + 1); i <= strEndTime; i++) {
                                endTimeList.add(i + "时");
                            }
                        } else {
                            // Otherwise they start at the current hour. At hour 14 with strEndTime
                            // 17 the start list is 14时 to 17时 and the end list 15时 to 18时.
                            for (int i = hh_mm_ss; i <= strEndTime; i++) {
                                startTimeList.add(i + "时");
                            }
                            for (int i = (hh_mm_ss + 1); i <= strEndTime + 1; i++) {
                                endTimeList.add(i + "时");
                            }
                        }


                    }
                    distanceList.clear();
                    // Server distances are integers and get a "km" suffix for display.
                    List<Integer> distance = typeBeanData.getDistance();
                    for (int i = 0; i < distance.size(); i++) {
                        distanceList.add(distance.get(i) + "km");
                    }
                    if (distanceList != null && distanceList.size() > 0) {
                        initdDistancePopupWindow(distanceList);
                    }
                    // Runs last because it builds the day wheel and reads strEndTime,
                    // serviceStartTime and the hour lists set above.
                    ininTimeWidget();


                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load keeps the previous choices; it only shows a "load failed" toast.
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
     * ButterKnife routes the listed screen views here, and the popup builders register the shared
     * pop buttons on the same method, so one switch handles both.
     */
    @OnClick({R.id.liner_distance, R.id.liner_time, R.id.liner_money, R.id.liner_serviceType, R.id.btn_start_orders, R.id.ibt_stop_orders
            , R.id.image_more_service, R.id.ibt_already_orders
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The shared cancel button closes whichever single-wheel popup is open, since the
            // fragment does not track which popup owns the pressed button.
            case R.id.btn_pop_call:
                if (popupServiceWindow != null && popupServiceWindow.isShowing()) {
                    popupServiceWindow.dismiss();
                    isShow = true;
                }
                if (popupMoneyWindow != null && popupMoneyWindow.isShowing()) {
                    popupMoneyWindow.dismiss();
                    isShow = true;
                }
                if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                    popupTimeWindow.dismiss();
                    isShow = true;
                }
                if (popupDistanceWindow != null && popupDistanceWindow.isShowing()) {
                    popupDistanceWindow.dismiss();
                    isShow = true;
                }
                break;
            // The shared confirm button applies the wheel index of the popup named by type, writes
            // the label into its field, and closes that popup.
            case R.id.btn_pop_sure:
                LogUtils.i("isShow", "btn_pop_sure==" + isShow);
                LogUtils.i("isShow", "type==" + type);
                if (type == 1) {
                    String s = serviceList.get(serviceIndex);
                    if (s != null && s.length() > 0) {
                        tvServiceType.setText(s);
                        // skill is taken from the parallel skillList at the same index, so the id
                        // sent to the server matches the name shown.
                        skill = skillList.get(serviceIndex);
                    }
                    if (popupServiceWindow != null && popupServiceWindow.isShowing()) {
                        popupServiceWindow.dismiss();
                        isShow = true;
                    }
                }
                if (type == 2) {
                    String s = amountList.get(moneyIndex);
                    if (s != null && s.length() > 0) {
                        tvServiceMoney.setText(s);
                    }
                    if (popupMoneyWindow != null && popupMoneyWindow.isShowing()) {
                        popupMoneyWindow.dismiss();
                        isShow = true;
                    }
                }
                // The time popup applies its choice with its own confirm button, so this branch
                // only closes it.
                if (type == 3) {
                    if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                        popupTimeWindow.dismiss();
                        isShow = true;
                    }
                }
                if (type == 4) {
                    String s = distanceList.get(distanceIndex);
                    if (s != null && s.length() > 0) {
                        tvDistance.setText(s);
                    }
                    if (popupDistanceWindow != null && popupDistanceWindow.isShowing()) {
                        popupDistanceWindow.dismiss();
                        isShow = true;
                    }
                }
                break;
//            用户历史记录

            case R.id.image_more_service:
                // History needs a logged-in user; with userId -1 a "please log in again" toast
                // shows and nothing opens.
                if (userId == -1) {
                    Toast.makeText(getActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("userId", userId);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.setClass(getActivity(), UserHistoryServiceActivity.class);
                startActivity(intent);
                break;
            // Opening a picker needs choices to be loaded, no other popup open, and the popup
            // already built. It then dims the window to 0.4 alpha, clears isShow and records type
            // so confirm knows which list to read.
            case R.id.liner_serviceType:
                if (serviceList.size() > 0) {
                    if (isShow) {
                        if (popupServiceWindow != null && !popupServiceWindow.isShowing()) {
                            popupServiceWindow.showAtLocation(contentViewOne, Gravity.BOTTOM, 0, 0);
                            lp.alpha = 0.4F;
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            getActivity().getWindow().setAttributes(lp);
                            isShow = false;
                            type = 1;
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "暂无服务，不可接单", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.liner_money:
                if (amountList.size() > 0) {
                    if (isShow) {
                        if (popupMoneyWindow != null && !popupMoneyWindow.isShowing()) {
                            popupMoneyWindow.showAtLocation(contentViewTwo, Gravity.BOTTOM, 0, 0);
                            lp.alpha = 0.4F;
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            getActivity().getWindow().setAttributes(lp);
                            isShow = false;
                            type = 2;
                        }
                    }
                }
                break;
            // The time picker opens without a list-size check because its popup is built on every
            // successful type load.
            case R.id.liner_time:
                if (isShow) {
                    if (popupTimeWindow != null && !popupTimeWindow.isShowing()) {
                        popupTimeWindow.showAtLocation(contentViewFour, Gravity.BOTTOM, 0, 0);
                        lp.alpha = 0.4F;
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getActivity().getWindow().setAttributes(lp);
                        isShow = false;
                        type = 3;
                    }
                }

                break;
            case R.id.liner_distance:
                if (distanceList.size() > 0) {
                    if (isShow) {
                        if (popupDistanceWindow != null && !popupDistanceWindow.isShowing()) {
                            popupDistanceWindow.showAtLocation(contentViewThree, Gravity.BOTTOM, 0, 0);
                            lp.alpha = 0.4F;
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            getActivity().getWindow().setAttributes(lp);
                            isShow = false;
                            type = 4;
                        }
                    }
                }
                break;
            // Starting resets both paging ids so the first poll asks for the list from the
            // beginning.
            case R.id.btn_start_orders:
                minId = -1;
                maxId = -1;
                // Polling needs a confirmed service type; without one a "choose a service type"
                // toast shows and nothing starts.
                if (skill.equals("") && skill.length() == 0) {
                    Toast.makeText(getActivity(), "请选择服务类型", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // Nothing starts while a popup is open. Otherwise the old results are cleared
                    // and shown as empty, the title shows 接单中, and startOrder runs through the
                    // poller every 5000 ms.
                    if (isShow) {
                        dataBeans.clear();
                        serviceAdapter.notifyDataSetChanged();
                        tvUserHomeTitle.setText("接单中...");
                        pollingUtil.startPolling(runnable, 5000, true);
                    }
                    break;

                }
            // Stopping ends the poll and returns to the filter panel; the listed results stay in
            // dataBeans.
            case R.id.ibt_stop_orders:
                tvUserHomeTitle.setText("服务");
                pollingUtil.endPolling(runnable);
                relativeServiceOne.setVisibility(View.VISIBLE);
                linerOrderTwo.setVisibility(View.GONE);
                break;
            case R.id.ibt_already_orders:
                if (userId == -1) {
                    Toast.makeText(getActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("userId", userId);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.setClass(getActivity(), UserHistoryServiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Polling helper constructed with a Handler on the main looper; runnable is what it repeats,
     * and the same runnable object must be passed to endPolling to stop it.
     */
    PollingUtil pollingUtil = new PollingUtil(new Handler(Looper.getMainLooper()));
    Runnable runnable = new Runnable() {
        public void run() {
            startOrder();
        }
    };

    /**
     * One poll: sends the current coordinates, skill, price band, time window, distance and paging
     * ids to services/getServicesPageInfo, then appends the returned services to the shared list.
     */
    private void startOrder() {
        String url = NetWork.getProt() + "services/getServicesPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("longitude", longitude + "");
        params.addBodyParameter("latitude", latitude + "");
        params.addBodyParameter("skill", skill);
        LogUtils.i("money", "startTime=" + startTime + "         endTime=" + endTime);
        String startRange = "";
        String endRenge = "";
        // The price label is either "N+" or "A-B". "100+" gives startRange 100 with an empty
        // endRenge, "50-100" gives 50 and 100, and an empty label sends both empty.
        String money = tvServiceMoney.getText().toString().trim();
        if (money != null && money.length() > 0) {
            String substring = money.substring(money.length() - 1, money.length());
            if (substring != null && substring.equals("+")) {

                startRange = money.substring(0, money.length() - 1);
                endRenge = "";
            } else {
                startRange = money.substring(0, money.indexOf("-"));
                endRenge = money.substring(money.indexOf("-") + 1);

            }

        }
        // No confirmed start hour means no time filter; both time parameters go out empty.
        if (startTime.equals("")) {
            params.addBodyParameter("startTime", "");
            params.addBodyParameter("endTime", "");

        } else {
            // The date comes from timeList at the chosen day's index, which lines up with the day
            // label shown.
            String time = timeList.get(Timeindex);

            String replaceAll = startTime.replaceAll("时", "");
            int anInt = Integer.parseInt(replaceAll);
            // Zero-pads the hour for a "HH:mm:ss" time: "8时" becomes "08" and "15时" stays "15".
            // The field is overwritten, so later polls parse the padded form, which has no suffix
            // left to strip.
            if (anInt > 9) {
                startTime = anInt + "";
            } else {
                startTime = "0" + anInt + "";
            }
            // For example, date D and start hour 8 give "D 08:00:00"; the end is padded the same
            // way when set.
            String startT = time + " " + startTime + ":00:00";
            String replaceTime = endTime.replaceAll("时", "");

            if (replaceTime != null && !replaceTime.equals("")) {
                int anInt1 = Integer.parseInt(replaceTime);
                if (anInt1 > 9) {
                    endTime = anInt1 + "";
                } else {
                    endTime = "0" + anInt1;
                }
            }
            String endT = time + " " + endTime + ":00:00";
            // These locals shadow the startTime and endTime fields from here on, so the fields
            // keep the padded hours while the locals hold the formatted date-times.
            String startTime = TimeUtils.getDateFormat(startT, "yyyy-MM-dd HH:mm:ss");
            String endTime = TimeUtils.getDateFormat(endT, "yyyy-MM-dd HH:mm:ss");
            LogUtils.i("TimeUtils", "startTime=" + startTime + "   endTime=" + endTime);
            // The server receives timestamp strings produced by TimeUtils.date2TimeStamp from the
            // formatted date-times, not the text itself.
            String startTimes = TimeUtils.date2TimeStamp(startTime, "yyyy-MM-dd HH:mm:ss");
            String endTimes = TimeUtils.date2TimeStamp(endTime, "yyyy-MM-dd HH:mm:ss");
            LogUtils.i("TimeUtils", "startTimes=" + startTimes + "   endTimes=" + endTimes);

            params.addBodyParameter("startTime", startTimes);
            params.addBodyParameter("endTime", endTimes);
        }


        // An empty distance label sends an empty distance; otherwise "km" is removed so "5km" is
        // sent as "5".
        String distance = tvDistance.getText().toString().trim();
        if (distance.isEmpty()) {
            params.addBodyParameter("distance", "");
        } else {
            String replaceAll = distance.replaceAll("km", "");
            params.addBodyParameter("distance", replaceAll);
        }
        params.addBodyParameter("startRange", startRange);
        params.addBodyParameter("endRenge", endRenge);
        // -1 marks an unset paging id, which is left out of the request.
        if (maxId != -1) {
            params.addBodyParameter("maxId", maxId + "");
        }
        if (minId != -1) {
            params.addBodyParameter("minId", minId + "");
        }
        params.addBodyParameter("staffId", userId + "");
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    UserServiceBean userServiceBean = gson.fromJson(result, UserServiceBean.class);
                    // Code 1001 opens the dialog from MyAutoDialogUtil.showScanNumberDialog and
                    // leaves the list untouched.
                    if (userServiceBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                    } else {
                        List<UserServiceBean.DataBean> data = userServiceBean.getData();
                        // Fresh results are marked type 1 so the adapter shows their accept button
                        // as enabled.
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setType(1);
                            }
                        }
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        // After appending, maxId becomes the id of the last item so the next poll
                        // sends it. The empty-state image shows only while the list has no entries
                        // at all.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            maxId = dataBeans.get(dataBeans.size() - 1).getId();
                            honeFindNotImage.setVisibility(View.GONE);
                        } else {
                            honeFindNotImage.setVisibility(View.VISIBLE);
                        }
                        serviceAdapter.notifyDataSetChanged();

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
                // Runs after success, error or cancel alike: it ends any pull-to-refresh animation
                // and switches to the result panel.
                serviceRefresh.finishRefresh();
                relativeServiceOne.setVisibility(View.GONE);
                linerOrderTwo.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }

    /**
     * Stops the poll and releases the location client before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        pollingUtil.endPolling(runnable);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Adapter over the fragment's dataBeans list. Each item's type decides whether its accept
     * button is live, and two callbacks report accept taps and address taps by position.
     */
    static class UserServiceAdapter extends RecyclerView.Adapter<UserServiceAdapter.myHolder> {
        Context context;
        /**
         * The list passed in by the fragment, not a copy; the fragment mutates it and calls
         * notifyDataSetChanged.
         */
        List<UserServiceBean.DataBean> dataBeans;
        OnItemAddressClickListener itemClickListener;
        OnItemClickListener mListener;

        public void setmListener(OnItemClickListener mListener) {
            this.mListener = mListener;
        }

        public void setItemClickListener(OnItemAddressClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public UserServiceAdapter(FragmentActivity activity, List<UserServiceBean.DataBean> dataBeans) {
            context = activity;
            this.dataBeans = dataBeans;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.service_jiedan_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            // startTime is converted to text and formatted by TimeUtils.getTimeData with the
            // "yyyy-MM-dd HH:mm" pattern.
            holder.tv_order_time.setText(TimeUtils.getTimeData(dataBeans.get(position).getStartTime() + "", "yyyy-MM-dd HH:mm"));
            holder.tv_order_title.setText(dataBeans.get(position).getSkillName());
            // Range is rounded to a whole number before the 元 suffix is added, for example 49.6
            // shows as 50元.
            holder.tv_order_money.setText(Math.round(dataBeans.get(position).getRange()) + "元");
            holder.tv_order_address.setText(dataBeans.get(position).getAddress());
            holder.tv_order_explain.setText("备注:" + dataBeans.get(position).getDescriptions());
            holder.tv_order_distance.setText(dataBeans.get(position).getDistance() + "km");
            RequestOptions options = new RequestOptions();
            options.fitCenter();
            //能够显示错误的的图片
            options.error(R.mipmap.touxiang);

            //加载过程中先显示占位图
            options.placeholder(R.mipmap.touxiang);
            // The same avatar image serves as placeholder while loading and as fallback on error;
            // the URL is the configured image base plus the item's photo path.
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeans.get(position).getPhoto()).into(holder.tv_order_headFace);
            int type = dataBeans.get(position).getType();
            // Type 1 items get a live accept button wired to mListener. Other types, such as 0
            // while an accept request is pending, get a non-clickable button with the cl_person
            // colour.
            if (type == 1) {
                holder.btn_order.setClickable(true);
                holder.btn_order.setBackgroundResource(R.drawable.login_btn_shap);
                // position is captured when the row is bound; each notifyDataSetChanged rebinds
                // rows, so the captured index follows the list.
                holder.btn_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(position);
                        }


                    }
                });
            } else {
                holder.btn_order.setClickable(false);
                holder.btn_order.setBackgroundResource(R.color.cl_person);


            }
            // Address taps go through itemClickListener, which the fragment uses to start
            // navigation.
            holder.tv_order_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        /**
         * Callback for address taps, given the adapter position of the tapped row.
         */
        interface OnItemAddressClickListener {
            void onClick(int position);
        }

        /**
         * Holds the row's views, looked up once per inflated row instead of on every bind.
         */
        class myHolder extends RecyclerView.ViewHolder {
            TextView tv_order_time;
            Button btn_order;
            TextView tv_order_title;
            TextView tv_order_money;
            TextView tv_order_address;
            TextView tv_order_explain;
            TextView tv_order_distance;
            CircleImageView tv_order_headFace;

            public myHolder(View itemView) {
                super(itemView);
                tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
                btn_order = (Button) itemView.findViewById(R.id.btn_order);
                tv_order_title = (TextView) itemView.findViewById(R.id.tv_order_title);
                tv_order_money = (TextView) itemView.findViewById(R.id.tv_order_money);
                tv_order_address = (TextView) itemView.findViewById(R.id.tv_order_address);
                tv_order_explain = (TextView) itemView.findViewById(R.id.tv_order_explain);
                tv_order_distance = (TextView) itemView.findViewById(R.id.tv_order_distance);
                tv_order_headFace = (CircleImageView) itemView.findViewById(R.id.tv_order_headFace);
            }
        }

        /**
         * Callback for accept-button taps, given the adapter position; it is only attached to rows
         * whose type is 1.
         */
        public interface OnItemClickListener {
            void onClick(int position);
        }
    }
}
