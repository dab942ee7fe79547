/*
 * Shows a paged list of comments for one goods id. On start it requests the first page;
 * pull-to-refresh clears the list and reloads page 1, and load-more asks for the next page. Each
 * response is parsed with Gson and appended to dataBeans, which the RecyclerView adapter reads
 * directly, so notifyDataSetChanged is all that is needed to redraw. pageNum is the shared paging
 * state: the listeners change it before a request and the error path may roll it back. Each row
 * shows the author, avatar, time with spec values, text and a tappable image grid.
 */
package lorvaVia;

import activity.PhotoViewActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.CommentBean;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.LogUtils;
import utils.MyGridView;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.TimeUtils;

/*
* 商品评论
* */
public class CommentActivity extends BaseActivity {


    /**
     * Shown or hidden after each response to mark a list that has no comments.
     */
    @BindView(R.id.comment_not_iv)
    ImageView commentNotIv;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;

    private Context context = this;
    /**
     * -1 when the launching intent carries no goodsId, in which case initData sends no request.
     */
    private int goodsId;
    private CommentAdapter commentAdapter;
    /**
     * 1-based: load-more raises it before its call, refresh resets it, and a failed later page
     * lowers it back.
     */
    private int pageNum = 1;//页数

    /**
     * This same instance is handed to CommentAdapter, so adding to it or clearing it here changes
     * what the adapter shows.
     */
    private List<CommentBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * One Intent is reused for every image tap; each tap overwrites the earlier extras under the
     * same keys.
     */
    private Intent intent = new Intent();


    @Override
    protected int initLayout() {
        return R.layout.comment_activity;
    }

    @Override
    protected void initView() {
        goodsId = getIntent().getIntExtra("goodsId", -1);
        // Registers this screen with ActivityCollector so the close button's ExitOtherFinishAll
        // can finish it along with the others.
        ActivityCollector.addOtherActivity(this);
    }

