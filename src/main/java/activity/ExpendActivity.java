/*
 * Shows a paged list of expenditure records for the user whose id comes in the launching intent,
 * with a category filter picked from a full-width dialog anchored to the top of the window.
 * initView builds the dialog and finds its grid. initData creates both adapters, the three filter
 * entries and the first request for page 1. onListener reads dialogAdapter, which only initData
 * creates, so it must run after initData. Picking a filter or pulling to refresh clears the shared
 * dataBeans list and restarts at page 1, while load-more asks for the next page and appends; the
 * network callback rolls pageNum back when a page fails.
 */
package activity;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.Expend;
import bean.ExpendBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.coder.jerry.underlineradiobtnlib.UnderLineRadioBtn;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyGridView;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.TimeUtils;

public class ExpendActivity extends BaseActivity {
    @BindView(R.id.income_recycler)
    RecyclerView incomeRecycler;
    @BindView(R.id.income_Refresh)
    SmartRefreshLayout incomeRefresh;
    @BindView(R.id.expend_iv)
    ImageView expendIv;
    @BindView(R.id.tv_expend_all)
    TextView tvExpendAll;

    /**
     * Outer-class context shared by the adapters, the request builder and the toasts and dialogs
     * shown from the callbacks.
     */
    private Context context = this;
    /**
     * Page number, starting at 1. Load-more raises it before its request is sent, and the callback
     * lowers it again on failure so the same page is asked for next time.
     */
    private int pageNum = 1;
    /**
     * Id of the chosen filter entry. Zero is the "all" entry, and GetIncomeInfo then leaves the
     * payment parameter out.
     */
    private int payment=0;
    /**
     * Rows gathered from every page loaded so far. InComeAdapter holds this same list instance, so
     * adding or clearing here followed by notifyDataSetChanged is what updates the RecyclerView.
     */
    private List<ExpendBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Filter entries shown in the dialog grid, in position order. The entry whose type is 0 is
     * drawn as checked.
     */
    private List<Expend> expendList = new ArrayList<>();
    private InComeAdapter inComeAdapter;
    private InComeDialogAdapter dialogAdapter;
    private Dialog dialog;
    private MyGridView income_gridView;

    private int userId;

    @Override
    protected int initLayout() {
        return R.layout.expend_activity;
    }

    @Override
    protected void initView() {
        showBottomDialog();
    }

