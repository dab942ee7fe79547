/*
 * Shows the user's income records as a paged list, with a dialog anchored to the top of the screen
 * for filtering by income type. initData builds three filter entries, attaches both adapters and
 * loads page 1. The grid click, pull-to-refresh and load-more listeners all go through
 * GetIncomeInfo, sharing the pageNum and payment fields. Each response is appended to dataBeans.
 * InComeAdapter holds that same list object, so one notify call redraws whatever was appended.
 * onListener uses adapters that initData creates, so initData must run before it.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.Expend;
import bean.InComeBean;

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

public class IncomeActivity extends BaseActivity {


    @BindView(R.id.ibt_income_back)
    ImageButton ibtIncomeBack;
    @BindView(R.id.income_recycler)
    RecyclerView incomeRecycler;
    @BindView(R.id.income_Refresh)
    SmartRefreshLayout incomeRefresh;
    @BindView(R.id.income_ivNotIV)
    ImageView incomeIvNotIV;


    private Context context=this;
    @BindView(R.id.tv_income_all)
    TextView tvIncomeAll;

    private Dialog dialog;
    private MyGridView income_gridView;
    /**
     * 1-based page counter. Refresh resets it to 1, load-more increments it, and a failed request
     * rolls it back.
     */
    private int pageNum=1;
    /**
     * Every page loaded since the last refresh, in arrival order. The list adapter reads this
     * exact object, so it must be cleared or added to in place and never reassigned.
     */
    private List<InComeBean.DataBean> dataBeans=new ArrayList<>();
    private InComeAdapter inComeAdapter;
    /**
     * Filter entries shown in the dialog grid. An entry whose type is 0 is drawn as checked. Its
     * id becomes the payment filter.
     */
    private List<Expend> expendList=new ArrayList<>();
    private InComeDialogAdapter dialogAdapter;
    /**
     * Selected filter id. 0 means no filter, and GetIncomeInfo then leaves the payment parameter
     * out.
     */
    private int payment=0;
    /**
     * Read from the launching intent. It is -1 when the extra is absent and is sent as-is in every
     * request.
     */
    private int userId;
    @Override
    protected int initLayout() {
        return R.layout.income_activity;
    }

    @Override
    protected void initView() {
        // Builds the dialog here so income_gridView exists before initData gives it an adapter.
        showBottomDialog();
    }

    /**
     * Builds the top-anchored filter dialog that lists the income types.
     */
    private void showBottomDialog() {

        // The dialog object is created only once, but its content view is inflated again on every
        // call.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.BottomDialogStyle);
        }

        View view = View.inflate(this, R.layout.income_dialog_item, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width =WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // TOP gravity with full width makes the dialog drop down from the top edge as a full-width
        // panel.
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);

       // The grid lives inside the dialog layout rather than the activity layout, so it is looked
       // up by hand here instead of being bound.
       income_gridView = (MyGridView) view.findViewById(R.id.income_gridView);


    }

    @Override
    protected void onListener() {

        // Choosing a filter closes the dialog, moves the checked mark, stores the new payment id
        // and starts a fresh load from page 1.
        dialogAdapter.setOnClickListnerItem(new InComeDialogAdapter.OnClickListnerItem() {
            @Override
            public void OnItemClickListner(int position) {
                if (dialog!=null&&dialog.isShowing()) {
                    dialog.dismiss();
                }
                String title = expendList.get(position).getTitle();
                // A null or empty title leaves the label's current text as it was.
                if (title!=null&&title.length()>0) {
                    tvIncomeAll.setText(title);
                }
                // First marks every entry 1, then marks only the chosen one 0, so getView checks
                // exactly one button. Before the first click, the initial types are 0, 1 and 2, so
                // only the first entry shows as checked.
                for (int p=0;p<expendList.size();p++){
                    expendList.get(p).setType(1);
                }
                expendList.get(position).setType(0);
                dialogAdapter.notifyDataSetChanged();
                payment = expendList.get(position).getId();

                // autoRefresh runs the refresh listener below, which clears the list and requests
                // page 1 with the new payment.
                incomeRefresh.autoRefresh();

            }
        });

        incomeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the list and notifies before the request goes out, so old rows disappear
                // at once. The page counter then restarts at 1.
                dataBeans.clear();
                inComeAdapter.notifyDataSetChanged();
                pageNum=1;
                GetIncomeInfo(pageNum,payment);
            }
        });

        incomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the counter before the request. onError undoes the step if the request
                // fails.
                pageNum++;
                GetIncomeInfo(pageNum,payment);
            }
        });
    }

    @Override
    protected void initData() {
        userId = getIntent().getIntExtra("userId", -1);

        // Entry id 0 starts as the checked one and matches the initial payment of 0. Entries with
        // id 1 and id 2 follow it.
        Expend expend = new Expend();
        expend.setTitle("全部");
        expend.setId(0);
        expend.setType(0);
        expendList.add(expend);

        Expend expend4 = new Expend();
        expend4.setTitle("工作收入");
        expend4.setId(1);
        expend4.setType(1);
        expendList.add(expend4);


        Expend expend5 = new Expend();
        expend5.setTitle("服务收入");
        expend5.setId(2);
        expend5.setType(2);
        expendList.add(expend5);



        // Passes dataBeans by reference, so later addAll calls on the field show up in this
        // adapter.
        inComeAdapter = new InComeAdapter(context, dataBeans);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        incomeRecycler.setLayoutManager(manager);
        incomeRecycler.setAdapter(inComeAdapter);


        // expendList is shared the same way, so the type changes made in the click handler are
        // visible to this adapter.
        dialogAdapter = new InComeDialogAdapter(context, expendList);
        income_gridView.setAdapter(dialogAdapter);
        // Initial load: page 1 with no payment filter.
        GetIncomeInfo(pageNum,payment);

    }

    /**
     * pageNums is a copy of the requested page, kept so onError can roll the shared pageNum back.
     * The payment parameter shadows the field with the same value.
     */
    private void GetIncomeInfo(final int pageNums, int payment) {
        String url= NetWork.getProt()+"expenditure/getExpenditureList";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId",""+userId);
        params.addBodyParameter("pageNum",""+pageNums);
        // Fixed page size of 10 and a fixed type of 1 are sent on every request. Only payment
        // varies with the filter.
        params.addBodyParameter("pageSize","10");
        params.addBodyParameter("type","1");
        // A payment of 0 (the first entry) sends no payment parameter at all. Ids 1 and 2 are sent
        // as strings.
        if (payment>0) {
            params.addBodyParameter("payment",""+payment);
        }

        LogUtils.i("result","params="+params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("result","result="+result);
                if (result!=null&&result.length()>0) {
                    Gson gson = new Gson();
                    InComeBean inComeBean = gson.fromJson(result, InComeBean.class);
                    int code = inComeBean.getCode();
                    // A response with code 1001 shows the MyAutoDialogUtil dialog and leaves the
                    // list untouched. Any other code is treated as data.
                    if (code==1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else {
                        List<InComeBean.DataBean> data = inComeBean.getData();
                        if (data!=null){
                            // Appends the page rather than replacing it. A missing data array adds
                            // nothing but still refreshes the empty-state check below.
                            dataBeans.addAll(data);
                        }
                        // The empty-state image depends on the total accumulated so far, not on
                        // this page. It stays hidden on a later empty page if earlier pages had
                        // rows.
                        if (dataBeans!=null&&dataBeans.size()>0){
                            incomeIvNotIV.setVisibility(View.GONE);
                        }else {
                            incomeIvNotIV.setVisibility(View.VISIBLE);
                        }
                        inComeAdapter.notifyDataSetChanged();
                    }


                }



            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                // Rolls back the load-more step so the same page is asked for again. For example,
                // a failed request for page 3 sets pageNum to 2, and the next load-more asks for 3
                // again. Page 1 is never rolled back.
                if (pageNums>1) {
                    pageNum=pageNums-1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel. Both indicators are closed here, whichever
                // one started the request.
                incomeRefresh.finishRefresh();
                incomeRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                // Returning false means cached content is not used, so only the network result
                // reaches onSuccess.
                return false;
            }
        });


    }

    @OnClick({R.id.ibt_income_back,R.id.tv_income_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_income_back:
                finish();
                break;
            case R.id.tv_income_all:
                // Shows the filter dialog only if it was built and is not already visible, so
                // repeated taps do nothing.
                if (dialog!=null&&!dialog.isShowing()){
                    dialog.show();
                }
                break;
        }
    }

    class InComeAdapter extends RecyclerView.Adapter<InComeAdapter.myHolder>{
        Context context;

        List<InComeBean.DataBean> dataBeans;

        public InComeAdapter(Context context, List<InComeBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.income_item, parent, false);
            InComeAdapter.myHolder myHolder = new InComeAdapter.myHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(InComeAdapter.myHolder holder, int position) {
            holder.income_pay_title.setText(dataBeans.get(position).getName());
            // The raw useDate is turned into a string and formatted by TimeUtils.getTimeData with
            // the given pattern. The amount is shown exactly as received.
            String timeData = TimeUtils.getTimeData(""+dataBeans.get(position).getUseDate(), "yyyy-MM-dd HH:mm:ss");
            holder.income_pay_time.setText(timeData);
            holder.income_money.setText(""+dataBeans.get(position).getUseAmount());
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
                income_pay_title = (TextView)itemView.findViewById(R.id.income_pay_title);
                income_pay_time = (TextView)itemView.findViewById(R.id.income_pay_time);
                income_pay_balance = (TextView)itemView.findViewById(R.id.income_pay_balance);
                income_money = (TextView)itemView.findViewById(R.id.income_money);

            }
        }
    }

    /**
     * Static grid adapter for the filter entries. Clicks are reported through OnClickListnerItem
     * by position, and the activity decides what they do.
     */
    static class  InComeDialogAdapter extends BaseAdapter{
        Context context;

         List<Expend> expendList;

        private OnClickListnerItem onClickListnerItem;

        public void setOnClickListnerItem(OnClickListnerItem onClickListnerItem) {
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

            // Reuses a recycled row when one is given and inflates a new one only otherwise. The
            // text, checked state and listener are reset every time, so reused rows show the right
            // entry.
            if (view==null){
                view = LayoutInflater.from(context).inflate(R.layout.income_dialog_item_item, viewGroup,false);
            }
            UnderLineRadioBtn income_top_radioBtn = ((UnderLineRadioBtn) view.findViewById(R.id.income_top_radioBtn));

            income_top_radioBtn.setText(expendList.get(i).getTitle());

            int type = expendList.get(i).getType();
            // Only entries whose type is 0 are drawn checked. Types 1 and 2 both draw as
            // unchecked.
            if (type==0){
                income_top_radioBtn.setChecked(true);
            }else {
                income_top_radioBtn.setChecked(false);
            }




            // Captures the final position i. The click is dropped silently if no listener has been
            // set yet.
            income_top_radioBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListnerItem!=null){
                        onClickListnerItem.OnItemClickListner(i);
                    }

                }
            });
            return view;
        }

        interface OnClickListnerItem{
            void OnItemClickListner(int position);
        }
    }
}
