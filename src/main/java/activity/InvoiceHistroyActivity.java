/*
 * Shows the user's invoice records in a paged list with pull-to-refresh and load-more, and lets
 * each unpaid record be paid or deleted. initView reads the user id from the "login" preferences,
 * initData builds the adapter over the shared dataBeans list and loads page 1, and onListener
 * wires refresh, load-more and the adapter's pay and cancel callbacks. GetHistroyData appends each
 * fetched page to dataBeans and notifies the adapter; refresh clears the list first, so page 1
 * replaces the old rows. pageNum is the shared paging cursor, moved by the listeners and corrected
 * on the request's error path. onListener needs invoiceAdapter, which initData creates.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.HistroyInvoiceBean;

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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * 发票记录页面
 */

public class InvoiceHistroyActivity extends BaseActivity {

    /**
     * The activity itself, used for toasts, dialogs, intents and request building.
     */
    private Context context = this;
    @BindView(R.id.recycler_invoice)
    RecyclerView recyclerInvoice;
    @BindView(R.id.smartRefresh_invoice)
    SmartRefreshLayout smartRefreshInvoice;
    @BindView(R.id.iv_his_invoice)
    ImageView ivHisInvoice;
    /**
     * Page requested most recently; one-based, as sent to the server, and reset to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * The same list instance the adapter reads, so changes here show after notifyDataSetChanged;
     * it is cleared on refresh and otherwise only appended to.
     */
    private List<HistroyInvoiceBean.DataBean> dataBeans = new ArrayList<>();
    private HistoryInvoiceAdapter invoiceAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private int userId;
    /**
     * One Intent reused for every pay click; each click overwrites the amount and id extras before
     * starting PayInvoiceActivity.
     */
    private Intent intent=new Intent();

    @Override
    protected int initLayout() {
        return R.layout.invoice_histroy_activity;
    }

    @Override
    protected void initView() {
        // The helper is created once and reads the "login" preferences file.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // Falls back to -1 when no userId is stored, and that value is then sent with every list
        // request; the cast requires the stored value to be an Integer.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
    }