    /**
     * Only builds the dialog: onClick shows it. The dialog object is reused once created, but a
     * fresh content view is inflated on every call.
     */
    private void showBottomDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.BottomDialogStyle);
        }
        View view = View.inflate(this, R.layout.expend_dialog_item, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // Full width with wrapped height and TOP gravity, so the dialog appears as a strip across
        // the top of the screen.
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
        // initData sets this grid's adapter, so the lookup must happen here first.
        income_gridView = (MyGridView) view.findViewById(R.id.income_gridView);
    }

    @Override
    protected void onListener() {

        // Selecting an entry closes the dialog, copies its title into the label, marks only that
        // entry as checked and stores its id in payment. autoRefresh then fires the refresh
        // listener, which reloads from page 1 using the new filter.
        dialogAdapter.setOnClickListnerItem(new InComeDialogAdapter.OnClickListnerItem() {
            @Override
            public void OnItemClickListner(int position) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                String title = expendList.get(position).getTitle();
                if (title != null && title.length() > 0) {
                    tvExpendAll.setText(title);
                }
                // Every entry gets type 1 first, including the one built with type 2. After this
                // loop the chosen entry is the only one with type 0.
                for (int i = 0; i < expendList.size(); i++) {
                    expendList.get(i).setType(1);
                }
                expendList.get(position).setType(0);
                dialogAdapter.notifyDataSetChanged();
                payment = expendList.get(position).getId();
                incomeRefresh.autoRefresh();
            }
        });

        incomeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The old rows are cleared and the adapter notified before the request goes out,
                // so rows from another filter never stay on screen next to the new ones.
                dataBeans.clear();
                inComeAdapter.notifyDataSetChanged();
                pageNum = 1;
                GetIncomeInfo(pageNum,payment);
            }
        });
        incomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: pages 1 and 2 are loaded, so this asks for 3. If that request fails,
                // the callback puts pageNum back to 2.
                pageNum++;
                GetIncomeInfo(pageNum,payment);
            }
        });
    }

    @Override
    protected void initData() {
        // Falls back to -1 when the extra is missing, and that value is sent to the server as is.
        userId = getIntent().getIntExtra("userId", -1);
        inComeAdapter = new InComeAdapter(context, dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        incomeRecycler.setLayoutManager(manager);
        incomeRecycler.setAdapter(inComeAdapter);

        // Entry at position 0 has id 0 and type 0: it starts out checked, and choosing it sends no
        // payment filter.
        Expend ZeroExpend = new Expend();
        ZeroExpend.setTitle("全部");
        ZeroExpend.setId(0);
        ZeroExpend.setType(0);
        expendList.add(ZeroExpend);

        Expend expendFour = new Expend();
        expendFour.setTitle("工作支出");
        expendFour.setId(1);
        expendFour.setType(1);
        expendList.add(expendFour);

        Expend expendFive = new Expend();
        expendFive.setTitle("服务支出");
        expendFive.setId(2);
        expendFive.setType(2);
        expendList.add(expendFive);

        dialogAdapter = new InComeDialogAdapter(context, expendList);
        income_gridView.setAdapter(dialogAdapter);
        // First load: page 1 with payment 0, so no category filter is applied.
        GetIncomeInfo(pageNum,payment);
    }

    /**
     * Sends a GET request for one page of 10 rows, with type fixed to "2". Rows that come back are
     * appended to dataBeans. pageNums is final so the callbacks can compare it and roll pageNum
     * back.
     */
    private void GetIncomeInfo(final int pageNums,int payments) {
        String url = NetWork.getProt() + "expenditure/getExpenditureList";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId",""+userId);
        params.addBodyParameter("pageNum", "" + pageNums);
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("type","2");
        // Only a positive id is sent, so the "all" entry (id 0) asks for every category.
        if (payments>0){
            params.addBodyParameter("payment",""+payments);
        }
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // A null or empty body is ignored. onFinished still stops the refresh and
                // load-more indicators.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    ExpendBean expendBean = gson.fromJson(result, ExpendBean.class);
                    // Code 1001 shows a dialog and appends nothing. The page counter is lowered so
                    // load-more retries that page. Example: a failed page 3 sets pageNum to 2. A
                    // failure on page 1 keeps 1.
                    if (expendBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                        if (pageNums > 1) {
                            pageNum = pageNums - 1;
                        }
                    } else {
                        List<ExpendBean.DataBean> data = expendBean.getData();
                        // When data is null nothing is appended, but the empty-state check below
                        // still runs on the rows already held.
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        // The placeholder image is shown only when no rows are held at all,
                        // whichever page was just requested.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            expendIv.setVisibility(View.GONE);
                        } else {
                            expendIv.setVisibility(View.VISIBLE);
                        }
                        inComeAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "error=" + ex);
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                // Same rollback rule as for code 1001. Rows already loaded stay in the list.
                if (pageNums > 1) {
                    pageNum = pageNums - 1;
                }
                if (dataBeans.size() > 0) {
                    expendIv.setVisibility(View.GONE);
                } else {
                    expendIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both indicators are stopped, since this callback cannot tell whether a refresh
                // or a load-more started the request.
                incomeRefresh.finishRefresh();
                incomeRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });


    }
    /**
     * Back closes the screen. Tapping the filter label opens the dialog unless it is already
     * showing.
     */
    @OnClick({R.id.ibt_expend_back, R.id.tv_expend_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_expend_back:
                finish();
                break;
            case R.id.tv_expend_all:
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
        }
    }
    /**
     * Binds each row's name, formatted use date and amount. It reads the activity's dataBeans list
     * by reference, so it holds no copy of the rows.
     */
    class InComeAdapter extends RecyclerView.Adapter<InComeAdapter.myHolder> {
        Context context;
        List<ExpendBean.DataBean> dataBeans;

        public InComeAdapter(Context context, List<ExpendBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.income_item, parent, false);
            myHolder myHolder = new myHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, int position) {
            holder.income_pay_title.setText(dataBeans.get(position).getName());
            // The use date is turned into a string and formatted with the given pattern by
            // TimeUtils.
            String timeData = TimeUtils.getTimeData("" + dataBeans.get(position).getUseDate(), "yyyy-MM-dd HH:mm:ss");
            holder.income_pay_time.setText(timeData);
            holder.income_money.setText("" + dataBeans.get(position).getUseAmount());
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        class myHolder extends RecyclerView.ViewHolder {
            TextView income_pay_title;
            TextView income_pay_time;
            TextView income_pay_balance;
            TextView income_money;

            public myHolder(View itemView) {
                super(itemView);
                income_pay_title = (TextView) itemView.findViewById(R.id.income_pay_title);
                income_pay_time = (TextView) itemView.findViewById(R.id.income_pay_time);
                income_pay_balance = (TextView) itemView.findViewById(R.id.income_pay_balance);
                income_money = (TextView) itemView.findViewById(R.id.income_money);
            }
        }
    }
    /**
     * Draws the filter entries as radio buttons, using the position as item id. A tap is passed to
     * the registered listener as that position; with no listener set, taps do nothing.
     */
    static class InComeDialogAdapter extends BaseAdapter {
        Context context;
        List<Expend> expendList;
        private InComeDialogAdapter.OnClickListnerItem onClickListnerItem;
        public void setOnClickListnerItem(ExpendActivity.InComeDialogAdapter.OnClickListnerItem onClickListnerItem) {
            this.onClickListnerItem = onClickListnerItem;
        }
        public InComeDialogAdapter(Context context, List<Expend> expendList) {
            this.context = context;
            this.expendList = expendList;
        }
        @Override
        public int getCount() {
            return expendList.size();
        }
        @Override
        public Object getItem(int i) {
            return expendList.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // The recycled view is reused when there is one. Text, checked state and click
            // listener are set again on every call so they match position i.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.income_dialog_item_item, viewGroup, false);
            }
            final UnderLineRadioBtn income_top_radioBtn = (UnderLineRadioBtn) view.findViewById(R.id.income_top_radioBtn);
            income_top_radioBtn.setText(expendList.get(i).getTitle());
            // Only type 0 counts as checked, so the initial type 2 of the third entry just means
            // unchecked.
            if (expendList.get(i).getType() == 0) {
                income_top_radioBtn.setChecked(true);
            } else {
                income_top_radioBtn.setChecked(false);
            }

            income_top_radioBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListnerItem != null) {
                        onClickListnerItem.OnItemClickListner(i);
                    }
                }
            });

            return view;
        }
        interface OnClickListnerItem {
            void OnItemClickListner(int position);
        }
    }
}
