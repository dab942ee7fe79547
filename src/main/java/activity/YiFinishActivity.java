/*
 * Shows the signed-in user's finished jobs as a paged, pull-to-refresh list and sends taps to
 * detail or review screens. Each time the activity starts, autoRefresh fires the refresh listener,
 * which requests page 1. Scrolling to the end asks for the next page. Both paths go through
 * GetYiFinishData, which fills the shared dataBeanList that FinishAdapter reads directly. The
 * adapter only draws rows and forwards row and button taps by position to listeners the activity
 * sets in onListener; those listeners read the same list to build the Intent. initView must run
 * before onListener, because the listeners are attached to the adapter it creates.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.YiFinishBean;

import butterknife.BindView;
import butterknife.ButterKnife;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class YiFinishActivity extends BaseActivity {

    @BindView(R.id.home_finish_recycler)
    RecyclerView homeFinishRecycler;
    @BindView(R.id.ibt_home_finish)
    ImageButton ibtHomeFinish;
    @BindView(R.id.finishWork_Refresh)
    SmartRefreshLayout finishWorkRefresh;
    @BindView(R.id.finish_iv)
    ImageView finishIv;
    /**
     * Location sent with every page request. It is read once from the launching Intent in initView
     * and is 0.0 when those extras are missing.
     */
    private double longitude;
    private double latitude;
    /**
     * Paging state: pageSize is fixed at 10 rows per request, and pageNum is the last page asked
     * for, reset to 1 on refresh and raised by one on load-more.
     */
    private int pageSize=10;
    private int pageNum=1;
    /**
     * Created lazily in initView over the "login" preferences file, from which userId is read.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private int userId;
    /**
     * One Intent shared by every navigation from this screen; each click handler sets its extras
     * and target class on it before starting the next activity.
     */
    private Intent intent=new Intent();
    private Context context=this;
    private FinishAdapter adapter;

    /**
     * Backing list owned by the activity and handed to the adapter by reference, so changes made
     * here appear after notifyDataSetChanged without giving the adapter a new list.
     */
    private List<YiFinishBean.DataBean> dataBeanList=new ArrayList<>();
    @Override
    protected int initLayout() {
        return R.layout.yi_finish_activity_xml;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper==null){
            sharedPreferencesHelper=new SharedPreferencesHelper(context,"login");
        }
        // The stored value is cast to int, with -1 passed as the fallback. The result is sent
        // unchanged as the userId request parameter and Intent extra.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId",-1);
        latitude = getIntent().getDoubleExtra("latitude",0.0);
        longitude = getIntent().getDoubleExtra("longitude",0.0);
        adapter=new FinishAdapter(context, dataBeanList);
        // Rows stack vertically, and the adapter is built over the same list object that
        // GetYiFinishData later fills.
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        homeFinishRecycler.setAdapter(adapter);
        homeFinishRecycler.setLayoutManager(manager);

    }

    @Override
    protected void onListener() {
        finishWorkRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared when page 1 arrives, so a refresh always rebuilds from
                // page 1 and never duplicates rows. Until the response arrives, the adapter
                // still reports the old items.
                pageNum=1;
                GetYiFinishData(pageNum);
            }
        });
        finishWorkRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more raises pageNum before the request is sent. If that request fails,
                // onError in GetYiFinishData steps it back, so the next attempt asks for the same
                // page again.
                pageNum++;
                GetYiFinishData(pageNum);
            }
        });
        // Tapping a row opens WorkingActivity for that row's receipt, with fixed type 2 and
        // comeType 4, plus the row's review flag and the current userId.
        adapter.setOnItemClickListener(new FinishAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                int workId = dataBeanList.get(position).getReceiptId();
                int review = dataBeanList.get(position).getReview();
                intent.putExtra("receiptId",workId);
                intent.putExtra("review",review);
                intent.putExtra("type",2);
                intent.putExtra("userId",userId);
                intent.putExtra("comeType",4);
                intent.setClass(context,WorkingActivity.class);
                startActivity(intent);
            }
        });
        // The button's target depends on the row's status and review values, matching the label
        // chosen in onBindViewHolder. Status 8, or status 7 with review 1, opens
        // AllCommentActivity with the receipt id under the key "workId". Status 7 with review 0 or
        // 2 opens WorkCommentActivity with type 1 and the job details needed to write a review.
        // Any other combination starts nothing.
        adapter.setBtnListener(new FinishAdapter.OnClickButtonListener() {
            @Override
            public void onClickBtn(int position) {
                int review = dataBeanList.get(position).getReview();
                int workId = dataBeanList.get(position).getId();
                int receipId = dataBeanList.get(position).getReceiptId();
                String userName = dataBeanList.get(position).getUserName();
                String workName = dataBeanList.get(position).getWorkName();
                String descriptions = dataBeanList.get(position).getDescriptions();
                String photo = dataBeanList.get(position).getPhoto();
                int status = dataBeanList.get(position).getStatus();
                if (status==8){
                    intent.putExtra("workId",receipId);
                    intent.setClass(context,AllCommentActivity.class);
                    startActivity(intent);
                }
                if (status==7){
                    if (review==0){
                        // Here "workId" carries the row's own id and "receiptId" carries its
                        // receipt id, whereas the viewing branches put the receipt id under
                        // "workId".
                        intent.putExtra("workId",workId);
                        intent.putExtra("receiptId",receipId);
                        intent.putExtra("userId",userId);
                        intent.putExtra("type",1);
                        intent.putExtra("userName",userName);
                        intent.putExtra("workName",workName);
                        intent.putExtra("descriptions",descriptions);
                        intent.putExtra("photo",photo);
                        intent.setClass(context,WorkCommentActivity.class);
                        startActivity(intent);
                    }else if (review==1){
                        intent.putExtra("workId",receipId);
                        intent.setClass(context,AllCommentActivity.class);
                        startActivity(intent);
                    }else if (review==2){
                        intent.putExtra("workId",workId);
                        intent.putExtra("receiptId",receipId);
                        intent.putExtra("userId",userId);
                        intent.putExtra("type",1);
                        intent.putExtra("userName",userName);
                        intent.putExtra("workName",workName);
                        intent.putExtra("descriptions",descriptions);
                        intent.putExtra("photo",photo);
                        intent.setClass(context,WorkCommentActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * The back button closes the screen; YiFinishActivity_ViewBinding attaches this click.
     */
    @OnClick(R.id.ibt_home_finish)
    public void onClick(){
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from a detail or comment screen, so the refresh
        // listener reloads the list from page 1 whenever the screen becomes visible again.
        finishWorkRefresh.autoRefresh();
    }

    /**
     * Loads one page of finished jobs and appends it to dataBeanList (page 1 replaces it). Unused filters are sent as
     * empty strings, and status "7,8" asks only for the two states that the adapter and button
     * handler know how to show.
     */
    private void GetYiFinishData(final int pageNums){
        String url=NetWork.getProt()+"receipt/getWorkPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addParameter("longitude",longitude);
        params.addParameter("latitude",latitude);
        params.addParameter("skill","");
        params.addParameter("keyword","");
        params.addParameter("condition","");
        params.addParameter("startTime","");
        params.addParameter("endTime","");
        params.addParameter("startRange","");
        params.addParameter("endRange","");
        params.addParameter("distance","");
        params.addParameter("pageNum",pageNums);
        params.addParameter("pageSize",pageSize);
        params.addParameter("score","");
        params.addParameter("range","");
        params.addParameter("lately","");
        params.addParameter("sort","");
        params.addParameter("userId",userId);
        params.addParameter("status","7,8");
        LogUtils.i("result","params=="+params.toString());

        // onCache returns false, so a cached copy is not accepted in place of the network reply.
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {

                // A null or empty body is only logged: the list and the empty-state image stay as
                // they were, and onFinished still stops the indicators.
                if (result!=null&&result.length()>0){
                    Gson gson=new Gson();
                    YiFinishBean finishBean = gson.fromJson(result, YiFinishBean.class);
                    // Code 1001 shows the dialog from MyAutoDialogUtil instead of touching the
                    // list, so the rows loaded earlier stay on screen.
                    if (finishBean.getCode()==1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else {
                        List<YiFinishBean.DataBean> dataBeans = finishBean.getData();
                        // The list is cleared only after page 1 has arrived, so a failed refresh
                        // keeps the old rows visible.
                        if (pageNums==1){
                            dataBeanList.clear();
                        }
                        if (dataBeans!=null){
                            dataBeanList.addAll(dataBeans);
                        }
                        // finishIv is the empty-state image: it is shown when no rows remain after
                        // this page and hidden otherwise. For example, a refresh that returns an
                        // empty data array clears the list and shows the image.
                        if (dataBeanList!=null&&dataBeanList.size()>0){
                            finishIv.setVisibility(View.GONE);
                        }else {
                            finishIv.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
                LogUtils.i("result","result=="+result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back the load-more increment only when this failed request is still the
                // latest page asked for. For example, if page 3 fails while pageNum is 3, pageNum
                // becomes 2. If a refresh has meanwhile reset pageNum to 1, it stays at 1, and a
                // failed page-1 request never changes it.
                if (pageNums>1&&pageNum==pageNums){
                    pageNum--;
                }
                LogUtils.i("result","error=="+ex);
                // Shows a short "load failed" toast whichever page failed; the rows already shown
                // are kept.
                Toast.makeText(context,"加载失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Runs once the request ends, whether it succeeded, failed or was cancelled, so the
            // refresh and load-more indicators are both stopped whichever gesture started it.
            @Override
            public void onFinished() {
                finishWorkRefresh.finishRefresh();
                finishWorkRefresh.finishLoadMore();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound to the annotated fields only after super.onCreate returns.
        ButterKnife.bind(this);
    }

    /**
     * Reads rows straight from the list it was given and keeps no copy of its own. Clicks are
     * forwarded by position to whichever listener is set, and no listener is set until onListener
     * runs.
     */
    static class FinishAdapter extends RecyclerView.Adapter<FinishAdapter.myHolder>{
        Context context;
        List<YiFinishBean.DataBean> dataBeanList;


        private OnItemClickListener listener;
        private OnClickButtonListener btnListener;


        @Override
        public long getItemId(int position) {
            return position;
        }

        public FinishAdapter(Context context, List<YiFinishBean.DataBean> dataBeanList) {
            this.context=context;
            this.dataBeanList=dataBeanList;
        }
        public void setBtnListener(OnClickButtonListener btnListener){
            this.btnListener=btnListener;
        }
        public void setOnItemClickListener(OnItemClickListener listener){
            this.listener=listener;
        }
        public interface OnItemClickListener{
            void onClick(int position);
        }
        public interface OnClickButtonListener{
            void onClickBtn(int position);
        }


        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType){
            View view= LayoutInflater.from(context).inflate(R.layout.yifinish_item,parent,false);
            myHolder holder=new myHolder(view);
            return holder;
        }
        /**
         * Fills one row: the score with a "分" suffix, the start and end dates through TimeUtils,
         * the distance in km, and the avatar through Glide. Glide crops the avatar to a circle and
         * shows the default image while loading and when loading fails.
         */
        @Override
        public void onBindViewHolder(final myHolder holder, final int position){
            holder.tv_finish_fen.setText(dataBeanList.get(position).getUserScore()+"分");
            String startTime = TimeUtils.timetodate("" + dataBeanList.get(position).getStartTime());
            String endTime = TimeUtils.timetodate("" + dataBeanList.get(position).getEndTime());

            holder.yiFinish_time.setText(startTime+" 至 "+endTime);
            holder.yiFinish_tv_distance.setText(dataBeanList.get(position).getDistance()+"km");
            RequestOptions options=new RequestOptions();
            options.circleCrop();
            options.error(R.mipmap.touxiang);
            options.placeholder(R.mipmap.touxiang);
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context)+dataBeanList.get(position).getPhoto()).into(holder.yiFinish_iv_head);
            holder.yiFinish_tv_name.setText(dataBeanList.get(position).getWorkName());
            double starRange = dataBeanList.get(position).getStartRange();
            double endRange = dataBeanList.get(position).getEndRange();
            // The pay range is rounded to whole numbers; for example, startRange 150.4 and
            // endRange 200.5 display as "150-201元/天".
            holder.yiFinish_tv_money.setText(Math.round(starRange)+"-"+Math.round(endRange)+"元/天");
            holder.yiFinish_title.setText(dataBeanList.get(position).getUserName());
            holder.yiFinish_tv_details.setText(dataBeanList.get(position).getDescriptions());
            int status = dataBeanList.get(position).getStatus();
            // The button reads "查看" (view) for status 8, or status 7 with review 1, and "评论"
            // (comment) for status 7 with review 0 or 2. These labels match where onClickBtn sends
            // the tap.
            if (status==8){
                holder.yiFinish_btn_pingjia.setText("查看");
            }
            if (status==7){
                int review = dataBeanList.get(position).getReview();
                if (review==0){
                    holder.yiFinish_btn_pingjia.setText("评论");
                }else if (review==1){
                    holder.yiFinish_btn_pingjia.setText("查看");
                }else if(review==2){
                    holder.yiFinish_btn_pingjia.setText("评论");
                }
            }
            // The position captured at bind time is passed to the listeners, which use it to index
            // dataBeanList.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.onClick(position);
                    }
                }
            });
            holder.yiFinish_btn_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (btnListener!=null){
                        btnListener.onClickBtn(position);
                    }
                }
            });

        }
        @Override
        public int getItemCount(){
            return dataBeanList.size();
        }
        /**
         * Looks up each row view once, when the row is inflated, so binding does not search the
         * layout again.
         */
        class myHolder extends RecyclerView.ViewHolder{
            TextView yiFinish_time;
            TextView yiFinish_state;
            TextView yiFinish_tv_name;
            TextView yiFinish_tv_money;
            TextView yiFinish_title;
            TextView yiFinish_tv_details;
            CircleImageView yiFinish_iv_head;
            TextView yiFinish_tv_distance;
            Button yiFinish_btn_pingjia;
            TextView tv_finish_fen;
            public myHolder(View itemView) {
                super(itemView);
                tv_finish_fen = itemView.findViewById(R.id.tv_finish_fen);
                yiFinish_btn_pingjia = itemView.findViewById(R.id.yiFinish_btn_pingjia);
                yiFinish_time = itemView.findViewById(R.id.yiFinish_time);
                yiFinish_state = itemView.findViewById(R.id.yiFinish_state);
                yiFinish_tv_name = itemView.findViewById(R.id.yiFinish_tv_name);
                yiFinish_tv_money = itemView.findViewById(R.id.yiFinish_tv_money);
                yiFinish_title = itemView.findViewById(R.id.yiFinish_title);
                yiFinish_tv_details = itemView.findViewById(R.id.yiFinish_tv_details);
                yiFinish_iv_head = itemView.findViewById(R.id.yiFinish_iv_head);
                yiFinish_tv_distance = itemView.findViewById(R.id.yiFinish_tv_distance);
            }
        }
    }
}
