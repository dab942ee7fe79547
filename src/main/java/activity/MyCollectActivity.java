/*
 * Shows the user's collected videos as a paged list that can be refreshed, extended and tapped to
 * open a video. The userId from the launching intent drives every request. GetMyCollect fetches
 * one page of ten items and appends it to dataBeans, the list that CollectAdapter reads. Because
 * of this, both reset paths (onStart and pull-to-refresh) clear dataBeans and set page back to 1
 * before fetching. Load-more increments page first, and a failed load-more rolls it back. Tapping
 * a row passes the user and video ids to VideoDetailsActivity.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bean.FindVideoBean;

import com.bumptech.glide.Glide;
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

/**
 * des：我的收藏（收藏的视频）
 */
public class MyCollectActivity extends BaseActivity {

    /**
     * The activity serves as Context for the adapter, the HTTP callbacks and toasts.
     */
    private Context context = this;
    /**
     * One Intent is reused for every row tap, and its extras are overwritten each time before
     * startActivity.
     */
    private Intent intent = new Intent();
    /**
     * This is -1 when the launching intent has no "userId", and it is then sent to the server as
     * "-1".
     */
    private int userId;
    /**
     * Number of the last page requested, starting at 1. It is kept in step with requests so the
     * error handler can undo a failed load-more.
     */
    private int page = 1;
    private SmartRefreshLayout collectRefresh;
    private ListView collectLv;
    private ImageView collectNotDate;
    private CollectAdapter collectAdapter;
    /**
     * Backing list shared by the adapter and the item-click handler, so ListView positions index
     * straight into it.
     */
    private List<FindVideoBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.my_collect_activity;
    }

    @Override
    protected void initView() {
        userId = getIntent().getIntExtra("userId", -1);
        collectRefresh = (SmartRefreshLayout) findViewById(R.id.collect_refresh);
        collectLv = (ListView) findViewById(R.id.collect_lv);
        collectNotDate = (ImageView) findViewById(R.id.collect_notDate);
    }

    @Override
    protected void initData() {
        // The adapter has no list of its own and reads dataBeans directly, so changes show only
        // after notifyDataSetChanged.
        collectAdapter = new CollectAdapter();
        collectLv.setAdapter(collectAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 从视频详情返回时重新加载，取消收藏的视频不再显示
        dataBeans.clear();
        // Notifying right after clearing keeps the ListView from holding rows past the emptied
        // list while the request is pending.
        collectAdapter.notifyDataSetChanged();
        page = 1;
        GetMyCollect(page);
    }

    @Override
    protected void onListener() {
        findViewById(R.id.ibt_collect_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        collectRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same reset as onStart: loaded rows are dropped and loading restarts at page 1,
                // so refreshed pages are not appended after old ones.
                dataBeans.clear();
                collectAdapter.notifyDataSetChanged();
                page = 1;
                GetMyCollect(page);
            }
        });
        collectRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. For example, with pages 1 and 2 loaded,
                // page becomes 3 and GetMyCollect(3) asks for items 21 to 30 (pageSize 10).
                page++;
                GetMyCollect(page);
            }
        });
        collectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent.putExtra("userId", userId);
                // The position indexes dataBeans directly, which matches the adapter because
                // getCount and getItem read the same list.
                intent.putExtra("videoId", dataBeans.get(position).getId());
                intent.setClass(context, VideoDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * des：获取收藏的视频
     */
    private void GetMyCollect(final int pages) {
        // On code 1, rows are appended to dataBeans. Code 1001 shows the scan-number dialog, and
        // any other code is ignored without a message.
        String url = NetWork.getProt() + "curiosities/getCuriositiesList";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("staffId", userId + "");
        params.addBodyParameter("pageNum", pages + "");
        params.addBodyParameter("pageSize", "10");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // A null or empty body is skipped silently, but onFinished still stops the
                // spinners.
                if (result != null && result.length() > 0) {
                    FindVideoBean findVideoBean = new Gson().fromJson(result, FindVideoBean.class);
                    if (findVideoBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else if (findVideoBean.getCode() == 1) {
                        // Rows are appended, not replaced, so callers that want a fresh list must
                        // clear dataBeans first.
                        dataBeans.addAll(findVideoBean.getData());
                        // The empty-state image shows only when no rows are loaded at all, not
                        // when just this page came back empty.
                        collectNotDate.setVisibility(dataBeans.size() > 0 ? View.GONE : View.VISIBLE);
                        collectAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This rolls back the onLoadMore increment so the next load-more retries the same
                // page. For example, page goes from 2 to 3, request 3 fails, and page returns to
                // 2. The page == pages check skips the rollback if a refresh has already reset
                // page, and page 1 is never rolled back.
                if (pages > 1 && page == pages) {
                    page--;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Both are stopped whichever gesture started the request, so the visible spinner
                // ends after success, error or cancel.
                collectRefresh.finishRefresh();
                collectRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                // Returning false means a cached body is not used as the result.
                return false;
            }
        });
    }

    /**
     * des：收藏视频 adapter
     */
    class CollectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return dataBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A view is inflated only when the ListView offers no recycled row. Recycled rows are
            // refilled below, so every field is set on each call.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.my_collect_item, viewGroup, false);
            }
            FindVideoBean.DataBean bean = dataBeans.get(i);
            ImageView collect_item_cover = (ImageView) view.findViewById(R.id.collect_item_cover);
            TextView collect_item_name = (TextView) view.findViewById(R.id.collect_item_name);
            TextView collect_item_info = (TextView) view.findViewById(R.id.collect_item_info);
            // The cover URL is the image host prefix from NetWork.getImageUrl joined with the
            // bean's cover path.
            Glide.with(context).load(NetWork.getImageUrl(context) + bean.getVideoCover()).into(collect_item_cover);
            collect_item_name.setText(bean.getVideoName());
            // For example, currency 0 with 12 collects and 5 likes gives "免费  收藏 12  赞 5", and
            // currency 30 gives "30信币  收藏 12  赞 5".
            collect_item_info.setText((bean.getCurrency() == 0 ? "免费" : bean.getCurrency() + "信币") + "  收藏 " + bean.getCuriosities() + "  赞 " + bean.getFabulous());
            return view;
        }
    }
}
