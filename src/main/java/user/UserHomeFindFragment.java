/*
 * Builds a discovery screen from three separate GET requests: staff cards in a one-row horizontal
 * RecyclerView, a rotating ViewFlipper of news headlines, and a paged grid of videos. initView
 * reads the user id from the "login" preferences, starts the news request and the first video
 * page, and creates both adapters. initData starts the staff request. onListener wires clicks,
 * pull-to-refresh and load-more; it dereferences gridAdapter, so initView must have run first.
 * Each response is appended to a list field that its adapter holds by reference, so
 * notifyDataSetChanged is enough to show new data, and one Intent field is reused for every
 * navigation.
 */
package user;

import activity.CalroVexFirstNewsActivity;
import activity.MyVisitingCardActivity;
import activity.VideoDetailsActivity;
import activity.headlineDetailsActivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.ViewFlipper;

import bean.FindFengBean;
import bean.FindVideoBean;
import bean.NewsBean;

import butterknife.BindView;

import com.calrovex.xian.biyingnetwork.BaseFragment;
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

import lorvaVia.ShoppingMainActivity;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyGridView;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * 功能：用户主页面--发现模块
 */
public class UserHomeFindFragment extends BaseFragment {

    @BindView(R.id.RecyclerView_find)
    RecyclerView recyclerViewFind;//适配器列表样式
    @BindView(R.id.up_view)
    ViewFlipper upView;//文字轮播
    @BindView(R.id.find_bottom_grid)
    MyGridView findBottomGrid;//底部GridView
    @BindView(R.id.findRefreshLayout)
    SmartRefreshLayout findRefreshLayout;//刷新控件
    @BindView(R.id.tv_find_title)
    TextView tvFindTitle;//大咖达人
    @BindView(R.id.find_iv_shop)
    ImageView findIvShop;//商城按钮

