/*
 * Shows a paged list of news items, each with a title, image, summary and time, and opens
 * headlineDetailsActivity with the id of the tapped item. initData creates the adapter over the
 * shared dataBeans list and loads page 1. onListener then attaches the item click, refresh and
 * load-more handlers, and it has to run after initData because it uses firstAdapter.
 * findGetNewsData appends each page to dataBeans and notifies the adapter, while a refresh clears
 * the list and starts again from page 1.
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
import android.widget.TextView;
import android.widget.Toast;

import bean.NewsBean;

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

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.TimeUtils;

public class CalroVexFirstNewsActivity extends BaseActivity {

    @BindView(R.id.toutiao_recycler)
    RecyclerView toutiaoRecycler;
    @BindView(R.id.newsRefresh)
    SmartRefreshLayout newsRefresh;
    private Context context = this;
    private CalroVexFirstAdapter firstAdapter;
    /**
     * Used for every item click; each click overwrites its "id" extra before starting the detail
     * screen.
     */
    private Intent intent = new Intent();
    /**
     * Last page requested: refresh resets it to 1, load-more raises it, and a failed later page
     * lowers it again.
     */
    private int pageNum = 1;
    private List<NewsBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.bi_ying_first_news_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onListener() {
        firstAdapter.setRecyclerItemClickListener(new CalroVexFirstAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Indexes dataBeans by the position the adapter captured when it bound the row.
                intent.putExtra("id", dataBeans.get(position).getId());
                intent.setClass(CalroVexFirstNewsActivity.this, headlineDetailsActivity.class);
                startActivity(intent);
            }
        });
        //上拉加载下拉刷新
        newsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request means page 1 replaces the old rows instead of being
                // appended after them.
                pageNum = 1;
                dataBeans.clear();
                firstAdapter.notifyDataSetChanged();
                findGetNewsData(pageNum);
            }
        });
        newsRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                findGetNewsData(pageNum);
            }
        });
    }

    @Override
    protected void initData() {
        firstAdapter = new CalroVexFirstAdapter(context, dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        toutiaoRecycler.setLayoutManager(manager);
        toutiaoRecycler.setAdapter(firstAdapter);
        //网络获取资讯
        findGetNewsData(pageNum);
    }

    /**
     * 查询资讯列表
     *
     * @param page 要加载的页码
     */
    private void findGetNewsData(final int page) {
        // Requests 10 items of the fixed type "4" for the given page number.
        String url = NetWork.getProt() + "startup/getNewsPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("type", "4");
        params.addBodyParameter("pageNum", "" + page);
        params.addBodyParameter("pageSize", "10");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("onSuccess", "result==" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    NewsBean newsBean = gson.fromJson(result, NewsBean.class);
                    if (newsBean.getCode() == 1001) {
                        //弹出异地登录弹窗提示
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        // For any code other than 1001 the page's rows are appended; a null data
                        // list adds nothing but the adapter is still notified.
                        List<NewsBean.DataBean> data = newsBean.getData();
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        firstAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                // Rolls back only a failed load-more page that still matches pageNum: if page 3
                // fails while pageNum is 3, it becomes 2, so the next load-more asks for page 3
                // again.
                if (page > 1 && page == pageNum) {
                    pageNum--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success and after failure, stopping whichever indicator started the
                // request.
                newsRefresh.finishRefresh();
                newsRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @OnClick(R.id.ibt_toutiao_finish)
    public void onClick() {
        finish();
    }

    /**
     * Binds each news item in the shared list to a roll_item_view row, loads the item's image with
     * Glide and forwards row taps by position.
     */
    static class CalroVexFirstAdapter extends RecyclerView.Adapter<CalroVexFirstAdapter.myHolder> {
        Context context;
        List<NewsBean.DataBean> dataBeans;

        public CalroVexFirstAdapter(Context context, List<NewsBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;

        }

        public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
            monItemClickListener = listener;
        }

        /**
         * Set from the activity's onListener; each row click calls it with the bound position.
         */
        private OnRecyclerItemClickListener monItemClickListener;

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.roll_item_view, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            holder.toutiao_title.setText(dataBeans.get(position).getTitle());
            RequestOptions options = new RequestOptions();
            // 设置用于加载中的图片
            options.placeholder(R.mipmap.toutiao);
            // 设置加载出错的图片
            options.error(R.mipmap.toutiao);
            options.fitCenter();
            // The image URL is the base from NetWork.getImageUrl followed by the item's photo
            // path. The placeholder and the error image are the same resource, so a failed load
            // looks the same as one still loading.
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeans.get(position).getPhoto()).into(holder.iv_newsHead);
            holder.tv_newsBody.setText(dataBeans.get(position).getBrief());
            // createTime is turned into a string and formatted by TimeUtils with the pattern
            // "yyyy-MM-dd HH:mm".
            String timeData = TimeUtils.getTimeData(dataBeans.get(position).getCreateTime() + "", "yyyy-MM-dd HH:mm");
            holder.tv_newTime.setText(timeData);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    monItemClickListener.onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        /**
         * Keeps the four row views found once in the inflated layout.
         */
        class myHolder extends RecyclerView.ViewHolder {
            TextView toutiao_title;
            ImageView iv_newsHead;
            TextView tv_newsBody;
            TextView tv_newTime;

            public myHolder(View itemView) {
                super(itemView);
                toutiao_title = (TextView) itemView.findViewById(R.id.first_item_title);
                iv_newsHead = (ImageView) itemView.findViewById(R.id.iv_newsHead);
                tv_newsBody = (TextView) itemView.findViewById(R.id.tv_newsBody);
                tv_newTime = (TextView) itemView.findViewById(R.id.tv_newTime);
            }
        }

        public interface OnRecyclerItemClickListener {
            void onItemClick(int position);
        }
    }
}
