/*
 * Lets the user submit an attendance record flagged repair=1 for a past date. A date picker fills
 * the date text, and a bottom popup with hour and minute wheels fills the hour and minute text.
 * initView reads the login type and user id from the "login" preferences and the staff and receipt
 * ids from the launching intent, then builds the picker and the popup once. Clicks wired in
 * onListener reach onClick, where submit checks that the date, hour and wage are non-empty before
 * appCardDate posts them, naming the parameters by type, and closes the screen with result 100 on
 * success.
 */
package activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.KeyboardUtil;
import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class ApplyCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibt_apply_finish)
    ImageButton ibtApplyFinish;
    @BindView(R.id.tv_apply_daySalary)
    TextView tvApplyDaySalary;
    @BindView(R.id.liner_apply_date)
    LinearLayout linerApplyDate;
    @BindView(R.id.apply_work_hour)
    TextView applyWorkHour;
    @BindView(R.id.apply_work_minute)
    TextView applyWorkMinute;
    @BindView(R.id.liner_apply_workTime)
    LinearLayout linerApplyWorkTime;
    @BindView(R.id.edt_apply_wage)
    EditText edtApplyWage;
    @BindView(R.id.btn_apply_finish)
    Button btnApplyFinish;
    /**
     * Read from the preference key "type" with default -1; appCardDate adds record fields only for
     * 1 and 2, so any other value sends just repair=1.
     */
    private int type;
    private int staffId;
    /**
     * wages and time are set only by the submit branch of onClick, just before appCardDate reads
     * them; time holds the picked date text.
     */
    private String wages;
    private String time;
    private Context context = this;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private PopupWindow popupTimeWindow;
    private View TimecontentView;
    private int userId;
    /**
     * staffId and receiptId are -1 when the intent lacks the extra, and are sent unchanged.
     */
    private int receiptId;
    private TimePickerView StartpvTime;
    @Override
    protected int initLayout() {
        return R.layout.apply_card_activity;
    }
    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // The casts assume both keys were stored as Integers; missing keys give -1.
        type = (int) sharedPreferencesHelper.getSharedPreference("type", -1);
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        staffId = getIntent().getIntExtra("staffId", -1);
        receiptId = getIntent().getIntExtra("receiptId", -1);


        // Both widgets are built once here and reused on every click; onClick still null-checks
        // them before showing.
        initstartTimeSelecter();
        initTimeWidget();
    }

    private void initTimeWidget() {

        // Inflated without a parent, so the popup size comes from the PopupWindow constructor
        // below rather than from the layout root.
        TimecontentView = LayoutInflater.from(context).inflate(R.layout.working_time, null, false);
        Button btn_working_sure = (Button) TimecontentView.findViewById(R.id.btn_working_sure);
        btn_working_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                    popupTimeWindow.dismiss();
                }
                // hourIndex and minuteIndex keep the last wheel positions across openings;
                // confirming without scrolling uses index 0. The unit suffix is stripped so the
                // fields hold bare numbers, e.g. hour index 8 and minute index 3 give "8" and
                // "30".
                String hour = hourList.get(hourIndex);
                String minutes = minuteList.get(minuteIndex);
                applyWorkHour.setText(hour.replaceAll("小时", ""));
                applyWorkMinute.setText(minutes.replaceAll("分钟", ""));

            }
        });
        Button btn_working_call = (Button) TimecontentView.findViewById(R.id.btn_working_call);
        btn_working_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupTimeWindow != null && popupTimeWindow.isShowing()) {
                    popupTimeWindow.dismiss();
                }
            }
        });
        LoopView loopView_workHour = (LoopView) TimecontentView.findViewById(R.id.loopView_workHour);
        LoopView loopView_workMinute = (LoopView) TimecontentView.findViewById(R.id.loopView_workMinute);
        // Cleared before refilling so a rebuild cannot duplicate entries; the loop gives 21
        // entries, 0 to 20 hours.
        hourList.clear();
        for (int i = 0; i < 21; i++) {
            hourList.add(i + "小时");
        }

        loopView_workHour.setNotLoop();
        loopView_workHour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hourIndex = index;
            }
        });
        loopView_workHour.setItems(hourList);
        loopView_workHour.setCurrentPosition(0);
        loopView_workHour.setTextSize(16);
        loopView_workHour.setBackgroundColor(Color.parseColor("#FFF6F6F6"));

        minuteList.clear();
        // Minutes come in 10-minute steps: six entries, 0 to 50.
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
            }
        });
        loopView_workMinute.setItems(minuteList);
        loopView_workMinute.setCurrentPosition(0);
        loopView_workMinute.setTextSize(16);
        loopView_workMinute.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        // Full screen width with a fixed height of 600 pixels.
        popupTimeWindow = new PopupWindow(TimecontentView, LinearLayout.LayoutParams.MATCH_PARENT, 600);
        popupTimeWindow.setBackgroundDrawable(new BitmapDrawable());
        popupTimeWindow.setOutsideTouchable(false);
        popupTimeWindow.setTouchable(true);
        // Focusable lets the popup take key input while open; setOutsideTouchable(false) keeps
        // outside touches from closing it.
        popupTimeWindow.setFocusable(true);

        popupTimeWindow.setAnimationStyle(R.style.MyPopWindowAnim);
    }

    /**
     * Field initializers run at construction, before initView, so these lists and indexes exist
     * when initTimeWidget fills them.
     */
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    private int hourIndex = 0;
    private int minuteIndex = 0;

    @Override
    protected void onListener() {
        ibtApplyFinish.setOnClickListener(this);
        linerApplyDate.setOnClickListener(this);
        tvApplyDaySalary.setOnClickListener(this);
        applyWorkHour.setOnClickListener(this);
        btnApplyFinish.setOnClickListener(this);
        applyWorkMinute.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_apply_finish:
                finish();
                break;
            case R.id.tv_apply_daySalary:
                KeyboardUtil.hideKeyboard(tvApplyDaySalary);    //关闭软键盘
                // Shown only when not already visible, so repeated taps are ignored.
                if (StartpvTime != null && !StartpvTime.isShowing()) {
                    StartpvTime.show();
                }
                break;
            case R.id.apply_work_hour:
                KeyboardUtil.hideKeyboard(applyWorkHour);    //关闭软键盘
                // The hour and minute fields open the same popup, and its confirm button fills
                // both, so it does not matter which one was tapped.
                if (popupTimeWindow != null && !popupTimeWindow.isShowing()) {
                    popupTimeWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.apply_work_minute:
                KeyboardUtil.hideKeyboard(applyWorkMinute);    //关闭软键盘
                if (popupTimeWindow != null && !popupTimeWindow.isShowing()) {
                    popupTimeWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.btn_apply_finish:
                // Checks run in the order date, hour, wage, and stop at the first empty one.
                // Minute is not checked on its own because confirm always sets hour and minute
                // together.
                time = tvApplyDaySalary.getText().toString().trim();
                if (time.isEmpty()) {
                    Toast.makeText(context, "请选择补卡日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                String hour = applyWorkHour.getText().toString().trim();
                if (hour.isEmpty()) {
                    Toast.makeText(context, "请选择补卡工时", Toast.LENGTH_SHORT).show();
                    return;
                }
                wages = edtApplyWage.getText().toString().trim();
                if (wages.isEmpty()) {
                    Toast.makeText(context, "请输入补卡工资", Toast.LENGTH_SHORT).show();
                    return;
                }
                appCardDate();
                break;
        }
    }

    private void appCardDate() {
        String url = NetWork.getProt() + "attendance/addAttendance";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("repair", "1");
        if (type == 2) {
            // The date text is parsed with the pattern yyyy-MM-dd and appended to "" so it is sent
            // as a string.
            params.addBodyParameter("staffTime", TimeUtils.date2TimeStamp(time, "yyyy-MM-dd") + "");
            params.addParameter("staffId", staffId);//工人id
            params.addParameter("receiptId", receiptId);//工作id
            // This local shadows the date field. Duration is "hour:minute", e.g. 8 and 30 give
            // "8:30".
            String time = applyWorkHour.getText().toString().trim() + ":" + applyWorkMinute.getText().toString().trim();
            params.addParameter("staffDuration", time);//工时
            params.addParameter("staffWages", wages);//工资
        }

        // Same record as the type 2 branch, but under user-prefixed names and with the user id
        // from preferences instead of a staff id.
        if (type == 1) {
            params.addBodyParameter("userTime", TimeUtils.date2TimeStamp(time, "yyyy-MM-dd") + "");//工作时间
            params.addParameter("receiptId", receiptId);//工作id
            params.addBodyParameter("userId", userId + "");//用户id
            String time = applyWorkHour.getText().toString().trim() + ":" + applyWorkMinute.getText().toString().trim();
            params.addBodyParameter("userDuration", time);//工时
            params.addBodyParameter("userWages", wages);//工资
        }
        LogUtils.i("result", "result=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // A null or empty reply is ignored without any message.
                if (null == result || result.length() <= 0) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    // Code 1001 only opens the MyAutoDialogUtil dialog and keeps the screen open;
                    // msg is not read.
                    if (code == 1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else {
                        // msg is read before code 1 is checked, so any non-1001 reply without msg
                        // throws a JSONException, which is caught below, and nothing is shown.
                        String msg = object.getString("msg");
                        if (code==1){
                            Toast.makeText(context,"补卡成功", Toast.LENGTH_SHORT).show();
                            // Result code 100 tells the caller that the record was accepted.
                            setResult(100);
                            finish();
                        }else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors show a toast and cancellations are ignored; the screen stays open.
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
        });
    }

    /**
     * 弹框时间/开始时间
     */
    private void initstartTimeSelecter() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient, so day - 1 on the first of a month rolls back; on March 1, for
        // example, day 0 becomes the last day of February.
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DATE);

        selectedDate.set(year, month, day - 1);
        // Month 0 is January, so the range starts on January 1 of the previous year and ends
        // yesterday, which is also the default selection.
        startDate.set(year - 1, 0, 1);
        endDate.set(year, month, day - 1);

        // The null guard keeps one picker per activity instance.
        if (StartpvTime == null) {
            StartpvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Submit later parses this text with yyyy-MM-dd, so the two formats must
                    // agree; null or empty output leaves the field unchanged.
                    String startTimeData = TimeUtils.format(date);
                    StartpvTime.dismiss();
                    if (startTimeData == null || startTimeData.length() <= 0) {
                    } else {
                        tvApplyDaySalary.setText(startTimeData);
                    }

                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("请选择补卡时间")//标题文字
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTitleColor(Color.WHITE)//标题文字颜色
                    .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                    .setCancelColor(Color.WHITE)//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.theme_color))//标题背景颜色
                    .setBgColor(Color.WHITE)//滚轮背景颜色
                    .setDate(selectedDate)// 默认选中昨天
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "", "", "")//年月日标签
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
    }
}
