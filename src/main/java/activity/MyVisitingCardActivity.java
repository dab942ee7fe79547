/*
 * Shows an electronic business card, either the logged-in user's own or another person's or an
 * enterprise's, loaded from the server. On one's own card the owner can edit the name, avatar and
 * intro, and manage showcased pictures and videos. initView compares the card owner uId with the
 * logged-in userId and reads intent extras to decide which controls appear. initData binds three
 * adapters to shared lists, and onListener wires clicks and the pull-to-refresh layout. Each
 * onStart triggers a refresh that clears those lists and calls GetVistingData and GetVideoData;
 * their callbacks append to the lists and notify the adapters. Edits go through amendPersonInfo,
 * and avatar changes pass through uploadPicture first.
 */
package activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import bean.VisitingBean;
import bean.VisitingVideoBean;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyDialog;
import utils.MyGridView;
import utils.NetWork;
import utils.NoScrollListView;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

//电子名片
public class MyVisitingCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.nv_visitingBack)
    ImageButton nvVisitingBack;
    @BindView(R.id.ibt_visitingSend)
    ImageButton ibtVisitingSend;
    @BindView(R.id.visiting_CircleIv)
    CircleImageView visitingCircleIv;
    @BindView(R.id.tv_visitingName)
    TextView tvVisitingName;
    @BindView(R.id.tv_visitingTitle)
    TextView tvVisitingTitle;
    @BindView(R.id.tv_visitingGrade)
    TextView tvVisitingGrade;
    /**
     * Despite the tv prefix this is an ImageView. GetVistingData switches its image by follow
     * state, and initView hides it when the card belongs to the logged-in user.
     */
    @BindView(R.id.tv_visiting_attention)
    ImageView tvVisitingAttention;
    @BindView(R.id.nv_visitingSkill)
    NoScrollListView nvVisitingSkill;
    @BindView(R.id.nv_visitingVideo)
    MyGridView nvVisitingVideo;
    @BindView(R.id.tv_visitingVideo)
    TextView tvVisitingVideo;
    @BindView(R.id.nv_visitingPicture)
    MyGridView nvVisitingPicture;
    @BindView(R.id.tv_visitingManger)
    TextView tvVisitingManger;
    @BindView(R.id.tv_visitingIntroduce)
    TextView tvVisitingIntroduce;
    @BindView(R.id.tv_visitingState)
    TextView tvVisitingState;
    @BindView(R.id.visitingRefresh)
    SmartRefreshLayout visitingRefresh;
    @BindView(R.id.liner_revampName)
    LinearLayout linerRevampName;
    @BindView(R.id.visitingScroll)
    ScrollView visitingScroll;
    @BindView(R.id.ibt_visitingMore)
    ImageButton ibtVisitingMore;
    @BindView(R.id.liner_skill)
    LinearLayout linerSkill;

    /**
     * Shown only while an avatar upload is in progress. It is dismissed by the failure branches of
     * uploadPicture or by the onFinished of the amendPersonInfo call that follows a successful
     * upload.
     */
    private LoadingDailog loadingdialog;
    private Context context = this;
    private SkillAdapter skillAdapter;
    private MyImageAdapter imageAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read from the "login" preferences, with -1 when nothing is stored. It is always the viewer,
     * never the card owner.
     */
    private int userId; //登录成功返回的id
    private Dialog dialog;
    TextView tv_send_picture, tv_send_video, tv_send_call;
    /**
     * One Intent reused for every screen launched from here. Extras put by earlier launches stay
     * on it, so later targets receive them as well.
     */
    private Intent intent = new Intent();
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * The same list instance SkillAdapter reads. GetVistingData only appends to it, so each reload
     * must clear it first or every certificate would show twice.
     */
    private List<VisitingBean.DataBean.CertificateListBean> listBeanList = new ArrayList<>();
    /**
     * Shared by reference with MyImageAdapter. Each item's type flag decides whether its delete
     * icon shows: 1 hides it and 2 shows it.
     */
    private List<VisitingBean.DataBean.ElegantsListBean> elegantsListBeanList = new ArrayList<>();
    /**
     * Owner of the displayed card. An intent value of -1 means the viewer's own card, and initView
     * then replaces it with userId.
     */
    private int uId;
    /**
     * Follow record id returned by the server. A value above 0 means the viewer already follows
     * this card, and that same value is sent as the id to delFollow when unfollowing.
     */
    private int followed;
    /**
     * Id of the first record returned by GetVistingData. attontionData sends it as the follow
     * target.
     */
    private int id;
    /**
     * User type from preferences. attontionData sends 1 when it equals 1 and 2 for every other
     * value, including the -1 default.
     */
    private int type;
    /**
     * Intent value, 0 when absent. A value of 2 picks the getUserCard endpoint, hides the skill
     * section, and blocks renaming in onClick.
     */
    private int classification;
    private MyDialog myDialog;
    private EditText edt_explain;
    private EditText edt_visitingName;  //修改姓名
    private MyDialog myDialogName;  //修改姓名
    private TextView tv_update_title;  //修改姓名的弹窗标题
    /**
     * Enterprise name from the intent. When non-empty, initView switches to the enterprise layout
     * and initUpdateNameWindow retitles the rename dialog.
     */
    private String title;
    private MyVideoAdapter videoAdapter;
    private List<VisitingVideoBean.DataBean> videoBeanList = new ArrayList<>();
    /**
     * 1-based page of the video list. A refresh resets it to 1, load-more increments it, and a
     * failed load-more rolls it back.
     */
    private int pageNum = 1;
    /**
     * Photo paths handed to PhotoViewActivity. It is rebuilt from elegantsListBeanList on every
     * picture click.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.my_visiting_card_activity;
    }

    /**
     * Worked example: user 42 opens the card with no uId extra. uId is -1, so the management
     * controls stay, uId becomes 42, the attention button hides and send shows. If user 42 opens
     * it with uId 7 instead, both management labels and send are hidden, the name icon is removed,
     * and the attention button stays.
     */
    @Override
    protected void initView() {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        // Defaults to -1 when no id is stored. The comparisons below then treat the viewer as user
        // -1.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        uId = getIntent().getIntExtra("uId", -1);
        classification = getIntent().getIntExtra("classification", 0);
        type = (int) sharedPreferencesHelper.getSharedPreference("type", -1);

        title = getIntent().getStringExtra("title");
        // The title label set here is later compared by amendPersonInfo. Only the exact text 企业名片
        // makes intro edits go out under the introduce key.
        if (title != null && title.length() > 0) {  //企业名片
            linerSkill.setVisibility(View.GONE);
            tvVisitingTitle.setText(title);
            tvVisitingIntroduce.setHint("企业简介");
        }

        //这里判断是否是自己可以删除或添加作品,不是自己不显示名片管理
        if (uId != -1) {
            tvVisitingManger.setVisibility(View.GONE);
            tvVisitingVideo.setVisibility(View.GONE);
            ibtVisitingSend.setVisibility(View.GONE);
            tvVisitingName.setCompoundDrawables(null, null, null, null);
        }
        // After this line uId is -1 only if userId is also -1. The uId != -1 checks in
        // GetVistingData and GetVideoData therefore normally send uId.
        if (uId == -1) {
            uId = userId;
        }
        // This also runs when the intent passed the viewer's own id explicitly. In that case send
        // comes back, while the management labels hidden above return only when the data callbacks
        // find non-empty lists.
        if (userId == uId) {
            tvVisitingAttention.setVisibility(View.GONE);
            ibtVisitingSend.setVisibility(View.VISIBLE);
        }

        //查看员工名片 隐藏 员工名称左边图标 修改名字功能  企业将技能介绍改为 企业简介
        if (classification == 2) {
            tvVisitingName.setCompoundDrawables(null, null, null, null);
            linerSkill.setVisibility(View.GONE);
            // This runs after the ownership checks above. Resetting uId here does not recompute
            // the visibility of the attention and send buttons.
            int input = getIntent().getIntExtra("input", -1);
            if (input == 1) {
                uId = userId;
            }
        }

        // Only builds the bottom dialog and wires its three options. The send button's branch in
        // onClick shows it.
        showBottomDialog(); //展示 发送 底部弹窗：发相册、录视频、打电话
        // The back key can cancel the loading dialog, but a touch outside cannot.
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false);
        loadingdialog = loadBuilder.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Triggers the OnRefreshListener set in onListener. The card is therefore reloaded from
        // scratch every time the activity becomes visible again, for example after returning from
        // SendPictureActivity.
        visitingRefresh.autoRefresh();
    }

    //电子名片基础数据数据
    private void GetVistingData() {

        String url;
        // 分类
        // 1用户查看自己的名片
        // 2 用户查看别人的名片
        if (classification == 2) {
            url = NetWork.getProt() + "users/getUserCard";
        } else {
            url = NetWork.getProt() + "users/getMyCard";
        }
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // Falls back to userId only when uId is still -1.
        if (uId != -1) {
            params.addBodyParameter("id", uId + "");
        } else {
            params.addBodyParameter("id", userId + "");
        }
        params.addBodyParameter("classification", classification + "");
        params.addBodyParameter("userId", sharedPreferencesHelper.getSharedPreference("userId", -1) + "");
        LogUtils.i("result", "基础数据 params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "基础数据  result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    VisitingBean visitingBean = gson.fromJson(result, VisitingBean.class);
                    // Checked before the data list is read, so a 1001 response never touches the
                    // views or the lists.
                    if (visitingBean.getCode() == 1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else {
                        //员工
                        List<VisitingBean.DataBean> data = visitingBean.getData();
                        // Only the first record supplies the follow target and follow state. The
                        // loop below reads every record.
                        id = data.get(0).getId();
                        followed = data.get(0).getFollowed();
                        if (followed > 0) {
                            tvVisitingAttention.setImageResource(R.mipmap.call_gz);
                        } else {
                            tvVisitingAttention.setImageResource(R.mipmap.gz);
                        }

                            //员工名称
                            for (int i = 0; i < data.size(); i++) {
                                String name = data.get(i).getName();
                                if (name != null && name.length() > 0) {
                                    tvVisitingName.setText(name);
                                    // Caches the name in preferences only when the card is the
                                    // viewer's own.
                                    if (uId == userId) {
                                        sharedPreferencesHelper.put("userName", name);
                                    }
                                }
                                //头像
                                String photo = data.get(i).getPhoto();
                                if (photo != null && photo.length() > 0) {
                                    RequestOptions options = new RequestOptions();
                                    options.error(R.mipmap.touxiang);
                                    options.placeholder(R.mipmap.touxiang);

                                    // The server returns a relative path, which is joined to the
                                    // image base URL. The touxiang icon covers both the loading
                                    // and the failure state.
                                    Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + photo).into(visitingCircleIv);
                                }
                                //得分
                                int score = data.get(i).getScore();
                                // An integer score such as 87 is shown as 87分.
                                tvVisitingGrade.setText(score + "分");
                                //员工简介
                                String introduce = data.get(i).getIntroduce();
                                if (introduce != null && introduce.length() > 0) {
                                    tvVisitingIntroduce.setText(introduce);
                                }
                                //认证技能
                                List<VisitingBean.DataBean.CertificateListBean> certificateList = data.get(i).getCertificateList();
                                if (certificateList != null && certificateList.size() > 0) {
                                    listBeanList.addAll(certificateList);
                                }
                            }
                            skillAdapter.notifyDataSetChanged();

                            //员工-优秀图片
                            for (int i = 0; i < data.size(); i++) {
                                List<VisitingBean.DataBean.ElegantsListBean> elegantsList = data.get(i).getElegantsList();
                                if (elegantsList != null) {
                                    for (int j = 0; j < elegantsList.size(); j++) {
                                        elegantsList.get(j).setType(1);
                                    }
                                }
                                if (elegantsList != null && elegantsList.size() > 0) {
                                    elegantsListBeanList.addAll(elegantsList);
                                }
                            }
                            // An empty list always hides the manage label. A non-empty list shows
                            // it only on one's own card; otherwise it keeps whatever visibility
                            // initView gave it.
                            if (elegantsListBeanList.size() == 0) {
                                tvVisitingManger.setVisibility(View.GONE);
                            }
                            if (elegantsListBeanList.size() > 0 && uId == userId) {
                                tvVisitingManger.setVisibility(View.VISIBLE);
                            }

                            imageAdapter.notifyDataSetChanged();


                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
                return false;
            }
        });
    }

    @Override
    protected void onListener() {
        ibtVisitingSend.setOnClickListener(this);
        nvVisitingBack.setOnClickListener(this);
        tvVisitingManger.setOnClickListener(this);
        tvVisitingVideo.setOnClickListener(this);
        visitingCircleIv.setOnClickListener(this);
        linerRevampName.setOnClickListener(this);
        tvVisitingIntroduce.setOnClickListener(this);

        //关注
        tvVisitingAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses between unfollow, which is keyed by the follow record id, and follow,
                // which is keyed by the card id.
                if (followed > 0) {
                    canllAttontionData(followed);
                } else {
                    attontionData("followed");
                }

            }
        });
        visitingRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The lists are cleared and the adapters notified before the requests go out. The
                // labels return to 管理 because freshly loaded items all get type 1.
                pageNum = 1;
                listBeanList.clear();
                elegantsListBeanList.clear();
                videoBeanList.clear();
                skillAdapter.notifyDataSetChanged();
                imageAdapter.notifyDataSetChanged();
                videoAdapter.notifyDataSetChanged();
                tvVisitingManger.setText("管理");
                tvVisitingVideo.setText("管理");
                GetVistingData();   //基础数据
                GetVideoData(pageNum);
            }
        });
        visitingRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. GetVideoData's onError undoes this if
                // that page fails.
                pageNum++;
                GetVideoData(pageNum);
            }
        });
        imageAdapter.setDeleteImageClickerLintner(new MyImageAdapter.OnDeleteImageClickerLintner() {
            @Override
            public void onClickDelete(final int position) {
                // The position is turned into a server id at click time. Removal after the server
                // confirms is then done by id, not by position.
                int id = elegantsListBeanList.get(position).getId();
                deletePicture(id,position);
            }
        });
        videoAdapter.setDeleteVideoListner(new MyVideoAdapter.DeleteVideoListner() {
            @Override
            public void deleteVideo(int position) {   //删除视频
                int id = videoBeanList.get(position).getId();
                deleteVideoPicture(id,position);
            }
        });
        initUpdateNameWindow();
        initPersonPopwidow();
        nvVisitingVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Added to the shared intent, alongside any extras left from earlier launches.
                intent.putExtra("userId", userId);
                intent.putExtra("videoId", videoBeanList.get(i).getId());
                intent.setClass(context, VideoDetailsActivity.class);
                startActivity(intent);
            }
        });
        imageAdapter.setOnClickOnItemLintner(new MyImageAdapter.OnClickOnItemLintner() {
            @Override
            public void onClickItem(int position) {
                // Cleared first so that repeated clicks do not grow the list.
                imageList.clear();
                for (int i = 0; i < elegantsListBeanList.size(); i++) {
                    String photos = elegantsListBeanList.get(i).getPhotos();
                    imageList.add(photos);
                }
                if (imageList!=null&&imageList.size()>0){
                    Bundle bundle = new Bundle();
                    // imageList is an ArrayList, so the Serializable cast holds. currentPosition
                    // selects the image that opens first.
                    bundle.putSerializable("dataBean", (Serializable) imageList);
                    intent.putExtra("currentPosition", position); //图片从哪里可以进
                    intent.putExtras(bundle);

                    intent.setClass(context,PhotoViewActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    //关注员工
    private void attontionData(String followeds) {
        String url = NetWork.getProt() + "follow/addFollow";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", sharedPreferencesHelper.getSharedPreference("userId", -1) + "");
        params.addBodyParameter(followeds, id + "");
        if (type == 1) { //用户
            // A stored type of 1 sends 1. Any other stored value, including the -1 default, sends
            // 2.
            params.addBodyParameter("type", 1 + "");
        } else {
            params.addBodyParameter("type", 2 + "");
        }
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            listBeanList.clear();
                            elegantsListBeanList.clear();
                            skillAdapter.notifyDataSetChanged();
                            imageAdapter.notifyDataSetChanged();
                            GetVistingData();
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

    //取消关注
    private void canllAttontionData(int followed) {
        String url = NetWork.getProt() + "follow/delFollow";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", followed+"");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            listBeanList.clear();
                            elegantsListBeanList.clear();
                            skillAdapter.notifyDataSetChanged();
                            imageAdapter.notifyDataSetChanged();
                            GetVistingData();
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

    //修改电子名片名字
    private void initUpdateNameWindow() {
        View dialogView = getLayoutInflater().inflate(R.layout.visiting_name_dialog, null);
        if (myDialogName == null) {
            myDialogName = new MyDialog(context, -1, 0, dialogView, R.style.DialogTheme);
        }

        edt_visitingName = dialogView.findViewById(R.id.edt_visitingName);
        Button visiting_dialog_close = dialogView.findViewById(R.id.visiting_dialog_close);
        Button visiting_dialog_sure = dialogView.findViewById(R.id.visiting_dialog_sure);
        tv_update_title = (TextView) dialogView.findViewById(R.id.tv_update_title);


        visiting_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialogName != null && myDialogName.isShowing()) {
                    myDialogName.dismiss();
                }
            }
        });
        visiting_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name that is empty after trimming does nothing and leaves the dialog open.
                String name = edt_visitingName.getText().toString().trim();

                                if (name!=null&&name.length()>0){
                                    // Only the name is sent. The dialog is dismissed in
                                    // amendPersonInfo's onFinished, and the label below is updated
                                    // before the server replies.
                                    amendPersonInfo(name, null,null);
                                    tvVisitingName.setText(name);
                                    visitingScroll.fullScroll(ScrollView.FOCUS_UP);
                                }
        }

        });
        // Uses the title field read in initView. An enterprise card retitles the dialog so it
        // renames the company instead.
        if (title != null &&title.length()>0){
            tv_update_title.setText("修改企业名称");
        }

    }

    //删除视频
    private void deleteVideoPicture(final int id, final int position) {
        String url = NetWork.getProt() + "elegant/delElegant";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id",id+"");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            // The row is removed only after the server returns code 1, matched by
                            // the record id that was sent.
                            for (int i = 0; i < videoBeanList.size(); i++) {
                                if (videoBeanList.get(i).getId() == id) {
                                    videoBeanList.remove(i);
                                    break;
                                }
                            }
                            videoAdapter.notifyDataSetChanged();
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

    //删除优秀图片
    private void deletePicture(final int id, final int position) {
        String url = NetWork.getProt() + "elegant/delElegant";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id",id+"");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            for (int i = 0; i < elegantsListBeanList.size(); i++) {
                                if (elegantsListBeanList.get(i).getId() == id) {
                                    elegantsListBeanList.remove(i);
                                    break;
                                }
                            }
                            imageAdapter.notifyDataSetChanged();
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

    @Override
    protected void initData() {
        skillAdapter = new SkillAdapter(context, listBeanList);
        nvVisitingSkill.setAdapter(skillAdapter);

        imageAdapter = new MyImageAdapter(context, elegantsListBeanList);
        nvVisitingPicture.setAdapter(imageAdapter);

        videoAdapter = new MyVideoAdapter(context, videoBeanList);
        nvVisitingVideo.setAdapter(videoAdapter);
    }

    //员工视频数据
    private void GetVideoData(final int pageNums) {
        String url = NetWork.getProt() + "elegant/getStaffVideo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        if (uId != -1) {
            params.addBodyParameter("staffId", uId + "");
        } else {
            params.addBodyParameter("staffId", userId + "");
        }
        params.addBodyParameter("pageNum", pageNums + "");
        params.addBodyParameter("pageSize", 10 + "");
        params.addBodyParameter("classification", classification + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {


                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    VisitingVideoBean visitingVideoBean = gson.fromJson(result, VisitingVideoBean.class);
                    if (visitingVideoBean.getCode() == 1001){
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }else {
                        List<VisitingVideoBean.DataBean> data = visitingVideoBean.getData();
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                // Type 1 hides each video's delete icon, which matches the 管理
                                // label state.
                                data.get(i).setType(1);
                            }
                        }
                        // A null data list adds nothing, but the visibility rules below still run.
                        if (data != null) {
                            videoBeanList.addAll(data);
                        }

                        videoAdapter.notifyDataSetChanged();

                        // Same visibility rule as for pictures. The video manage label shows only
                        // when videos exist on one's own card.
                        if (videoBeanList.size() == 0) {
                            tvVisitingVideo.setVisibility(View.GONE);
                        }
                        if (videoBeanList.size() > 0 && uId == userId) {
                            tvVisitingVideo.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back only a failed load-more page that is still current. Example: pageNum
                // goes from 1 to 2, page 2 fails, pageNum returns to 1, and the next pull asks for
                // page 2 again. If a refresh has meanwhile reset pageNum to 1, the check fails and
                // nothing changes.
                if (pageNums > 1 && pageNum == pageNums) {
                    pageNum--;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Ends whichever of the refresh or load-more indicators is active, on success and
                // failure alike.
                visitingRefresh.finishRefresh();
                visitingRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.nv_visitingBack:
                finish();
                break;
            //修改头像
            case R.id.visiting_CircleIv:
                // 进入相册 以下是例子：不需要的api可以不写
                if (uId == userId){
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .maxSelectNum(1)// 最大图片选择数量 int
                            .imageSpanCount(3)// 每行显示个数 int
                            .isGif(false)// 是否显示gif图片 true or false
                            .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .compress(true)// 是否压缩 true or false
                            .openClickSound(true)// 是否开启点击声音 true or false
                            .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(111);// 结果回调onActivityResult code
                }

                break;
            //改名字
            case R.id.liner_revampName:
                // Renaming needs both a card that is not opened with classification 2 and the
                // viewer being the owner. The dialog is prefilled with the current name.
                if (classification != 2) {  // 1表示自己,不能改别人名片的姓名
                    if (uId == userId) {
                        String name = tvVisitingName.getText().toString().trim();
                        if (name!=null && name.length() >0){
                            edt_visitingName.setText(name);
                        }
                        if (myDialogName!=null&&!myDialogName.isShowing()){
                            myDialogName.show();
                        }
                    }

                }
                break;
            //修改简介
            case R.id.tv_visitingIntroduce:
                // Only the owner can edit the intro. The dialog is prefilled with the shown text
                // and is not reshown if it is already visible.
                if (uId == userId) {
                    final String str = tvVisitingIntroduce.getText().toString().trim();
                    if (str !=null && str.length() >0){
                        edt_explain.setText(str);
                    }
                    if (myDialog!=null&&!myDialog.isShowing()){
                        myDialog.show();
                    }
                }

                break;
            //名片管理 优秀图片
            case R.id.tv_visitingManger:
                    // The label text is read once, and both checks compare that saved value. A
                    // click on 管理 sets type 2 and 完成, and the second check then sees the old 管理
                    // and skips, so each click flips the state exactly once.
                    String pictureName = tvVisitingManger.getText().toString();
                    if (pictureName.equals("管理")) {
                        tvVisitingManger.setText("完成");
                        if (elegantsListBeanList != null && elegantsListBeanList.size() > 0) {
                            for (int i = 0; i < elegantsListBeanList.size(); i++) {
                                elegantsListBeanList.get(i).setType(2);
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                    if (pictureName.equals("完成")) {
                        tvVisitingManger.setText("管理");
                        if (elegantsListBeanList != null && elegantsListBeanList.size() > 0) {
                            for (int i = 0; i < elegantsListBeanList.size(); i++) {
                            elegantsListBeanList.get(i).setType(1);
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                }
                break;
            //视频管理
            case R.id.tv_visitingVideo:
                String videName = tvVisitingVideo.getText().toString();
                // Same one-flip toggle as for pictures, applied to the video list and adapter.
                if (videName.equals("管理")) {
                    tvVisitingVideo.setText("完成");
                    if (videoBeanList != null && videoBeanList.size() > 0) {
                        for (int i = 0; i < videoBeanList.size(); i++) {
                            videoBeanList.get(i).setType(2);
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                }
                if (videName.equals("完成")) {
                    tvVisitingVideo.setText("管理");
                    if (videoBeanList != null && videoBeanList.size() > 0) {
                        for (int i = 0; i < videoBeanList.size(); i++) {
                            videoBeanList.get(i).setType(1);
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                }

                break;
                //发送
            case R.id.ibt_visitingSend:
                // The dialog was built in initView, so it is normally non-null here.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                break;

            //发相册
            case R.id.tv_send_picture:
                // The viewer's own id is passed even though the same shared intent may also carry
                // earlier extras.
                intent.putExtra("userId", userId);
                intent.putExtra("classification", classification);
                intent.setClass(this, SendPictureActivity.class);
                startActivity(intent);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            //录视频
            case R.id.tv_send_video:
                intent.putExtra("classification", classification);
                intent.putExtra("userId", userId);
                intent.setClass(this, SendVideoActivity.class);
                startActivity(intent);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            //打电话
            case R.id.tv_send_call:
                // This option only closes the dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }



    /**
     * Built once, like the rename dialog. Unlike the rename dialog, an empty intro is still
     * accepted and sent.
     */
    private void initPersonPopwidow() {
        View dialogView = getLayoutInflater().inflate(R.layout.service_bottom_explain, null);
        if (myDialog == null) {
            myDialog = new MyDialog(context, -1, 0, dialogView, R.style.DialogTheme);

        }
        edt_explain = dialogView.findViewById(R.id.edt_explain);
        edt_explain.setHint("请输入简介");
        Button explain_dialog_close = dialogView.findViewById(R.id.explain_dialog_close);
        Button explain_dialog_sure = dialogView.findViewById(R.id.explain_dialog_sure);


        explain_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
        explain_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String descriptions = edt_explain.getText().toString().trim();

                // The label is updated, the dialog closed and the view scrolled to the top before
                // amendPersonInfo runs. amendPersonInfo always adds the intro parameter, so an
                // empty string goes to the server as well.
                tvVisitingIntroduce.setText(descriptions);
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                visitingScroll.fullScroll(ScrollView.FOCUS_UP);
                amendPersonInfo(null, null,descriptions);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //录视频的回调
                case 2:
                    String vidoPath = selectList.get(0).getPath();
                    if (vidoPath!=null&&vidoPath.length()>0){
                        intent.putExtra("vidoPath", vidoPath);
                        intent.setClass(this,SendVideoActivity.class);
                        startActivity(intent);
                    }

                    break;
                //发送照片的回调
                case 188:


                    // Cleared so that paths from a previous pick are not sent again. The shared
                    // intent then carries them as infoList.
                    imagePathList.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        imagePathList.add(selectList.get(i).getPath());
                    }
                    if (imagePathList != null && imagePathList.size() > 0) {
                        intent.setClass(this, SendPictureActivity.class);
                        intent.putStringArrayListExtra("infoList", imagePathList);
                        startActivity(intent);
                    } else {

                        Toast.makeText(context, "请选择照片", Toast.LENGTH_SHORT).show();
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                //用户头像的回调
                case 111:
                    // The local file is shown at once as a preview and then uploaded. If the
                    // upload fails, the preview stays until the next refresh reloads the server
                    // photo.
                    String headPath = selectList.get(0).getPath();
                    if (headPath!=null&&headPath.length()>0){
                        RequestOptions options = new RequestOptions();
                        options.fitCenter();
                        options.placeholder(R.mipmap.touxiang);
                        options.error(R.mipmap.touxiang);
                        Glide.with(context).setDefaultRequestOptions(options).load(headPath).into(visitingCircleIv);
                        uploadPicture(headPath);
                    }

                    break;
            }
        }
    }

    //上传头像
    private void uploadPicture(String headPath) {
        if (loadingdialog != null && !loadingdialog.isShowing()) {
            loadingdialog.show();
        }
        String url = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.setMultipart(true);
        // Sent as a multipart part named file.
        params.addBodyParameter("file", new File(headPath), "multipart/form-data");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // data is read before code is checked. A reply without a data key throws
                        // JSONException and takes the catch branch, which shows the upload-failed
                        // toast.
                        String data = object.getString("data");
                        if (code == 1) {   //获得到远程图片地址。然后上传
                            if (data != null && data.length() > 0) {
                                // This handler does not dismiss the loading dialog here, because
                                // the follow-up request owns it from this point.
                                amendPersonInfo(null, data,null);
                            } else {
                                if (loadingdialog != null && loadingdialog.isShowing()) {
                                    loadingdialog.dismiss();
                                }
                                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (loadingdialog != null && loadingdialog.isShowing()) {
                                loadingdialog.dismiss();
                            }
                            Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (loadingdialog != null && loadingdialog.isShowing()) {
                            loadingdialog.dismiss();
                        }
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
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

    //修改姓名 照片  或者简介，直接传递
    private void amendPersonInfo(String userNames, String photos, String simples) {

        String url = NetWork.getProt() + "/users/updateUser";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        if (userNames!=null && userNames.length() > 0) {
            params.addBodyParameter("userName", userNames);
        }
        if (photos!=null && photos.length() > 0) {
            params.addBodyParameter("photo", photos);
        }
       // This local variable shadows the title field and reads the label text. An enterprise card
       // that shows its company name instead of 企业名片 therefore still uses the simple key.
       String title = tvVisitingTitle.getText().toString();
        if (title !=null && title.equals("企业名片")){
            params.addBodyParameter("introduce", simples);
        }else {
            params.addBodyParameter("simple", simples);
        }

        params.addBodyParameter("id", userId + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {

                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // On a code other than 1, the text in data is shown as the error. A reply
                        // without a data key lands in the catch branch and shows 修改失败.
                        String data = object.getString("data");
                        if (code == 1) {
                            Toast.makeText(MyVisitingCardActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyVisitingCardActivity.this, data, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MyVisitingCardActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(MyVisitingCardActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes both the loading dialog from the avatar chain and the rename dialog,
                // whichever is showing, after success or failure.
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
                if (myDialogName!=null&&myDialogName.isShowing()){
                    myDialogName.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * The bottom-sheet style is set here. Outside touches close the sheet.
     */
    private void showBottomDialog() {
        dialog = new Dialog(this, R.style.BottomDialogStyle);
        View view = View.inflate(this, R.layout.mycard_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Makes the dialog full width with its height wrapped to content, anchored to the bottom
        // edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);


        tv_send_picture = (TextView) view.findViewById(R.id.tv_send_picture);
        tv_send_video = (TextView) view.findViewById(R.id.tv_send_video);
        tv_send_call = (TextView) view.findViewById(R.id.tv_send_call);
        // All three options are routed to the activity's onClick, which matches them by view id.
        tv_send_picture.setOnClickListener(this);
        tv_send_video.setOnClickListener(this);
        tv_send_call.setOnClickListener(this);
    }


    //技能适配器
    class SkillAdapter extends BaseAdapter {
        Context context;
        List<VisitingBean.DataBean.CertificateListBean> listBeanList;

        public SkillAdapter(Context context, List<VisitingBean.DataBean.CertificateListBean> listBeanList) {
            this.context = context;
            this.listBeanList = listBeanList;
        }

        @Override
        public int getCount() {
            return listBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return listBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused. Child views are looked up again on every call, and every
            // field is rewritten, so no stale value survives.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.skill_item, viewGroup, false);
            }
            TextView tv_skill_title = (TextView) view.findViewById(R.id.tv_skill_title);
            tv_skill_title.setText(listBeanList.get(i).getSkillName());
            TextView tv_skill_price = (TextView) view.findViewById(R.id.tv_skill_price);

            double startWages = listBeanList.get(i).getStartWages();
            // The daily wage is rounded to a whole number, so 199.5 shows as 200元/天 and 199.4 as
            // 199元/天.
            tv_skill_price.setText(Math.round(startWages)+"元/天");
            TextView tv_skill_attestation = (TextView) view.findViewById(R.id.tv_skill_attestation);

            // Only status 2 counts as certified. Every other value is shown as not certified.
            if (listBeanList.get(i).getStatus() == 2) {
                tv_skill_attestation.setText("已认证");
            } else {
                tv_skill_attestation.setText("未认证");
            }
            return view;
        }
    }

    //优秀图片适配器
    static class MyImageAdapter extends BaseAdapter {

        private OnDeleteImageClickerLintner deleteImageClickerLintner;
        private OnClickOnItemLintner onClickOnItemLintner;

        public void setOnClickOnItemLintner(OnClickOnItemLintner onClickOnItemLintner) {
            this.onClickOnItemLintner = onClickOnItemLintner;
        }

        public void setDeleteImageClickerLintner(OnDeleteImageClickerLintner deleteImageClickerLintner) {
            this.deleteImageClickerLintner = deleteImageClickerLintner;
        }

        Context context;
        List<VisitingBean.DataBean.ElegantsListBean> elegantsListBeanList;

        public MyImageAdapter(Context context, List<VisitingBean.DataBean.ElegantsListBean> elegantsListBeanList) {
            this.context = context;
            this.elegantsListBeanList = elegantsListBeanList;
        }

        @Override
        public int getCount() {
            return elegantsListBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return elegantsListBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.my_card_image_item, viewGroup, false);
            }
            ImageView iv_cardImage = (ImageView) view.findViewById(R.id.iv_cardImage);
            ImageView image_delete = view.findViewById(R.id.image_delete);
            // Type 1 hides the delete icon. Any other value, in practice the 2 set by the manage
            // toggle, shows it.
            if (elegantsListBeanList.get(i).getType() == 1) {
                image_delete.setVisibility(View.GONE);
            } else {
                image_delete.setVisibility(View.VISIBLE);
            }
            // The listeners are reattached on every call, so a recycled row reports its current
            // position rather than the one it was first built for.
            image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteImageClickerLintner != null) {
                        deleteImageClickerLintner.onClickDelete(i);
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickOnItemLintner != null) {
                        onClickOnItemLintner.onClickItem(i);
                    }
                }
            });
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.calrovex_bg);
            options.error(R.mipmap.calrovex_bg);
            // The photo path is relative and is joined to the image base URL. calrovex_bg covers
            // both the loading and the failure state.
            Glide.with(context).load(NetWork.getImageUrl(context)+elegantsListBeanList.get(i).getPhotos()).apply(options).into(iv_cardImage);
            return view;
        }

        interface OnDeleteImageClickerLintner {
            void onClickDelete(int position);
        }
        interface OnClickOnItemLintner{
            void onClickItem(int position);
        }
    }

    //视频适配器
    static class MyVideoAdapter extends BaseAdapter {


        private DeleteVideoListner deleteVideoListner;

        public void setDeleteVideoListner(DeleteVideoListner deleteVideoListner) {
            this.deleteVideoListner = deleteVideoListner;
        }

        Context context;
        List<VisitingVideoBean.DataBean> videoBeanList;

        public MyVideoAdapter(Context context, List<VisitingVideoBean.DataBean> videoBeanList) {
            this.context = context;
            this.videoBeanList = videoBeanList;
        }

        @Override
        public int getCount() {
            return videoBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return videoBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.my_card_video_item, viewGroup, false);
            }
            ImageView card_video_iv = (ImageView) view.findViewById(R.id.card_video_iv);
            TextView tv_VideoTitle = (TextView) view.findViewById(R.id.tv_VideoTitle);
            ImageView video_delete = (ImageView) view.findViewById(R.id.video_delete);
            // Same type rule as pictures. Type 1 is view mode, and the manage toggle sets 2 to
            // reveal the delete icon.
            if (videoBeanList.get(i).getType() == 1) {
                video_delete.setVisibility(View.GONE);
            } else {
                video_delete.setVisibility(View.VISIBLE);
            }
            video_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteVideoListner != null) {
                        deleteVideoListner.deleteVideo(i);
                    }
                }
            });
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.calrovex_bg);
            options.error(R.mipmap.calrovex_bg);
            // The cover path is relative to the image base URL. The video name is shown below the
            // cover.
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + videoBeanList.get(i).getVideoCover()).into(card_video_iv);
            tv_VideoTitle.setText(videoBeanList.get(i).getVideoName());

            return view;
        }

        interface DeleteVideoListner {
            void deleteVideo(int position);
        }
    }
}
