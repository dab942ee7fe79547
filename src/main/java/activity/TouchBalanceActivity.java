/*
 * Shows a paged list of the user's balance movements, filtered by a payment category picked from a
 * dialog pinned to the top of the screen. initData builds the fixed category list and both
 * adapters, then fetches page 1. The dialog's item listener stores the chosen category id in
 * status, resets paging and starts a refresh. The refresh and load-more listeners call
 * GetTouchData, which appends the server's rows to dataBeans. Both adapters share expendList and
 * dataBeans with the activity by reference, so each change is followed by notifyDataSetChanged.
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
import bean.TouchBanceBean;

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
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class TouchBalanceActivity extends BaseActivity {
    @BindView(R.id.touch_recycler)
    RecyclerView touchRecycler;
    @BindView(R.id.touch_Refresh)
    SmartRefreshLayout touchRefresh;
    @BindView(R.id.ibt_touch_back)
    ImageButton ibtTouchBack;
    @BindView(R.id.tv_touch_all)
    TextView tvTouchAll;
    /**
     * Opened on the "login" preferences file in initView and only used there to read userId.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Stays -1 when no userId is stored, and is sent as a string in every request.
     */
    private int  userId;
    /**
     * Page last requested: 1 after a refresh or a category change, raised by load-more, and
     * lowered again by onError when that page fails.
     */
    private int pageNum = 1;
    /**
     * Category id sent as the payment parameter; -1, the initial value and the id of the first
     * category, leaves the parameter out.
     */
    private int status = -1;
    private Context context = this;
    /**
     * Created once and reused; it is shown only from onClick on tv_touch_all.
     */
    private Dialog dialog;
    private MyGridView touch_gridView;
    private InComeDialogAdapter dialogAdapter;
    @BindView(R.id.balance_iv)
    ImageView balanceIv;
    /**
     * Category entries for the dialog grid, shared with dialogAdapter; an entry whose type is -1
     * is the one drawn as selected.
     */
    private List<Expend> expendList  = new ArrayList<>();
    /**
     * Rows gathered across pages, shared with balanceAdapter and cleared before each reload from
     * page 1.
     */
    private List<TouchBanceBean.DataBean> dataBeans =  new ArrayList<>();
    private  TouchBalanceAdapter balanceAdapter;

    @Override
    protected int initLayout() {
        return R.layout.touch_balance_activity;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        // The stored value comes back as an Object and is cast to int; the default -1 is used when
        // nothing is stored.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // This looks up touch_gridView, which initData needs to attach dialogAdapter, so it has to
        // run before initData.
        showBottomDialog();

    }

    /**
     * Prepares the dialog without showing it: it reuses the one instance, gives it a fresh content
     * view, sizes its window and takes the grid from that view.
     */
    private void showBottomDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.BottomDialogStyle);
        }
        //填充对话框的布局
        View view = View.inflate(this, R.layout.touch_dialog_top, null);
        //将布局设置给Dialog
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // Stretches the dialog window to full width, sizes it to its content and pins it to the
        // top of the screen.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);

        touch_gridView = (MyGridView) view.findViewById(R.id.touch_gridView);

    }


    @Override
    protected void onListener() {
        // Tapping a category closes the dialog, moves the selection mark, stores the category id
        // as the filter and reloads from page 1.
        dialogAdapter.setOnClickListnerItem(new InComeDialogAdapter.OnClickListnerItem() {
            @Override
            public void OnItemClickListner(int position) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Every entry is reset to unselected (type 1) before the tapped one is marked, so
                // exactly one entry has type -1 afterwards; this also replaces the type 0 that
                // initData gave the second entry.
                for (int p = 0; p < expendList.size(); p++) {
                    expendList.get(p).setType(1);
                }

                // The tapped entry becomes the selected one, and its id is then stored in status.
                // Position k holds id k-1, so tapping position 3 sets status 2 and later requests
                // send payment=2, while position 0 sets -1 and removes the filter.
                expendList.get(position).setType(-1);
                dialogAdapter.notifyDataSetChanged();

                //设置请求ID
                status = expendList.get(position).getId();
                //设置title
                String title = expendList.get(position).getTitle();
                // A null or empty title leaves the previous header text in place.
                if (title!=null && title.length()>0){
                    tvTouchAll.setText(title);
                }
                //更新数据前先清除原来数据
                pageNum=1;
                // Clearing and notifying here empties the list at once; autoRefresh then runs the
                // refresh listener below, which fetches page 1 with the new status.
                dataBeans.clear();
                balanceAdapter.notifyDataSetChanged();
                touchRefresh.autoRefresh();
            }
        });


        touchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts paging and drops the old rows, so the list is rebuilt
                // from page 1.
                pageNum = 1;
                dataBeans.clear();
                balanceAdapter.notifyDataSetChanged();
                GetTouchData( pageNum );
            }
        });
        touchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request; if this page fails, onError lowers it
                // again so the next load-more asks for the same page.
                pageNum++;
                GetTouchData( pageNum );
            }
        });


    }

    @Override
    protected void initData() {
        // Cleared first so that a repeated call does not add the entries twice.
        expendList.clear();
        // The first entry has id -1 and type -1: it starts selected and, once stored as status -1,
        // means no payment filter.
        Expend Expend1 = new Expend();
        Expend1.setTitle("全部");
        Expend1.setId(-1);
        Expend1.setType(-1);
        expendList.add(Expend1);
        // This is the only entry given type 0. It is drawn unselected, just like type 1, until the
        // first tap resets every type to 1.
        Expend zeroExpend = new Expend();
        zeroExpend.setTitle("服务费退款");
        zeroExpend.setId(0);
        zeroExpend.setType(0);
        expendList.add(zeroExpend);
        // The entries from here on take ids 1 to 18 in order, matching the payment codes that
        // onBindViewHolder maps to titles.
        Expend expend = new Expend();
        expend.setTitle("支付宝提现");
        expend.setId(1);
        expend.setType(1);
        expendList.add(expend);

        Expend expendOne = new Expend();
        expendOne.setTitle("微信提现");
        expendOne.setId(2);
        expendOne.setType(1);
        expendList.add(expendOne);

        Expend expendTwo = new Expend();
        expendTwo.setTitle("网银提现");
        expendTwo.setId(3);
        expendTwo.setType(1);
        expendList.add(expendTwo);

        Expend expendThree = new Expend();
        expendThree.setTitle("现金提现");
        expendThree.setId(4);
        expendThree.setType(1);
        expendList.add(expendThree);

        Expend expendFour = new Expend();
        expendFour.setTitle("工作用人支付");
        expendFour.setId(5);
        expendFour.setType(1);
        expendList.add(expendFour);

        Expend expendFive = new Expend();
        expendFive.setTitle("服务费支付");
        expendFive.setId(6);
        expendFive.setType(1);
        expendList.add(expendFive);

        Expend expendSix = new Expend();
        expendSix.setTitle("其它支付");
        expendSix.setId(7);
        expendSix.setType(1);
        expendList.add(expendSix);

        Expend expendSeven = new Expend();
        expendSeven.setTitle("五险保障扣费");
        expendSeven.setId(8);
        expendSeven.setType(1);
        expendList.add(expendSeven);

        Expend expendNine= new Expend();
        expendNine.setTitle("支付宝充值");
        expendNine.setId(9);
        expendNine.setType(1);
        expendList.add(expendNine);

        Expend expendTen= new Expend();
        expendTen.setTitle("微信充值");
        expendTen.setId(10);
        expendTen.setType(1);
        expendList.add(expendTen);

        Expend expendEleven= new Expend();
        expendEleven.setTitle("网银充值");
        expendEleven.setId(11);
        expendEleven.setType(1);
        expendList.add(expendEleven);

        Expend expendTwelve= new Expend();
        expendTwelve.setTitle("现金充值");
        expendTwelve.setId(12);
        expendTwelve.setType(1);
        expendList.add(expendTwelve);

        Expend expendThirteen= new Expend();
        expendThirteen.setTitle("工资收入");
        expendThirteen.setId(13);
        expendThirteen.setType(1);
        expendList.add(expendThirteen);

        Expend expendFourteen= new Expend();
        expendFourteen.setTitle("服务收入");
        expendFourteen.setId(14);
        expendFourteen.setType(1);
        expendList.add(expendFourteen);

        Expend expendFifteen= new Expend();
        expendFifteen.setTitle("其他收入");
        expendFifteen.setId(15);
        expendFifteen.setType(1);
        expendList.add(expendFifteen);

        Expend expendEighteen= new Expend();
        expendEighteen.setTitle("工作退款");
        expendEighteen.setId(16);
        expendEighteen.setType(1);
        expendList.add(expendEighteen);


        Expend expendseventeen= new Expend();
        expendseventeen.setTitle("商品支付");
        expendseventeen.setId(17);
        expendseventeen.setType(1);
        expendList.add(expendseventeen);

        Expend expendeighteen= new Expend();
        expendeighteen.setTitle("商品退款");
        expendeighteen.setId(18);
        expendeighteen.setType(1);
        expendList.add(expendeighteen);

        // Both adapters receive the activity's own list objects, so later edits to expendList and
        // dataBeans only need a notifyDataSetChanged.
        dialogAdapter = new InComeDialogAdapter(context,expendList);
        // touch_gridView was set by showBottomDialog during initView.
        touch_gridView.setAdapter(dialogAdapter);

        balanceAdapter = new TouchBalanceAdapter(context,dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        touchRecycler.setLayoutManager(manager);
        touchRecycler.setAdapter(balanceAdapter);

        // First load: page 1 with no filter, before any refresh gesture.
        GetTouchData( pageNum );

    }


    /**
     * Fetches one page of ten rows for userId and appends them to dataBeans on success. The
     * payment filter is added only when status is not -1. pageNums is the page this call asked
     * for, and onError compares it with the current pageNum.
     */
    private void GetTouchData(int pageNums ) {
        String url = NetWork.getProt() + "expenditure/getUserBalance";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);

        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("pageNum", pageNums+"");
        params.addBodyParameter("pageSize", "10");
        if (status!=-1){
            params.addBodyParameter("payment",status+"");
        }
        LogUtils.i("result", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false declines the cached result.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                //json解析 建议使用gson
                if (result != null && result.length() > 0) {

                    // Reached only for a non-empty body; a null or empty body leaves the list and
                    // balanceIv unchanged, and onFinished still stops the indicators.
                    Gson gson = new Gson();
                    TouchBanceBean touchBanceBean = gson.fromJson(result, TouchBanceBean.class);
                    // Code 1001 shows the MyAutoDialogUtil dialog and adds no rows; any other code
                    // is treated as data and appended.
                    if (touchBanceBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {

                        List<TouchBanceBean.DataBean> data = touchBanceBean.getData();
                        if (data != null) {
                            // Rows are appended rather than replaced, which lets load-more build
                            // on earlier pages; the refresh paths clear the list beforehand.
                            dataBeans.addAll(data);
                        }

                        // balanceIv is shown only while the list is empty, for example when page 1
                        // of a filter returns no rows.
                        if (dataBeans!=null&&dataBeans.size()>0){
                            balanceIv.setVisibility(View.GONE);
                        }else {
                            balanceIv.setVisibility(View.VISIBLE);
                        }
                        balanceAdapter.notifyDataSetChanged();

                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back a failed load-more so it can be retried. After a failure on page 3,
                // pageNum goes from 3 back to 2, and the next load-more asks for 3 again. Page 1
                // is never rolled back, and the rollback is skipped if a refresh has already reset
                // pageNum in the meantime.
                if (pageNums > 1 && pageNum == pageNums) {
                    pageNum--;
                }
                // Applies the same empty-state rule as onSuccess.
                balanceIv.setVisibility(dataBeans.isEmpty() ? View.VISIBLE : View.GONE);
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and failure and stops both indicators, since the request
                // may have come from a refresh or from a load-more.
                touchRefresh.finishRefresh();
                touchRefresh.finishLoadMore();
            }
        });

    }





    /**
     * The back button closes the activity; the header text opens the category dialog if it exists
     * and is not already showing.
     */
    @OnClick({R.id.ibt_touch_back, R.id.tv_touch_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_touch_back:
                finish();
                break;
            case R.id.tv_touch_all:
                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }

                }
                break;
        }
    }


    /**
     * Grid adapter for the category dialog; it reads expendList directly and reports taps through
     * OnClickListnerItem.
     */
    static class InComeDialogAdapter extends BaseAdapter {
        Context context;
        List<Expend> expendList;
        private OnClickListnerItem onClickListnerItem;


        public InComeDialogAdapter(Context context, List<Expend> expendList) {
            this.context = context;
            this.expendList = expendList;
        }

        public void setOnClickListnerItem(OnClickListnerItem onClickListnerItem) {
            this.onClickListnerItem = onClickListnerItem;
        }

        /**
         * Receives the tapped entry's position in expendList.
         */
        interface OnClickListnerItem {
            void OnItemClickListner(int position);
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
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Inflates only when no recycled view is passed in; the radio button is still
                // looked up on every call.
                view = LayoutInflater.from(context).inflate(R.layout.income_dialog_item_item, viewGroup, false);
            }
            UnderLineRadioBtn income_top_radioBtn = view.findViewById(R.id.income_top_radioBtn);
            income_top_radioBtn.setText(expendList.get(i).getTitle());
            //判断选中
            if (expendList.get(i).getType() == -1) {
                // Only type -1 checks the button; types 0 and 1 both leave it unchecked.
                income_top_radioBtn.setChecked(true);//设置选中
            } else {
                income_top_radioBtn.setChecked(false);
            }


            // The listener is replaced on every bind, so a recycled view reports the position it
            // now shows; nothing is reported if no item listener is set.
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
    }



    /**
     * List adapter for the balance rows; it reads the shared dataBeans, so its count follows
     * whatever the activity has appended or cleared.
     */
    class  TouchBalanceAdapter extends  RecyclerView.Adapter<TouchBalanceAdapter.MyHolder>{
        Context context;
        List<TouchBanceBean.DataBean> dataBeans;
        public TouchBalanceAdapter(Context context, List<TouchBanceBean.DataBean> dataBeans) {
            this.context=context;
            this.dataBeans=dataBeans;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.income_item, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {

            // payment picks the title and the sign: 0, 9 to 16 and 18 get "+", while 1 to 8 and 17
            // get "-". For example, payment 2 with useAmount 50 shows "-50". A code outside 0 to
            // 18 sets neither the title nor the amount.
            int payment = dataBeans.get(position).getPayment();

            if (payment==0){
                holder.income_pay_title.setText("服务费退款");
                holder.income_money.setText("+"+dataBeans.get(position).getUseAmount());
            }else if (payment==1){
                holder.income_pay_title.setText("支付宝提现");
                holder.income_money.setText("-"+dataBeans.get(position).getUseAmount());
            }else if (payment==2){
                holder.income_pay_title.setText("微信提现");
                holder.income_money.setText("-"+dataBeans.get(position).getUseAmount());
            }else if (payment==3){
                holder.income_pay_title.setText("网银提现");
                holder.income_money.setText("-"+dataBeans.get(position).getUseAmount());
            }else if (payment==4){
                holder.income_pay_title.setText("现金提现");
                holder.income_money.setText("-"+dataBeans.get(position).getUseAmount());
            }else if (payment==5){
                holder.income_pay_title.setText("工作用人支付");
                holder.income_money.setText("-"+dataBeans.get(position).getUseAmount());
            }else if (payment==6){
                holder.income_pay_title.setText("服务费支付");
                holder.income_money.setText("-"+dataBeans.get(position).getUseAmount());
            }else if (payment==7){
                holder.income_pay_title.setText("其它支付");
                holder.income_money.setText("-"+dataBeans.get(position).getUseAmount());
            }else if (payment==8){
                holder.income_pay_title.setText("五险保障扣费");
                holder.income_money.setText("-"+dataBeans.get(position).getUseAmount());
            }else if (payment==9){
                holder.income_pay_title.setText("支付宝充值");
                holder.income_money.setText("+"+dataBeans.get(position).getUseAmount());
            }else if (payment==10){
                holder.income_pay_title.setText("微信充值");
                holder.income_money.setText("+"+dataBeans.get(position).getUseAmount());
            }else if (payment==11){
                holder.income_pay_title.setText("网银充值");
                holder.income_money.setText("+"+dataBeans.get(position).getUseAmount());
            }else if (payment==12){
                holder.income_pay_title.setText("现金充值");
                holder.income_money.setText("+"+dataBeans.get(position).getUseAmount());
            }else if (payment==13){
                holder.income_pay_title.setText("工资收入");
                holder.income_money.setText("+"+dataBeans.get(position).getUseAmount());
            }else if (payment==14){
                holder.income_pay_title.setText("服务收入");
                holder.income_money.setText("+"+dataBeans.get(position).getUseAmount());
            }else if (payment==15){
                holder.income_pay_title.setText("其他收入");
                holder.income_money.setText("+"+dataBeans.get(position).getUseAmount());
            }else if (payment==16){
                holder.income_pay_title.setText("工作退款");
                holder.income_money.setText("+"+dataBeans.get(position).getUseAmount());
            }else if (payment==17){
                holder.income_pay_title.setText("商品支付");
                holder.income_money.setText("-"+dataBeans.get(position).getUseAmount());
            }else if (payment==18){
                holder.income_pay_title.setText("商品退款");
                holder.income_money.setText("+"+dataBeans.get(position).getUseAmount());
            }

            // useDate is turned into a string and passed to TimeUtils with the pattern yyyy-MM-dd
            // HH:mm:ss.
            String timeData = TimeUtils.getTimeData(dataBeans.get(position).getUseDate() + "", "yyyy-MM-dd" + " " + "HH:mm:ss");
            holder.income_pay_time.setText(timeData);
            // Shows endAmount after a fixed label prefix.
            holder.income_pay_balance.setText("余额："+dataBeans.get(position).getEndAmount());
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        /**
         * Holds the four text views, looked up once per inflated row.
         */
        class  MyHolder extends  RecyclerView.ViewHolder{
            TextView income_pay_title,income_pay_time,income_pay_balance,income_money;
            public MyHolder(View itemView) {
                super(itemView);
                income_pay_title = itemView.findViewById(R.id.income_pay_title);
                income_pay_time = itemView.findViewById(R.id.income_pay_time);
                income_pay_balance = itemView.findViewById(R.id.income_pay_balance);
                income_money = itemView.findViewById(R.id.income_money);
            }
        }

    }



}
