/*
 * Home screen for a logged-in worker. It reads the user id from the "login" preferences, takes a
 * single AMap location fix and, once the fix arrives, loads pages of nearby jobs into dataBeans,
 * which the nested HomeUserAdapter shows. The skill-list response sets OnClick, which gates most
 * navigation. onResume refreshes the clock-in status (Workingdata and homeBtnDaka) and the two
 * badge counters. Pull-to-refresh resets paging and reruns these requests, load-more fetches the
 * next page, and every request goes through xUtils x.http() with callbacks that update the bound
 * views.
 */
package user;

import activity.MsgActivity;
import activity.MyAddressActivity;
import activity.NotAcceptedActivity;
import activity.PeiXunApplyActivity;
import activity.SearchWorkActivity;
import activity.WorkdetailsActivity;
import activity.WorkingActivity;
import activity.YIBaoMingActivity;
import activity.YiFinishActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.FindWorkBean;
import bean.MySkillBean;
import bean.WorkInfoBean;

import butterknife.BindView;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.DragFloatActionButton;
import utils.GpsUtil;
import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

public class UserHomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.ibt_user_msg)
    ImageButton ibtUserMsg;
    @BindView(R.id.user_tv_NoAccepted)
    LinearLayout userTvNoAccepted;
    @BindView(R.id.user_tv_BaoMing)
    LinearLayout userTvBaoMing;
    @BindView(R.id.user_tv_Work)
    TextView userTvWork;
    @BindView(R.id.user_tv_finish)
    TextView userTvFinish;

    @BindView(R.id.user_frt_recycler)
    RecyclerView userFrtRecycler;
    @BindView(R.id.liner_search)
    ImageView linerSearch;
    @BindView(R.id.user_hone_iv)
    ImageView userHoneIv;
    @BindView(R.id.smartRefresh_user)
    SmartRefreshLayout smartRefreshUser;
    @BindView(R.id.tv_home_city)
    TextView tvHomeCity;
    @BindView(R.id.relative_one)
    RelativeLayout relativeOne;
    @BindView(R.id.home_btn_daka)
    DragFloatActionButton homeBtnDaka;
    @BindView(R.id.home_agree)
    ImageView homeAgree;
    @BindView(R.id.image_join)
    ImageView imageJoin;
    @BindView(R.id.home_bao_iv)
    ImageView homeBaoIv;
    @BindView(R.id.tv_accepted_number)
    TextView tvAcceptedNumber;
    @BindView(R.id.tv_baoming_number)
    TextView tvBaomingNumber;
    /**
     * Built in initView over the same dataBeans list, so appending to dataBeans plus
     * notifyDataSetChanged is how rows change; onListener dereferences it, so it must exist before
     * listeners are attached.
     */
    private HomeUserAdapter userAdapter;
    private WindowManager.LayoutParams lp;
    /**
     * One Intent is reused for every launch below; only its target class is reset each time, so
     * extras put for one screen stay on it for later launches.
     */
    private Intent intent = new Intent();
    /**
     * Set from the skill-list response: true when the user has at least one entry. It starts true,
     * so clicks work until that response arrives, and most buttons and the list items check it
     * before acting.
     */
    boolean OnClick = true;
    /**
     * Checked by the clock-in button together with OnClick and userId.
     */
    boolean isWorking = true;
    /**
     * Shared by reference with userAdapter. GetDataInfo appends each page to it and onRefresh
     * clears it.
     */
    List<FindWorkBean.DataBean> dataBeans = new ArrayList<>();
    private AMapLocationClient mLocationClient = null;
    /**
     * Coordinates stay 0.0 until a location fix or a city-picker result (request 103) sets them.
     * They are sent with job queries and passed to the child screens.
     */
    private double latitude;
    private double longitude;
    /**
     * Read from preferences with -1 as the default; the code treats only values above 0 as a
     * logged-in user.
     */
    private int userId;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private AMapLocationClientOption mLocationOption;
    private int type;
    private String city;


    @Override
    protected void initData() {
        GetSkillData();//获取个人有哪些技能

    }

    /**
     * Asks the server whether the user has current work (type 1). The raw "data" string is kept in
     * Workingdata, and its presence decides whether the floating clock-in button is shown.
     */
    private void GetWorkingInfo(int userId) {
        String url = NetWork.getProt() + "receipt/getWorking";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addParameter("userId", userId);
        params.addParameter("type", 1);//type为1可以打卡
        LogUtils.i("workInfoBean", "workInfoBean=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("workInfoBean", "workInfoBean=" + result);
                if (result != null && result.length() > 0) {

                    try {
                        JSONObject object = new JSONObject(result);
                        // org.json's getString turns a JSON null into the text "null", which is
                        // why both "" and "null" mean no current work.
                        Workingdata = object.getString("data");
                        LogUtils.i("workInfoBean", "data=" + Workingdata);
                        if (Workingdata.equals("")
                                || Workingdata.equals("null")) {
                            // Returning here skips the Gson parse below, so the button stays
                            // hidden.
                            homeBtnDaka.setVisibility(View.GONE);
                            return;
                        } else {
                            homeBtnDaka.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    WorkInfoBean workInfoBean = gson.fromJson(result, WorkInfoBean.class);
                    // For response code 1001 the dialog from MyAutoDialogUtil is shown and nothing
                    // further is changed; the visibility set just above remains.
                    if (workInfoBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                        return;
                    }
                    LogUtils.i("workInfoBean", "workInfoBean=" + (workInfoBean.getData() == null ? 0 : workInfoBean.getData().toString().length()));
                    // Second visibility decision, from the typed bean: a null data object hides
                    // the button even if the raw string check above showed it.
                    if (workInfoBean.getData() == null) {
                        homeBtnDaka.setVisibility(View.GONE);
                    } else {
                        homeBtnDaka.setVisibility(View.VISIBLE);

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
     * Holds the raw "data" string from the last GetWorkingInfo reply. It starts empty, so the Work
     * tab shows its no-work toast until a status arrives.
     */
    private String Workingdata = "";

    /**
     * Loads the user's attestation list. A non-empty list enables clicks (OnClick = true) and
     * hides the relativeOne overlay; a null or empty list disables them and shows the overlay.
     */
    private void GetSkillData() {
        String url = NetWork.getProt() + "attestation/getAttestationList";

        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        // Sends whatever userId holds at call time, as a string.
        params.addBodyParameter("userId", userId + "");
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    MySkillBean mySkillBean = gson.fromJson(result, MySkillBean.class);
                    // For response code 1001 the dialog is shown and OnClick and the overlay keep
                    // their current state.
                    if (mySkillBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                        return;
                    }
                    List<MySkillBean.DataBean> data = mySkillBean.getData();
                    if (data != null && data.size() > 0) {
                        OnClick = true;
                        relativeOne.setVisibility(View.GONE);
                    } else {
                        OnClick = false;
                        relativeOne.setVisibility(View.VISIBLE);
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
     * Starts a one-shot, high-accuracy fix that also asks for the address and refuses mock
     * locations. The result goes to mLocationListener. Each call builds a new client and
     * overwrites the mLocationClient reference.
     */
    private void startLocaion() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onListener() {
        // Tab and header views go to this fragment's onClick switch; the remaining views get their
        // own anonymous listeners below.
        ibtUserMsg.setOnClickListener(this);
        userTvNoAccepted.setOnClickListener(this);
        userTvBaoMing.setOnClickListener(this);
        userTvWork.setOnClickListener(this);
        userTvFinish.setOnClickListener(this);
        ibtUserMsg.setOnClickListener(this);
        linerSearch.setOnClickListener(this);
        //点击打卡
        homeBtnDaka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clock-in opens WorkingActivity only when clicks are enabled and the user id is
                // valid, passing type 1 and the current coordinates.
                if (OnClick) {
                    if (isWorking) {
                        if (userId > 0) {
                            intent.putExtra("userId", userId);
                            intent.putExtra("type", 1);//是否能打卡 1可以
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            intent.setClass(getActivity(), WorkingActivity.class);
                            startActivity(intent);

                        }
                    }
                }

            }
        });
        //刷新
        smartRefreshUser.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paging restarts at 1 and the list is emptied and redrawn before the request, so
                // old rows are gone even if the reload fails. Skills and counters reload too, and
                // clock-in status reloads only for a valid user id.
                page = 1;
                dataBeans.clear();
                userAdapter.notifyDataSetChanged();
                GetDataInfo(latitude, longitude, page);
                GetSkillData();
                if (userId > 0) {
                    GetWorkingInfo(userId);//获取打卡状态
                }
                GetHomeNumber(userId);
            }
        });
        //加载
        smartRefreshUser.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. GetDataInfo's onError steps it back: if
                // loading page 3 fails, page returns to 2, so the next load-more asks for 3 again.
                page++;
                GetDataInfo(latitude, longitude, page);
            }
        });
        //报名
        userAdapter.setClickBtnListener(new HomeUserAdapter.OnClickBtnListener() {
            @Override
            public void OnClickedBtn(int position) {
                if (OnClick) {
                    // The position comes from the adapter at bind time and indexes the same
                    // dataBeans list, so the list must not shrink between binding and clicking.
                    int workId = dataBeans.get(position).getId();
                    BaoMingData(workId, position);
                }

            }
        });
        //item
        userAdapter.setmOnItemClickListener(new HomeUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                if (OnClick) {
                    // Guards the get(position) below against a list that was just cleared by a
                    // refresh.
                    if (dataBeans != null && dataBeans.size() > 0) {
                        int workId = dataBeans.get(position).getId();
                        intent.putExtra("workId", workId);
                        intent.putExtra("type", 0);
                        intent.setClass(getActivity(), WorkdetailsActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
        //城市选择
        tvHomeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClick) {
                    intent.setClass(getActivity(), MyAddressActivity.class);
                    // The picked location comes back under request 103 in onActivityResult.
                    startActivityForResult(intent, 103);
                }

            }
        });
        imageJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not gated by OnClick, so this screen can be opened even when the skill check
                // failed. Its result (request 100) triggers an auto refresh.
                intent.putExtra("type", 1);//type 1从首页过来
                intent.setClass(getActivity(), PeiXunApplyActivity.class);
                startActivityForResult(intent, 100);

            }
        });


    }

    /**
     * Posts an application for the job. Only code 1 counts as success: it shows a toast and calls
     * autoRefresh, which runs the onRefresh listener and reloads page 1. Any other code shows the
     * server's msg.
     */
    private void BaoMingData(int workId, int position) {
        String url = NetWork.getProt() + "receipt/addReceipt";

        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addParameter("workId", workId);
        params.addParameter("userId", userId);
        LogUtils.i("result", "requestParams===" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result===" + result);
                // isAdded() skips the UI work when the fragment has been detached before the reply
                // arrived, since Toast needs the Activity.
                if (result != null && result.length() > 0 && isAdded()) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {//报名成功
                            Toast.makeText(getActivity(), "报名成功", Toast.LENGTH_SHORT).show();
                            smartRefreshUser.autoRefresh();//报名成功之刷新页面
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not the expected JSON, or that lacks code or msg, is
                        // reported the same way as a network failure.
                        Toast.makeText(getActivity(), "报名失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "报名失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * 1-based page index shared by refresh, load-more, the location callback and GetDataInfo's
     * error rollback.
     */
    private int page = 1;

    @Override
    public void onResume() {
        super.onResume();
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        LogUtils.i("result", "resultAA==" + userId);
        if (userId > 0) {
            GetWorkingInfo(userId);//获取打卡状态
        }
        if (userId > 0) {
            GetHomeNumber(userId);
        }

    }

    /**
     * The dialog only informs the user and dismisses itself; initView starts location regardless
     * of its outcome.
     */
    private void openGPS() {
        new AlertDialog.Builder(getActivity())
                .setIcon(android.R.drawable.ic_dialog_info).setTitle("您需要开启位置信息")
                .setMessage("当前定位功能没有打开，无法获距离")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * Fetches badge counts for the user from data.accept and data.signup. A count above 0 is shown
     * as text (for example accept=3 shows "3"), and 0 or below hides the badge. A missing key
     * throws JSONException and leaves both badges unchanged.
     */
    private void GetHomeNumber(int id) {
        String url = NetWork.getProt() + "receipt/getStaffCount";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addParameter("staffId", id);
        LogUtils.i("result", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "resultBBBBBB==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONObject data = object.getJSONObject("data");
                        int accept = data.getInt("accept");
                        int signup = data.getInt("signup");
                        LogUtils.i("result", "accept==" + accept + "  signup=" + signup);
                        if (accept > 0) {
                            tvAcceptedNumber.setText(accept + "");
                            tvAcceptedNumber.setVisibility(View.VISIBLE);
                        } else {
                            tvAcceptedNumber.setVisibility(View.GONE);
                        }
                        if (signup > 0) {
                            tvBaomingNumber.setText(signup + "");
                            tvBaomingNumber.setVisibility(View.VISIBLE);
                        } else {
                            tvBaomingNumber.setVisibility(View.GONE);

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
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // Stored in the type field.
        type = (int) sharedPreferencesHelper.getSharedPreference("type", -1);
        LogUtils.i("result", "resultAA==" + userId);
        lp = getActivity().getWindow().getAttributes();
        boolean oPen = GpsUtil.isOPen(getActivity());
        if (!oPen) {
            openGPS();
        }
        startLocaion();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        userFrtRecycler.setLayoutManager(manager);
        userAdapter = new HomeUserAdapter(getActivity(), dataBeans);
        userFrtRecycler.setAdapter(userAdapter);

    }


    /**
     * On error code 0 it stores the coordinates, shows the city when one is returned and requests
     * the job page held in page. It does not clear dataBeans, so a later fix appends to the
     * current list. Failures are only logged.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {//定位成功
                    //可在其中解析amapLocation获取相应内容。
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    //高德sdk 添加的方法
                    city = amapLocation.getCity();
                    if (city != null && city.length() > 0) {
                        tvHomeCity.setText(city);
                    }
                    //获取附近工作列表
                    GetDataInfo(latitude, longitude, page);
                } else {
                    //定位失败
                    LogUtils.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Fetches one page of 10 jobs near the given point with every filter left empty. Results are
     * appended to dataBeans, and the empty-state image follows the list size. The page parameter
     * is final so the error callback can compare it with the field.
     */
    private void GetDataInfo(double latitude, double longitude, final int page) {
        String url = NetWork.getProt() + "work/getWorkPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addParameter("longitude", longitude);
        params.addParameter("latitude", latitude);
        params.addParameter("skill", "");
        params.addParameter("keyword", "");
        params.addParameter("condition", "");
        params.addParameter("startTime", "");
        params.addParameter("endTime", "");
        params.addParameter("startRange", "");
        params.addParameter("endRange", "");
        params.addParameter("distance", "");
        params.addParameter("pageNum", page);
        params.addParameter("pageSize", 10);
        params.addParameter("staffId", userId);
        LogUtils.i("result", "result==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    FindWorkBean workBean = gson.fromJson(result, FindWorkBean.class);
                    // For response code 1001 the dialog is shown and the list and adapter are left
                    // untouched.
                    if (workBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                        return;
                    }
                    List<FindWorkBean.DataBean> data = workBean.getData();
                    // A null data list adds nothing, so the list keeps its existing rows.
                    if (data != null) {
                        dataBeans.addAll(data);
                    }

                    // The check is on the accumulated list, so an empty later page still keeps the
                    // placeholder hidden when earlier rows exist.
                    if (dataBeans != null && dataBeans.size() > 0) {
                        userHoneIv.setVisibility(View.GONE);
                    } else {
                        userHoneIv.setVisibility(View.VISIBLE);
                    }
                    userAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The rollback only applies when no refresh has changed page in the meantime, and
                // page 1 is never decremented. Example: load-more sets page to 4, the request
                // fails, and page goes back to 3.
                if (page > 1 && UserHomeFragment.this.page == page) {
                    UserHomeFragment.this.page--;
                }
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both indicators are closed after any outcome, because this one callback serves
                // both refresh and load-more.
                smartRefreshUser.finishRefresh();
                smartRefreshUser.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.user_home_fragment;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends updates and releases the client created by the last startLocaion call.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();

    }

    /**
     * Each tab button opens its screen only while OnClick is true. Most of them pass the current
     * coordinates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_tv_NoAccepted:
                if (OnClick) {
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.setClass(getActivity(), NotAcceptedActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.user_tv_BaoMing:
                if (OnClick) {
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.setClass(getActivity(), YIBaoMingActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.user_tv_Work:
                if (OnClick) {
                    // Uses the raw string kept by GetWorkingInfo: any value other than "" or
                    // "null" counts as having work.
                    if (!Workingdata.equals("")
                            && !Workingdata.equals("null")) {
                        if (userId > 0) {
                            intent.putExtra("userId", userId);
                            intent.putExtra("type", 1);//能打卡
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            intent.setClass(getActivity(), WorkingActivity.class);
                            startActivity(intent);

                        } else {
                            Toast.makeText(getActivity(), "请重新登陆", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), "暂无工作，请先找份工作", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.user_tv_finish:
                if (OnClick) {
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.setClass(getActivity(), YiFinishActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ibt_user_msg:
                if (OnClick) {
                    intent.setClass(getActivity(), MsgActivity.class);
                    startActivity(intent);
                }

                break;
            //找工作
            case R.id.liner_search:
                if (OnClick) {
                    // city is set only by a successful location fix, so it can be null here.
                    intent.putExtra("city", city);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.setClass(getActivity(), SearchWorkActivity.class);
                    startActivity(intent);
                }

                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            if (data != null && data.toString().length() > 0) {
                // Missing extras give 0.0 for the coordinates. The new values replace the GPS ones
                // for later requests, but the list is not reloaded here.
                latitude = data.getDoubleExtra("latitude", 0.00);
                longitude = data.getDoubleExtra("longitude", 0.00);
                String city = data.getStringExtra("city");
                String address = data.getStringExtra("address");
                if (city != null && city.length() > 0) {
                    tvHomeCity.setText(city);
                }
                // The picked address is also sent to the server with the current userId.
                saveUserAddress(latitude, longitude, address);

            }
        } else if (requestCode == 100) {//报名
            smartRefreshUser.autoRefresh();
        } else if (requestCode == 887) {
            startLocaion();
        }


    }

    /**
     * Posts the chosen location for the user; the reply is only logged and failures are ignored.
     */
    private void saveUserAddress(double latitude, double longitude, String address) {
        String url = NetWork.getProt() + "location/addUserLocation";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("staffId", userId + "");
        params.addBodyParameter("location", address);
        params.addBodyParameter("longitude", longitude + "");
        params.addBodyParameter("latitude", latitude + "");
        LogUtils.i("result", "params=" + params);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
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
     * Binds job rows from a list owned by the fragment. Row and apply-button clicks are reported
     * by position through the two listener interfaces below.
     */
    static class HomeUserAdapter extends RecyclerView.Adapter<HomeUserAdapter.myHolder> {

        Context context;

        List<FindWorkBean.DataBean> dataBeans;

        /**
         * Keeps the passed list reference, so the fragment's appends and clears show up after
         * notifyDataSetChanged.
         */
        public HomeUserAdapter(FragmentActivity activity, List<FindWorkBean.DataBean> dataBeans) {
            this.context = activity;
            this.dataBeans = dataBeans;
        }

        @Override
        public HomeUserAdapter.myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.user_home_item, parent, false);
            HomeUserAdapter.myHolder holder = new HomeUserAdapter.myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(HomeUserAdapter.myHolder holder, final int position) {
            holder.userHome_userScore.setText(dataBeans.get(position).getUserScore() + "分");
            holder.userHome_workName.setText(dataBeans.get(position).getWorkName());
            holder.tv_name.setText(dataBeans.get(position).getUserName());
            holder.userHome_descriptions.setText(dataBeans.get(position).getDescriptions());
            // Both pay bounds are rounded with Math.round: for example 150.6 and 200.4 display as
            // "151-200元/天".
            holder.userHome_pay.setText(Math.round(dataBeans.get(position).getStartRange()) + "-" + Math.round(dataBeans.get(position).getEndRange()) + "元/天");
            holder.userHome_distance.setText(dataBeans.get(position).getDistance() + "km");
            // Values 0 to 3 set the two status icons as the inline comments describe. Any other
            // value leaves the icons as the recycled holder last had them.
            int followed = dataBeans.get(position).getFollowed();
            if (followed == 0) {//0未关注冻结
                holder.iv_guan_state.setVisibility(View.VISIBLE);
                holder.iv_tuan_state.setVisibility(View.VISIBLE);
            }
            if (followed == 1) {//1已关注未冻结
                holder.iv_guan_state.setVisibility(View.VISIBLE);
                holder.iv_tuan_state.setVisibility(View.GONE);
            }
            if (followed == 2) {//2未关注未冻结
                holder.iv_guan_state.setVisibility(View.GONE);
                holder.iv_tuan_state.setVisibility(View.VISIBLE);
            }
            if (followed == 3) {//3已关注已冻结

                holder.iv_guan_state.setVisibility(View.GONE);
                holder.iv_tuan_state.setVisibility(View.GONE);
            }

            String photo = dataBeans.get(position).getPhoto();
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.touxiang);
            options.error(R.mipmap.touxiang);
            options.circleCrop();
            // The image URL is the base from NetWork.getImageUrl plus the photo path. The same
            // avatar resource is the placeholder and the error image, and the result is cropped to
            // a circle.
            Glide.with(context).applyDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + photo).into(holder.userHome_head);
            // The position captured at bind time is what the fragment uses to index dataBeans.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(position);
                    }
                }
            });
            //报名
            holder.btn_home_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickBtnListener != null) {
                        clickBtnListener.OnClickedBtn(position);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // Counts rows straight from the shared list, so it always matches the fragment's
            // current data.
            return dataBeans.size();
        }

        class myHolder extends RecyclerView.ViewHolder {
            TextView userHome_userScore, userHome_workName, userHome_descriptions, userHome_pay, userHome_distance;
            ImageView userHome_head;
            Button btn_home_apply;
            TextView tv_name;
            ImageView iv_guan_state, iv_tuan_state;

            /**
             * Looks each child view up once per holder, so binding does no further lookups.
             */
            public myHolder(View itemView) {
                super(itemView);
                userHome_userScore = itemView.findViewById(R.id.userHome_userScore);
                userHome_workName = itemView.findViewById(R.id.userHome_workName);
                userHome_descriptions = itemView.findViewById(R.id.userHome_descriptions);
                userHome_pay = itemView.findViewById(R.id.userHome_pay);
                userHome_distance = itemView.findViewById(R.id.userHome_distance);
                userHome_head = itemView.findViewById(R.id.userHome_head);
                btn_home_apply = itemView.findViewById(R.id.btn_home_apply);
                tv_name = itemView.findViewById(R.id.tv_name);
                iv_guan_state = itemView.findViewById(R.id.iv_guan_state);
                iv_tuan_state = itemView.findViewById(R.id.iv_tuan_state);
            }
        }

        public interface OnItemClickListener {
            void onItemClicked(int position);
        }

        /**
         * Stays null until the fragment sets it; row clicks are ignored while it is null.
         */
        private HomeUserAdapter.OnItemClickListener mOnItemClickListener;

        public void setmOnItemClickListener(HomeUserAdapter.OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        public interface OnClickBtnListener {
            void OnClickedBtn(int position);
        }

        /**
         * Stays null until set; apply-button clicks are dropped while it is null.
         */
        private HomeUserAdapter.OnClickBtnListener clickBtnListener;

        public void setClickBtnListener(HomeUserAdapter.OnClickBtnListener onClickBtnListener) {
            clickBtnListener = onClickBtnListener;
        }
    }


}
