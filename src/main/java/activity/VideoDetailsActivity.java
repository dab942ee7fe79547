/*
 * Shows one video's details, plays it when the viewer may watch it, and lists related videos below
 * it in a grid that can be refreshed and paged. onCreate binds the views and reads videoId and
 * userId from the launching intent. It then starts the info request, wires the listeners, attaches
 * the grid adapter and builds the purchase dialog. The info callback fills shared fields such as
 * currency, status, fabulous, videoUrl and elegantId, and the click listeners read those fields to
 * decide whether to play, open the dialog, or call the add or remove endpoints. A successful add
 * or remove sets type to 1 and reloads the info, so the icons and counts are redrawn without
 * fetching the related list again.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.FindVideoBean;
import bean.VideoBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyDialog;
import utils.NetWork;
import utils.RequestParamUtils;

public class VideoDetailsActivity extends AppCompatActivity {


    @BindView(R.id.videoDetails_head)
    ImageView videoDetailsHead;
    @BindView(R.id.tv_videoName)
    TextView tvVideoName;
    @BindView(R.id.tv_video_xinbi)
    TextView tvVideoXinbi;
    @BindView(R.id.video_layout)
    FrameLayout mVideoLayout;
    @BindView(R.id.media_controller)
    UniversalMediaController mMediaController;
    @BindView(R.id.liner_zan)
    LinearLayout linerZan;
    @BindView(R.id.liner_cang)
    LinearLayout linerCang;
    @BindView(R.id.video_iv_bg)
    ImageView videoIvBg;
    @BindView(R.id.image_videoStart)
    ImageButton imageVideoStart;
    @BindView(R.id.videoGridView)
    GridView videoGridView;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.iv_cang)
    ImageView ivCang;
    @BindView(R.id.tv_video_report)
    TextView tvVideoReport;

    @BindView(R.id.ibt_VideoBack)
    ImageButton ibtVideoBack;
    @BindView(R.id.itb_video_back)
    ImageButton itbVideoBack;
    @BindView(R.id.videoView)
    UniversalVideoView mVideoView;
    private TextView tv_exchange_body;
    /*非全屏时触摸是否显示返回按钮*/
    private boolean isShow = true;

    boolean isFullscreen;
    private MyDialog myDialog;
    /*视频地址*/
    private String videoUrl = "";
    private int videoId; //视频id
    private int userId; //登录用户的id
    /**
     * Assigned when the activity object is built, and passed to every request helper, to Glide and
     * to the adapter.
     */
    private Context context = this;
    @BindView(R.id.video_Refresh)
    SmartRefreshLayout videoRefresh;
    private VideoAdapter videoAdapter;
    /**
     * Current page of related videos, starting at 1. Load-more raises it, refresh resets it to 1,
     * and a failed request for a later page rolls it back.
     */
    private int pageNum = 1;
    /**
     * The adapter gets this same list object in initData, so appending or clearing it and then
     * calling notifyDataSetChanged is how the grid updates. Grid click positions index straight
     * into it.
     */
    private List<FindVideoBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * These three values are set only on the first info load, while type is 0. Refresh and
     * load-more reuse them, and elegantId is also sent by the add and remove requests, which send
     * 0 if tapped before the first response arrives.
     */
    private int classification;
    private int SenduserId;
    private int elegantId;
    /**
     * Set from getIsfabulous. A value of 1 draws the yellow like icon, and the like click sends
     * add when this is 0 and remove when it is 1.
     */
    private int fabulous;
    /**
     * Set from getStatus. Per the icon code, 0 is the initial state, 1 is collected but not bought
     * and 2 is bought; the play button, the price tap and the collect click all branch on it.
     */
    private int status;
    /**
     * Price from the info response. A value of 0 lets the play button start playback for anyone.
     */
    private int currency;
    /**
     * Uploader's id, compared with userId so that the owner can play a paid video without the
     * dialog.
     */
    private int videoUserId;
    /**
     * The video's id from the info response. The report request sends it and gets 0 before the
     * first response arrives.
     */
    private int videoImageId;
    @BindView(R.id.tv_video_details)
    TextView tvVideoDetails;
    /**
     * Stays 0 until an add or remove request succeeds, then becomes 1. While it is 0, the info
     * response also starts the related-list load, so reloads after a like do not append the same
     * page again.
     */
    private int type = 0;
    /**
     * Reused by every grid click. putExtra overwrites both extras each time, so no earlier value
     * leaks into the next launch.
     */
    private Intent intent = new Intent();
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_zan)
    TextView tvVideoZan;
    @BindView(R.id.tv_video_cang)
    TextView tvVideoCang;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_details_activity);
        ActivityCollector.addActivity(this);
        // Binding has to come before initView and onListener, because both touch the bound views
        // at once.
        ButterKnife.bind(VideoDetailsActivity.this);
        initView();
        onListener();
        // The related-list callback calls videoAdapter.notifyDataSetChanged. The adapter is made
        // here, before any related-list response can be handled, because that request is only
        // started from the info callback.
        initData();
        // Until this runs, myDialog is null, so every listener that shows it checks for null
        // first.
        initMyDialog();
    }

    /**
     * Builds the purchase confirmation dialog only once, on the exchange_item layout. Confirming
     * closes it and sends an add request with type 3. Closing only dismisses it.
     */
    private void initMyDialog() {
        View view1 = getLayoutInflater().inflate(R.layout.exchange_item, null);
        if (myDialog == null) {
            myDialog = new MyDialog(this, -1, 0, view1, R.style.DialogTheme);
        }
        Button exchange_dialog_close = view1.findViewById(R.id.exchange_dialog_close);
        Button exchange_dialog_sure = view1.findViewById(R.id.exchange_dialog_sure);
        tv_exchange_body = view1.findViewById(R.id.tv_exchange_body);
        exchange_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // Type 3 matches the 信币 entry noted in ClickZanInfo. On success the info reload
                // runs again, and if status comes back as 2 the video starts playing by itself.
                ClickZanInfo(3);
            }
        });
        exchange_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
    }

    private void initView() {
        // Both ids fall back to -1 when the extra is missing, and are then sent to the server as
        // the text "-1".
        videoId = getIntent().getIntExtra("videoId", -1);
        userId = getIntent().getIntExtra("userId", -1);

        // Sizes the video area and installs the touch listener before the info request starts.
        videoInfo();
        /*视频播放信息*/
        StartVideoPlayInfo();
        // Play rules, in order: a free video (currency 0) plays, the uploader plays, and anyone
        // else gets the dialog for status 0 or 1 or playback for status 2. Other status values do
        // nothing. Each playing path needs a non-empty videoUrl, so a tap before the info response
        // arrives only leaves the cover in place.
        imageVideoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currency == 0) {
                    if (videoUrl != null && videoUrl.length() > 0) {
                        videoIvBg.setVisibility(View.GONE);
                        imageVideoStart.setVisibility(View.GONE);
                        mVideoView.setMediaController(mMediaController);
                        // The stored videoUrl is a relative path, so the host from
                        // NetWork.getImageUrl is put in front of it.
                        mVideoView.setVideoPath(NetWork.getImageUrl(context) + videoUrl);
                        mMediaController.setEnabled(true);
                        mVideoView.start();
                    }
                } else if (userId == videoUserId) {
                    if (videoUrl != null && videoUrl.length() > 0) {
                        videoIvBg.setVisibility(View.GONE);
                        imageVideoStart.setVisibility(View.GONE);
                        mVideoView.setMediaController(mMediaController);
                        mVideoView.setVideoPath(NetWork.getImageUrl(context) + videoUrl);
                        mMediaController.setEnabled(true);
                        mVideoView.start();
                    }
                } else {
                    if (status == 0) {//未支付  期初状态
                        if (myDialog != null && !myDialog.isShowing()) {
                            myDialog.show();
                        }
                    } else if (status == 1) {//未购买  收藏

                        if (myDialog != null && !myDialog.isShowing()) {
                            myDialog.show();
                        }
                    } else if (status == 2) {
                        if (videoUrl != null && videoUrl.length() > 0) {
                            videoIvBg.setVisibility(View.GONE);
                            imageVideoStart.setVisibility(View.GONE);
                            mVideoView.setMediaController(mMediaController);
                            mVideoView.setVideoPath(videoUrl);
                            mMediaController.setEnabled(true);
                            mVideoView.start();
                        }

                    }
                }
            }
        });
    }

    private void videoInfo() {
        setVideoAreaSize();
        // On each ACTION_DOWN outside fullscreen, the back button appears and the three-second
        // timer starts to hide it again. The listener returns false so the controller still gets
        // the touch.
        mMediaController.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isShow) {
                            ibtVideoBack.setVisibility(View.VISIBLE);  //退出图标的显示
                            cdTimer.start();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void StartVideoPlayInfo() {
        // GET request carrying the viewer as staffId and the video as id. The same method reloads
        // the screen after every successful add or remove.
        String url = NetWork.getProt() + "elegant/getVideoInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("staffId", "" + userId);
        params.addBodyParameter("id", "" + videoId);
        LogUtils.i("result", "StartVideoPlayInfo params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "StartVideoPlayInfo result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    VideoBean videoBean = gson.fromJson(result, VideoBean.class);
                    // The title, names, price, counts and cover are set on every load, so a reload
                    // after a like refreshes the counts as well.
                    mMediaController.setTitle(videoBean.getData().getVideoName());
                    videoUserId = videoBean.getData().getUserId();
                    videoImageId = videoBean.getData().getId();
                    tvVideoName.setText(videoBean.getData().getVideoName());
                    tvVideoXinbi.setText(videoBean.getData().getCurrency() + "信币");
                    tvVideoZan.setText("" + videoBean.getData().getFabulous());

                    tvVideoCang.setText(videoBean.getData().getCuriosities()  + "");
                    String videoCover = videoBean.getData().getVideoCover();
                    RequestOptions options = new RequestOptions();
                    tvVideoTitle.setText(videoBean.getData().getUserName());
                    tvVideoDetails.setText(videoBean.getData().getSimple());

                    // The error drawable comes from the picture library's R class, and the cover
                    // shows black if the image fails to load.
                    options.error(com.luck.picture.lib.R.color.black);
                    Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + videoCover).into(videoIvBg);

                    currency = videoBean.getData().getCurrency(); //得到该视频是否免费
                    fabulous = videoBean.getData().getIsfabulous();  //是否点赞
                    videoUrl = videoBean.getData().getEnclosure();
                    LogUtils.i("videoUrl", "videoUrl=" + NetWork.getImageUrl(context) + videoUrl);

                    // Any value other than 1, including unexpected ones, draws the plain like
                    // icon.
                    if (fabulous == 1) {
                        ivZan.setImageResource(R.mipmap.yellowdianzan); //已点赞
                    } else {
                        ivZan.setImageResource(R.mipmap.videozan);
                    }
                    status = videoBean.getData().getStatus();  //是否买了收藏
                    if (status == 0) {//期初状态
                        ivCang.setImageResource(R.mipmap.shoucang_video);
                    }

                    if (status == 1) {//未购买  收藏时
                        ivCang.setImageResource(R.mipmap.ysc);  //黄色收藏
                    }

                    // A bought video starts playing as soon as the info arrives, on every load,
                    // including reloads after a like or an unlike. Only the other states reach the
                    // avatar and related-list load in the else branch.
                    if (status == 2) {//买了收藏
                        ivCang.setImageResource(R.mipmap.ysc);  //黄色收藏
                        if (videoUrl != null && videoUrl.length() > 0) {
                            videoIvBg.setVisibility(View.GONE);
                            imageVideoStart.setVisibility(View.GONE);
                            mVideoView.setMediaController(mMediaController);
                            mVideoView.setVideoPath(NetWork.getImageUrl(context) + videoUrl);
                            mMediaController.setEnabled(true);
                            mVideoView.start();
                        }


                    } else {
                        //作者头像及相关推荐视频
                        RequestOptions options1 = new RequestOptions();
                        // The avatar is cropped to a circle, and the default head image shows
                        // while loading and on failure.
                        options1.placeholder(R.mipmap.touxiang);
                        options1.error(R.mipmap.touxiang);
                        options1.circleCrop();
                        Glide.with(context).setDefaultRequestOptions(options1).load(NetWork.getImageUrl(context) + videoBean.getData().getPhoto()).into(videoDetailsHead);


                        // Guards against loading the related list twice: after an add or remove,
                        // type is 1 and this block is skipped, so dataBeanList keeps its items.
                        if (type==0){  // 第一次加载;
                            elegantId = videoBean.getData().getId(); //视频页面的ID
                            classification = videoBean.getData().getClassification(); //视频分类
                            SenduserId = videoBean.getData().getUserId();

                            /* 相关推荐视频*/
                            GetFindVideoData(pageNum, classification, SenduserId);
                        }


                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a toast appears, and every field keeps its earlier value.
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false tells xUtils not to take a cached body as the answer, so
                // onSuccess gets the network result.
                return false;
            }
        });
    }

    //视频展示相关推荐：
    private void GetFindVideoData(final int pageNumb, int classification, int uId) {
        String url = NetWork.getProt() + "elegant/getStaffVideo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("staffId", "" + uId);
        params.addBodyParameter("pageNum", "" + pageNumb);
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("classification", "" + classification);
        LogUtils.i("result", "相关推荐视频 params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "相关推荐视频 result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    FindVideoBean findVideoBean = gson.fromJson(result, FindVideoBean.class);
                    if (findVideoBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<FindVideoBean.DataBean> data = findVideoBean.getData();
                        // Null data leaves the list unchanged, but the adapter is still notified.
                        if (data != null) {
                            dataBeanList.addAll(data);
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                // Rolls back only a later page, and only if pageNum still matches this request's
                // page. For example, load-more raises pageNum to 3 and the request fails, so
                // pageNum goes back to 2. If a refresh has reset pageNum to 1 in the meantime, it
                // is left alone.
                if (pageNumb > 1 && pageNum == pageNumb) {
                    pageNum--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after both success and error, so whichever indicator (refresh or
                // load-more) started this request is stopped.
                videoRefresh.finishRefresh();
                videoRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /*视频布局*/

    private int cachedHeight;
    /**
     * Bundle key for the playback position, which is written in onSaveInstanceState and read back
     * in onRestoreInstanceState.
     */
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    private int seekPosition;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        seekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, seekPosition);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop video when the activity is pause.
        if (mVideoView != null && mVideoView.isPlaying()) {
            seekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    /*返回按钮三秒后隐藏*/
    private CountDownTimer cdTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            ibtVideoBack.setVisibility(View.GONE);
        }
    };

    private void setVideoAreaSize() {
        // Posted so that it runs after the first layout pass, when the container's width is known.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                // 405/720 gives a 16:9 box. For example, a width of 1080 gives 1080 × 405 / 720 =
                // 607.5, which is cast down to 607. The value is cached and reused when the video
                // leaves fullscreen.
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                mVideoView.requestFocus();
                // The controller stays disabled until one of the play paths enables it.
                mMediaController.setEnabled(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    //相关监听：
    private void onListener() {
        //倡导举报
        tvVideoReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportVideoInfo();
            }
        });
        //视频退出
        ibtVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoDetailsActivity.this.finish();
                mVideoView.stopPlayback();
            }
        });
        //视频跳转相关视频
        videoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int videoId = dataBeanList.get(i).getId();
                intent.putExtra("userId", userId);
                intent.putExtra("videoId", videoId);
                intent.setClass(context, VideoDetailsActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //上下拉加载
        videoRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                dataBeanList.clear();
                videoAdapter.notifyDataSetChanged();
                GetFindVideoData(pageNum, classification, SenduserId);
            }
        });
        videoRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request and is rolled back if the request
                // fails.
                pageNum++;
                GetFindVideoData(pageNum, classification, SenduserId);
            }
        });

        //点赞功能
        linerZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fabulous == 0) {//初始状态
                    ClickZanInfo(1);
                } else if (fabulous == 1) {//已经点赞了的
                    ShoucangInfo(1);
                }
            }
        });

        //收藏功能（有收藏或者没收藏）
        linerCang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 2) {
                    ShoucangInfo(2);//手动减少次数
                } else if (status == 1) {
                    ShoucangInfo(2);//手动减少次数
                } else if (status == 0) { //初始状态
                    ClickZanInfo(2); //增加次数
                } else if (status == 3) {
                    ShoucangInfo(2);//手动减少次数
                }
            }
        });

        //信币
        tvVideoXinbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only for someone who is not the uploader and whose status is
                // not 2, and only if it is not already showing.
                if (userId != videoUserId && status != 2 && myDialog != null && !myDialog.isShowing()) {

                    myDialog.show();
                }

            }
        });

        mVideoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                // In fullscreen, touches no longer bring back the back button and the container
                // fills the screen. Leaving fullscreen restores the cached 16:9 height, sets the
                // fullscreen window flag again and turns the touch behaviour back on.
                if (isFullscreen) {
                    isShow = false;
                    ibtVideoBack.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoLayout.setLayoutParams(layoutParams);
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = cachedHeight;
                    mVideoLayout.setLayoutParams(layoutParams);
                    isShow = true;
                }
                // Hides the action bar in fullscreen and shows it otherwise. switchTitleBar does
                // nothing when there is no support action bar.
                switchTitleBar(!isFullscreen);

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) { // Video pause
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) { // Video start/continue play

            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {// steam start loading

            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {// steam end loading


            }
        });
    }

    /*举报单个视频*/
    private void ReportVideoInfo() {
        // POSTs the video id to the report endpoint. Code 1 shows a toast and disables the report
        // text so it cannot be sent again from this screen. Code 1001 shows the MyAutoDialogUtil
        // dialog and returns before the log line. Other codes show nothing.
        String url = NetWork.getProt() + "elegant/report";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", "" + videoImageId);
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                            return;
                        } else if (code == 1) {
                            Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                            tvVideoReport.setEnabled(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.i("result", "result=" + result);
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

    //隐藏actionbar.
    private void switchTitleBar(boolean show) {
        // getSupportActionBar can return null, and in that case neither show nor hide is called.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (show) {
                supportActionBar.show();
            } else {
                supportActionBar.hide();
            }
        }
    }

    //取消收藏和取消点赞
    private void ShoucangInfo(int types) {
        // POSTs a remove for type 1 (like) or type 2 (collect) on elegantId for the viewer.
        // Success shows a toast, sets type to 1 and reloads the info, so the icons and counts
        // follow the server.
        String url = NetWork.getProt() + "curiosities/delCuriosities";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("staffId", "" + userId);
        params.addBodyParameter("type", "" + types);
        params.addBodyParameter("elegantId", "" + elegantId);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            // msg is read before code is checked, so a response without msg throws
                            // JSONException even when code is 1, and the catch below swallows it
                            // with no reload.
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                                type = 1;
                                StartVideoPlayInfo();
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

    //点赞和购买
    private void ClickZanInfo(int types) {
        // Same flow as ShoucangInfo but against the add endpoint, with no toast on success.
        // Callers pass 1 from the like click, 2 from the collect click and 3 from the dialog
        // confirm.
        String url = NetWork.getProt() + "curiosities/addCuriosities";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("staffId", "" + userId);
        params.addBodyParameter("type", "" + types); // 点赞1  收藏2     信币3
        params.addBodyParameter("elegantId", "" + elegantId);
        LogUtils.i("ClickZanInfo", "ClickZanInfo=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("ClickZanInfo", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            // As in ShoucangInfo, a missing msg sends every code into the catch
                            // block, success included.
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                type = 1;
                                StartVideoPlayInfo();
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

    /*视频的数据加载*/
    private void initData() {
        // Attaches the adapter to the still-empty shared list. The grid fills when the first
        // related-list response appends to it.
        videoAdapter = new VideoAdapter(context, dataBeanList);
        videoGridView.setAdapter(videoAdapter);
    }

    /**
     * Grid adapter over the activity's shared related-video list. It reads the list on every call
     * and never copies it.
     */
    class VideoAdapter extends BaseAdapter {
        Context context;
        List<FindVideoBean.DataBean> dataBeanList;

        public VideoAdapter(Context context, List<FindVideoBean.DataBean> dataBeanList) {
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
            // The position is used as the row id, so ids change whenever the list is cleared or
            // reordered.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when the grid offers one, but looks up its child views again
            // on every call.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.find_bottom_grid_item, viewGroup, false);
            }
            TextView find_video_name = (TextView) view.findViewById(R.id.find_video_name);
            find_video_name.setText(dataBeanList.get(i).getVideoName());

            TextView find_video_tv_Currency = (TextView) view.findViewById(R.id.find_video_tv_Currency);
            int currency = dataBeanList.get(i).getCurrency();
            // The price label shows only for a positive currency, and free or negative values hide
            // it.
            if (currency > 0) {
                find_video_tv_Currency.setText(currency + "信币");
                find_video_tv_Currency.setVisibility(View.VISIBLE);
            } else {
                find_video_tv_Currency.setVisibility(View.GONE);
            }

            TextView find_video_tv_Curiosities = (TextView) view.findViewById(R.id.find_video_tv_Curiosities);
            find_video_tv_Curiosities.setText("" + dataBeanList.get(i).getCuriosities());
            ImageView find_video_bg = (ImageView) view.findViewById(R.id.find_video_bg);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.calrovex_bg);
            options.error(R.mipmap.calrovex_bg);
            options.centerCrop();
            // The cover path is relative, so the image host is put in front of it. The app
            // background image shows while loading and on failure.
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeanList.get(i).getVideoCover()).into(find_video_bg);//VideoCover
            return view;
        }
    }

    @OnClick(R.id.itb_video_back)
    public void onClick() {
        if (mVideoView!=null){
            mVideoView.stopPlayback();
            mVideoView.closePlayer();
        }
        finish();

    }
}
