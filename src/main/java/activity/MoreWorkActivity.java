/*
 * Shows a paged, expandable list of work entries fetched from the server. Each group is one work
 * entry and each child is a person attached to it, shown with a status label. Pull-to-refresh
 * resets to page 1 and load-more advances the page; both go through GetMoreList, which appends
 * results into the same list object the adapter reads. A bottom popup edits the shared filter
 * fields (status, phone, start and end time) that every request sends, and the date picker writes
 * into whichever time field the type flag names. Tapping a group's button or a child opens another
 * screen, with ids passed through one shared Intent.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import bean.MoreWorkBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class MoreWorkActivity extends BaseActivity {


    @BindView(R.id.work_ExpandLv)
    ExpandableListView workExpandLv;
    @BindView(R.id.WorkRefresh)
    SmartRefreshLayout WorkRefresh;
    /**
     * Current page sent to the server. It starts at 1, is reset to 1 by refresh and by the popup's
     * confirm button, is advanced by load-more, and is stepped back when a load-more request
     * fails.
     */
    private int pageNum = 1;
    /**
     * Backing list held by reference by the adapter as well. Every change made here must be
     * followed by notifyDataSetChanged for the list view to show it.
     */
    private List<MoreWorkBean.DataBean> dataBeans = new ArrayList<>();
    private MoreWorkAdapter moreWorkAdapter;
    private Context context = this;
    /**
     * Phone filter. It is taken from the popup's edit text only when the confirm button is
     * pressed, and is sent as-is, even when empty.
     */
    private String phone = "";
    /**
     * Start and end filters hold the values TimeUtils.date2TimeStamp returns for the picked dates;
     * the clear button resets both to empty strings.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Status codes sent as one comma-separated string. "All" sends 5,7,8, which are among the
     * codes the child rows label; the other two choices send a single code.
     */
    private String status = "5,7,8";
    /**
     * Read from the launching intent, with -1 when it is absent. It is sent with every list
     * request and forwarded to WorkingActivity.
     */
    private int userId;
    /**
     * Window attributes kept so the popup can dim the screen when shown and restore it when
     * dismissed.
     */
    private WindowManager.LayoutParams lp;
    private EditText edt_work_phone;
    private PopupWindow popupWindow;
    private TextView tv_workStartTime;
    private TextView tv_workEndTime;
    private Button btn_workClose;
    private Button btn_workSure;
    private RadioButton radio_work_all;
    private RadioButton radio_work_working;
    private RadioButton radio_work_finish;
    /**
     * Tells the shared date picker which field to fill: 1 for start, 2 for end. Each time text
     * view sets it just before showing the picker.
     */
    private int type;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private TimePickerView pvTime;
    private View windowView;
    @BindView(R.id.ibt_more_back)
    ImageButton ibtMoreBack;
    @BindView(R.id.itb_moreWork)
    ImageButton itbMoreWork;

    /**
     * 存储跳转和传递数据
     */
    private Intent intent = new Intent();
    @BindView(R.id.more_work_not)
    ImageView moreWorkNot;


    @Override
    protected int initLayout() {
        return R.layout.more_work_activity;
    }

    @Override
    protected void initView() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        userId = getIntent().getIntExtra("userId", -1);
        lp = getWindow().getAttributes();
        // The popup is built first so the time text views exist before the picker callback can
        // write to them.
        initPopWindow();
        initTimeInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // autoRefresh fires the onRefresh listener, so page 1 reloads every time the screen
        // becomes visible, including on return from the screens it opens.
        WorkRefresh.autoRefresh();
    }


    /**
     * 时间选择器
     */
    private void initTimeInfo() {
        //选中时间
        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        //结束时间
        Calendar endDate = Calendar.getInstance();
        //  计算时间选择范围
        startDate.set(2019, 0, 1);
        // Calendar months start at 0, so the picker range runs from January 1, 2019 to December
        // 31, 2030.
        endDate.set(2030, 11, 31);

        // One picker instance serves both the start and the end field. Only the year, month and
        // day wheels are enabled.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String times = TimeUtils.format(date);
                // For example, tapping the start field sets type to 1, so the picked date is
                // converted into startTime and its formatted text is shown in the start field.
                if (type == 1) {
                    startTime = TimeUtils.date2TimeStamp(times, "yyyy-MM-dd");
                    tv_workStartTime.setText(times);
                } else if (type == 2) {
                    endTime = TimeUtils.date2TimeStamp(times, "yyyy-MM-dd");
                    tv_workEndTime.setText(times);
                }
            }
        }) /*时间选择对话框显示类型  设置全部显示则是{true,true,true,true,true,true}*/
                .setType(new boolean[]{true, true, true, false, false, false})
                //取消按钮文字
                .setCancelText("取消")
                //确认按钮文字
                .setSubmitText("确定")
                //滚轮文字大小
                .setContentTextSize(16)
                //标题文字大小
                .setTitleSize(18)
                //标题文字
                .setTitleText("请选择开始时间")
                //点击屏幕或物理返回键，是否消失
                .setOutSideCancelable(false)
                //是否循环显示
                .isCyclic(false)
                //标题文字颜色
                .setTitleColor(Color.WHITE)
                //determine button text color.
                .setSubmitColor(Color.WHITE)
                //cancel button text color.
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.theme_color))
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", null, null, null, null)
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }


    private void initPopWindow() {
        windowView = getLayoutInflater().inflate(R.layout.more_work_popwindow, null);
        popupWindow = new PopupWindow(windowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the outside-touch dismissal configured below works.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

//        此处 false -- 点击popupwindow外面popupwindow不会消失  true-- 点击以外地方消失
        popupWindow.setOutsideTouchable(true);
//        此处 popupWindow的setFocusable一定要设为true
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        radio_work_all = windowView.findViewById(R.id.radio_work_all);
        radio_work_working = windowView.findViewById(R.id.radio_work_working);
        radio_work_finish = windowView.findViewById(R.id.radio_work_finish);
        edt_work_phone = windowView.findViewById(R.id.edt_work_phone);
        tv_workStartTime = windowView.findViewById(R.id.tv_workStartTime);
        tv_workEndTime = windowView.findViewById(R.id.tv_workEndTime);
        btn_workClose = windowView.findViewById(R.id.btn_workClose);
        btn_workSure = windowView.findViewById(R.id.btn_workSure);
        ImageButton ibt_work_dialog = windowView.findViewById(R.id.ibt_work_dialog);

        ibt_work_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });


        // The three radio buttons are made exclusive by hand: each one checks itself, unchecks the
        // other two, and stores the status codes the next search will send.
        radio_work_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "5,7,8";
                radio_work_all.setChecked(true);
                radio_work_working.setChecked(false);
                radio_work_finish.setChecked(false);
            }
        });

        radio_work_working.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "5";
                radio_work_all.setChecked(false);
                radio_work_working.setChecked(true);
                radio_work_finish.setChecked(false);
            }
        });

        radio_work_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "7";
                radio_work_all.setChecked(false);
                radio_work_working.setChecked(false);
                radio_work_finish.setChecked(true);

            }
        });


        //选择开始时间
        tv_workStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is changed before showing, since the same picker is reused for the end
                // field.
                pvTime.setTitleText("请选择开始时间");
                type = 1;
                if (pvTime != null && !pvTime.isShowing()) {
                    pvTime.show();
                }
            }
        });
        //选择结束时间
        tv_workEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvTime.setTitleText("请选择结束时间");
                type = 2;
                if (pvTime != null && !pvTime.isShowing()) {
                    pvTime.show();
                }
            }
        });

        //清空条件
        btn_workClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets every filter and its displayed text without sending a request. The list
                // reloads only when the confirm button is pressed.
                status = "5,7,8";
                phone = "";
                startTime = "";
                endTime = "";
                radio_work_all.setChecked(true);
                radio_work_working.setChecked(false);
                radio_work_finish.setChecked(false);
                edt_work_phone.setText("");
                tv_workStartTime.setText("");
                tv_workEndTime.setText("");


            }
        });

        //搜索条件
        btn_workSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The phone filter is read here and not while typing. The search then restarts at
                // page 1, which also clears the current rows.
                phone = edt_work_phone.getText().toString().trim();
                pageNum = 1;
                GetMoreList(pageNum);
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path (close icon, confirm, outside touch) and undoes the
                // 0.4 alpha and dim flag set when the popup opened.
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

            }
        });
    }

    @Override
    protected void onListener() {
        moreWorkAdapter.setOnClickListnerItem(new MoreWorkAdapter.OnClickListnerItem() {
            @Override
            public void OnItemClickListner(int position) {
                // The group position from the adapter indexes dataBeans. That entry's id goes to
                // SendOnceActivity together with inputType 1.
                int id = dataBeans.get(position).getId();
                intent.putExtra("id", id);
                intent.putExtra("inputType", 1);
                intent.setClass(context, SendOnceActivity.class);
                startActivity(intent);
            }
        });

        WorkRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the rows before fetching, so refreshed results
                // replace the old ones instead of being appended.
                pageNum = 1;
                dataBeans.clear();
                GetMoreList(pageNum);
            }
        });
        WorkRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is incremented before the request. If page 3 fails, onError steps it
                // back to 2, so the next load-more asks for page 3 again.
                pageNum++;
                GetMoreList(pageNum);
            }
        });


        workExpandLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // i is the group index and i1 the child index. The child's user id and receipt id
                // are forwarded together with this screen's userId and fixed type values.
                intent.putExtra("MoreUserId", dataBeans.get(i).getUserResponseList().get(i1).getUserId());
                intent.putExtra("userId", userId);
                intent.putExtra("receiptId", dataBeans.get(i).getUserResponseList().get(i1).getReceiptId());
                intent.putExtra("type", 2);
                intent.putExtra("comeType",1);
                intent.setClass(context, WorkingActivity.class);
                startActivity(intent);
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter receives the same list object, so appends in GetMoreList are visible to it
        // without copying.
        moreWorkAdapter = new MoreWorkAdapter(context, dataBeans);
        workExpandLv.setAdapter(moreWorkAdapter);
    }


    /**
     * 获取我的工作列表
     */
    private void GetMoreList(final int pageNum) {
        // On page 1 the old rows are removed and the view is notified before the request goes out,
        // so stale entries are not shown while loading.
        if (pageNum == 1) {
            dataBeans.clear();
            moreWorkAdapter.notifyDataSetChanged();
        }
        String url = NetWork.getProt() + "work/getUserWorkList";

        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("pageNum", pageNum + "");
        // Fixed page size of 10 entries per request.
        params.addBodyParameter("pageSize", 10 + "");
        params.addBodyParameter("status", status);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("startTime", startTime + "");
        params.addBodyParameter("endTime", endTime);
        params.addBodyParameter("userId", userId + "");
        LogUtils.i("result", "params==" + params.toString());
        // Sent as a GET request. onFinished runs after success or failure and stops whichever
        // refresh or load-more indicator is active.
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                // An empty or null body changes nothing; only the indicators are stopped in
                // onFinished.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    MoreWorkBean moreWorkBean = gson.fromJson(result, MoreWorkBean.class);
                    // Response code 1001 opens a dialog and leaves the list unchanged; any other
                    // code is treated as data.
                    if (moreWorkBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<MoreWorkBean.DataBean> data = moreWorkBean.getData();
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        // The empty-state image depends on the whole list after the append. For
                        // example, if page 1 returns no entries it shows, but if page 2 returns
                        // none after page 1 filled the list it stays hidden.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            moreWorkNot.setVisibility(View.GONE);
                        } else {
                            moreWorkNot.setVisibility(View.VISIBLE);
                        }
                        moreWorkAdapter.notifyDataSetChanged();
                    }


                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The page number was advanced before a load-more, so step it back to retry the same page.
                if (pageNum > 1 && MoreWorkActivity.this.pageNum == pageNum) {
                    MoreWorkActivity.this.pageNum--;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both calls are made because the same callback serves refresh and load-more
                // requests.
                WorkRefresh.finishRefresh();
                WorkRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                // Returning false means a cached response is not accepted in place of the network
                // result.
                return false;
            }
        });

    }


    /**
     * Expandable adapter over the activity's list: groups are work entries and children are the
     * entries' user lists. Group taps on the "send once" view are reported through
     * OnClickListnerItem.
     */
    static class MoreWorkAdapter extends BaseExpandableListAdapter {
        Context context;
        List<MoreWorkBean.DataBean> dataBeans;

        public void setOnClickListnerItem(OnClickListnerItem onClickListnerItem) {
            this.onClickListnerItem = onClickListnerItem;
        }

        private OnClickListnerItem onClickListnerItem;

        public MoreWorkAdapter(Context context, List<MoreWorkBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public int getGroupCount() {
            return dataBeans.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The child count is the size of that entry's user list.
            return dataBeans.get(groupPosition).getUserResponseList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dataBeans.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return dataBeans.get(groupPosition).getUserResponseList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, so group and child ids change whenever the list contents
            // shift.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row is reused when available; only a new row is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_work_groupview, parent, false);
            }

            TextView tv_work_workName = (TextView) convertView.findViewById(R.id.tv_work_workName);
            TextView tv_work_WorkTime = (TextView) convertView.findViewById(R.id.tv_work_WorkTime);

            tv_work_workName.setText(dataBeans.get(groupPosition).getWorkName());

            // The entry's start time is an int and is passed to TimeUtils.timetodate as a string
            // to get the displayed text.
            int startTime = dataBeans.get(groupPosition).getStartTime();
            String startT = TimeUtils.timetodate("" + startTime);
            tv_work_WorkTime.setText(startT);


            TextView tv_sendOnce = convertView.findViewById(R.id.tv_sendOnce);

            // The listener is reassigned on every bind, so a recycled row always reports its
            // current group position.
            tv_sendOnce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListnerItem != null) {
                        onClickListnerItem.OnItemClickListner(groupPosition);

                    }
                }
            });

            return convertView;
        }

        interface OnClickListnerItem {
            void OnItemClickListner(int position);
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.more_work_childview, parent, false);
            }

            TextView tv_workUserName = (TextView) convertView.findViewById(R.id.tv_workUserName);
            TextView tv_workWorkState = (TextView) convertView.findViewById(R.id.tv_workWorkState);

            tv_workUserName.setText(dataBeans.get(groupPosition).getUserResponseList().get(childPosition).getUserName());

            // The numeric status code chooses the label set below.
            int status = dataBeans.get(groupPosition).getUserResponseList().get(childPosition).getStatus();

            ImageView more_workPhone = convertView.findViewById(R.id.more_workPhone);

            // The click reads the phone number at click time and opens the dialer with a "tel:"
            // URI; ACTION_DIAL only fills in the number and does not place the call. Null or empty
            // numbers are ignored.
            more_workPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = dataBeans.get(groupPosition).getUserResponseList().get(childPosition).getPhone();
                    if (phone != null && phone.length() > 0) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                }
            });

            // Codes 3 through 8 each map to one label; any other code sets no text.
            if (status == 3) {
                tv_workWorkState.setText("待员工确认");
            }
            if (status == 4) {
                tv_workWorkState.setText("待用户确认");
            }
            if (status == 5) {
                tv_workWorkState.setText("已确认");
            }
            if (status == 7) {
                tv_workWorkState.setText("已完成");

            }
            if (status == 6) {
                tv_workWorkState.setText("工作中");
            }
            if (status == 8) {
                tv_workWorkState.setText("已评论");
            }
            return convertView;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }


    /**
     * The back button closes the screen. The filter button shows the popup at the bottom and dims
     * the window behind it; OnDismissListener undoes the dimming.
     */
    @OnClick({R.id.ibt_more_back, R.id.itb_moreWork})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_more_back:
                finish();
                break;
            case R.id.itb_moreWork:
                // The isShowing check keeps a second tap from showing the popup again while it is
                // already open.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(windowView, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
                break;
            default:
                break;
        }
    }
}
