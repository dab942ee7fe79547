/*
 * Shows a paged list of payment records for the logged-in user, optionally narrowed to one
 * receipt. The user id comes from the "login" preferences and the receipt id from the launching
 * intent, and getUserMoneyList sends both with each request. Results are appended to one list that
 * the activity and CheckPayAdapter share, so each change is followed by notifyDataSetChanged.
 * Pull-to-refresh empties the list and restarts at page 1, load-more asks for the next page, and a
 * failed load steps the page counter back so the same page is asked for again.
 */
package activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.CheckPayBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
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
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class CheckPayMoney extends BaseActivity {

    @BindView(R.id.check_recycler)
    RecyclerView checkRecycler;
    private Context context = this;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private int userId;
    private int receiptId;
    /**
     * Page that the next or in-flight request targets; it starts at 1, load-more raises it and
     * onError lowers it again.
     */
    private int pageNum = 1;
    private CheckPayAdapter payAdapter;
    /**
     * The single list instance handed to the adapter; requests append to it and refresh clears it,
     * so it holds every page loaded since the last refresh.
     */
    private List<CheckPayBean.DataBean> dataBeans = new ArrayList<>();
    @BindView(R.id.check_Refresh)
    SmartRefreshLayout checkRefresh;
    @BindView(R.id.check_iv_not)
    ImageView checkIvNot;

    @Override
    protected int initLayout() {
        return R.layout.check_pay_money;
    }

    @Override
    protected void initView() {

        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // Falls back to -1 when no user id is stored, and that value is still sent as userId.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // -1 means no receipt was passed in, and the request is then not narrowed by receipt.
        receiptId = getIntent().getIntExtra("receiptId", -1);

    }

    @Override
    protected void onListener() {

        checkRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so stale rows vanish at once and page 1 lands in an
                // empty list; this relies on payAdapter, which initData creates.
                pageNum = 1;
                dataBeans.clear();
                payAdapter.notifyDataSetChanged();
                getUserMoneyList(pageNum);
            }

        });
        checkRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the call; onError undoes it if this page fails.
                pageNum++;
                getUserMoneyList(pageNum);
            }
        });
    }

    @Override
    protected void initData() {
        payAdapter = new CheckPayAdapter(context, dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        checkRecycler.setLayoutManager(manager);
        checkRecycler.setAdapter(payAdapter);

        // First load, page 1, once the adapter is attached so appended rows can be shown.
        getUserMoneyList(pageNum);
    }

    /*
         分页查询付款记录
     */
    private void getUserMoneyList(final int pageNums) {

        String url = NetWork.getProt() + "reorder/getReorderList";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // Sent only when a receipt id came with the intent.
        if (receiptId != -1)
            params.addBodyParameter("receiptId", "" + receiptId);
        params.addBodyParameter("userId", "" + userId);
        params.addBodyParameter("pageNum", "" + pageNums);
        params.addBodyParameter("pageSize", "10");

        LogUtils.i("result", "params=" + params.toString());

        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {

                    Gson gson = new Gson();
                    CheckPayBean checkPayBean = gson.fromJson(result, CheckPayBean.class);
                    // Code 1001 shows the dialog and leaves the list and the empty image
                    // untouched; any other code is treated as data.
                    if (checkPayBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<CheckPayBean.DataBean> data = checkPayBean.getData();
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        // The empty image follows the whole accumulated list, not just this page:
                        // an empty page 2 after a full page 1 keeps the image hidden.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            checkIvNot.setVisibility(View.GONE);
                        } else {
                            checkIvNot.setVisibility(View.VISIBLE);
                        }
                        payAdapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                // Rolls back only if no later refresh or load has moved the counter: if page 3
                // fails while pageNum is still 3, pageNum becomes 2 and the next load-more asks
                // for page 3 again. Page 1 is never rolled back.
                if (pageNums > 1 && pageNum == pageNums) {
                    pageNum = pageNums - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both indicators are stopped whichever gesture started the request, after
                // success, error or cancel alike.
                checkRefresh.finishRefresh();
                checkRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                // Returning false declines the cached copy, so the list is built only from network
                // results.
                return false;
            }
        });

    }


    @OnClick(R.id.ibt_checkMoney_back)
    public void onClick() {
        finish();
    }

    /**
     * Holds the activity's list by reference rather than a copy, so every change the activity
     * makes must be followed by a notify call.
     */
    class CheckPayAdapter extends RecyclerView.Adapter<CheckPayAdapter.myHolder> {

        Context context;
        List<CheckPayBean.DataBean> dataBeans;

        public CheckPayAdapter(Context context, List<CheckPayBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.check_pay_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, int position) {
            CheckPayBean.DataBean dataBean = dataBeans.get(position);
            // The amount is rounded to a whole number before display, e.g. 12.5 is shown as ¥13元.
            holder.tv_checkMoneyNum.setText("¥" + Math.round(dataBean.getAmount()) + "元");
            int status = dataBean.getStatus();
            // Cleared first because holders are reused; for a status other than 1 or 2, the row
            // would otherwise keep the text of the row last bound to this holder.
            holder.tv_checkState.setText("");
            if (status == 1) {
                holder.tv_checkState.setText("支付中");
            }
            if (status == 2) {
                holder.tv_checkState.setText("已支付");
            }
            // createTime is turned into a string and formatted down to the minute.
            String timeData = TimeUtils.getTimeData("" + dataBean.getCreateTime(), "yyyy-MM-dd HH:mm");
            holder.tv_checkMoneyTime.setText(timeData);
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        class myHolder extends RecyclerView.ViewHolder {

            TextView tv_checkMoneyNum;

            TextView tv_checkState;

            TextView tv_checkMoneyTime;

            public myHolder(View itemView) {
                super(itemView);
                tv_checkMoneyNum = itemView.findViewById(R.id.tv_checkMoneyNum);
                tv_checkState = itemView.findViewById(R.id.tv_checkState);
                tv_checkMoneyTime = itemView.findViewById(R.id.tv_checkMoneyTime);
            }
        }

    }
}
