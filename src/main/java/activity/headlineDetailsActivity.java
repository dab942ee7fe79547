/*
 * The lookup starts at page 1 with pages of 10, and each following page is requested only from the
 * previous page's success callback, so pages load one after another and never in parallel. The
 * search stops at the first match, a page shorter than 10, a missing data list, a 1001 code or a
 * network error. A match goes to showNews, which fills the text views and loads the photo with
 * Glide.
 */
package activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.NewsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.TimeUtils;

/**
 * 头条详情: finds the news item "id" in the headline list (startup/getNewsPageInfo, type 4),
 * page by page, and shows its title, time, photo and brief.
 */
public class headlineDetailsActivity extends BaseActivity {

    /**
     * These views are found with findViewById in initView instead of through Butter Knife.
     */
    private ImageButton ibtHeadlineFinish;
    private TextView tvHeadlineTitle;
    private TextView tvHeadlineTime;
    private ImageView ivHeadlinePhoto;
    private TextView tvHeadlineBrief;
    private Context context = this;
    private int id;

    @Override
    protected int initLayout() {
        return R.layout.headline_details_activity;
    }

    @Override
    protected void initView() {
        ibtHeadlineFinish = findViewById(R.id.ibt_headline_finish);
        tvHeadlineTitle = findViewById(R.id.tv_headline_title);
        tvHeadlineTime = findViewById(R.id.tv_headline_time);
        ivHeadlinePhoto = findViewById(R.id.iv_headline_photo);
        tvHeadlineBrief = findViewById(R.id.tv_headline_brief);
    }

    @Override
    protected void initData() {
        // A missing extra gives -1; unless some item really has that id, the search runs through
        // every page and ends with the "no data" toast.
        id = getIntent().getIntExtra("id", -1);
        findNewsData(1);
    }

    @Override
    protected void onListener() {
        ibtHeadlineFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //查询资讯，直到找到该条
    private void findNewsData(final int page) {
        // For example, when the id is on page 3, pages 1 and 2 each return 10 items without a
        // match, page 3 is requested and the match is shown. If page 2 had returned only 7 items,
        // the search would stop there with the toast.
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
                    NewsBean newsBean = new Gson().fromJson(result, NewsBean.class);
                    // 1001 opens the shared prompt dialog and ends the search without any toast.
                    if (newsBean.getCode() == 1001) {
                        //弹出异地登录弹窗提示
                        MyAutoDialogUtil.showScanNumberDialog(context);
                        return;
                    }
                    List<NewsBean.DataBean> data = newsBean.getData();
                    if (data != null) {
                        for (NewsBean.DataBean dataBean : data) {
                            if (dataBean.getId() == id) {
                                showNews(dataBean);
                                return;
                            }
                        }
                        // A full page of 10 means more items may follow. If the last page holds
                        // exactly 10, one extra request returns a shorter or empty page and ends
                        // in the toast.
                        if (data.size() == 10) {
                            //下一页
                            findNewsData(page + 1);
                            return;
                        }
                    }
                    // Reached when data is null or when a short page has no match.
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("onError", "ex==" + ex);
                // A failure on any page ends the search; pages already checked are not retried.
                Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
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

    private void showNews(NewsBean.DataBean dataBean) {
        tvHeadlineTitle.setText(dataBean.getTitle());
        // createTime is turned into a string and handed to TimeUtils with the pattern yyyy-MM-dd
        // HH:mm.
        tvHeadlineTime.setText(TimeUtils.getTimeData(dataBean.getCreateTime() + "", "yyyy-MM-dd HH:mm"));
        tvHeadlineBrief.setText(dataBean.getBrief());
        RequestOptions options = new RequestOptions();
        // The same built-in image serves as placeholder and as error image, so the photo area is
        // never left blank.
        options.placeholder(R.mipmap.toutiao);
        options.error(R.mipmap.toutiao);
        options.fitCenter();
        // The photo URL is the image base from NetWork followed by the item's photo path.
        Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBean.getPhoto()).into(ivHeadlinePhoto);
    }
}
