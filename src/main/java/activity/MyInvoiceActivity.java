/*
 * Shows the user's work and service orders that can be invoiced, lets them filter by type and date
 * range and tick orders, then sends the ticked IDs, total and tax rate to the invoice details
 * screen. initView reads the user ID and builds two chained date pickers. initData attaches the
 * adapter, loads the list and the tax rate, and builds the type popup. onListener registers the
 * row listener on invoiceAdapter, so the adapter must already exist when it runs. The activity and
 * MyInvoiceAdapter share one beanList, and each bean's state field (0 unticked, 1 ticked) is the
 * only record of selection.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bean.InvoiceBean;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class MyInvoiceActivity  extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field so the anonymous listeners and callbacks below can pass the activity as a
     * Context.
     */
    private Context context = this;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.btn_invoice_next)
    Button btnInvoiceNext;
    @BindView(R.id.tv_invoice_time)
    TextView tvInvoiceTime;
    @BindView(R.id.tv_invoiceType)
    TextView tvInvoiceType;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.ibt_remark_finish)
    ImageButton ibtRemarkFinish;
    @BindView(R.id.recycler_invoice)
    RecyclerView recyclerInvoice;
    @BindView(R.id.iv_invoice_not)
    ImageView ivInvoiceNot;
    @BindView(R.id.Refresh_invoice)
    SmartRefreshLayout RefreshInvoice;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private int userId;
    private MyInvoiceAdapter invoiceAdapter;
    /**
     * The same list object is handed to MyInvoiceAdapter, so it is cleared and refilled in place
     * and never reassigned; a new list here would leave the adapter showing the old one.
     */
    private List<InvoiceBean.DataBean> beanList = new ArrayList<>();
    /**
     * orderNum is the number of ticked rows and allMoney their summed amounts. The tick handlers
     * rebuild both from beanList, and the next button refuses to go on while orderNum is 0 or
     * less.
     */
    private int orderNum;
    private double allMoney;
    /**
     * num is a running counter used only inside the recount loops and is reset to 1 before each
     * pass.
     */
    private int num = 1;
    /**
     * numList gets one entry per ticked row, holding the running total as text. Only its size is
     * read, to tell whether every row is ticked.
     */
    private List<String> numList = new ArrayList<>();
    private View TypeView;
    private PopupWindow popupWindow;
    /**
     * Holds the window attributes so the type popup can dim the screen when shown and restore full
     * brightness when dismissed.
     */
    private WindowManager.LayoutParams lp;
    /**
     * One Intent is reused for both the history screen and the details screen, so old extras are
     * removed before each new submit.
     */
    private Intent intent = new Intent();
    /**
     * Type filter sent to the server: 0 means all (no parameter is sent), 1 means work and 2 means
     * service, matching the popup choices.
     */
    private int type = 0;
    /**
     * Filled asynchronously by GetrateData. It stays 0.0 if that request fails, returns no rate,
     * or has not answered by the time the next button is pressed.
     */
    private double invoiceRate;

    @Override
    protected int initLayout() {
        return R.layout.my_invoice_activity;
    }

    @Override
    protected void initView() {
        // The helper is created only when missing, so a repeated initView reuses the same
        // instance.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // The cast needs the stored value to be an Integer; -1 is passed as the default.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        lp = getWindow().getAttributes();
        // 时间选择器
        initstartTimeSelecter();
        initendTimeSelecter();
    }

    /**
     * Builds the second picker of the date-range pair. Only the start picker's callback opens it,
     * so startTimeData is normally set by the time a date is confirmed here.
     */
    private void initendTimeSelecter() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int Day = selectedDate.get(Calendar.DAY_OF_MONTH);
        // Calendar is lenient by default, so day 0 of month 0 rolls back to the last day of the
        // year before. For current year Y the earliest pickable date is the last day of year Y-3,
        // and the latest is today.
        startDate.set(year - 2, 0, 0);
        endDate.set(year, month, Day);
        if (endpvTime == null) {
            endpvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Checks the order against the start date from the first picker. The label is
                    // updated only when the order is valid and a start date exists.
                    String tiemData = TimeUtils.format(date);
                    boolean b = TimeUtils.startBeforeEnd(startTimeData, tiemData);
                    if (b == true) {
                        if (startTimeData != null && startTimeData.length() > 0) {
                            tvInvoiceTime.setText(startTimeData + "至" + tiemData);
                        }
                    } else {
                        Toast.makeText(context, "时间选择错误,请重新选择", Toast.LENGTH_SHORT).show();
                    }
                    // The picked pair is converted to timestamps with the yyyy-MM-dd pattern, and
                    // the list is reloaded with them as filters.
                    startTime = TimeUtils.date2TimeStamp(startTimeData, "yyyy-MM-dd");
                    endTime = TimeUtils.date2TimeStamp(tiemData, "yyyy-MM-dd");
                    GetInvoiceData();
                    // The reload empties beanList and new rows arrive unticked, so select-all and
                    // the totals are zeroed to match.
                    checkAll.setChecked(false);
                    orderNum = 0;
                    allMoney = 0;
                    tvInvoiceMoney.setText(orderNum + "个订单，共计" + allMoney + "元");
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("请选择结束时间")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTitleColor(Color.WHITE)//标题文字颜色
                    .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                    .setCancelColor(Color.WHITE)//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.theme_color))//标题背景颜色
                    .setBgColor(Color.WHITE)//滚轮背景颜色
                    .setDate(selectedDate)// 初始选中当前日期
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")//单位标签
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
    }

    /**
     * Builds the first picker. Confirming a date here closes it and opens the end picker, so the
     * range is chosen as start first, then end.
     */
    private void initstartTimeSelecter() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int Day = selectedDate.get(Calendar.DAY_OF_MONTH);
        startDate.set(year - 2, 0, 0);
        endDate.set(year, month, Day);
        if (StartpvTime == null) {
            StartpvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Stored as text for the end picker to compare and convert; nothing is loaded
                    // until the end date is confirmed.
                    startTimeData = TimeUtils.format(date);
                    StartpvTime.dismiss();
                    // The isShowing check keeps the end picker from being opened a second time
                    // while it is already up.
                    if (endpvTime != null && endpvTime.isShowing() == false) {
                        endpvTime.show();
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("请选择起始时间")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTitleColor(Color.WHITE)//标题文字颜色
                    .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                    .setCancelColor(Color.WHITE)//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.theme_color))//标题背景颜色
                    .setBgColor(Color.WHITE)//滚轮背景颜色
                    .setDate(selectedDate)// 初始选中当前日期
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")//单位标签
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
    }

    /**
     * Both pickers are built once in initView and reused. startTimeData is the formatted start
     * date; startTime and endTime are the converted timestamps, sent as filters only when
     * non-empty.
     */
    private TimePickerView StartpvTime;
    private TimePickerView endpvTime;
    private String startTimeData;
    private String endTime;
    private String startTime;

    @Override
    protected void onListener() {
        tvInvoiceType.setOnClickListener(this);
        tvInvoiceTime.setOnClickListener(this);
        ibtRemarkFinish.setOnClickListener(this);
        btnInvoiceNext.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        //全选监听
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAll.isChecked()) {
                    for (int i = 0; i < beanList.size(); i++) {
                        beanList.get(i).setState(1);
                    }
                } else {
                    for (int i = 0; i < beanList.size(); i++) {
                        beanList.get(i).setState(0);
                    }
                }
                // Needed so each visible row's CheckBox is rebound to its new state.
                invoiceAdapter.notifyDataSetChanged();
                allMoney = 0;
                orderNum = 0;
                num = 1;
                numList.clear();
                // Recount: orderNum = num++ leaves orderNum equal to the number of ticked rows.
                // Example with ticked amounts 10, 20 and 5: orderNum goes 1, 2, 3, allMoney goes
                // 10.0, 30.0, 35.0, and the label reads 3个订单，共计35.0元.
                for (int i = 0; i < beanList.size(); i++) {
                    int state = beanList.get(i).getState();
                    if (state == 1) {
                        orderNum = num++;
                        allMoney = allMoney + beanList.get(i).getAmount();
                        numList.add(allMoney + "");
                    }
                }
                tvInvoiceMoney.setText(orderNum + "个订单，共计" + allMoney + "元");

            }
        });
        // Runs when a row's CheckBox is tapped. The CheckBox has already flipped its own check, so
        // only the bean state and the totals are updated here, with no adapter refresh.
        invoiceAdapter.setOnItemClickListener(new MyInvoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Both tests read the saved local state, not the bean, so the second test cannot
                // undo the toggle made by the first.
                int state = beanList.get(position).getState();
                if (state == 0) {
                    beanList.get(position).setState(1);
                }
                if (state == 1) {
                    beanList.get(position).setState(0);
                }
                // Same recount as select-all, so the count and sum always come from the full list
                // rather than from a plus-or-minus on the tapped row.
                allMoney = 0;
                orderNum = 0;
                num = 1;
                numList.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    int state1 = beanList.get(i).getState();
                    if (state1 == 1) {
                        orderNum = num++;
                        allMoney = allMoney + beanList.get(i).getAmount();
                        numList.add(allMoney + "");
                    }
                }
                tvInvoiceMoney.setText(orderNum + "个订单，共计" + allMoney + "元");
                // Select-all mirrors the rows and is ticked only when the ticked count equals the
                // row count. With 3 rows, 3 ticked gives true and 2 ticked gives false.
                if (numList.size() == beanList.size()) {
                    checkAll.setChecked(true);
                } else {
                    checkAll.setChecked(false);
                }
            }
        });
        // Pull-to-refresh reloads with the current type and date filters and zeroes the selection,
        // because the reloaded rows come back unticked.
        RefreshInvoice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetInvoiceData();
                checkAll.setChecked(false);
                orderNum = 0;
                allMoney = 0;
                tvInvoiceMoney.setText(orderNum + "个订单，共计" + allMoney + "元");
            }
        });
        // Only pageSize is sent and no page index, so there is no further page to load.
        RefreshInvoice.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerInvoice.setLayoutManager(manager);
        // The adapter must be in place before GetInvoiceData runs, because that method calls
        // notifyDataSetChanged on it straight away.
        invoiceAdapter = new MyInvoiceAdapter(context, beanList);
        recyclerInvoice.setAdapter(invoiceAdapter);
        // The first load uses type 0 and no dates, so orders of every type and date are requested.
        GetInvoiceData();
        //弹框
        initTypeDialog();
        //获取税率
        GetrateData();
    }

    /**
     * Asks the server for the user's invoice tax rate and stores it in invoiceRate for the next
     * button to forward.
     */
    private void GetrateData() {
        String url = NetWork.getProt() + "work/getTaxRate";
        RequestParams requestParams = RequestParamUtils.getRequestParams(url, context);
        requestParams.addBodyParameter("userId", "" + userId);
        x.http().get(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing data object or invoiceRate key throws JSONException, which is
                        // only logged, so the previous rate stays in place.
                        JSONObject data = jsonObject.getJSONObject("data");
                        invoiceRate = data.getDouble("invoiceRate");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored, so invoiceRate keeps its last value, which starts at 0.0.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            // Returning false declines the cached reply, so the result comes from the network.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Builds the type-choice popup once. Each of its three options sets the type filter, reloads
     * the list and resets the selection.
     */
    private void initTypeDialog() {
        TypeView = LayoutInflater.from(context).inflate(R.layout.invoice_type_item, null, false);
        popupWindow = new PopupWindow(TypeView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the popup can be dismissed by touching outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部可关闭
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        //关闭时恢复背景亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the dimming applied when onClick shows the popup.
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        TextView tv_invoice_all = (TextView) TypeView.findViewById(R.id.tv_invoice_all);
        TextView tv_invoice_service = (TextView) TypeView.findViewById(R.id.tv_invoice_service);
        TextView tv_invoice_work = (TextView) TypeView.findViewById(R.id.tv_invoice_work);
        tv_invoice_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvInvoiceType.setText("全部");
                // Type 0 means no type parameter is sent, so orders of every type are loaded.
                type = 0;
                beanList.clear();
                GetInvoiceData();
                checkAll.setChecked(false);
                orderNum = 0;
                allMoney = 0;
                tvInvoiceMoney.setText(orderNum + "个订单，共计" + allMoney + "元");

                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
        tv_invoice_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvInvoiceType.setText("服务");
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // Service rows carry type 2, the same code the next button reads to build
                // serviceId.
                type = 2;
                beanList.clear();
                GetInvoiceData();
                checkAll.setChecked(false);
                orderNum = 0;
                allMoney = 0;
                tvInvoiceMoney.setText(orderNum + "个订单，共计" + allMoney + "元");

            }
        });
        tv_invoice_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvInvoiceType.setText("工作");
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // Work rows carry type 1, the same code the next button reads to build workId.
                type = 1;
                beanList.clear();
                GetInvoiceData();
                checkAll.setChecked(false);
                orderNum = 0;
                allMoney = 0;
                tvInvoiceMoney.setText(orderNum + "个订单，共计" + allMoney + "元");

            }
        });
    }

    /**
     * Loads the orders for the current type and date filters and refills beanList in place.
     */
    private void GetInvoiceData() {
        // The list is emptied and redrawn before the request, so the old rows disappear at once
        // and no stale positions remain while the reply is pending.
        beanList.clear();
        invoiceAdapter.notifyDataSetChanged();
        String url = NetWork.getProt() + "invoice/getInvoiceList";
        RequestParams requestParams = RequestParamUtils.getRequestParams(url, context);
        requestParams.addBodyParameter("userId", "" + userId);
        // Each filter is sent only when set: type when it is not 0, and each timestamp when it is
        // non-empty.
        if (type != 0) {
            requestParams.addBodyParameter("type", "" + type);
        }
        if (startTime != null && startTime.length() > 0) {
            requestParams.addBodyParameter("startTime", startTime);
        }
        if (endTime != null && endTime.length() > 0) {
            requestParams.addBodyParameter("endTime", endTime);
        }
        requestParams.addBodyParameter("pageSize", "10");

        x.http().get(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    InvoiceBean invoiceBean = gson.fromJson(result, InvoiceBean.class);
                    // Code 1001 is handled by MyAutoDialogUtil.showScanNumberDialog instead of
                    // filling the list. beanList then stays empty, and the empty image keeps its
                    // previous visibility.
                    if (invoiceBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<InvoiceBean.DataBean> data = invoiceBean.getData();
                        if (data != null) {
                            // Fresh rows start unticked, matching the zeroed totals that the
                            // callers set.
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setState(0);
                            }
                            beanList.addAll(data);
                        }
                        // The empty-state image is shown only when the response left no rows.
                        if (beanList != null && beanList.size() > 0) {
                            ivInvoiceNot.setVisibility(View.GONE);
                        } else {
                            ivInvoiceNot.setVisibility(View.VISIBLE);
                        }
                        invoiceAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // Runs after success, error or cancel, so the pull-to-refresh spinner stops in each
            // case.
            @Override
            public void onFinished() {
                RefreshInvoice.finishRefresh();
                RefreshInvoice.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the back, type filter, history, date and next clicks registered in onListener.
        switch (v.getId()) {
            case R.id.ibt_remark_finish:
                finish();
                break;
            case R.id.tv_invoiceType:
                if (popupWindow != null) {
                    if (popupWindow.isShowing() == false) {
                        // The popup is shown from the bottom with the window dimmed to 0.4 alpha;
                        // its dismiss listener restores 1.0.
                        popupWindow.showAtLocation(TypeView, Gravity.BOTTOM, 0, 0);
                        // 背景变暗
                        lp.alpha = 0.4f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                }

                break;
            case R.id.tv_history:
                intent.setClass(context, InvoiceHistroyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_invoice_time:
                // Only the start picker is opened here; confirming it opens the end picker.
                if (StartpvTime != null) {
                    if (StartpvTime.isShowing() == false) {
                        StartpvTime.show();
                    }
                }
                break;
            case R.id.btn_invoice_next:
                // orderNum becomes nonzero only after a recount finds ticked rows, so this blocks
                // a submit with nothing ticked.
                if (orderNum <= 0) {
                    Toast.makeText(context, "请选择订单", Toast.LENGTH_SHORT).show();
                } else {
                    // 清除上一次提交留下的订单号
                    intent.removeExtra("workId");
                    intent.removeExtra("serviceId");
                    // Ticked rows are split by their own type: 1 goes into workId and 2 into
                    // serviceId. The local type here hides the filter field of the same name.
                    String workId = "", serviceId = "";
                    for (int i = 0; i < beanList.size(); i++) {
                        int state = beanList.get(i).getState();
                        String type = beanList.get(i).getType();
                        if (state == 1) {
                            if (type != null && type.equals("1")) {
                                workId += beanList.get(i).getId() + ",";
                            }
                            if (type != null && type.equals("2")) {
                                serviceId += beanList.get(i).getId() + ",";
                            }
                        }
                    }
                    // The trailing comma is cut off, so ticked work IDs 4 and 9 build "4,9," and
                    // send "4,9". Each extra is added only when at least one ticked row has that
                    // type.
                    if (workId != null && workId.length() > 0) {
                        String workIds = workId.substring(0, workId.length() - 1);
                        intent.putExtra("workId", workIds);
                    }
                    if (serviceId != null && serviceId.length() > 0) {
                        String serviceIds = serviceId.substring(0, serviceId.length() - 1);
                        intent.putExtra("serviceId", serviceIds);
                    }
                    // The rate and the summed amount travel with the IDs; the rate is whatever
                    // GetrateData has stored by this moment.
                    intent.putExtra("invoiceRate", invoiceRate);
                    intent.putExtra("allMoney", allMoney);
                    intent.setClass(context, InvoiceDetailsActivity.class);
                    startActivity(intent);
                }


                break;
        }
    }

    /**
     * Draws one row per bean from the list it shares with the activity and reports CheckBox taps
     * by position. It keeps no selection of its own.
     */
    static class MyInvoiceAdapter extends RecyclerView.Adapter<MyInvoiceAdapter.myHolder> {
        // 自定义的回调接口
        private MyInvoiceAdapter.OnItemClickListener onItemClickListener;
        Context context;
        List<InvoiceBean.DataBean> beanList;

        /** * 声明自定义的接口 */
        public interface OnItemClickListener {
            /** * 参数为下标 */
            void onItemClick(int position);
        }

        /** * 需要外部访问，所以需要设置set方法，方便调用 */
        public void setOnItemClickListener(MyInvoiceAdapter.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public MyInvoiceAdapter(Context context, List<InvoiceBean.DataBean> beanList) {
            this.context = context;
            this.beanList = beanList;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.invoice_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            // createTime is turned into text and formatted with the full date-and-time pattern.
            String timeData = TimeUtils.getTimeData(beanList.get(position).getCreateTime() + "", "yyyy-MM-dd HH:mm:ss");
            holder.tv_invoiceTime.setText(timeData);
            // Type "1" is labelled as work; any other value is labelled as service.
            if (beanList.get(position).getType().equals("1")) {
                holder.tv_invoiceType.setText("类型:工作");
            } else {
                holder.tv_invoiceType.setText("类型:服务");
            }
            //判断选中状态
            int state = beanList.get(position).getState();
            // Both states are set explicitly because row views are recycled and would otherwise
            // keep the previous row's check.
            if (state == 0) {
                holder.tv_invoiceCheck.setChecked(false);
            }
            if (state == 1) {
                holder.tv_invoiceCheck.setChecked(true);
            }
            holder.tv_invoiceWorkName.setText(beanList.get(position).getName());
            holder.tv_invoiceAddress.setText(beanList.get(position).getAddress());
            holder.tv_invoiceMoney.setText(beanList.get(position).getAmount() + "元");
            // The listener is reattached on every bind so the recycled CheckBox reports this row's
            // position.
            holder.tv_invoiceCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

        }

        /**
         * Counts the shared list, so the count follows the activity's clears and additions once
         * notifyDataSetChanged runs.
         */
        @Override
        public int getItemCount() {
            return beanList.size();
        }

        /**
         * Looks up the row's views once per holder, so binding does not search the layout each
         * time.
         */
        class myHolder extends RecyclerView.ViewHolder {
            TextView tv_invoiceType, tv_invoiceTime, tv_invoiceWorkName, tv_invoiceAddress, tv_invoiceMoney;
            CheckBox tv_invoiceCheck;

            public myHolder(View itemView) {
                super(itemView);
                tv_invoiceCheck = (CheckBox) itemView.findViewById(R.id.tv_invoiceCheck);
                tv_invoiceTime = (TextView) itemView.findViewById(R.id.tv_invoiceTime);
                tv_invoiceType = (TextView) itemView.findViewById(R.id.tv_invoiceType);
                tv_invoiceWorkName = (TextView) itemView.findViewById(R.id.tv_invoiceWorkName);
                tv_invoiceAddress = (TextView) itemView.findViewById(R.id.tv_invoiceAddress);
                tv_invoiceMoney = (TextView) itemView.findViewById(R.id.tv_invoiceMoney);

            }
        }
    }
}
