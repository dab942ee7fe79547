/*
 * Shows a paged list of the user's team-work entries and lets the user open an entry or resend it.
 * initView reads userId from the "login" preferences and the coordinates from the launching
 * Intent. initData builds the adapter over the shared dataBeans list and loads page 1. onListener
 * wires pull-to-refresh, load-more and the adapter's row and button callbacks. Each fetch appends
 * its page to dataBeans, and pageNum is the one page counter shared by refresh, load-more and the
 * error rollback.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.MerFindBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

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
import utils.TimeUtils;

public class HistoryGrpActivity extends BaseActivity {
    @BindView(R.id.history_findGrp_recycler)
    RecyclerView historyFindGrpRecycler;
    @BindView(R.id.history_grp_Refresh)
    SmartRefreshLayout historyGrpRefresh;
    @BindView(R.id.history_no_data)
    ImageView historyNoData;
    /**
     * Aliases the activity; it is used for requests, toasts and the adapter.
     */
    private Context context = this;
    private int userId;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private double latitude;
    private double longitude;
    /**
     * Owned here and handed by reference to MerFindAdapter, so every add or clear must be followed
     * by notifyDataSetChanged to keep the RecyclerView in step.
     */
    private List<MerFindBean.DataBean> dataBeans = new ArrayList<>();
    private MerFindAdapter merFindAdapter;
    /**
     * Number of the last requested page, starting at 1; refresh resets it, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * One Intent is reused for every navigation, so its extras are overwritten on each use rather
     * than built anew.
     */
    private Intent intent = new Intent();
    @Override
    protected int initLayout() {
        return R.layout.history_grp_activity;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        // Falls back to -1 when no userId is stored, and that value is still sent as is with each
        // page request.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // Both coordinates default to 0 when the launching Intent lacks them, and both are
        // forwarded with every page request.
        latitude = getIntent().getDoubleExtra("latitude",0);
        longitude = getIntent().getDoubleExtra("longitude",0);
    }

    @Override
    protected void onListener() {
        // Needs merFindAdapter, which initData creates, to exist before this runs. The button
        // callback looks up the row's id and posts the resend for it.
        merFindAdapter.setClickBtnListener(new MerFindAdapter.OnClickBtnListener() {
            @Override
            public void OnClickedBtn(int positon) {
                int id = dataBeans.get(positon).getId();
                afreshSendWork(id);
            }
        });
        merFindAdapter.setmOnItemClickListener(new MerFindAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Both extras replace any left from an earlier click, because the same intent is
                // reused.
                intent.putExtra("type",4);
                intent.putExtra("workId",dataBeans.get(position).getId());
                intent.setClass(HistoryGrpActivity.this,WorkdetailsActivity.class);
                startActivity(intent);
            }
        });
        historyGrpRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the list before requesting, so the screen clears at
                // once and the new first page is not appended to stale rows.
                pageNum = 1;
                dataBeans.clear();
                merFindAdapter.notifyDataSetChanged();
                GetFindGrpData(pageNum);
            }
        });
        historyGrpRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request; if the request fails, onError undoes
                // the raise so the same page is asked for again next time.
                pageNum++;
                GetFindGrpData(pageNum);
            }
        });
    }
    /**
     * Posts the id with status 2 to updateTeamWork. Code 1 calls autoRefresh, which fires the
     * refresh listener and reloads from page 1. Code 1001 shows the MyAutoDialogUtil dialog, and
     * any other code toasts the server's msg. Empty bodies and unparsable JSON end silently.
     */
    private void afreshSendWork(int id) {
        String url = NetWork.getProt() + "teamwork/updateTeamWork";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", "" + id);
        params.addBodyParameter("status", "2");
        LogUtils.i("result", "result==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            // msg is read for every code except 1001, so a reply without msg
                            // throws a JSONException that is caught below, and even code 1 then
                            // skips the refresh.
                            String msg = object.getString("msg");
                            if (code == 1) {
                                historyGrpRefresh.autoRefresh();
                            } else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a toast is shown here; this request starts no spinner that would need to be
                // stopped.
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
                // Returning false declines any cached copy, so only a network response reaches
                // onSuccess.
                return false;
            }
        });
    }
    /**
     * Requests one page of ten entries with status 4, the user id and the stored coordinates, then
     * appends the parsed rows. pages is captured so that onError can tell whether the failed
     * request is still the latest one.
     */
    private void GetFindGrpData(final int pages) {
        String url = NetWork.getProt() + "teamwork/getUserTeamWorkPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url,context);
        params.addBodyParameter("userId",""+userId);
        params.addBodyParameter("longitude",""+longitude);
        params.addBodyParameter("latitude",""+latitude);
        params.addBodyParameter("status","4");
        params.addBodyParameter("pageNum",""+pages);
        params.addBodyParameter("pageSize","10");
        LogUtils.i("result", "result==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    MerFindBean merFindBean = gson.fromJson(result, MerFindBean.class);
                    // Code 1001 shows the dialog and leaves the list and the empty image as they
                    // were.
                    if(merFindBean.getCode()==1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else{
                        List<MerFindBean.DataBean> data = merFindBean.getData();
                        // Null data appends nothing, but the empty-image check below still runs,
                        // so an empty first page shows historyNoData.
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        // The check covers the whole accumulated list, not just this page, so a
                        // load-more that returns nothing keeps the image hidden while earlier rows
                        // remain.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            historyNoData.setVisibility(View.GONE);
                        } else {
                            historyNoData.setVisibility(View.VISIBLE);
                        }
                        merFindAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                // Rolls back only a failed load-more that is still the latest request. Example:
                // pageNum is 3 and page 3 fails, so pageNum returns to 2 and the next load-more
                // asks for 3 again. If a refresh has reset pageNum to 1 meanwhile, 3 != 1 and
                // nothing changes. A failure on page 1 never decrements.
                if (pages > 1 && pages == pageNum) {
                    pageNum--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
               // Runs after both success and failure and stops both spinners, since the same
               // callback serves refresh and load-more.
               historyGrpRefresh.finishRefresh();
               historyGrpRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }
    @Override
    protected void initData() {
        // The adapter wraps the same list and is attached before the first fetch, so the response
        // has a view to update.
        merFindAdapter = new MerFindAdapter(context,dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        historyFindGrpRecycler.setLayoutManager(manager);
        historyFindGrpRecycler.setAdapter(merFindAdapter);
        GetFindGrpData(pageNum);
    }


    @OnClick(R.id.ibt_GrpBack)
    public void onClick() {
        finish();
    }
    /**
     * Binds each MerFindBean.DataBean to a mer_find_grp_item row and forwards row and button taps
     * to the listeners the activity registers. It reads the list it was given directly.
     */
    static class MerFindAdapter extends RecyclerView.Adapter<MerFindAdapter.myHolder> {
        Context context;
        List<MerFindBean.DataBean> dataBeans;
        private  OnClickBtnListener clickBtnListener;
        private    OnItemClickListener mOnItemClickListener;
        public MerFindAdapter(Context context, List<MerFindBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }
        public interface OnClickBtnListener {
            void OnClickedBtn(int positon);
        }

        public void setClickBtnListener(OnClickBtnListener clickBtnListener) {
            this.clickBtnListener = clickBtnListener;
        }
        public interface OnItemClickListener {
            void onItemClicked(int position);
        }
        public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.mer_find_grp_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, int position) {
            int startTime = dataBeans.get(position).getStartTime();
            int endTime = dataBeans.get(position).getEndTime();
            String startTimes = TimeUtils.timetodate("" + startTime);
            String endTimes = TimeUtils.timetodate("" + endTime);
            holder.finGrp_times.setText(startTimes + " 至 " + endTimes);
            // Shows estimateDay plus one; for example, an estimateDay of 2 gives 预计3天.
            holder.finGrp_days.setText("预计"+(dataBeans.get(position).getEstimateDay()+1)+"天");
            holder.tv_mer_find_title.setText(dataBeans.get(position).getWorkName());
            // The value is rounded to a whole number before the unit; for example, 2.6 shows as
            // 3万元.
            holder.finGrp_money.setText(Math.round(dataBeans.get(position).getStartRange())+"万元");
            holder.tv_findWorkName.setText(dataBeans.get(position).getUserName());
            holder.finGrp_distance.setText(dataBeans.get(position).getDistance() + "km");
            holder.tv_finGrp_explain.setText(dataBeans.get(position).getDescriptions());
            // The avatar shows touxiang while loading and on error, and it is cropped to a circle.
            // The URL is the NetWork image base joined to the row's photo path.
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.touxiang);
            options.placeholder(R.mipmap.touxiang);
            options.circleCrop();
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeans.get(position).getPhoto()).into(holder.finGrp_head);
            holder.finGrp_fen.setText(dataBeans.get(position).getUserScore() + "分");
            // Listeners are replaced on each bind, so a recycled view reports the row it now
            // shows. Taps are dropped while no listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClicked(position);
                    }
                }
            });
            holder.btn_finGrp_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickBtnListener!=null){
                        clickBtnListener.OnClickedBtn(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read live from the shared list, so it reflects the activity's latest
            // clear or addAll.
            return dataBeans.size();
        }

        /**
         * Looks each child view up once per inflated row, so binds do no lookups.
         */
        class myHolder extends RecyclerView.ViewHolder {
            TextView tv_mer_find_title;
            TextView finGrp_times;
            TextView finGrp_days;
            CircleImageView finGrp_head;
            TextView tv_findWorkName;
            TextView finGrp_fen;
            TextView finGrp_money;
            TextView finGrp_distance;
            TextView tv_finGrp_explain;
            Button btn_finGrp_send;
            public myHolder(View itemView) {
                super(itemView);
                tv_mer_find_title = (TextView)itemView.findViewById(R.id.tv_mer_find_title);
                finGrp_times = (TextView)itemView.findViewById(R.id.finGrp_times);
                finGrp_days = (TextView)itemView.findViewById(R.id.finGrp_days);
                finGrp_head = (CircleImageView)itemView.findViewById(R.id.finGrp_head);
                tv_findWorkName = (TextView)itemView.findViewById(R.id.tv_findWorkName);
                finGrp_fen = (TextView)itemView.findViewById(R.id.finGrp_fen);
                finGrp_money = (TextView)itemView.findViewById(R.id.finGrp_money);
                finGrp_distance = (TextView)itemView.findViewById(R.id.finGrp_distance);
                tv_finGrp_explain = (TextView)itemView.findViewById(R.id.tv_finGrp_explain);
                btn_finGrp_send = (Button)itemView.findViewById(R.id.btn_finGrp_send);
            }
        }
    }
}