    /**
     * Shared by every click handler here; setClass replaces the target each time, while extras
     * such as id, type, uId, userId and videoId stay on it from earlier clicks.
     */
    private Intent intent = new Intent();
    private MyGridAdapter gridAdapter;//适配器
    private BottomGridAdapter bottomGridAdapter;//底部gridView
    /**
     * Same list instance that bottomGridAdapter reads; each video page is appended here, and
     * onRefresh clears it.
     */
    private List<FindVideoBean.DataBean> dataBeanList = new ArrayList<>();//底部GrIDview的数据
    /**
     * Last video page that loaded successfully; GetFindVideoData writes it only on success, so a
     * failed load-more asks for the same next page again.
     */
    private int pageNum = 1;//当前的页数
    /**
     * Same list instance that gridAdapter reads; GetFengData appends to it and onRefresh clears it
     * first.
     */
    private List<FindFengBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * News entries behind the flipper; the flipper's children are rebuilt from this whole list,
     * and a flipper click reads it by the displayed child index.
     */
    private List<NewsBean.DataBean> newDataBeans = new ArrayList<>();
    /**
     * Holds -1 when no id was stored; it is sent as staffId and passed on to the video screen.
     */
    private int userId;//用户ID
    private SharedPreferencesHelper sharedPreferencesHelper;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.user_home_find_frt;
    }


    @Override
    protected void initView() {
        //获取SP中的用户ID
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "login");
        }
        // The stored value is cast to int, so the preference must hold an Integer; the boxed
        // default of -1 passes the same cast.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // The requests start before the adapters below exist; their callbacks arrive later on the
        // UI thread, by which time gridAdapter and bottomGridAdapter are set.
        findGetNewsData();
        //网络请求视频数据
        GetFindVideoData(pageNum);
        gridAdapter = new MyGridAdapter(getActivity(), dataBeans);
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways,
        // with one card per column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        //列表中布局的方向
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFind.setLayoutManager(manager);
        recyclerViewFind.setAdapter(gridAdapter);
        //底部的GridView
        bottomGridAdapter = new BottomGridAdapter(getActivity(), dataBeanList);
        findBottomGrid.setAdapter(bottomGridAdapter);

    }


    @Override
    protected void initData() {
        GetFengData();
    }

    //请求封数据
    private void GetFengData() {
        // No paging parameters are sent and each success appends what the server returns, so a
        // second call without clearing dataBeans would show entries twice; onRefresh clears the
        // list first.
        String url = NetWork.getProt() + "find/getStaffIncomeNine";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "66result==" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    FindFengBean findFengBean = gson.fromJson(result, FindFengBean.class);
                    List<FindFengBean.DataBean> data = findFengBean.getData();
                    if (data != null) {
                        dataBeans.addAll(data);
                    }
                    // The title above the staff row is hidden whenever the list ends up empty,
                    // including when the response carries null data.
                    if (dataBeans.size() == 0) {

                        tvFindTitle.setVisibility(View.GONE);
                    } else {
                        tvFindTitle.setVisibility(View.VISIBLE);
                    }
                    gridAdapter.notifyDataSetChanged();


                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false rejects the cached result, so the request goes on to the network
                // and onSuccess handles the live response.
                return false;
            }
        });
    }

    //网络请求数据
    private void GetFindVideoData(final int pageNums) {
        String url = NetWork.getProt() + "find/getStaffVideo";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());

        // staffId may be -1 when no id was stored; the page size is fixed at 10.
        params.addBodyParameter("staffId", "" + userId);//用户ID
        params.addBodyParameter("pageNum", pageNums + "");//当前的页数
        params.addBodyParameter("pageSize", "10");
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    LogUtils.i("result", "result=" + result);
                    Gson gson = new Gson();
                    FindVideoBean findVideoBean = gson.fromJson(result, FindVideoBean.class);
                    // On code 1001 the dialog from MyAutoDialogUtil is shown instead of data, and
                    // neither the list nor pageNum changes.
                    if (findVideoBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                    } else {
                        List<FindVideoBean.DataBean> data = findVideoBean.getData();
                        if (data != null) {
                            dataBeanList.addAll(data);
                        }
                        // The page counter moves only here, after data arrives. For example, if
                        // pageNum is 2, load-more requests 3 and sets 3 on success, while an error
                        // leaves 2 so the next pull asks for 3 again.
                        pageNum = pageNums;
                        bottomGridAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both indicators are stopped whatever the outcome, because this request serves
                // both pull-to-refresh and load-more.
                findRefreshLayout.finishRefresh();
                findRefreshLayout.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    //资讯数据
    private void findGetNewsData() {
        // This always fetches page 1 of type 4 with 10 items; news has no load-more.
        String url = NetWork.getProt() + "startup/getNewsPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("type", "4");
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "10");
        LogUtils.i("onSuccess", "params==" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("onSuccess", "result==" + result);
                // isAdded guards the getActivity calls below, since getActivity returns null once
                // the fragment is detached.
                if (result != null && result.length() > 0 && isAdded()) {
                    Gson gson = new Gson();
                    NewsBean newsBean = gson.fromJson(result, NewsBean.class);
                    List<NewsBean.DataBean> data = newsBean.getData();
                    if (data != null) {
                        newDataBeans.addAll(data);
                    }
                    // Old children are removed and one view is inflated per list entry, so each
                    // flipper child index equals its entry's index in newDataBeans.
                    upView.removeAllViews();
                    for (int i = 0; i < newDataBeans.size(); i++) {
                        // The view is inflated with a null parent, so the layout params from the
                        // item's root are not applied.
                        View v = getActivity().getLayoutInflater().inflate(R.layout.toutiao_item, null);
                        TextView tv_more_news = (TextView) v.findViewById(R.id.tv_more_news);
                        TextView toutiao_title = (TextView) v.findViewById(R.id.toutiao_title);
                        TextView tv_news_Body = (TextView) v.findViewById(R.id.tv_news_Body);
                        ImageView image_news = (ImageView) v.findViewById(R.id.image_news);
                        toutiao_title.setText(newDataBeans.get(i).getTitle());
                        tv_news_Body.setText(newDataBeans.get(i).getBrief());
                        String photo = newDataBeans.get(i).getPhoto();
                        RequestOptions options = new RequestOptions();
                        options.fitCenter();
                        options.error(R.mipmap.toutiao);
                        options.placeholder(R.mipmap.toutiao);
                        Glide.with(getActivity())
                                .setDefaultRequestOptions(options)
                                .load(NetWork.getImageUrl(getActivity()) + photo)
                                .into(image_news);
                        upView.addView(v);  //把条目加到轮播控件中
                        //更多资讯
                        tv_more_news.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent.setClass(getActivity(), CalroVexFirstNewsActivity.class);
                                startActivity(intent);
                            }
                        });

                    }

                    // Each response sets a new click listener, which replaces the previous one.
                    upView.startFlipping();
                    upView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The displayed child index is used as a list index, which relies on
                            // the one-to-one mapping built above; the size check ignores clicks
                            // when no entries are loaded.
                            int mPosition = upView.getDisplayedChild();
                            if (newDataBeans.size() > 0) {
                                int id = newDataBeans.get(mPosition).getId();
                                intent.putExtra("id", id);
                                intent.setClass(getActivity(), headlineDetailsActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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


    @Override
    protected void onListener() {
        findIvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商城页面
                intent.setClass(getActivity(), ShoppingMainActivity.class);
                startActivity(intent);
            }
        });
        // The reported position indexes dataBeans; type 1 and the staff id are passed to the card
        // screen.
        gridAdapter.setOnItemClickListener(new MyGridAdapter.HomeOnItemClickListener() {
            // 这个点击监听要的是哪个条目被点击了
            @Override
            public void OnclickListener(int position) {
                //跳转个人聚星名片
                intent.putExtra("type", 1);
                intent.putExtra("uId", dataBeans.get(position).getStaffId());
                intent.setClass(getActivity(), MyVisitingCardActivity.class);
                startActivity(intent);

            }

        });
        //底部的点击事件
        findBottomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes dataBeanList directly, matching what
                // BottomGridAdapter.getItem returns for the same index.
                int videoId = dataBeanList.get(position).getId();
                intent.putExtra("userId", userId);
                intent.putExtra("videoId", videoId);
                intent.setClass(getContext(), VideoDetailsActivity.class);
                startActivity(intent);
            }
        });
        //下拉刷新
        findRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each list is cleared and its adapter notified before refetching, so old entries
                // vanish at once and every fetch appends to an empty list; the flipper is rebuilt
                // when the news response arrives.
                pageNum = 1;
                dataBeans.clear();
                newDataBeans.clear();
                gridAdapter.notifyDataSetChanged();
                GetFengData();
                findGetNewsData();
                dataBeanList.clear();
                bottomGridAdapter.notifyDataSetChanged();
                GetFindVideoData(pageNum);
            }
        });
        findRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested and the counter is raised only when that page
                // arrives, e.g. 1 → 2 after the first successful load-more.
                GetFindVideoData(pageNum + 1);
            }
        });

    }

    //适配器
    static class MyGridAdapter extends RecyclerView.Adapter<MyGridAdapter.myHolder> {
        /**
         * Set from onListener; while it is null, tapping an item does nothing.
         */
        private HomeOnItemClickListener onItemClickListener;
        Context context;
        /**
         * Same list instance as the fragment's dataBeans, so the item count follows the fragment's
         * changes once it is notified.
         */
        List<FindFengBean.DataBean> dataBeans;

        public MyGridAdapter(FragmentActivity activity, List<FindFengBean.DataBean> dataBeans) {
            this.context = activity;
            this.dataBeans = dataBeans;
        }

        public void setOnItemClickListener(HomeOnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        //点击条目接口回调
        interface HomeOnItemClickListener {
            //回调的方法
            // param这个条目位置是 多少条目被点击了
            void OnclickListener(int postion);
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.find_gridview_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(final myHolder holder, final int position) {
            // The bound position is captured in the click listener below, so a click reports the
            // index the item had when it was bound.
            holder.tv_find_name.setText(dataBeans.get(position).getUserName());
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.touxiang);
            options.error(R.mipmap.touxiang);
            options.fitCenter();
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeans.get(position).getPhoto()).into(holder.findCircleIv);
            holder.find_fen.setText(dataBeans.get(position).getUserScore() + "分");
            // The wage is rounded with Math.round, so a value of 2999.6 is shown as 3000.
            holder.tv_shouRu.setText("月收入" + Math.round(dataBeans.get(position).getStaffWages()) + "以上");
            holder.tv_jinueng_Name.setText(dataBeans.get(position).getSkillName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnclickListener(position);
                    }

                }
            });

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        class myHolder extends RecyclerView.ViewHolder {
            TextView tv_find_name;
            CircleImageView findCircleIv;
            TextView find_fen;
            TextView tv_shouRu;
            TextView tv_jinueng_Name;


            public myHolder(View itemView) {
                super(itemView);

                tv_find_name = (TextView) itemView.findViewById(R.id.tv_find_name);//名字
                findCircleIv = (CircleImageView) itemView.findViewById(R.id.findCircleIv);//头像
                find_fen = (TextView) itemView.findViewById(R.id.find_fens);//分数
                tv_shouRu = (TextView) itemView.findViewById(R.id.tv_shouRu);//月收入
                tv_jinueng_Name = (TextView) itemView.findViewById(R.id.tv_jinueng_Name);//技能


            }
        }

    }


    /**
     * Backs the bottom grid; each cell shows the name, the currency when positive, the like count
     * and a center-cropped cover.
     */
    class BottomGridAdapter extends BaseAdapter {
        Context context;
        List<FindVideoBean.DataBean> dataBeanList;

        public BottomGridAdapter(FragmentActivity context, List<FindVideoBean.DataBean> dataBeanList) {
            this.context = context;
            this.dataBeanList = dataBeanList;
        }

        @Override
        public int getCount() {
            return dataBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled view is reused when given; the findViewById lookups still run on every
            // call because no holder is kept.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.find_bottom_grid_item, viewGroup, false);
            }
            TextView find_video_name = (TextView) view.findViewById(R.id.find_video_name);
            find_video_name.setText(dataBeanList.get(i).getVideoName());
            //显示这个视频赚取的信币
            TextView find_video_tv_Currency = (TextView) view.findViewById(R.id.find_video_tv_Currency);
            int currency = dataBeanList.get(i).getCurrency();
            // A currency of zero or less hides the label, so a recycled cell that showed one
            // before does not keep it.
            if (currency > 0) {
                find_video_tv_Currency.setVisibility(View.VISIBLE);
                find_video_tv_Currency.setText(currency + "信币");
            } else {
                find_video_tv_Currency.setVisibility(View.GONE);
            }
            //显示这个视频有多少个"赞"
            TextView find_video_tv_Curiosities = (TextView) view.findViewById(R.id.find_video_tv_Curiosities);
            find_video_tv_Curiosities.setText(dataBeanList.get(i).getFabulous() + "");
            ImageView find_video_bg = (ImageView) view.findViewById(R.id.find_video_bg);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.calrovex_bg);
            options.error(R.mipmap.calrovex_bg);
            options.centerCrop();
            // The cover path is appended to the image base URL from NetWork; the placeholder image
            // shows while it loads and on error.
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeanList.get(i).getVideoCover()).into(find_video_bg);
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This stops the automatic rotation when the view is torn down; startFlipping in
        // findGetNewsData restarts it on the next news response.
        upView.stopFlipping();
    }


}
