/*
 * Lists one work item's attendance for a chosen month. initView reads workId from the launching
 * intent, shows the current month as yyyy-MM, attaches KaoQinAdapter to the list, requests that
 * month and builds a year-month picker. Picking a month through the time label updates the label
 * and issues a new request. Each reply clears the shared dataBeanList and refills it, and the
 * adapter renders one row per record with staff and firm hours and wages.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bean.ClockBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.TimeUtils;

public class KaoqinAllListActivity extends BaseActivity {

    @BindView(R.id.ibt_kaoqin_finish)
    ImageButton ibtKaoqinFinish;
    @BindView(R.id.tv_kaoqin_time)
    TextView tvKaoqinTime;
    @BindView(R.id.lv_kaoqin)
    ListView lvKaoqin;

    private Context context=this;
    /**
     * Shared by reference with KaoQinAdapter, so rows change by clearing or filling this list and
     * then calling notifyDataSetChanged.
     */
    private List<ClockBean.DataBean> dataBeanList=new ArrayList<>();
    private KaoQinAdapter qinAdapter;
    /**
     * Sent as the workId request parameter; it stays -1 when the intent carries no such extra.
     */
    private int workId;
    private Calendar selectedDate;
    private TimePickerView pvTime;//时间选择控件
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Current month as yyyy-MM; it is both the label text and the months parameter of the latest
     * request.
     */
    private String time;

    @Override
    protected int initLayout() {
        return R.layout.kaoqin_all_list_activity;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        workId = intent.getIntExtra("workId", -1);
        //默认选中当前时间
        selectedDate = Calendar.getInstance();
        //起始时间
        startDate = Calendar.getInstance();
        //结束时间
        endDate = Calendar.getInstance();

       // The label and the first request use the same yyyy-MM string, so the label matches the
       // month being loaded.
       time = TimeUtils.format(new Date(), "yyyy-MM");
        tvKaoqinTime.setText(time);

        qinAdapter = new KaoQinAdapter(context,dataBeanList);
        lvKaoqin.setAdapter(qinAdapter);
        getKaoQinData(time);

        initTimeInfo();

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {


    }

    @OnClick({R.id.ibt_kaoqin_finish, R.id.tv_kaoqin_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_kaoqin_finish:
                finish();
                break;
            case R.id.tv_kaoqin_time:
                // pvTime is null until initTimeInfo has run, and the isShowing check keeps a
                // second tap from reopening a picker that is already visible.
                if (pvTime != null&&!pvTime.isShowing()) {
                    pvTime.show();
                }
                break;
        }
    }


    /**
     * Renders each ClockBean.DataBean as one row of work_kaoqin_item, reusing the recycled row
     * view when the ListView offers one.
     */
    class KaoQinAdapter extends BaseAdapter{
        Context context;
        List<ClockBean.DataBean> dataBeanList;

        public KaoQinAdapter(Context context, List<ClockBean.DataBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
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

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            if(view==null){
                view= LayoutInflater.from(context).inflate(R.layout.work_kaoqin_item,viewGroup,false);
            }

            TextView tv_kaoqin_info = (TextView) view.findViewById(R.id.kaoqin_tv_time);

            // staffTime is turned into a string and passed to TimeUtils.getTimeData with the
            // pattern MM-dd. A repair value of 1 puts the 补 prefix before that date.
            String timetodate = TimeUtils.getTimeData( dataBeanList.get(i).getStaffTime()+"", "MM-dd");
            if(dataBeanList.get(i).getRepair()==1){
                tv_kaoqin_info.setText("补 "+timetodate);
            }else {
                tv_kaoqin_info.setText(timetodate);
            }

            TextView tv_userTime = (TextView)view.findViewById(R.id.tv_userTime);
            String staffDuration = dataBeanList.get(i).getStaffDuration();
            // Null or empty values are set to an empty string rather than skipped, because a
            // recycled row would otherwise still show the previous record's text. The same holds
            // for the three fields below.
            if(staffDuration!=null&&staffDuration.length()>0){
                tv_userTime.setText(staffDuration);
            }else {
                tv_userTime.setText("");
            }



            TextView tv_userSalary = (TextView)view.findViewById(R.id.tv_userSalary);
            String staffWages = dataBeanList.get(i).getStaffWages();
            if(staffWages!=null&&staffWages.length()>0){
                tv_userSalary.setText(staffWages);
            }else {
                tv_userSalary.setText("");
            }



            TextView tv_firmTime = (TextView)view.findViewById(R.id.tv_firmTime);
            String usereDuration = dataBeanList.get(i).getUsereDuration();
            if(usereDuration!=null&&usereDuration.length()>0){
                tv_firmTime.setText(usereDuration);
            }else {
                tv_firmTime.setText("");
            }

            TextView tv_firmSalary = (TextView)view.findViewById(R.id.tv_firmSalary);
            String userWages = dataBeanList.get(i).getUserWages();
            if(userWages!=null&&userWages.length()>0){
                tv_firmSalary.setText(userWages);
            }else {
                tv_firmSalary.setText("");
            }
            return view;
        }
    }

    /**
     * Builds the month picker once, with today preselected and only the year and month wheels
     * shown.
     */
    private void initTimeInfo() {
        //默认选中当前时间
        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        //结束时间
        Calendar endDate = Calendar.getInstance();

        // Calendar is lenient by default, so startDate.set(year-10, 0, 0) with day 0 of January
        // rolls back to the last day of the previous December. For a current year Y, the earliest
        // pickable date is therefore 31 December of Y-11, and the latest is today.
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DATE);
        //起始时间(倒推10年)
        startDate.set(year-10, 0, 0);
        //结束时间(到当前)
        endDate.set(year, month, day);
        // The listener stores the chosen month in the time field. When that string is non-empty,
        // it shows the month and reloads the list for it.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选完时间的处理
                time = TimeUtils.format(date, "yyyy-MM");
                if(time!=null&&time.length()>0){
                    //再做网络请求
                    tvKaoqinTime.setText(time);
                    getKaoQinData(time);
                }
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("请选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.theme_color))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", null, null, null, null)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }


    /**
     * Fetches one month's records for workId, passing the month as the yyyy-MM string in months.
     * The callback replaces the list contents rather than appending to them.
     */
    private void getKaoQinData(String time) {

        String url = NetWork.getProt() + "attendance/getMonthAttendance";
        RequestParams requestParams = RequestParamUtils.getRequestParams(url,context);
        requestParams.addParameter("workId", workId);
        requestParams.addParameter("months", time);

        LogUtils.i("result","params=="+ requestParams.toString());

        x.http().get(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The list is cleared before the body is checked, so an empty body, a 1001 code or
                // a null data array all leave the list empty.
                dataBeanList.clear();
                qinAdapter.notifyDataSetChanged();
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    ClockBean clockBean = gson.fromJson(result, ClockBean.class);
                    // Code 1001 shows the dialog from MyAutoDialogUtil instead of filling the
                    // list.
                    if (clockBean.getCode() == 1001) {
                       MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                       List<ClockBean.DataBean> beanList = clockBean.getData();
                        if (beanList != null) {
                            dataBeanList.addAll(beanList);
                        }
                        qinAdapter.notifyDataSetChanged();

                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the list is emptied too, so rows from the previous month do not stay
                // under the newly set label.
                dataBeanList.clear();
                qinAdapter.notifyDataSetChanged();
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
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
}
