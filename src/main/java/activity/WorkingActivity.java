/*
 * Shows one work order with its attendance grid, and runs clock-in, attendance edits and the
 * end-of-work handshake for either side of the order, chosen by the type extra. initView reads the
 * launch extras, asks for one location reading and builds every dialog and the time picker. After
 * that, each change ends in smartWork.autoRefresh. The refresh runs GetWorkingInfo, which rewrites
 * the views from the order reply; its onFinished then runs GetclockingInfo, which refills
 * dataBeanList, the list WorkKaoQinAdapter draws. State shared across handlers includes the tapped
 * row index, the picker mode SelectType, one reused Intent and the shared myDialog, whose text and
 * button handlers each use rewrites.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bean.ClockBean;
import bean.WorkInfoBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calrovex.xian.biyingnetwork.BaseActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.KeyboardUtil;
import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyDialog;
import utils.MyGridView;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.TimeUtils;

public class WorkingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the activity so the anonymous listeners and request callbacks below, where this names
     * the listener object, can still pass the activity as a Context.
     */
    private Context context = this;


    /**
     * Pull-to-refresh container; autoRefresh on it is how the screen reloads after every
     * successful change, because its listener calls GetWorkingInfo and that request's onFinished
     * reloads the grid.
     */
    @BindView(R.id.smart_work)
    SmartRefreshLayout smartWork;
    @BindView(R.id.liner_workMoney)
    LinearLayout linerWorkMoney;

    @BindView(R.id.tv_all_kaoqin)
    TextView tvAllKaoqin;
    @BindView(R.id.liner_workingMoney)
    LinearLayout linerWorkingMoney;
    @BindView(R.id.working_iv_phone)
    TextView workingIvPhone;
    @BindView(R.id.btn_work_daka)
    Button btnWorkDaka;
    @BindView(R.id.working_head)
    CircleImageView workingHead;
    @BindView(R.id.tv_work_Name)
    TextView tvWorkName;
    @BindView(R.id.tv_work_price)
    TextView tvWorkPrice;

    @BindView(R.id.tv_work_distance)
    TextView tvWorkDistance;
    @BindView(R.id.tv_work_address)
    TextView tvWorkAddress;


    @BindView(R.id.tv_work_fen)
    TextView tvWorkFen;
    @BindView(R.id.tv_work_state)
    TextView tvWorkState;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.tv_work_title)
    TextView tvWorkTitle;
    TextView tvWorkingTitle;
    @BindView(R.id.tv_work_describe)
    TextView tvWorkDescribe;
    @BindView(R.id.tv_allMoney)
    TextView tvAllMoney;
    @BindView(R.id.tv_usableMoney)
    TextView tvUsableMoney;
    @BindView(R.id.tv_checkMoney)
    TextView tvCheckMoney;
    @BindView(R.id.tv_userLine)
    TextView tvUserLine;
    /**
     * Daily wage field; GetWorkingInfo fills it with the rounded range from the reply and DaKaData
     * sends its trimmed text as the wage, refusing to send when it is empty.
     */
    @BindView(R.id.work_daySalary)
    EditText workDaySalary;
    @BindView(R.id.btn_work_finish)
    Button btnWorkFinish;
    /**
     * Hour and minute fields are written only by the time picker in form mode (SelectType 1) and
     * read by DaKaData to build the hours:minutes duration.
     */
    @BindView(R.id.work_hour)
    TextView workHour;
    @BindView(R.id.work_minute)
    TextView workMinute;
    @BindView(R.id.liner_workTime)
    LinearLayout linerWorkTime;
    @BindView(R.id.liner_work_home)
    LinearLayout linerWorkHome;
    @BindView(R.id.btn_applyCard)
    Button btnApplyCard;
    @BindView(R.id.tv_no_sure)
    TextView tvNoSure;
    /**
     * Grid of attendance rows, drawn by WorkKaoQinAdapter from dataBeanList.
     */
    @BindView(R.id.working_myGrd)
    MyGridView workingMyGrd;
    /**
     * A single Intent reused for every navigation on this screen; putExtra only adds or replaces
     * keys, so extras put for an earlier screen are still carried when a later screen is opened
     * with it.
     */
    private Intent intent = new Intent();
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private String photo, descriptions;
    /**
     * status is the order state from the last GetWorkingInfo reply and picks the labels and
     * actions of btn_work_daka and tv_checkMoney; applyType is the reply's applyType, which
     * finishWork sets to 2 when sent from type 1 and to 3 otherwise.
     */
    private int status, type, applyType; //1 个人  2 企业
    private String workName, staffName;

    /**
     * receiptId starts as the intent extra and is replaced by the receiptId of each GetWorkingInfo
     * reply; userId and MoreUserId come only from the intent and are -1 when the extra is absent.
     */
    private int receiptId, userId, MoreUserId;

    /**
     * Dialogs for the apply view, the finish-confirm view and the row-confirm view; initView
     * creates each one once, and the code after that only shows and dismisses them.
     */
    private MyDialog mMyDialog, mMyDialogfinish, SureDialogfinish;
    private WorkKaoQinAdapter workKaoQinAdapter;
    private TextView work_tv_dialog_close, work_tv_dialog_finish, work_tv_dialog_sure, tv_kaoqin;

    private TextView work_tv_dialog_call_sure;

    private TextView tv_dialog_body;
    /**
     * staffId, feedbackType, userScore and workUserUserId are copied from each GetWorkingInfo
     * reply; review comes from the intent when comeType is 4 and otherwise from a reply with
     * status 7.
     */
    private int staffId, review, feedbackType, workId, userScore, workUserUserId;
    private Button staff_dialog_close, staff_dialog_sure;
    /**
     * Shared dialog for every end-of-work prompt and for the abnormal-attendance block; each use
     * rewrites its text, button visibility and click listeners, so the handlers that run are
     * always those of the branch that showed it last.
     */
    private MyDialog myDialog;
    /**
     * latitude and longitude stay 0.0 until the location listener receives a successful result;
     * range is the daily amount from the last reply and wages is the order's wage, both passed on
     * to the payment screen.
     */
    private double latitude, longitude, range, wages;
    private EditText edt_workingPrice;
    private MyDialog myDialogPrice;
    private View view1, view2, view3;
    /**
     * comeType is a launch extra, and only the values 4 and 1 are checked; sureFinishId keeps an
     * attendance row id from the grid's confirm tap until the confirm dialog's button is pressed.
     */
    private int comeType, sureFinishId;
    /**
     * Mode of the shared time picker: 1 when it was opened from the form fields, any other value
     * when it edits a grid row.
     */
    private int SelectType;
    /**
     * Position of the grid row last tapped; updateWorkMoney and updateWorkTime read it only when
     * their dialog is confirmed, so it must still be a valid position in dataBeanList at that
     * moment or get throws.
     */
    private int index;
    private PopupWindow popupTimeWindow;

    private View TimecontentView;

    @Override
    protected int initLayout() {
        return R.layout.working_activity_xml;
    }

    /**
     * Reads the launch extras and hides or relabels views by comeType and type before any data
     * arrives, asks for a location, and builds every dialog and the picker. onListener registers
     * handlers on dialog views created here, so it has to run after this method.
     */
    @Override
    protected void initView() {

        receiptId = getIntent().getIntExtra("receiptId", -1);
        type = getIntent().getIntExtra("type", -1); // 1 个人  2 企业
        userId = getIntent().getIntExtra("userId", -1);
        MoreUserId = getIntent().getIntExtra("MoreUserId", -1);
        comeType = getIntent().getIntExtra("comeType", -1);
        // comeType 4 hides the payment views and takes review from the intent; the status 7 branch
        // of GetWorkingInfo then leaves this value in place instead of reading it from the reply.
        if (comeType == 4) {
            linerWorkingMoney.setVisibility(View.GONE);
            tvCheckMoney.setVisibility(View.GONE);
            review = getIntent().getIntExtra("review", -1);
        }

        LogUtils.i("initView", "type==" + type + "  receiptId=" + receiptId + "  userId=" + userId);
        // The type 2 side clocks in on the other party's behalf, so only the button label changes
        // here.
        if (type == 2) {
            btnWorkDaka.setText("给他打卡");
        }
        // The type 1 side does not see the payment block, the money check link or the separator;
        // tvNoSure is shown for every other type.
        if (type == 1) {
            linerWorkingMoney.setVisibility(View.GONE);
            tvCheckMoney.setVisibility(View.GONE);
            tvUserLine.setVisibility(View.GONE);
            tvNoSure.setVisibility(View.GONE);
        } else {
            tvNoSure.setVisibility(View.VISIBLE);
        }

        startLocaion();//打开定位

        // The three dialog layouts are inflated once; their buttons are looked up right away so
        // onListener and the handlers below can bind to them.
        view1 = getLayoutInflater().inflate(R.layout.work_dialog_apply_xml, null);//申请
        view2 = getLayoutInflater().inflate(R.layout.work_dialog_finish, null);
        view3 = getLayoutInflater().inflate(R.layout.sure_finish_dialog, null);

        work_tv_dialog_close = view1.findViewById(R.id.work_tv_dialog_close);
        work_tv_dialog_finish = view2.findViewById(R.id.work_tv_dialog_finish);
        work_tv_dialog_sure = view2.findViewById(R.id.work_tv_dialog_sure);
        work_tv_dialog_call_sure = view1.findViewById(R.id.work_tv_dialog_call_sure);
        TextView work_canll_close = view3.findViewById(R.id.work_canll_close);
        TextView work_kaoqin_sure = view3.findViewById(R.id.work_kaoqin_sure);

        // The null checks keep each dialog to one instance per activity, even if this method were
        // run again.
        if (SureDialogfinish == null) {
            SureDialogfinish = new MyDialog(this, -1, 0, view3, R.style.DialogTheme);
        }
        work_canll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SureDialogfinish != null && SureDialogfinish.isShowing()) {
                    SureDialogfinish.dismiss();
                }
            }
        });
        // Sends the row id stored by the grid's confirm tap; sureFiniosh closes this dialog in its
        // onFinished whatever the outcome.
        work_kaoqin_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureFiniosh(sureFinishId);
            }
        });

        if (mMyDialog == null) {
            mMyDialog = new MyDialog(this, -1, 0, view1, R.style.DialogTheme);
        }

        if (mMyDialogfinish == null) {
            mMyDialogfinish = new MyDialog(this, -1, 0, view2, R.style.DialogTheme);
        }

        // The picker, price dialog and shared dialog come last; none of them depends on the
        // location or on any reply.
        initTimeWidget();
        initUpdatePriceWindow();
        initDialog();
    }

    /**
     * Builds the shared myDialog from the lingsheng_dialog layout; its tv_kaoqin link reads
     * receiptId at tap time, so it opens the attendance list for the id from the latest reply.
     */
    private void initDialog() {
        View view1 = getLayoutInflater().inflate(R.layout.lingsheng_dialog, null);

        if (myDialog == null) {
            myDialog = new MyDialog(context, -1, 0, view1, R.style.DialogTheme);
        }
        staff_dialog_close = view1.findViewById(R.id.staff_dialog_close);
        staff_dialog_sure = view1.findViewById(R.id.staff_dialog_sure);
        tv_dialog_body = view1.findViewById(R.id.tv_dialog_body);
        tv_kaoqin = view1.findViewById(R.id.tv_kaoqin);
        tv_kaoqin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("workId", receiptId);
                intent.setClass(context, KaoqinAllListActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds the wage edit dialog used by both pay columns of the grid; the grid handlers fill
     * edt_workingPrice with the row's current wage before showing it.
     */
    private void initUpdatePriceWindow() {
        View view1 = getLayoutInflater().inflate(R.layout.work_dialog_item, null);//计时调价

        if (myDialogPrice == null) {
            myDialogPrice = new MyDialog(context, -1, 0, view1, R.style.DialogTheme);
        }
        edt_workingPrice = view1.findViewById(R.id.edt_workingPrice);
        Button working_dialog_close = view1.findViewById(R.id.working_dialog_close);
        Button working_dialog_sure = view1.findViewById(R.id.working_dialog_sure);
        working_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(view);
                if (myDialogPrice != null && myDialogPrice.isShowing()) {
                    myDialogPrice.dismiss();
                }
            }
        });
        working_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(view);
                if (myDialogPrice != null && myDialogPrice.isShowing()) {
                    myDialogPrice.dismiss();
                }
                // Blank input only closes the dialog; any other trimmed text is sent as typed,
                // with no numeric check on this side.
                String StrPrice = edt_workingPrice.getText().toString().trim();
                if (StrPrice != null && StrPrice.length() > 0) {
                    updateWorkMoney(StrPrice);
                }
            }
        });
    }

    /**
     * Posts a new wage for the row at index to attendance/updateAttendance, as the staff wage for
     * type 1 or the user wage for type 2; only the row id is sent for any other type. Code 1
     * triggers a refresh that reloads both the order and the grid.
     */
    private void updateWorkMoney(String strPrice) {
        String url = NetWork.getProt() + "attendance/updateAttendance";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // The row is looked up by the shared index when the request is built, so it uses whichever
        // row was tapped last.
        params.addBodyParameter("id", "" + dataBeanList.get(index).getId());
        if (type == 1) {
            params.addBodyParameter("staffId", "" + userId);
            params.addBodyParameter("staffWages", "" + strPrice);
            // Only the type 1 edit carries coordinates, and they are 0.0,0.0 when no location
            // result has arrived.
            params.addBodyParameter("latitude", "" + latitude);
            params.addBodyParameter("longitude", "" + longitude);
        }
        if (type == 2) {
            params.addBodyParameter("userId", "" + userId);
            params.addBodyParameter("userWages", "" + strPrice);
        }


        LogUtils.i("result", "修改  params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "修改  result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // msg is read before code is checked, so a reply without msg goes to the
                        // catch block, with no toast and no refresh, even when code is 1.
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                            smartWork.autoRefresh();

                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "修改失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            // Returning false turns down any cached copy, so the handlers act only on the network
            // reply.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }


    /**
     * Current wheel positions. The wheels are positioned only once, so on reopening the picker
     * shows the last choice and these indexes still match it.
     */
    private int hourIndex = 0, minuteIndex = 0;
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    /**
     * Builds the bottom popup with an hour wheel from 0 to 20 and a minute wheel in ten-minute
     * steps; confirming either fills the form fields or posts a row edit, depending on SelectType.
     */
    private void initTimeWidget() {

        TimecontentView = LayoutInflater.from(context).inflate(R.layout.working_time, null, false);

        Button btn_working_sure = TimecontentView.findViewById(R.id.btn_working_sure);
        btn_working_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                    popupTimeWindow.dismiss();
                }
                // With the wheels at positions 8 and 3 this reads the items for 8 hours and 30
                // minutes; the unit suffixes are stripped below, giving 8 and 30 in the form or
                // 8:30 in a row edit.
                String hour = hourList.get(hourIndex);
                String minutes = minuteList.get(minuteIndex);
                // SelectType 1 means the picker was opened from the form's hour or minute field,
                // so it only fills those fields. Any other value means it was opened from a grid
                // cell, so it posts the change for row index at once. Only the form fields set 1,
                // and a fill or a grid cell tap sets it back to 2.
                if (SelectType == 1) {
                    workHour.setText(hour.replaceAll("小时", ""));
                    workMinute.setText(minutes.replaceAll("分钟", ""));
                    SelectType = 2;
                } else {
                    updateWorkTime(index, hour, minutes);
                }
            }
        });
        Button btn_working_call = TimecontentView.findViewById(R.id.btn_working_call);
        btn_working_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                    popupTimeWindow.dismiss();
                }
            }
        });

        final LoopView loopView_workHour = TimecontentView.findViewById(R.id.loopView_workHour);
        final LoopView loopView_workMinute = TimecontentView.findViewById(R.id.loopView_workMinute);
        // Cleared first so a repeated call does not append a second run; the loop adds 21 entries,
        // 0 through 20.
        hourList.clear();
        for (int i = 0; i < 21; i++) {
            hourList.add(i + "小时");
        }
        // setNotLoop stops the wheel at its ends, so the first and last items do not wrap into
        // each other.
        loopView_workHour.setNotLoop();
        loopView_workHour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hourIndex = index;
                LogUtils.d("debug", "Item " + index);
            }
        });
        loopView_workHour.setItems(hourList);
        loopView_workHour.setCurrentPosition(0);
        loopView_workHour.setTextSize(16);//设置字体大小
        loopView_workHour.setBackgroundColor(Color.parseColor("#FFF6F6F6"));

        minuteList.clear();
        // Six entries, so minuteIndex runs from 0 to 5 and stands for ten times that many minutes.
        minuteList.add("0分钟");
        minuteList.add("10分钟");
        minuteList.add("20分钟");
        minuteList.add("30分钟");
        minuteList.add("40分钟");
        minuteList.add("50分钟");
        loopView_workMinute.setNotLoop();
        loopView_workMinute.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minuteIndex = index;
                LogUtils.d("debug", "Item " + index);
            }
        });
        loopView_workMinute.setItems(minuteList);
        loopView_workMinute.setCurrentPosition(0);
        loopView_workMinute.setTextSize(16);//设置字体大小
        loopView_workMinute.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        // Full width and a fixed height of 600 pixels. It does not take focus and outside touches
        // do not dismiss it, so its own sure and cancel buttons are the way to close it.
        popupTimeWindow = new PopupWindow(TimecontentView, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        popupTimeWindow.setBackgroundDrawable(new BitmapDrawable());
        popupTimeWindow.setOutsideTouchable(false);
        popupTimeWindow.setTouchable(true);
        popupTimeWindow.setFocusable(false);
        popupTimeWindow.setAnimationStyle(R.style.MyPopWindowAnim);
    }

    /**
     * Posts the picked duration as hours:minutes for row indexs, as staffDuration for type 1 or
     * userDuration for type 2; the reply is handled as in updateWorkMoney, including the
     * msg-before-code order.
     */
    private void updateWorkTime(int indexs, String hours, String minutess) {
        String url = NetWork.getProt() + "attendance/updateAttendance";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", "" + dataBeanList.get(indexs).getId());
        if (type == 1) {
            params.addBodyParameter("staffId", "" + userId);
            params.addBodyParameter("staffDuration", hours.replaceAll("小时", "") + ":" + minutess.replaceAll("分钟", ""));
        }
        if (type == 2) {
            params.addBodyParameter("userId", "" + userId);
            params.addBodyParameter("userDuration", "" + hours.replaceAll("小时", "") + ":" + minutess.replaceAll("分钟", ""));
        }
        LogUtils.i("result", "修改  params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "修改  result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                            smartWork.autoRefresh();

                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "修改失败，请检查网络", Toast.LENGTH_SHORT).show();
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
     * Keeps only successful results; a non-zero error code is logged and leaves the previous
     * coordinates, which are 0.0 before the first success.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    latitude = amapLocation.getLatitude();  //纬度
                    longitude = amapLocation.getLongitude(); //经度
                    LogUtils.i("mLocationListener", "定位=====");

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
     * Asks for one high-accuracy reading with an address and with mock locations disabled; the
     * result arrives later through mLocationListener, so a clock-in made before then sends zero
     * coordinates.
     */
    private void startLocaion() {

        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Stops and releases the location client created in startLocaion before handing over to
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Registers the activity as the handler for the dialog and action buttons, then attaches the
     * form hour picker, the name-card navigation and pull-to-refresh; the dialog fields it uses
     * are set in initView and must already exist.
     */
    @Override
    protected void onListener() {
        work_tv_dialog_close.setOnClickListener(this);
        work_tv_dialog_finish.setOnClickListener(this);
        btnWorkDaka.setOnClickListener(this);
        btnWorkFinish.setOnClickListener(this);
        tvCheckMoney.setOnClickListener(this);
        btnApplyCard.setOnClickListener(this);
        work_tv_dialog_sure.setOnClickListener(this);
        work_tv_dialog_call_sure.setOnClickListener(this);

        // Each loaded reply replaces this hour handler with an identical one. It is set to null
        // while a finish request from the type 1 side is pending, and after a successful clock-in.
        workHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(workMinute);
                SelectType = 1;//workhour
                if (popupTimeWindow != null && !popupTimeWindow.isShowing()) {
                    popupTimeWindow.showAtLocation(TimecontentView, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Picks the card screen by comeType first, then by type; for example, comeType 1 with type
        // 2 opens the personal card for staffId, because the comeType checks come first.
        linerWorkHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (comeType == 4) {
                    intent.putExtra("uId", workUserUserId);
                    intent.putExtra("classification", 2);
                    intent.putExtra("title", "企业名片");
                    intent.setClass(context, MyVisitingCardActivity.class);
                    startActivity(intent);
                } else if (comeType == 1) {
                    intent.putExtra("title", "个人名片");
                    intent.putExtra("userId", staffId);
                    intent.putExtra("inputType", 1);
                    intent.setClass(context, UserVisitingCardActivity.class);
                    startActivity(intent);

                } else if (type == 1) {
                    intent.putExtra("uId", workUserUserId);
                    intent.putExtra("classification", 2);
                    intent.putExtra("title", "企业名片");
                    intent.setClass(context, MyVisitingCardActivity.class);
                    startActivity(intent);

                } else if (type == 2) {
                    // When the launching userId is the order's staff member, that person's own
                    // card is shown; otherwise the card of the order's user id from the reply.
                    if (staffId == userId) {
                        intent.putExtra("userId", staffId);
                    } else {
                        intent.putExtra("userId", workUserUserId);
                    }

                    intent.putExtra("inputType", 1);
                    intent.setClass(context, UserVisitingCardActivity.class);
                    startActivity(intent);
                }

            }
        });
        smartWork.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh loads only when a positive userId came with the intent; the default of
                // -1 means a pull does no loading.
                if (userId > 0) {
                    GetWorkingInfo(userId);
                }
            }
        });
        // Loading more is off because one request returns the whole order and the grid is always
        // reloaded in full.
        smartWork.setEnableLoadMore(false);
    }

    /**
     * Starts the first load, then creates the grid adapter and attaches the per-cell handlers. The
     * request completes later through its callbacks, and GetclockingInfo, run from its onFinished,
     * uses the adapter created here.
     */
    @Override
    protected void initData() {

        if (userId > 0) {
            GetWorkingInfo(userId);
        }
        // The adapter keeps the same list object, so clearing and refilling dataBeanList followed
        // by notifyDataSetChanged redraws the grid; the type it gets here fixes which columns look
        // editable.
        workKaoQinAdapter = new WorkKaoQinAdapter(context, dataBeanList, type);
        workingMyGrd.setAdapter(workKaoQinAdapter);
        workKaoQinAdapter.setUserHourClickListener(new WorkKaoQinAdapter.OnUserHourClickListener() {
            @Override
            public void onItemUserHourClick(int position) {
                // index is stored even when the tap is then ignored; staff hour cells open the
                // picker in row mode only for type 1.
                index = position;
                if (type == 1) { //1  个人方
                    SelectType = 2;
                    if (popupTimeWindow != null && !popupTimeWindow.isShowing()) {
                        popupTimeWindow.showAtLocation(TimecontentView, Gravity.BOTTOM, 0, 0);
                    }
                }

            }
        });
        workKaoQinAdapter.setUserPayClickLisener(new WorkKaoQinAdapter.OnUserPayClickLisener() {
            @Override
            public void onItemUserPayClick(int position) {
                index = position;
                if (type == 1) {
                    // Fills the dialog with the row's current staff wage, so confirming without
                    // editing sends the same value again.
                    edt_workingPrice.setText("" + dataBeanList.get(position).getStaffWages());
                    if (myDialogPrice != null && !myDialogPrice.isShowing()) {
                        myDialogPrice.show();
                    }
                }
            }
        });
        // User-side hour cells open the picker in row mode only for type 2, mirroring the
        // staff-side handler above.
        workKaoQinAdapter.setFirmHourClickListener(new WorkKaoQinAdapter.OnFirmHourClickListener() {
            @Override
            public void onItemFirmHourClick(int position) {
                index = position;
                if (type == 2) {
                    SelectType = 2;

                    if (popupTimeWindow != null && !popupTimeWindow.isShowing()) {
                        popupTimeWindow.showAtLocation(TimecontentView, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });


        workKaoQinAdapter.setFirmPayClickListener(new WorkKaoQinAdapter.OnFirmPayClickListener() {
            @Override
            public void onItemFirmPayClick(int position) {
                index = position;
                if (type == 2) {

                    edt_workingPrice.setText("" + dataBeanList.get(position).getUserWages());
                    if (myDialogPrice != null && !myDialogPrice.isShowing()) {
                        myDialogPrice.show();
                    }
                }
            }
        });

        // Stores the row's id instead of its position, so the later confirmation names the tapped
        // row even if the list is reloaded in between.
        workKaoQinAdapter.setSureFinishClickListener(new WorkKaoQinAdapter.OnSureFinishClickListener() {
            @Override
            public void OnItemSureFinishClickListener(int position) {
                sureFinishId = dataBeanList.get(position).getId();
                if (SureDialogfinish != null && !SureDialogfinish.isShowing()) {
                    SureDialogfinish.show();
                }
            }
        });

    }

    /**
     * Posts the confirmation of one attendance row to attendance/userConfirm; code 1 refreshes and
     * other codes show msg. onFinished closes the confirm dialog after success, error and cancel
     * alike.
     */
    private void sureFiniosh(int id) {
        String url = NetWork.getProt() + "attendance/userConfirm";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("id", id);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            smartWork.autoRefresh();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.i("result", "result==" + result);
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
                if (SureDialogfinish != null && SureDialogfinish.isShowing()) {
                    SureDialogfinish.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Attendance rows for the grid, shared by reference with WorkKaoQinAdapter; GetclockingInfo
     * and GetErrCheck both clear it and refill it from the abnormal-attendance endpoint.
     */
    private List<ClockBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Reloads the grid from attendance/getAbnormalAttendance for receiptId; it runs from
     * GetWorkingInfo's onFinished, so it uses the receiptId from that reply when one arrived.
     */
    private void GetclockingInfo() {
        String url = NetWork.getProt() + "attendance/getAbnormalAttendance";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("workId", receiptId);
        LogUtils.i("result", "result=AA=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The grid is emptied and redrawn before parsing, so a 1001 reply or a null data
                // list leaves it empty instead of showing old rows.
                dataBeanList.clear();
                workKaoQinAdapter.notifyDataSetChanged();
                LogUtils.i("result", "result=AA=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    ClockBean clockBean = gson.fromJson(result, ClockBean.class);
                    // Code 1001 shows MyAutoDialogUtil.showScanNumberDialog instead of loading
                    // rows.
                    if (clockBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<ClockBean.DataBean> data = clockBean.getData();
                        if (data != null) {
                            dataBeanList.addAll(data);
                        }
                        workKaoQinAdapter.notifyDataSetChanged();
                    }
                }
            }

            // On a network error onSuccess is not called, so the list and the grid keep their
            // previous rows.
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
     * Draws one attendance row per entry: date, staff duration and wage, user duration and wage,
     * and a confirm cell. Each tappable cell reports its position through one of five listener
     * interfaces, and userType decides which pair of cells looks editable.
     */
    static class WorkKaoQinAdapter extends BaseAdapter {
        Context context;
        List<ClockBean.DataBean> dataBeanList;
        private int userType;

        public WorkKaoQinAdapter(Context context, List<ClockBean.DataBean> dataBeanList, int type) {
            this.context = context;
            this.dataBeanList = dataBeanList;
            userType = type;
        }

        @Override
        public int getCount() {
            return dataBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled row view but rebinds every text, colour, background and click
         * handler, so a recycled row never keeps the position or data of its previous entry.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.work_kaoqin_item, viewGroup, false);
            }
            TextView tv_kaoqin_info = view.findViewById(R.id.kaoqin_tv_time);
            // staffTime is passed as text to TimeUtils.getTimeData with the pattern MM-dd, so only
            // month and day are shown.
            String timetodate = TimeUtils.getTimeData("" + dataBeanList.get(i).getStaffTime(), "MM-dd");
            tv_kaoqin_info.setText(timetodate);

            TextView tv_userTime = view.findViewById(R.id.tv_userTime);
            tv_userTime.setTextColor(context.getResources().getColor(R.color.theme_color));
            String staffDuration = dataBeanList.get(i).getStaffDuration();
            // A null or empty duration shows -- instead of a blank cell.
            if (staffDuration != null && staffDuration.length() > 0) {
                tv_userTime.setText(staffDuration);
            } else {
                tv_userTime.setText("--");
            }
            // Each handler captures the final position i and checks for a registered listener, so
            // taps before the activity sets one do nothing.
            tv_userTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userHourClickListener != null) {
                        userHourClickListener.onItemUserHourClick(i);
                    }
                }
            });
            TextView tv_userSalary = view.findViewById(R.id.tv_userSalary);
            tv_userSalary.setTextColor(context.getResources().getColor(R.color.theme_color));
            tv_userSalary.setText("" + dataBeanList.get(i).getStaffWages());

            tv_userSalary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userPayClickLisener != null) {
                        userPayClickLisener.onItemUserPayClick(i);
                    }

                }
            });


            TextView tv_firmTime = view.findViewById(R.id.tv_firmTime);
            tv_firmTime.setTextColor(context.getResources().getColor(R.color.theme_color));

            String usereDuration = dataBeanList.get(i).getUsereDuration();
            if (usereDuration != null && usereDuration.length() > 0) {
                tv_firmTime.setText(usereDuration);
            } else {
                tv_firmTime.setText("--");
            }
            tv_firmTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (firmHourClickListener != null) {
                        firmHourClickListener.onItemFirmHourClick(i);
                    }
                }
            });
            TextView tv_firmSalary = view.findViewById(R.id.tv_firmSalary);
            tv_firmSalary.setTextColor(context.getResources().getColor(R.color.theme_color));
            tv_firmSalary.setText("" + dataBeanList.get(i).getUserWages());

            tv_firmSalary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (firmPayClickListener != null) {
                        firmPayClickListener.onItemFirmPayClick(i);
                    }
                }
            });

            TextView tv_sure_finish = view.findViewById(R.id.tv_sure_finish);

            tv_sure_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sureFinishClickListener != null) {
                        sureFinishClickListener.OnItemSureFinishClickListener(i);
                    }

                }
            });


            // userType 1 gives the staff cells the editable shape and hides the confirm cell; any
            // other value marks the user cells and shows it, matching the type checks in the
            // activity's cell handlers.
            if (userType == 1) {
                tv_userTime.setBackground(context.getDrawable(R.drawable.work_qin_shap));
                tv_userSalary.setBackground(context.getDrawable(R.drawable.work_qin_shap));
                tv_firmTime.setBackground(null);
                tv_firmSalary.setBackground(null);
                tv_sure_finish.setVisibility(View.GONE);
            } else {
                tv_userTime.setBackground(null);
                tv_userSalary.setBackground(null);
                tv_sure_finish.setVisibility(View.VISIBLE);
                tv_firmTime.setBackground(context.getDrawable(R.drawable.work_qin_shap));
                tv_firmSalary.setBackground(context.getDrawable(R.drawable.work_qin_shap));
            }
            return view;
        }

        /**
         * Listener slots, null until the activity sets them in initData.
         */
        private OnSureFinishClickListener sureFinishClickListener;
        private OnUserHourClickListener userHourClickListener;
        private OnUserPayClickLisener userPayClickLisener;
        private OnFirmHourClickListener firmHourClickListener;
        private OnFirmPayClickListener firmPayClickListener;

        public void setSureFinishClickListener(OnSureFinishClickListener sureFinishClickListener) {
            this.sureFinishClickListener = sureFinishClickListener;
        }

        public void setUserHourClickListener(OnUserHourClickListener userHourClickListener) {
            this.userHourClickListener = userHourClickListener;
        }

        public void setUserPayClickLisener(OnUserPayClickLisener userPayClickLisener) {
            this.userPayClickLisener = userPayClickLisener;
        }

        public void setFirmHourClickListener(OnFirmHourClickListener firmHourClickListener) {
            this.firmHourClickListener = firmHourClickListener;
        }

        public void setFirmPayClickListener(OnFirmPayClickListener firmPayClickListener) {
            this.firmPayClickListener = firmPayClickListener;
        }

        interface OnFirmHourClickListener {
            void onItemFirmHourClick(int position);
        }

        interface OnUserHourClickListener {
            void onItemUserHourClick(int position);
        }

        interface OnUserPayClickLisener {
            void onItemUserPayClick(int position);
        }

        interface OnSureFinishClickListener {
            void OnItemSureFinishClickListener(int position);
        }

        interface OnFirmPayClickListener {
            void onItemFirmPayClick(int position);
        }
    }

    /**
     * Loads the order from receipt/getWorking and applies it to every view. onFinished always ends
     * the refresh and reloads the grid afterwards, whether the load succeeded or failed.
     */
    private void GetWorkingInfo(int userId) {
        String url = NetWork.getProt() + "receipt/getWorking";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // For type 2 outside comeType 4 the request sends receiptId, type 2 and MoreUserId as
        // userId, so the userId argument is sent only for comeType 4 or type 1; comeType 4 always
        // asks as type 1.
        if (type == 2) {
            params.addParameter("receiptId", receiptId);
        }
        if (comeType == 4) {
            params.addParameter("userId", userId);
            params.addParameter("type", 1);
        } else {
            params.addParameter("type", type);
            if (type == 1) {
                params.addParameter("userId", userId);
            } else {
                params.addParameter("userId", MoreUserId);
            }
        }
        LogUtils.i("GetWorkingInfo", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("GetWorkingInfo", "result==" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    WorkInfoBean workInfoBean = gson.fromJson(result, WorkInfoBean.class);
                    // Code 1001 shows the scan-number dialog and leaves every view unchanged.
                    if (workInfoBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        // A reply without data closes the screen.
                        if (workInfoBean.getData() == null) {
                            finish();
                        } else {
                            final WorkInfoBean.DataBean infoBeanData = workInfoBean.getData();
                            // Opens the dialer with the order's phone number through ACTION_DIAL,
                            // which does not place the call itself; an empty or null number does
                            // nothing.
                            workingIvPhone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String phone = infoBeanData.getPhone();
                                    if (phone != null && !phone.isEmpty()) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + phone);
                                        intent.setData(data);
                                        startActivity(intent);
                                    }
                                }
                            });
                            // The reply's receiptId replaces the intent value, and every later
                            // request and navigation uses it.
                            receiptId = infoBeanData.getReceiptId();
                            staffId = infoBeanData.getStaffId();
                            applyType = infoBeanData.getApplyType();
                            feedbackType = infoBeanData.getFeedbackType();
                            userScore = infoBeanData.getUserScore();
                            workUserUserId = infoBeanData.getUserId();
                            wages = infoBeanData.getWages();
                            Log.d("wages", "wages0000==" + wages);
                            // Re-enables the controls that an earlier reply or a clock-in may have
                            // locked; the finish-request branches below lock them again while a
                            // request from this side is pending.
                            workMinute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    KeyboardUtil.hideKeyboard(workMinute);
                                    SelectType = 1;//workMinute
                                    if (popupTimeWindow != null && !popupTimeWindow.isShowing()) {
                                        popupTimeWindow.showAtLocation(TimecontentView, Gravity.BOTTOM, 0, 0);
                                    }
                                }
                            });
                            workMinute.setClickable(true);
                            btnWorkDaka.setClickable(true);
                            btnApplyCard.setClickable(true);
                            workDaySalary.setFocusableInTouchMode(true);
                            workHour.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    KeyboardUtil.hideKeyboard(workMinute);
                                    SelectType = 1;//workhour
                                    if (popupTimeWindow != null && !popupTimeWindow.isShowing()) {
                                        popupTimeWindow.showAtLocation(TimecontentView, Gravity.BOTTOM, 0, 0);
                                    }
                                }
                            });
                            photo = infoBeanData.getPhoto();
                            // The default avatar serves as both placeholder and error image; the
                            // address is the image base from NetWork.getImageUrl followed by
                            // photo.
                            RequestOptions options = new RequestOptions();
                            options.error(R.mipmap.touxiang);
                            options.placeholder(R.mipmap.touxiang);
                            options.fitCenter();
                            Glide.with(context)
                                    .setDefaultRequestOptions(options)
                                    .load(NetWork.getImageUrl(context) + photo)
                                    .into(workingHead);
                            workId = infoBeanData.getId();

                            // Start and end times go through TimeUtils.timetodate as text and are
                            // joined into one range label.
                            String startTime = TimeUtils.timetodate("" + infoBeanData.getStartTime());
                            String endTime = TimeUtils.timetodate("" + infoBeanData.getEndTime());
                            tvWorkTime.setText(startTime + " 至 " + endTime);

                            // Only states 3 to 8 set a label here; any other status leaves
                            // tvWorkState as the layout or an earlier reply left it.
                            status = infoBeanData.getStatus();
                            if (status == 3) {//待确认
                                tvWorkState.setText("待确认");
                            }
                            if (status == 4) {
                                tvWorkState.setText("待用户确认");
                            }
                            if (status == 5) {
                                tvWorkState.setText("已确认");

                            }
                            // Only status 6 turns on the finish button, which starts the
                            // abnormal-attendance check in GetErrCheck.
                            if (status == 6) {  //工作进行中
                                tvWorkState.setText("工作中");
                                btnWorkFinish.setClickable(true);
                                btnWorkFinish.setText("结束工作");
                            }
                            // Status 7 hides the entry form and turns btn_work_daka into the
                            // comment action; the label depends on review and type, and onClick
                            // follows the same rules.
                            if (status == 7) {
                                // With comeType 4, review keeps the intent value set in initView.
                                if (comeType != 4) {
                                    review = infoBeanData.getReview();
                                }

                                tvWorkState.setText("已完成");
                                tvUserLine.setVisibility(View.GONE);
                                linerWorkMoney.setVisibility(View.GONE);
                                linerWorkTime.setVisibility(View.GONE);

                                btnWorkDaka.setVisibility(View.VISIBLE);
                                btnWorkFinish.setVisibility(View.GONE);
                                tvCheckMoney.setText("补充保证金");

                                btnApplyCard.setVisibility(View.GONE);


                                LogUtils.i("result", "=====================");
                                if (review == 2) {
                                    LogUtils.i("result", "=====================type=" + type);
                                    if (type == 1) {
                                        btnWorkDaka.setText("去评论");
                                    } else if (type == 2) {
                                        btnWorkDaka.setText("查看评论");
                                    }
                                } else if (review == 0) {
                                    btnWorkDaka.setText("去评论");
                                } else if (review == 1) {
                                    if (type == 1) {
                                        btnWorkDaka.setText("查看评论");
                                    } else if (type == 2) {
                                        btnWorkDaka.setText("查看评论");
                                    }
                                }

                            }


                            // Status 8 has the same layout as status 7, but the labels are fixed:
                            // the button always opens the comment list and tv_checkMoney opens the
                            // payment records.
                            if (status == 8) {
                                tvWorkState.setText("已评论");
                                tvUserLine.setVisibility(View.GONE);
                                linerWorkMoney.setVisibility(View.GONE);
                                linerWorkTime.setVisibility(View.GONE);

                                btnWorkDaka.setVisibility(View.VISIBLE);
                                btnWorkDaka.setText("查看评论");
                                btnWorkFinish.setVisibility(View.GONE);
                                tvCheckMoney.setText("查看充值记录");
                                btnApplyCard.setVisibility(View.GONE);
                            }
                            tvWorkFen.setText(infoBeanData.getUserScore() + "分");
                            staffName = infoBeanData.getStaffName();
                            tvWorkTitle.setText(infoBeanData.getWorkName());
                            // Amounts are rounded with Math.round, so a range of 150.4 to 199.5
                            // shows as 150 - 200; type 2 outside comeType 4 shows only the rounded
                            // wage.
                            if (comeType == 4) {
                                tvWorkPrice.setText(Math.round(infoBeanData.getStartRange()) + " - " + Math.round(infoBeanData.getEndRange()) + "元/天");
                                tvWorkName.setText(infoBeanData.getUserName());

                            } else {
                                if (type == 2) {
                                    tvWorkPrice.setText(Math.round(infoBeanData.getWages()) + "元/天");

                                } else {
                                    tvWorkPrice.setText(Math.round(infoBeanData.getStartRange()) + " - " + Math.round(infoBeanData.getEndRange()) + "元/天");
                                }
                                // The name shown is the staff name for type 2 outside comeType 4
                                // and the user name in every other case.
                                workName = infoBeanData.getUserName();
                                if (type == 2) {
                                    tvWorkName.setText(infoBeanData.getStaffName());
                                } else {
                                    tvWorkName.setText(infoBeanData.getUserName());
                                }
                            }


                            descriptions = infoBeanData.getDescriptions();
                            tvWorkDescribe.setText(descriptions);//工作介绍
                            tvWorkAddress.setText(infoBeanData.getAddress()); //地址


                            tvAllMoney.setText("" + infoBeanData.getPayment());
                            // The residual is rounded and floored at zero: 12.6 shows 13, while
                            // 0.4 and -3.2 both show 0.
                            long round = Math.round(infoBeanData.getResidual());
                            if (round > 0) {
                                tvUsableMoney.setText("" + round);
                            } else {
                                tvUsableMoney.setText("0");
                            }


                            // range also feeds the workDay extra sent to the payment screen,
                            // rounded the same way.
                            range = infoBeanData.getRange();
                            workDaySalary.setText("" + Math.round(range));

                            // This local copy hides the field of the same name; both hold this
                            // reply's value. finishWork sends applyType 2 from type 1 and 3 from
                            // type 2, the refusal calls send feedbackType 2 and agreeFinishWork
                            // sends 3.
                            int feedbackType = infoBeanData.getFeedbackType();
                            if (type == 1) {

                                // Type 1's own request was refused: the dialog has a single
                                // button, and that button sends applyType 1 and feedbackType 1
                                // through IknoweInfo.
                                if (applyType == 2 && feedbackType == 2) {
                                    tv_dialog_body.setText("对方拒绝结束工作");
                                    staff_dialog_sure.setVisibility(View.GONE);
                                    staff_dialog_close.setText("知道了");
                                    myDialog.setCancelable(false);
                                    myDialog.setCanceledOnTouchOutside(false);
                                    if (myDialog != null && !myDialog.isShowing()) {
                                        myDialog.show();
                                    }
                                    staff_dialog_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            IknoweInfo("1", "1");
                                        }
                                    });
                                }

                                // Type 1's own request is still pending, so the finish button and
                                // the entry controls stay locked until the other side answers.
                                if (applyType == 2 && feedbackType == 1) {
                                    btnWorkFinish.setText("您已申请工作结束");
                                    btnWorkFinish.setClickable(false);
                                    workDaySalary.setFocusable(false);
                                    workHour.setOnClickListener(null);
                                    workMinute.setClickable(false);
                                    btnWorkDaka.setClickable(false);
                                    btnApplyCard.setClickable(false);

                                }

                                // A request from the type 2 side is pending: agreeing ends the
                                // work through agreeFinishWork, and refusing sends applyType 3
                                // with feedbackType 2.
                                if (applyType == 3 && feedbackType == 1) {
                                    tv_kaoqin.setVisibility(View.VISIBLE);
                                    tv_dialog_body.setText("对方申请结束工作! 请检查您的考勤记录是否完整，提交工作结束后将无法修改考勤信息！");
                                    staff_dialog_sure.setText("同意");
                                    staff_dialog_sure.setVisibility(View.VISIBLE);
                                    staff_dialog_close.setText("拒绝");
                                    staff_dialog_close.setVisibility(View.VISIBLE);
                                    myDialog.setCancelable(false);
                                    myDialog.setCanceledOnTouchOutside(false);
                                    if (myDialog != null && !myDialog.isShowing()) {
                                        myDialog.show();
                                    }

                                    staff_dialog_sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            agreeFinishWork();
                                        }
                                    });
                                    staff_dialog_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            userReferFinish("3", "2");
                                        }
                                    });
                                }

                            }


                            // The type 2 side handles the same states with the applyType values
                            // swapped.
                            if (type == 2) {
                                // A request from the type 1 side is pending: refusing sends
                                // applyType 2 with feedbackType 2, and agreeing ends the work.
                                if (applyType == 2 && feedbackType == 1) {

                                    tv_kaoqin.setVisibility(View.VISIBLE);
                                    tv_dialog_body.setText("对方申请结束工作，您是否同意请检查您的考勤记录是否完整，同意后将无法修改考勤信息！！");
                                    staff_dialog_sure.setText("同意");
                                    staff_dialog_sure.setVisibility(View.VISIBLE);
                                    staff_dialog_close.setText("拒绝");
                                    staff_dialog_close.setVisibility(View.VISIBLE);
                                    myDialog.setCancelable(false);
                                    myDialog.setCanceledOnTouchOutside(false);
                                    if (myDialog != null && !myDialog.isShowing()) {
                                        myDialog.show();
                                    }
                                    staff_dialog_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            refuseFinishWork(2);
                                        }
                                    });
                                    staff_dialog_sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            agreeFinishWork(); //同意就是结束工作
                                        }
                                    });
                                }
                                // Type 2's own request was refused: the single button calls
                                // userArgeeCanll, which for type 2 sends applyType 1 and
                                // feedbackType 1.
                                if (applyType == 3 && feedbackType == 2) {
                                    tv_dialog_body.setText("您的申请被对方拒绝");
                                    staff_dialog_sure.setVisibility(View.GONE);
                                    staff_dialog_close.setText("知道了");
                                    myDialog.setCancelable(false);
                                    myDialog.setCanceledOnTouchOutside(false);
                                    if (myDialog != null && !myDialog.isShowing()) {
                                        myDialog.show();
                                    }
                                    staff_dialog_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            userArgeeCanll("1", "1");
                                        }
                                    });
                                }

                                // Type 2's own request is still pending, so only the finish button
                                // is locked.
                                if (applyType == 3 && feedbackType == 1) {

                                    btnWorkFinish.setText("您已申请工作结束");
                                    btnWorkFinish.setClickable(false);
                                }

                            }


                        }

                    }
                }

            }

            // After the toast, onFinished still runs, so the grid reloads even when this load
            // failed.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Runs after success, error or cancel, so the refresh indicator always stops and the
            // grid request always follows an order request.
            @Override
            public void onFinished() {
                smartWork.finishRefresh();
                GetclockingInfo();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Posts the given applyType and feedbackType for receiptId to receipt/updateReceipt. On code 1
     * it closes the shared dialog and refreshes; any other code leaves the non-cancelable dialog
     * open without a message.
     */
    private void userReferFinish(String applyType, String feedbackType) {
        String url = NetWork.getProt() + "receipt/updateReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("id", receiptId);
        params.addParameter("applyType", applyType);
        params.addParameter("feedbackType", feedbackType);
        LogUtils.i("userArgeeCanll", "userArgeeCanll params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("userArgeeCanll", "userArgeeCanll params==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 1) {
                            if (myDialog != null && myDialog.isShowing()) {
                                myDialog.dismiss();
                            }
                            smartWork.autoRefresh();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    /**
     * Sends the same request and handles the reply like userReferFinish; it is used when the type
     * 1 side acknowledges a refused request, with applyType 1 and feedbackType 1.
     */
    private void IknoweInfo(String applyType, String feedbackType) {
        String url = NetWork.getProt() + "receipt/updateReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("id", receiptId);
        params.addParameter("applyType", applyType);
        params.addParameter("feedbackType", feedbackType);
        LogUtils.i("userArgeeCanll", "userArgeeCanll params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("userArgeeCanll", "userArgeeCanll params==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 1) {
                            if (myDialog != null && myDialog.isShowing()) {
                                myDialog.dismiss();
                            }
                            smartWork.autoRefresh();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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


    /**
     * Sends applyType 2 for type 1 and 1 for type 2, and adds feedbackType only when it is
     * non-empty; the reply is handled like userReferFinish.
     */
    private void userArgeeCanll(String applyType, String feedbackType) {
        String url = NetWork.getProt() + "receipt/updateReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("id", receiptId);
        if (type == 1) {
            params.addParameter("applyType", 2);
        }
        if (type == 2) {
            params.addParameter("applyType", 1);
        }
        if (feedbackType != null && feedbackType.length() > 0) {
            params.addParameter("feedbackType", feedbackType);
        }
        LogUtils.i("userArgeeCanll", "userArgeeCanll params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("userArgeeCanll", "userArgeeCanll params==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 1) {
                            if (myDialog != null && myDialog.isShowing()) {
                                myDialog.dismiss();
                            }
                            smartWork.autoRefresh();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    /**
     * Refuses the pending request: applyType is passed in, and feedbackType is always 2, the value
     * GetWorkingInfo's branches read as refused.
     */
    private void refuseFinishWork(int applyTypes) {

        String url = NetWork.getProt() + "receipt/updateReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("id", receiptId);
        params.addParameter("applyType", applyTypes);
        params.addParameter("feedbackType", "2");
        LogUtils.i("agreeFinishWork", "拒绝 params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("agreeFinishWork", "拒绝 params==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 1) {
                            if (myDialog != null && myDialog.isShowing()) {
                                myDialog.dismiss();
                            }
                            smartWork.autoRefresh();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    /**
     * Accepts the request by setting status 7 and feedbackType 3 on the order; the refresh then
     * renders status 7, which replaces the form with the comment action.
     */
    private void agreeFinishWork() {  //结束工作

        String url = NetWork.getProt() + "receipt/updateReceipt";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("id", receiptId);
        params.addParameter("status", 7);
        params.addParameter("feedbackType", 3);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 1) {
                            if (myDialog != null && myDialog.isShowing()) {
                                myDialog.dismiss();
                            }
                            smartWork.autoRefresh();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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


    /**
     * Dispatches by view id for the buttons registered in onListener and the back button; screens
     * opened for a result use request code 100, so returning from them refreshes the screen in
     * onActivityResult.
     */
    @OnClick(R.id.ibt_work_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the apply dialog without sending anything.
            case R.id.work_tv_dialog_close:
                if (mMyDialog.isShowing()) {
                    mMyDialog.dismiss();
                }
                break;
            case R.id.work_tv_dialog_finish:

                if (mMyDialogfinish.isShowing()) {
                    mMyDialogfinish.dismiss();
                }
                break;
            case R.id.work_tv_dialog_sure:

                finishWork();
                break;
            case R.id.ibt_work_back:
                finish();
                break;
            // Ending work first checks for abnormal attendance rows; the finish confirmation
            // appears only when there are none.
            case R.id.btn_work_finish:
                GetErrCheck();
                break;
            case R.id.tv_checkMoney:
                // Once the work is completed (status 7) or in the next state (8), the link opens
                // the payment records.
                if (status == 7) {
                    intent.putExtra("userId", userId);
                    intent.putExtra("receiptId", receiptId);
                    intent.setClass(context, CheckPayMoney.class);
                    startActivity(intent);
                } else if (status == 8) {
                    intent.putExtra("userId", userId);
                    intent.putExtra("receiptId", receiptId);
                    intent.setClass(context, CheckPayMoney.class);
                    startActivity(intent);
                } else {

                    // Before completion it opens the payment screen with the shown amounts as
                    // text; workDay is range rounded, so 2.5 becomes 3.
                    String allMoney = tvAllMoney.getText().toString().trim();
                    String userAbleMoney = tvUsableMoney.getText().toString().trim();
                    int workDay = (int) Math.round(range);
                    intent.putExtra("allMoney", allMoney);
                    intent.putExtra("wages", wages);
                    intent.putExtra("userAbleMoney", userAbleMoney);
                    intent.putExtra("workDay", workDay);
                    intent.putExtra("userId", userId);
                    intent.putExtra("workId", workId);
                    intent.putExtra("receiptId", receiptId);
                    intent.putExtra("type", 3);
                    intent.setClass(context, PaymentCodeActivity.class);
                    startActivityForResult(intent, 100);
                }

                break;
            case R.id.btn_work_daka:
                // At status 7 the button is the comment action, chosen by review and type the same
                // way the label was chosen in GetWorkingInfo.
                if (status == 7) {
                    if (review == 2) {
                        if (type == 1) {
                            intent.putExtra("workId", workId);
                            intent.putExtra("receiptId", receiptId);
                            intent.putExtra("userId", userId);
                            intent.putExtra("userName", staffName);
                            intent.putExtra("workName", tvWorkTitle.getText().toString().trim());
                            intent.putExtra("descriptions", descriptions);
                            intent.putExtra("photo", photo);
                            // comeType 4 opens the comment screen with type 1 and closes this
                            // screen, so no result comes back; other entries wait for a result so
                            // the screen refreshes.
                            if (comeType == 4) {
                                intent.putExtra("type", 1);
                            } else {
                                intent.putExtra("type", type);
                            }
                            intent.putExtra("userScore", userScore);
                            intent.setClass(context, WorkCommentActivity.class);
                            if (comeType == 4) {
                                startActivity(intent);
                                finish();
                            } else {
                                startActivityForResult(intent, 100);
                            }
                        } else if (type == 2) {
                            intent.putExtra("workId", receiptId);
                            intent.setClass(context, AllCommentActivity.class);
                            startActivityForResult(intent, 100);
                        }
                        return;
                    } else if (review == 0) {
                        // review 0 always opens the comment form, for either type.
                        intent.putExtra("workId", workId);
                        intent.putExtra("receiptId", receiptId);
                        intent.putExtra("userId", userId);
                        intent.putExtra("userName", staffName);
                        intent.putExtra("workName", tvWorkTitle.getText().toString().trim());
                        intent.putExtra("descriptions", descriptions);
                        intent.putExtra("photo", photo);
                        intent.putExtra("userScore", userScore);
                        if (comeType == 4) {
                            intent.putExtra("type", 1);
                            intent.setClass(context, WorkCommentActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            intent.putExtra("type", type);
                            intent.setClass(context, WorkCommentActivity.class);
                            startActivityForResult(intent, 100);
                        }
                        return;
                    } else if (review == 1) {
                        // review 1 opens the order's comment list for either type.
                        intent.putExtra("workId", receiptId);
                        intent.setClass(context, AllCommentActivity.class);
                        startActivityForResult(intent, 100);
                        return;
                    }
                }

                // Status 8 opens the comment list; at status 7, a review value other than 0, 1 or
                // 2 also falls through to this check and then to clock-in.
                if (status == 8) {
                    intent.putExtra("workId", receiptId);
                    intent.setClass(context, AllCommentActivity.class);
                    startActivityForResult(intent, 100);
                    return;
                }
                // Every other status clocks in with the form values.
                DaKaData(); //打卡
                break;
            case R.id.btn_applyCard:  //补卡
                // Opens the missed-clock application screen with staffId and receiptId; returning
                // from it refreshes through request code 100.
                intent.putExtra("staffId", staffId);
                intent.putExtra("receiptId", receiptId);
                intent.setClass(context, ApplyCardActivity.class);
                startActivityForResult(intent, 100);
                break;

        }
    }

    /**
     * Fetches abnormal attendance for receiptId before ending work. Any row blocks the end with a
     * notice whose only button closes it; an empty list opens the finish confirmation, whose sure
     * button calls finishWork.
     */
    private void GetErrCheck() {  //错误考勤记录
        String url = NetWork.getProt() + "attendance/getAbnormalAttendance";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("workId", receiptId);
        LogUtils.i("result", "result=AA=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Refills the shared grid list as a side effect of the check.
                dataBeanList.clear();
                LogUtils.i("result", "result=AA=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    ClockBean clockBean = gson.fromJson(result, ClockBean.class);
                    List<ClockBean.DataBean> data = clockBean.getData();
                    if (data != null) {
                        dataBeanList.addAll(data);
                    }
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        // The attendance link is hidden because the dialog here only blocks; its
                        // single visible button replaces any handler an earlier branch attached.
                        tv_kaoqin.setVisibility(View.GONE);
                        tv_dialog_body.setText("您还有未处理的异常考勤记录，处理完才能结束工作");
                        staff_dialog_sure.setText("去处理");
                        staff_dialog_sure.setVisibility(View.GONE);
                        staff_dialog_close.setText("去处理");
                        staff_dialog_close.setVisibility(View.VISIBLE);
                        myDialog.setCancelable(false);
                        myDialog.setCanceledOnTouchOutside(false);
                        if (myDialog != null && !myDialog.isShowing()) {
                            myDialog.show();
                        }
                        staff_dialog_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        if (mMyDialogfinish != null && !mMyDialogfinish.isShowing()) {
                            mMyDialogfinish.show();
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Files an end-of-work request from this side. Type 1 sends applyType 2 and adds feedbackType
     * 1 only after an earlier refusal (feedbackType 2); any other type sends applyType 3 with
     * feedbackType 1. Code 1 closes the screen.
     */
    private void finishWork() {
                   String url = NetWork.getProt() + "receipt/updateReceipt";
                   RequestParams params = RequestParamUtils.getRequestParams(url, context);
                   params.addParameter("id", receiptId);

                   if (type == 1) {
                       params.addParameter("applyType", 2);
                       if (feedbackType == 2) {
                           params.addParameter("feedbackType", 1);
                       }
                   } else {
                       params.addParameter("applyType", 3);
                       params.addParameter("feedbackType", 1);
                   }

                   LogUtils.i("result", "params==" + params.toString());
                   x.http().post(params, new Callback.CacheCallback<String>() {
                       @Override
                       public void onSuccess(String result) {
                           LogUtils.i("result", "result==" + result);


                           // The confirm dialog closes as soon as any reply arrives, before the
                           // reply is parsed.
                           if (mMyDialogfinish != null && mMyDialogfinish.isShowing()) {
                               mMyDialogfinish.dismiss();
                           }

                           if (result != null && result.length() > 0) {
                               try {
                                   JSONObject object = new JSONObject(result);
                                   int code = object.getInt("code");
                                   if (code == 1001) {
                                       MyAutoDialogUtil.showScanNumberDialog(context);
                                   } else {
                                       // msg is read only after the 1001 check, so a 1001 reply
                                       // needs no msg field.
                                       String msg = object.getString("msg");
                                       if (code == 1) {
                                           Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                           finish();
                                       } else {
                                           Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                       }
                                   }

                               } catch (JSONException e) {
                                   e.printStackTrace();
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
    /**
     * Clocks in for the day. The wage and hour fields must not be empty, and the duration joins
     * the hour and minute fields, so 8 and 30 become 8:30.
     */
    private void DaKaData() {
        String staffWages = workDaySalary.getText().toString().trim();

        if (staffWages.isEmpty()) {
            Toast.makeText(context, "请输入当日工资", Toast.LENGTH_SHORT).show();
        } else {
            String hour = workHour.getText().toString().trim();
            if (hour.isEmpty()) {
                Toast.makeText(context, "请输入当日工时", Toast.LENGTH_SHORT).show();
            } else {
                String url = NetWork.getProt() + "attendance/addAttendance";
                RequestParams params = RequestParamUtils.getRequestParams(url, context);
                // Type 1 sends the staff values with the location as latitude,longitude, which is
                // 0.0,0.0 without a location result; type 2 sends the user values for userId.
                if (type == 1) {
                    params.addParameter("staffId", staffId);
                    params.addParameter("receiptId", receiptId);
                    params.addParameter("staffDuration", hour + ":" + workMinute.getText().toString().trim());
                    params.addParameter("staffWages", staffWages);
                    params.addParameter("locate", latitude + "," + longitude);
                }

                if (type == 2) {
                    params.addParameter("receiptId", receiptId);
                    params.addBodyParameter("userId", "" + userId);
                    String time = hour + ":" + workMinute.getText().toString().trim();
                    params.addBodyParameter("userDuration", time);
                    params.addBodyParameter("userWages", staffWages);
                }
                // repair is always 0 for a clock-in made from this form.
                params.addBodyParameter("repair", "0");
                LogUtils.i("result", "params===" + params.toString());
                x.http().post(params, new Callback.CacheCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.i("result", "result===" + result);
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                String msg = object.getString("msg");

                                // Codes 1001 and 143 show a dialog or msg without locking the
                                // button.
                                if (code == 1001) {
                                    MyAutoDialogUtil.showScanNumberDialog(context);
                                } else if (code == 143) {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                } else {
                                    // On code 1 the button is relabelled and the hour picker is
                                    // detached; the refresh that follows runs GetWorkingInfo,
                                    // which re-enables both unless a finish-request branch locks
                                    // them again.
                                    if (code == 1) {
                                        btnWorkDaka.setText("打卡成功");
                                        btnWorkDaka.setClickable(false);
                                        btnWorkDaka.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                                        workHour.setOnClickListener(null);
                                        smartWork.autoRefresh();
                                    } else {
                                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(context, "打卡失败，请检查网络", Toast.LENGTH_SHORT).show();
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

    /**
     * Opens the full attendance list for the current receiptId.
     */
    @OnClick(R.id.tv_all_kaoqin)
    public void onClick() {
        intent.putExtra("workId", receiptId);
        intent.setClass(context, KaoqinAllListActivity.class);
        startActivity(intent);


    }

    /**
     * Every screen started for a result uses request code 100, so any return refreshes the order
     * and the grid whatever the result code; the keyboard is hidden through the apply dialog's
     * view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("requestCode", "requestCode=" + requestCode + "  resultCode=" + resultCode);
        KeyboardUtil.hideKeyboard(view1);
        if (requestCode == 100) {
            smartWork.autoRefresh();
        }
    }
}
