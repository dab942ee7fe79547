/*
 * Shows a paged list of the signed-in user's sign-up records and lets the user dial a record's
 * contact number. initView reads the user id from the "login" preferences, initData builds the
 * list and adapter and requests page 1, and the refresh and load-more listeners call GetApplyDate
 * with the page counter. Each successful page is appended to dataBeans, one list shared by the
 * activity and RecordAdapter, so the activity changes it and then calls notifyDataSetChanged.
 * onListener uses recordAdapter, so it has to run after initData.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.ApplyRecordBean;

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

public class ApplyRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_record)
    RecyclerView recyclerRecord;
    @BindView(R.id.smartRefresh_invoice)
    SmartRefreshLayout smartRefreshInvoice;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    private Context context = this;
    private RecordAdapter recordAdapter;
    /**
     * Page number of the latest request: starts at 1, is reset to 1 on refresh, is raised by
     * load-more and is lowered again when that page fails.
     */
    private int pageNum = 1;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private int userId;
    /**
     * Handed to RecordAdapter by reference, so rows added here are what the adapter draws; it
     * grows page by page and is emptied only on refresh.
     */
    private List<ApplyRecordBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * One ACTION_DIAL intent serves every call and each click replaces its data URI; ACTION_DIAL
     * opens the dialer with the number filled in rather than placing the call.
     */
    private Intent intent= new Intent(Intent.ACTION_DIAL);
    @Override
    protected int initLayout() {
        return R.layout.apply_record_activity;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper==null){
            sharedPreferencesHelper = new SharedPreferencesHelper(context,"login");
        }
        // Falls back to -1 when no id is stored, and that value is then sent as staffId; this must
        // run before initData issues the first request.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
    }

    @Override
    protected void onListener() {
        //拨号点击事件
        recordAdapter.setOnItemClickListener(new RecordAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                String contactNumber = dataBeans.get(position).getContactNumber();
                // A missing or empty number does nothing, so the dialer never opens with a bare
                // "tel:" URI.
                if (contactNumber!=null&&contactNumber.length()>0){
                    Uri data = Uri.parse("tel:" + contactNumber);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerRecord.setLayoutManager(manager);
        recordAdapter = new RecordAdapter(context,dataBeans);
        recyclerRecord.setAdapter(recordAdapter);

        smartRefreshInvoice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets paging and empties the list before requesting page 1, so the new
                // page replaces the old rows instead of following them, and the immediate notify
                // clears the screen while the request runs.
                pageNum = 1;
                dataBeans.clear();
                recordAdapter.notifyDataSetChanged();
                GetApplyDate(pageNum);
            }
        });
        smartRefreshInvoice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request is sent; onError lowers it again if this page fails.
                pageNum++;
                GetApplyDate(pageNum);
            }
        });
        GetApplyDate(pageNum);
    }

    /**
     * Requests one page of 10 records for userId, appends the rows and toggles the empty-state
     * image. pageNums is the page this request fetches, kept final so the callbacks can compare it
     * with the current pageNum.
     */
    private void GetApplyDate(final int pageNums) {
        String url = NetWork.getProt()+"signup/getSigupByStaffId";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("staffId",""+userId);
        params.addBodyParameter("pageNum",""+pageNums);
        params.addBodyParameter("pageSize","10");
        LogUtils.i("result","params="+params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result","result="+result);
                if (result!=null&&result.length()>0){
                    Gson gson = new Gson();
                    ApplyRecordBean applyRecordBean = gson.fromJson(result, ApplyRecordBean.class);
                    // Code 1001 leaves the list untouched and only shows the dialog from
                    // MyAutoDialogUtil.
                    if (applyRecordBean.getCode()==1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else {
                        List<ApplyRecordBean.DataBean> data =applyRecordBean.getData();
                        if (data!=null){
                            dataBeans.addAll(data);
                        }
                        // The empty image depends on the whole list, not on this page: if page 3
                        // returns no rows but pages 1 and 2 did, the image stays hidden.
                        if (dataBeans!=null&&dataBeans.size()>0){
                            ivRecord.setVisibility(View.GONE);
                        }else {
                            ivRecord.setVisibility(View.VISIBLE);
                        }
                        recordAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result","error="+ex);
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                // Rolls back only a failed load-more page that is still the latest one requested.
                // If page 3 fails while pageNum is 3, pageNum drops to 2, so the next load-more
                // asks for page 3 again. A failed page 1, or a request overtaken by a refresh,
                // leaves the counter as it is.
                if (pageNums>1&&pageNum==pageNums){
                    pageNum--;
                }
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success and after failure, so whichever indicator started the
                // request, refresh or load-more, is stopped.
                smartRefreshInvoice.finishRefresh();
                smartRefreshInvoice.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
    @OnClick(R.id.ibt_apply_back)
    public void onClick() {
        finish();
    }
    /**
     * Binds each record in the shared list to an apply_record_item row and reports taps on the
     * row's phone button to the listener by position.
     */
    static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.myHolder> {
            Context context;
        List<ApplyRecordBean.DataBean> dataBeans;
            public RecordAdapter(Context context, List<ApplyRecordBean.DataBean> dataBeans){
                this.context=context;
                this.dataBeans=dataBeans;
            }
        //电话拨号的点击事件
        public void setOnItemClickListener(OnItemClickListener listener){
            this.listener=listener;
        }
        /**
         * Null until setOnItemClickListener is called; the phone button checks for that before
         * forwarding a tap.
         */
        private OnItemClickListener listener;
            @Override
            public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.apply_record_item, parent, false);
                myHolder holder = new myHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(myHolder holder, final int position) {
                holder.tv_apply_time.setText("学习时间："+dataBeans.get(position).getCreateTime());
                int applyStatus = dataBeans.get(position).getApplyStatus();
                // Only statuses 1 and 2 have a label; any other value clears the state text.
                if (applyStatus==1){
                    holder.tv_apply_state.setText("已报名");
                }else if (applyStatus==2){
                    holder.tv_apply_state.setText("已确认");
                }else {
                    holder.tv_apply_state.setText("");
                }
                holder.tv_apply_skill.setText("培训技能："+dataBeans.get(position).getSkillName());
                // Province, area and city are joined with no separator, so "A", "B" and "C" appear
                // after the label as "ABC".
                holder.tv_apply_address.setText("报名地址："+dataBeans.get(position).getProvince()+dataBeans.get(position).getArea()+dataBeans.get(position).getCity());
                String replyContent = dataBeans.get(position).getReplyContent();
                // Both branches set visibility, so a recycled holder never keeps the reply view
                // state of the row it showed before.
                if (replyContent!=null&&replyContent.length()>0){
                    holder.tv_apply_body.setText(replyContent);
                    holder.tv_apply_body.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_apply_body.setVisibility(View.GONE);
                }
                String contacts = dataBeans.get(position).getContacts();
                // The contact name and the phone button are shown or hidden together, so a record
                // with no contact name gets no dial button even if it has a number.
                if (contacts!=null&&contacts.length()>0){
                    holder.tv_apply_linkman.setText("联系人："+contacts);
                    holder.tv_apply_linkman.setVisibility(View.VISIBLE);
                    holder.tv_apply_phone.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_apply_linkman.setVisibility(View.GONE);
                    holder.tv_apply_phone.setVisibility(View.GONE);
                }

                //电话拨号点击事件回调
                holder.tv_apply_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            // Forwards the position captured at bind time, which the activity uses
                            // to index dataBeans.
                            listener.onClick(position);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return dataBeans.size();
            }

            /**
             * Keeps the seven row views found once per inflated row, so binding a row does not
             * search the layout again.
             */
            class myHolder extends RecyclerView.ViewHolder {
                TextView tv_apply_time;
                TextView tv_apply_state;
                TextView tv_apply_skill;
                TextView tv_apply_address;
                TextView tv_apply_body;
                TextView tv_apply_linkman;
                ImageButton tv_apply_phone;
                public myHolder(View itemView) {
                    super(itemView);
                    tv_apply_time = (TextView) itemView.findViewById(R.id.tv_apply_time);
                    tv_apply_state = (TextView) itemView.findViewById(R.id.tv_apply_state);
                    tv_apply_skill = (TextView) itemView.findViewById(R.id.tv_apply_skill);
                    tv_apply_address = (TextView) itemView.findViewById(R.id.tv_apply_address);
                    tv_apply_body = (TextView) itemView.findViewById(R.id.tv_apply_body);
                    tv_apply_linkman = (TextView) itemView.findViewById(R.id.tv_apply_linkman);
                    tv_apply_phone = (ImageButton) itemView.findViewById(R.id.tv_apply_phone);
                }
            }
            public interface OnItemClickListener {
                void onClick(int position);
            }
        }
}