    @Override
    protected void onListener() {
        //刷新数据
        commentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The page is reset and the list cleared before the request so page 1 is not
                // appended after stale rows.
                pageNum = 1;
                dataBeans.clear();
                commentAdapter.notifyDataSetChanged();
                GetCommentData(pageNum);

            }
        });
        //加载更多
        commentRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Raised before the request; if that request fails, onError lowers it again so the
                // same page is retried. Example: pageNum 2 becomes 3, page 3 fails, pageNum
                // returns to 2, and the next load-more asks for 3 again.
                pageNum++;
                GetCommentData(pageNum);

            }
        });
    }

    @Override
    protected void initData() {
        // The adapter shares dataBeans with the activity rather than holding a copy.
        commentAdapter = new CommentAdapter(context, dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecycler.setLayoutManager(manager);
        commentRecycler.setAdapter(commentAdapter);
        // Without a goodsId no request is made, so the empty-state image keeps its layout
        // visibility.
        if (goodsId != -1) {
            GetCommentData(pageNum);
        }
    }

    //获取评论数据接口
    private void GetCommentData(final int page) {
        String url = NetWork.getShopProt() + "goodsComments/getCommentsByGoodsId";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("goodsId", goodsId + "");
        params.addBodyParameter("pageNum", page + "");
        // Ten comments are requested per page.
        params.addBodyParameter("pageSize", "10");
        LogUtils.i("result", "params=" + params.toString());

        // One callback type serves the first load, refresh and load-more; page is captured so
        // onError can tell which request failed.
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // An empty body changes nothing, but onFinished still runs and stops the spinners.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();

                    CommentBean commentBean = gson.fromJson(result, CommentBean.class);
                    List<CommentBean.DataBean> data = commentBean.getData();
                    // Each page is appended after earlier ones, and a null data list adds nothing.
                    if (data != null) {
                        dataBeans.addAll(data);
                    }
                    // The empty marker depends on the whole list, not on this page, so a later
                    // page with no rows keeps the list visible.
                    if (dataBeans.size() == 0) {
                        commentNotIv.setVisibility(View.VISIBLE);
                    } else {
                        commentNotIv.setVisibility(View.GONE);
                    }

                    commentAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "error=" + ex);
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                // Rolls back only a load-more page, and only if no newer action changed pageNum
                // meanwhile. Example: page 3 fails while pageNum is still 3, so pageNum becomes 2;
                // if a refresh had reset it to 1 in the meantime, it stays 1.
                if (page > 1 && pageNum == page) {
                    pageNum = page - 1;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both indicators are finished because this callback may belong to either a
                // refresh or a load-more, and onFinished runs after both success and error.
                commentRefresh.finishLoadMore();
                commentRefresh.finishRefresh();
            }

            @Override
            public boolean onCache(String result) {
                // Returning false means a cached body is not used as the result.
                return false;
            }
        });
    }


    /**
     * ButterKnife routes clicks on these three header views here, and each case handles one of
     * them.
     */
    @OnClick({R.id.relative_comment_back, R.id.iv_comment_share, R.id.iv_comment_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_comment_back:
                finish();
                break;
            case R.id.iv_comment_share:
                shareApp();
                break;
            case R.id.iv_comment_close:
                // Finishes the activities registered through ActivityCollector.addOtherActivity,
                // this one included.
                ActivityCollector.ExitOtherFinishAll();
                break;
        }
    }

    //分享
    private void shareApp() {
        // The shared content is fixed text, a link and the bundled logo; none of it depends on the
        // goods being viewed.
        OnekeyShare oks = new OnekeyShare();

        // title标题
        oks.setTitle("启航-找工作 找员工");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://app.example/index/upload/download.html");
        // text是分享文本
        oks.setText("”启航”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        // Decoded anew on each share tap and passed as image data rather than as a file path.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        oks.setImageData(bmp);
        // url是分享链接
        oks.setUrl("http://app.example/index/upload/download.html");
        // comment是对这条分享的评论
        oks.setComment("”启航”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");

        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    /**
     * Binds one row per CommentBean.DataBean, and its item count comes straight from the shared
     * list.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.myHolder> {
        Context context;
        List<CommentBean.DataBean> dataBeans;
        private CommentImageAdapter imageAdapter;

        /**
         * Holds the URLs of the most recently bound row; a tap reads its URLs from the tapped
         * grid's adapter, not from this field.
         */
        private List<String> imageUrlList = new ArrayList<>();

        public CommentAdapter(Context context, List<CommentBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
            myHolder myHolder = new myHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, int position) {
            holder.tv_comm_Name.setText(dataBeans.get(position).getUser_name());

            // A non-empty avatar path is appended to the image base URL; a null or empty path
            // shows the default avatar.
            String photo = dataBeans.get(position).getPhoto();
            if (photo != null && photo.length() > 0) {
                //加载图片
                RequestOptions options = new RequestOptions();
                //设置错误图片
                options.error(R.mipmap.touxiang);
                options.placeholder(R.mipmap.touxiang);
                options.fitCenter();
                Glide.with(context).load(NetWork.getImageUrl(context) + photo).apply(options).into(holder.iv_comment_head);
            } else {
                // Clearing the holder's pending Glide load stops an earlier row's avatar from
                // landing here after the default is set.
                Glide.with(context).clear(holder.iv_comment_head);
                holder.iv_comment_head.setImageResource(R.mipmap.touxiang);
            }

            //获取时间
            String add_time = dataBeans.get(position).getAdd_time() + "";
            // TimeUtils formats the time with this pattern, and the result is the base text that
            // spec values are appended to.
            String timeData = TimeUtils.getTimeData(add_time, "yyyy-MM-dd HH:mm:ss");
            holder.tv_comm_time.setText(timeData);

            //spec
            String spec = dataBeans.get(position).getSpec();

            // spec is parsed as a JSON array of objects with a value key. Example:
            // [{"value":"Red"},{"value":"XL"}] shows the time, then "  |  ", then "Red  XL  " with
            // two trailing spaces.
            if (spec != null && spec.length() > 0) {
                try {
                    String Typetitle = "";
                    JSONArray jsonArray = new JSONArray(spec);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // getString throws if "value" is absent. The row then keeps the time text
                        // without spec values.
                        String value = jsonArray.getJSONObject(i).getString("value");
                        // Empty values are skipped so no blank gaps are added.
                        if (value != null && value.length() > 0) {
                            Typetitle += value + "  ";
                        }
                    }
                    // The text is replaced only after the whole array parses, so a JSON error
                    // leaves the plain time.
                    holder.tv_comm_time.setText(timeData + "  |  " + Typetitle);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            //描述
            holder.tv_comm_body.setText(dataBeans.get(position).getContent());
            // images图片

            String images = dataBeans.get(position).getImages();
            // images is a comma-separated list of relative paths. Example: a.jpg,b.jpg yields two
            // grid cells, each loaded from the image base URL plus its path.
            if (images != null && images.length() > 0) {
                // each item gets its own list so other rows' grids keep their images
                imageUrlList = new ArrayList<>();
                String[] split = images.split(",");
                for (int i = 0; i < split.length; i++) {
                    LogUtils.i("split", "split=" + split[i]);
                    imageUrlList.add(split[i]);
                }
                imageAdapter = new CommentImageAdapter(context, imageUrlList);
                holder.comment_gridView.setAdapter(imageAdapter);
            } else {
                // A row without images clears the adapter so a recycled grid shows none of the
                // previous row's pictures.
                holder.comment_gridView.setAdapter(null);
            }
            //Item的点击事件
            holder.comment_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Reads the URLs from the tapped grid's own adapter, so a recycled holder
                    // opens the images of the row it now shows. A click can only come from a grid
                    // with items, so that adapter is present.
                    List<String> clickedUrls = ((CommentImageAdapter) parent.getAdapter()).imageUrlList;
                    if (clickedUrls != null && clickedUrls.size() > 0) {
                        Bundle bundle = new Bundle();
                        // The viewer gets the full URL list plus the tapped index so it can open
                        // at that picture; the list is put into the Bundle as Serializable.
                        bundle.putSerializable("dataBean", (Serializable) clickedUrls);
                        intent.putExtra("currentPosition", position);
                        intent.putExtras(bundle);
                        intent.setClass(context, PhotoViewActivity.class);
                        startActivity(intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count tracks every append or clear the activity makes.
            return dataBeans.size();
        }

        /**
         * Grid adapter for one row's images, holding the list it was given.
         */
        class CommentImageAdapter extends BaseAdapter {
            Context context;
            List<String> imageUrlList;


            public CommentImageAdapter(Context context, List<String> imageUrlList) {
                this.context = context;
                this.imageUrlList = imageUrlList;
            }

            @Override
            public int getCount() {
                return imageUrlList.size();
            }

            @Override
            public Object getItem(int position) {
                return imageUrlList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell view when the grid supplies one.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.comment_image_item, parent, false);
                }
                ImageView comment_iv = (ImageView) convertView.findViewById(R.id.comment_iv);
                RequestOptions options = new RequestOptions();
                // A color fills the cell while its image loads and if the load fails.
                options.placeholder(R.color.iv_back);
                options.error(R.color.iv_back);
                Glide.with(context)
                        .setDefaultRequestOptions(options)
                        .load(NetWork.getImageUrl(context) + imageUrlList.get(position))
                        .into(comment_iv);


                return convertView;
            }
        }


        /**
         * Looks up the row's child views once per inflated item so binding does not search the
         * view tree on every bind.
         */
        class myHolder extends RecyclerView.ViewHolder {
            CircleImageView iv_comment_head;
            TextView tv_comm_Name;
            TextView tv_comm_time;
            TextView tv_comm_body;
            MyGridView comment_gridView;

            public myHolder(View itemView) {
                super(itemView);

                iv_comment_head = (CircleImageView) itemView.findViewById(R.id.iv_comment_head);
                tv_comm_Name = (TextView) itemView.findViewById(R.id.tv_comm_Name);
                tv_comm_time = (TextView) itemView.findViewById(R.id.tv_comm_time);
                tv_comm_body = (TextView) itemView.findViewById(R.id.tv_comm_body);
                comment_gridView = (MyGridView) itemView.findViewById(R.id.comment_gridView);

            }
        }
    }
}