    @Override
    protected void onListener() {
        //刷新以及加载
        smartRefreshInvoice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page and clearing the list before fetching keeps page 1 from being
                // appended to stale rows; notifying at once empties the screen while the request
                // runs.
                pageNum = 1;
                dataBeans.clear();
                invoiceAdapter.notifyDataSetChanged();
                GetHistroyData(pageNum);
            }
        });
        smartRefreshInvoice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request is sent and stepped back if the
                // request fails.
                pageNum++;
                GetHistroyData(pageNum);
            }
        });
        //支付点击监听事件
        invoiceAdapter.setClickPayListener(new HistoryInvoiceAdapter.OnItemClickPayListener() {
            @Override
            public void onItemClickedPay(int position) {
                // position is the one captured when this row was last bound, so it indexes
                // dataBeans as it stood then.
                intent.putExtra("amount",dataBeans.get(position).getPayAmount());
                intent.putExtra("id",dataBeans.get(position).getId());
                intent.setClass(context,PayInvoiceActivity.class);
                startActivity(intent);
            }
        });
        //取消点击监听事件
        invoiceAdapter.setCancelListener(new HistoryInvoiceAdapter.OnItemClickCancelListener() {
            @Override
            public void OnClickedCanceln(int position) {
                // Deletes the invoice by id. Code 1 triggers autoRefresh, which reloads from page
                // 1. Any other code shows the server's msg. A failure or malformed reply shows a toast.
                String hostPort = NetWork.getProt();
                String url = hostPort + "invoice/delInvoice";
                // The record id is read at click time using the row's bound position.
                int id = dataBeans.get(position).getId();
                RequestParams params = RequestParamUtils.getRequestParams(url, context);
                params.addBodyParameter("id", id+ "");
                x.http().post(params, new Callback.CacheCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A null or empty reply does nothing: no toast and no refresh.
                        if (result != null && result.length() > 0) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 1) {
                                    smartRefreshInvoice.autoRefresh();
                                } else {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
        });
    }

    @Override
    protected void initData() {
        // The layout manager and adapter are set before the first fetch so that its
        // notifyDataSetChanged reaches an attached adapter.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerInvoice.setLayoutManager(manager);
        invoiceAdapter = new HistoryInvoiceAdapter(context, dataBeans);
        recyclerInvoice.setAdapter(invoiceAdapter);
        // Loads page 1, since pageNum starts at 1.
        GetHistroyData(pageNum);
    }

    /**
     * pageNums is the page this call asked for, captured so the error handler can compare it with
     * the current pageNum.
     */
    private void GetHistroyData(final int pageNums) {
        String hostPort = NetWork.getProt();
        String url = hostPort + "invoice/getInvoiceAllList";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("pageNum", pageNums + "");
        // Pages hold a fixed 10 records; the server is asked for the pageNums-th block of ten.
        params.addBodyParameter("pageSize", "10");
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    HistroyInvoiceBean invoiceBean = gson.fromJson(result, HistroyInvoiceBean.class);
                    // Code 1001 shows the scan-number dialog and leaves the list and the
                    // empty-state image unchanged; any other code is treated as a page of data.
                    if (invoiceBean.getCode()==1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else{
                        List<HistroyInvoiceBean.DataBean> data = invoiceBean.getData();
                        // A null data field adds nothing, so an empty last page leaves the list as
                        // it was.
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        // The empty-state image follows the whole list, not this page: after a
                        // page 1 of 10 rows, an empty page 2 keeps it hidden.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            ivHisInvoice.setVisibility(View.GONE);
                        } else {
                            ivHisInvoice.setVisibility(View.VISIBLE);
                        }
                        invoiceAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Steps pageNum back only for a failed load-more whose page is still current.
                // Example: load-more moves pageNum from 2 to 3, page 3 fails, and pageNum returns
                // to 2, so the next load-more asks for 3 again. If a refresh reset pageNum to 1 in
                // the meantime, 1 is not 3 and nothing changes; a failed page 1 is never stepped
                // back.
                if (pageNums > 1 && pageNum == pageNums) {
                    pageNum--;
                }
                // Recomputed here because a refresh may have emptied the list before this request
                // failed.
                ivHisInvoice.setVisibility(dataBeans.isEmpty() ? View.VISIBLE : View.GONE);
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error and ends both animations, since this method
                // serves both refresh and load-more.
                smartRefreshInvoice.finishRefresh();
                smartRefreshInvoice.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * The back button closes the screen.
     */
    @OnClick(R.id.ibt_history_finish)
    public void onClick() {
        finish();
    }

    /**
     * Adapter over the activity's dataBeans list; it never changes the list and forwards pay and
     * cancel taps to the listeners by row position.
     */
    static class HistoryInvoiceAdapter extends RecyclerView.Adapter<HistoryInvoiceAdapter.myHolder> {
        Context context;
        List<HistroyInvoiceBean.DataBean> dataBeans;
        private OnItemClickPayListener clickPayListener;
        private OnItemClickCancelListener cancelListener;

        /**
         * Callbacks receive the adapter position captured when the row was last bound.
         */
        public interface OnItemClickPayListener {
            void onItemClickedPay(int position);
        }

        public void setClickPayListener(OnItemClickPayListener clickPayListener) {
            this.clickPayListener = clickPayListener;
        }

        public interface OnItemClickCancelListener {
            void OnClickedCanceln(int position);
        }

        public void setCancelListener(OnItemClickCancelListener cancelListener) {
            this.cancelListener = cancelListener;
        }

        public HistoryInvoiceAdapter(Context context, List<HistroyInvoiceBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, so the parent's layout params apply
            // and the RecyclerView adds the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.histroy_invoice_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            holder.tv_invoiceTime.setText("开票时间:" + dataBeans.get(position).getCreateTime());
            holder.tv_invoiceWorkName.setText("发票抬头:" + dataBeans.get(position).getSubject());
            int payStatus = dataBeans.get(position).getPayStatus();
            int status = dataBeans.get(position).getStatus();

            // payStatus 1 hides the pay/cancel row and shows 已提交 when status is 1, otherwise 已开具;
            // any other payStatus shows 未支付 with the row visible. Example: payStatus 0 with status
            // 2 shows 未支付 and both buttons.
            if (payStatus==1){
                holder.liner_histtroy.setVisibility(View.GONE);
                if (status==1){
                    holder.tv_invoiceType.setText("已提交");
                }else{
                    holder.tv_invoiceType.setText("已开具");
                }
            }else{
                holder.tv_invoiceType.setText("未支付");
                holder.liner_histtroy.setVisibility(View.VISIBLE);
            }

            holder.tv_invoiceAddress.setText("备注说明:" + dataBeans.get(position).getRecord());
            holder.tv_invoiceMoney.setText(dataBeans.get(position).getAmount() + "元");
            // Listeners are set again on every bind because holders are recycled, and each one
            // captures this bind's position.
            holder.tv_invoice_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while no listener is set.
                    if (cancelListener != null) {
                        cancelListener.OnClickedCanceln(position);
                    }
                }
            });
            holder.tv_invoice_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickPayListener != null) {
                        clickPayListener.onItemClickedPay(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so appends and clears show once the adapter is notified.
            return dataBeans.size();
        }

        class myHolder extends RecyclerView.ViewHolder {
            TextView tv_invoiceTime;
            TextView tv_invoiceType;
            TextView tv_invoiceWorkName;
            TextView tv_invoiceAddress;
            TextView tv_invoiceMoney;
            LinearLayout liner_histtroy;
            TextView tv_invoice_cancel;
            TextView tv_invoice_pay;

            public myHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder and reused each time the holder is recycled.
                tv_invoiceTime = (TextView) itemView.findViewById(R.id.tv_invoiceTime);
                tv_invoiceType = (TextView) itemView.findViewById(R.id.tv_invoiceType);
                tv_invoiceWorkName = (TextView) itemView.findViewById(R.id.tv_invoiceWorkName);
                tv_invoiceAddress = (TextView) itemView.findViewById(R.id.tv_invoiceAddress);
                tv_invoiceMoney = (TextView) itemView.findViewById(R.id.tv_invoiceMoney);
                liner_histtroy = (LinearLayout) itemView.findViewById(R.id.liner_histtroy);
                tv_invoice_cancel = (TextView) itemView.findViewById(R.id.tv_invoice_cancel);
                tv_invoice_pay = (TextView) itemView.findViewById(R.id.tv_invoice_pay);
            }
        }
    }
}
