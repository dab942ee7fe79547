/*
 * Shows one person's card: avatar, name, score, personal details, skills with daily rates, a photo
 * grid and a paged video grid. When it is not opened with inputType 1, it also lets the viewer
 * edit the name, introduction and avatar, upload media, and delete photos and videos. initView
 * reads the launch extras and the "login" preferences to decide whose card to load and which
 * controls to show. initData binds three adapters to shared lists and fires the card request and
 * the first video-page request, and onListener wires refresh, paging, delete, follow and dialog
 * actions. Every server call goes through xUtils with parameters built by RequestParamUtils, and
 * each success handler changes the shared lists in place and then calls notifyDataSetChanged.
 */
package activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import bean.UserBean;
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

/**
 * Acts as the click listener for the back button, send button, photo manage label, video manage
 * label, avatar, rename row and the three bottom-dialog entries, so all of them are routed through
 * the single onClick switch. The remaining views use anonymous listeners set up in onListener and
 * initData.
 */
public class UserVisitingCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.user_visitingBack)
    ImageButton userVisitingBack;
    @BindView(R.id.user_visitingName)
    TextView userVisitingName;
    @BindView(R.id.user_visitingGrade)
    TextView userVisitingGrade;
    @BindView(R.id.user_introduce)
    TextView userIntroduce;

    @BindView(R.id.user_ibt_visitingSend)
    ImageButton userIbtVisitingSend;
    @BindView(R.id.user_visitingRefresh)
    SmartRefreshLayout userVisitingRefresh;
    @BindView(R.id.user_visitingManger)
    TextView userVisitingManger;
    @BindView(R.id.user_visiting_CircleIv)
    CircleImageView userVisitingCircleIv;
    @BindView(R.id.user_visitingPicture)
    MyGridView userVisitingPicture;
    @BindView(R.id.user_tvVideo)
    TextView userTvVideo;
    @BindView(R.id.user_visitingVideo)
    MyGridView userVisitingVideo;
    @BindView(R.id.user_visitingSkill)
    NoScrollListView userVisitingSkill;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_attenttion)
    ImageView tvAttenttion;
    @BindView(R.id.tv_socialState)
    TextView tvSocialState;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_nation)
    TextView tvUserNation;
    @BindView(R.id.tv_user_workAge)
    TextView tvUserWorkAge;
    @BindView(R.id.tv_user_place)
    TextView tvUserPlace;
    @BindView(R.id.liner_person_info)
    LinearLayout linerPersonInfo;
    @BindView(R.id.tv_skill_titleOne)
    TextView tvSkillTitleOne;
    @BindView(R.id.tv_skill_priceOne)
    TextView tvSkillPriceOne;
    @BindView(R.id.liner_skill_one)
    LinearLayout linerSkillOne;
    @BindView(R.id.tv_skill_titleTwo)
    TextView tvSkillTitleTwo;
    @BindView(R.id.tv_skill_priceTwo)
    TextView tvSkillPriceTwo;
    @BindView(R.id.liner_skill_two)
    LinearLayout linerSkillTwo;
    @BindView(R.id.tv_skill_titleThree)
    TextView tvSkillTitleThree;
    @BindView(R.id.tv_skill_priceThree)
    TextView tvSkillPriceThree;
    @BindView(R.id.liner_skill_three)
    LinearLayout linerSkillthree;
    @BindView(R.id.tv_skill_titleFour)
    TextView tvSkillTitleFour;
    @BindView(R.id.tv_skill_priceFour)
    TextView tvSkillPriceFour;
    @BindView(R.id.liner_skill_four)
    LinearLayout linerSkillFour;
    @BindView(R.id.tv_skillState)
    TextView tvSkillState;
    @BindView(R.id.liner_skillThree)
    LinearLayout linerSkillThree;
    @BindView(R.id.liner_skill_show)
    LinearLayout linerSkillShow;
    @BindView(R.id.user_visitingScroll)
    ScrollView userVisitingScroll;
    @BindView(R.id.tv_visiting_title)
    TextView tvVisitingTitle;
    @BindView(R.id.liner_revampName)
    LinearLayout linerRevampName;
    @BindView(R.id.liner_more_skill)
    LinearLayout linerMoreSkill;
    @BindView(R.id.liner_view)
    LinearLayout linerView;
    /**
     * Network callbacks use this context for Toasts, Glide and the scan dialog, so they always
     * point back at this activity.
     */
    private Context context = this;
    /**
     * These three lists are the same instances handed to the adapters in initData. Updates must
     * therefore change them in place (clear, addAll, remove) and then notify. Assigning a new list
     * to one of these fields would disconnect it from the grid that shows it.
     */
    private List<UserBean.DataBean.CertificateListBean> skillList = new ArrayList<>();//名片技能集合
    private List<UserBean.DataBean.ElegantsListBean> imageList = new ArrayList<>();//名片图片集合
    /**
     * A shared buffer for the photo viewer. Each launch clears and refills it, so it never holds
     * paths from an earlier tap, and it travels in the Bundle as a Serializable under "dataBean".
     */
    private List<String> picList = new ArrayList<>();
    /**
     * The video page last requested, with 10 items per page. Load-more adds one, refresh resets it
     * to 1, and a failed load-more rolls it back.
     */
    private int pageNum = 1;
    private List<VisitingVideoBean.DataBean> videoBeanList = new ArrayList<>();//视频集合
    /**
     * Filled with original file paths when a picker result arrives with request code 188, then
     * passed to SendPictureActivity as "infoList".
     */
    private ArrayList<String> imagePathList = new ArrayList<>();//拿到的图片集合
    /**
     * The bottom sheet opened by the send button. It is built once in showBottomDialog and reused
     * on each show.
     */
    private Dialog dialog;
    private TextView tv_send_picture, tv_send_video, tv_send_call;
    /**
     * One Intent is reused for every screen this activity opens. Only setClass and
     * putExtra/putExtras are called on it, so extras from earlier launches, such as
     * "currentPosition" or "userId", stay on it for later ones.
     */
    private Intent intent = new Intent();
    private int inputType, userId;//inputType判断是什么界面过来的 userId代表的是我想要查看的那个人的Id
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read from preferences in initView. It decides whether skill and personal sections start
     * hidden, and it is sent to addFollow as "1" when it equals 1 and as "2" otherwise.
     */
    private int type;//如果是用户类型就不显示技能 如果是员工就显示出来
    /**
     * Shown only while an avatar upload runs. It is dismissed either by the failure paths in
     * uploadPicture or by amendPersonInfo's onFinished after the photo URL is saved.
     */
    private LoadingDailog loadingdialog;
    /**
     * Both are set on each card load. followed holds the card owner's id and becomes the value
     * sent to addFollow. followeds holds getFollowed(): above zero, it is sent as the id to
     * delFollow and selects the unfollow icon.
     */
    private int followed, followeds;
    private MyDialog myDialog;
    private EditText edt_explain;
    private MyDialog myDialogName;
    private EditText edt_visitingName;
    private String title;
    /**
     * The three adapters are created in initData. onListener calls setters on videoAdapter and
     * imageAdapter, and refresh notifies all three, so initData must run before onListener.
     */
    private SkillAdapter skillAdapter;
    private MyImageAdapter imageAdapter;
    private MyVideoAdapter videoAdapter;

    @Override
    protected int initLayout() {
        return R.layout.user_visiting_card_activity;
    }

    @Override
    protected void initView() {
        // Opens the "login" preference file, which supplies the signed-in user's id and type.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        // Defaults to -1 when the extra is absent. Only the value 1 changes behaviour here and in
        // the edit handlers.
        inputType = getIntent().getIntExtra("inputType", -1);
        type = (int) sharedPreferencesHelper.getSharedPreference("type", -1);
        title = getIntent().getStringExtra("title");
        // A non-empty "title" extra replaces the heading text; otherwise the layout's own text
        // stays.
        if (title != null && title.length() > 0) {
            tvVisitingTitle.setText(title);
        }
        // The order matters: this branch runs first, then the inputType check below can override
        // it. For example, with type 1 and inputType 1, the sections are first hidden with a top
        // margin of 250, then shown again with a margin of 0. Viewing someone else's card
        // therefore always shows skills and personal details, whatever the viewer's own type.
        if (type == 1) {//如果是普通用户就隐藏技能信息
            linerSkillShow.setVisibility(View.GONE);
            linerPersonInfo.setVisibility(View.GONE);
            // The params are rebuilt from linerView's current ones. The overload chosen for a
            // plain ViewGroup.LayoutParams carries over only width and height. setMargins takes
            // pixels, so the offset is 250 px on every screen density.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(linerView.getLayoutParams());
            lp.setMargins(0, 250, 0, 0);
            linerView.setLayoutParams(lp);
        } else {//如果是员工就显示技能信息
            linerSkillShow.setVisibility(View.VISIBLE);
            linerPersonInfo.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(linerView.getLayoutParams());
            lp.setMargins(0, 0, 0, 0);
            linerView.setLayoutParams(lp);
        }
        // Viewing another person's card: their id comes from the "userId" extra, and the send,
        // photo manage and video manage controls are hidden so nothing can be edited.
        if (inputType == 1) {
            linerPersonInfo.setVisibility(View.VISIBLE);
            linerSkillShow.setVisibility(View.VISIBLE);
            //得到id去请求服务器
            userId = getIntent().getIntExtra("userId", -1);
            //隐藏掉发送，编辑
            userIbtVisitingSend.setVisibility(View.GONE);
            userVisitingManger.setVisibility(View.GONE);
            userTvVideo.setVisibility(View.GONE);
            // Clears every compound drawable on the name text, so no icon is drawn beside it on
            // another person's card.
            userVisitingName.setCompoundDrawables(null, null, null, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(linerView.getLayoutParams());
            lp.setMargins(0, 0, 0, 0);
            linerView.setLayoutParams(lp);

        } else {
            // Own card: the id comes from the signed-in user stored in preferences, or -1 if none
            // is stored.
            userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        }
        // Hides the follow button when the loaded card belongs to the id passed as "uId". Both
        // values default to -1, so if neither id is available they still match and the button is
        // hidden.
        int uId = getIntent().getIntExtra("uId", -1);
        if (userId == uId) {
            tvAttenttion.setVisibility(View.GONE);
        }
        // Builds the bottom sheet, loading dialog, rename dialog and introduction dialog once
        // here. Later handlers only call show() and dismiss() on them.
        showBottomDialog();

        //封装一个加载对话框
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false);

        // The loading dialog can be closed with back (setCancelable(true)) but not by touching
        // outside it (setCancelOutside(false)).
        loadingdialog = loadBuilder.create();
        //修改用户名的弹框
        initUpdateNameWindow();
        //修改个人介绍的弹框
        initPersonPopwidow();

    }

    /**
     * 修改个人介绍的弹框
     */
    private void initPersonPopwidow() {
        View explainView = getLayoutInflater().inflate(R.layout.service_bottom_explain, null);
        if (myDialog == null) {
            // Built only if not yet created. edt_explain and the two buttons are looked up on
            // explainView, the view given to this dialog.
            myDialog = new MyDialog(context, -1, 0, explainView, R.style.DialogTheme);
        }
        edt_explain = (EditText) explainView.findViewById(R.id.edt_explain);
        edt_explain.setHint("请输入个人介绍");
        Button explain_dialog_close = (Button) explainView.findViewById(R.id.explain_dialog_close);
        Button explain_dialog_sure = (Button) explainView.findViewById(R.id.explain_dialog_sure);
        explain_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

            }
        });
        // Dismisses the dialog before checking the input. Empty or whitespace-only text, for
        // example "  ", trims to length 0 and closes the dialog without sending a request.
        explain_dialog_sure.setOnClickListener(new View.OnClickListener() {//修改个人简介
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                String simples = edt_explain.getText().toString().trim();
                if (simples != null && simples.length() > 0) {
                    updatePersonInfrouce(simples);
                }
            }
        });


    }

    //修改个人简介
    private void updatePersonInfrouce(final String simple) {
        // Uses the same update endpoint as amendPersonInfo but sends only simple and id. It is the
        // only path that changes the shown introduction, and only after the server confirms.
        String url = NetWork.getProt() + "/users/updateUser";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("simple", simple);
        params.addBodyParameter("id", userId + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // "data" is read before the code is checked. A reply without "data" raises
                        // JSONException and shows the failure toast even when code is 1.
                        String data = object.getString("data");
                        // Code 1 copies the submitted text into the introduction view. Any other
                        // code shows the server's "data" string as the message.
                        if (code == 1) {
                            userIntroduce.setText(simple);
                            Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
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

    /**
     * 改个人昵称的弹框
     */
    private void initUpdateNameWindow() {
        //加载弹出层的布局
        View nameView = getLayoutInflater().inflate(R.layout.visiting_name_dialog, null);
        if (myDialogName == null) {
            myDialogName = new MyDialog(context, -1, 0, nameView, R.style.DialogTheme);
        }
        edt_visitingName = (EditText) nameView.findViewById(R.id.edt_visitingName);
        Button visiting_dialog_close = (Button) nameView.findViewById(R.id.visiting_dialog_close);
        Button visiting_dialog_sure = (Button) nameView.findViewById(R.id.visiting_dialog_sure);
        visiting_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialogName != null && myDialogName.isShowing()) {
                    myDialogName.dismiss();
                }
            }
        });
        // Unlike the introduction dialog, this button does not dismiss its dialog.
        // amendPersonInfo's onFinished closes it once the request ends, success or failure, and an
        // empty name leaves the dialog open.
        visiting_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edt_visitingName.getText().toString().trim();
                if (name != null && name.length() > 0) {

                    amendPersonInfo(name, null, null);
                    // The new name is shown before the server answers and is not changed back if
                    // the update fails.
                    userVisitingName.setText(name);
                    // Scrolls the page to the top so the header with the new name is in view.
                    userVisitingScroll.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        });


    }

    /**
     * Configures the sheet to fill the screen width, wrap its content height and sit at the
     * bottom. Its three entries use this activity as their listener, so their taps reach the
     * onClick switch.
     */
    private void showBottomDialog() {
        //初始化dialog
        dialog = new Dialog(this, R.style.BottomDialogStyle);
        View view = View.inflate(this, R.layout.mycard_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // The window attributes are read and written after setContentView, so the width, height
        // and gravity apply to the window that holds this content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        tv_send_picture = (TextView) view.findViewById(R.id.tv_send_picture);
        tv_send_video = (TextView) view.findViewById(R.id.tv_send_video);
        tv_send_call = (TextView) view.findViewById(R.id.tv_send_call);
        tv_send_picture.setOnClickListener(this);
        tv_send_video.setOnClickListener(this);
        tv_send_call.setOnClickListener(this);

    }

    @Override
    protected void onListener() {

        userVisitingBack.setOnClickListener(this);
        userIbtVisitingSend.setOnClickListener(this);
        userTvVideo.setOnClickListener(this);
        userVisitingManger.setOnClickListener(this);
        userVisitingCircleIv.setOnClickListener(this);
        linerRevampName.setOnClickListener(this);
        // Refresh rebuilds everything from page 1. Clearing videoBeanList matters because
        // GetVideoData appends. Without the clear, page 1 would be added again after the items
        // already shown. GetVistingData clears the skill and photo lists itself.
        userVisitingRefresh.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                skillList.clear();
                imageList.clear();
                videoBeanList.clear();
                skillAdapter.notifyDataSetChanged();
                imageAdapter.notifyDataSetChanged();
                videoAdapter.notifyDataSetChanged();
                // Reloading sets every photo's and video's type back to 1, which hides their
                // delete icons, so both manage labels go back to 管理 to match.
                userVisitingManger.setText("管理");
                userTvVideo.setText("管理");
                GetVistingData();
                GetVideoData(pageNum);
            }
        });
        // Requests the next page, which is appended to the grid. If that request fails,
        // GetVideoData's onError moves pageNum back.
        userVisitingRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                GetVideoData(pageNum);
            }
        });

        //删除视频
        videoAdapter.setDeleteVideoListner(new MyVideoAdapter.DeleteVideoListner() {
            @Override
            public void deleteVideo(int position) {
                // position is the index the adapter reported for the tapped item. The id read here
                // is what the server deletes, and the item with that id is removed locally on
                // success.
                int id = videoBeanList.get(position).getId();
                deleteVideoPicture(id, position);
            }
        });
        //删除图片
        imageAdapter.setDeleteImageClickerLintner(new MyImageAdapter.OnDeleteImageClickerLintner() {
            @Override
            public void onClickDelete(int position) {
                // Same rule as video deletion: the id goes to the server, and the item with that id
                // is removed locally only on success.
                int id = imageList.get(position).getId();
                deletePicture(id, position);
            }
        });
        //视频点击
        userVisitingVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Passes the signed-in viewer's id and the tapped video's id to the detail screen.
                intent.putExtra("userId", (int) sharedPreferencesHelper.getSharedPreference("userId", -1));
                intent.putExtra("videoId", videoBeanList.get(position).getId());
                intent.setClass(context, VideoDetailsActivity.class);
                startActivity(intent);
            }
        });
        // The image adapter sets a click listener on each whole cell, so photo taps arrive through
        // this callback rather than through a grid item listener.
        imageAdapter.setOnClickOnItemLintner(new MyImageAdapter.OnClickOnItemLintner() {
            @Override
            public void onClickItem(int position) {
                // Sends every photo path plus the tapped index, so the viewer can page through all
                // photos. For example, with three photos and a tap on the second, picList holds
                // three paths and currentPosition is 1.
                picList.clear();
                for (int i = 0; i < imageList.size(); i++) {
                    String photos = imageList.get(i).getPhotos();
                    picList.add(photos);
                }
                if (picList != null && picList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataBean", (Serializable) picList);
                    intent.putExtra("currentPosition", position);
                    intent.putExtras(bundle);
                    intent.setClass(context, PhotoViewActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Chooses the action from the followeds value of the last card load: above zero removes
        // that follow record, otherwise it adds one. Both calls reload the card on success, which
        // refreshes followeds and the icon.
        tvAttenttion.setOnClickListener(new View.OnClickListener() {//关注或者取消关注
            @Override
            public void onClick(View v) {
                if (followeds > 0) {
                    canllAttontionData(followeds);
                } else {
                    attontionData("followed");
                }
            }
        });
        userIntroduce.setOnClickListener(new View.OnClickListener() {//点击个人介绍的控件
            @Override
            public void onClick(View v) {
                // The introduction can be edited only on one's own card, that is when inputType is
                // not 1.
                if (inputType != 1) {
                    if (myDialog != null && !myDialog.isShowing()) {
                        myDialog.show();
                    }
                }
            }
        });
        // Toggles by reading the label text, which GetVistingData sets to 更多技能 only when there are
        // more than four skills. 更多技能 swaps the four-slot block for the full list; 收起 swaps back.
        // Any other label text does nothing.
        linerMoreSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = tvSkillState.getText().toString();
                if (str != null && str.equals("更多技能")) {
                    linerSkillThree.setVisibility(View.GONE);
                    userVisitingSkill.setVisibility(View.VISIBLE);
                    tvSkillState.setCompoundDrawablePadding(10);
                    tvSkillState.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.shouqi), null);
                    tvSkillState.setText("收起");

                } else if (str != null && str.equals("收起")) {
                    linerSkillThree.setVisibility(View.VISIBLE);
                    userVisitingSkill.setVisibility(View.GONE);
                    tvSkillState.setCompoundDrawablePadding(10);
                    tvSkillState.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.more_skill), null);
                    tvSkillState.setText("更多技能");

                }
            }
        });


    }

    /**
     * Deletes a follow by the record id passed in (followeds), not by user ids. On code 1 the
     * whole card reloads so the button state matches the server; otherwise the reply's "msg" is
     * shown.
     */
    private void canllAttontionData(int followed) {
        String url = NetWork.getProt() + "follow/delFollow";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", followed + "");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // "msg" is read before the code is checked, so a reply without "msg" goes
                        // to the failure toast even when the code is 1.
                        String msg = object.getString("msg");
                        if (code == 1) {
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

    /**
     * The parameter shadows the field followeds. Here it is the body key, called with "followed",
     * while the value sent under it is the field followed, which holds the card owner's id from
     * the last card load.
     */
    private void attontionData(String followeds) {
        String url = NetWork.getProt() + "follow/addFollow";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // The signed-in user's id, taken from preferences (-1 if missing), not the card owner's
        // id.
        params.addBodyParameter("userId", sharedPreferencesHelper.getSharedPreference("userId", -1) + "");
        params.addBodyParameter(followeds, followed + "");
        if (type == 1) {
            params.addBodyParameter("type", "1");
        } else {
            params.addBodyParameter("type", "2");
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

    /**
     * Removes one photo. The local item with that id is dropped only after the server returns
     * code 1. Any other code leaves the grid unchanged and shows no message.
     */
    private void deletePicture(final int id, final int position) {
        String url = NetWork.getProt() + "elegant/delElegant";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", id + "");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 1) {
                            // Finds the item by id rather than by the tapped position, so the
                            // right item is removed even if the list changed while the request was
                            // in flight. For example, if another delete finished first and shifted
                            // the indices, the id still matches. Only the first match is removed.
                            for (int i = 0; i < imageList.size(); i++) {
                                if (imageList.get(i).getId() == id) {
                                    imageList.remove(i);
                                    break;
                                }
                            }
                            imageAdapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        // A reply that is not valid JSON or has no "code" is treated as a failed
                        // delete.
                        e.printStackTrace();
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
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

    /**
     * Videos are deleted through the same endpoint as photos, keyed only by id. On code 1 the
     * item with that id leaves videoBeanList.
     */
    private void deleteVideoPicture(final int id, final int position) {
        String url = NetWork.getProt() + "elegant/delElegant";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", id + "");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 1) {

                            // Same lookup by id as for photos. A missing id, for instance after a
                            // refresh cleared the list, removes nothing, and the grid is simply
                            // notified.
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
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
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
        // Each adapter receives the activity's own list instance, so later clear, addAll and
        // remove calls on those fields are what the grids display.
        skillAdapter = new SkillAdapter(context, skillList);
        userVisitingSkill.setAdapter(skillAdapter);
        imageAdapter = new MyImageAdapter(context, imageList);
        userVisitingPicture.setAdapter(imageAdapter);
        videoAdapter = new MyVideoAdapter(context, videoBeanList);
        userVisitingVideo.setAdapter(videoAdapter);
        // The card request and the first video page are sent one after the other without waiting;
        // the two replies update separate views and may arrive in either order.
        GetVistingData();
        GetVideoData(pageNum);
        // Opens the tapped skill's attachment as a one-image viewer. A skill with no attachment
        // path opens nothing.
        userVisitingSkill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picList.clear();
                String enclosure = skillList.get(position).getEnclosure();
                LogUtils.i("enclosure", "enclosure=" + enclosure);
                if (enclosure != null && enclosure.length() > 0) {
                    picList.add(enclosure);
                    if (picList != null && picList.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dataBean", (Serializable) picList);
                        intent.putExtras(bundle);
                        intent.setClass(context, PhotoViewActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Asks for one page of 10 videos belonging to the card owner (staffId is userId). The page
     * number is passed in rather than read from pageNum, so onError can compare the two.
     */
    private void GetVideoData(int pageNums) {//获取视频
        String url = NetWork.getProt() + "elegant/getStaffVideo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("staffId", userId + "");
        params.addBodyParameter("pageNum", pageNums + "");
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("classification", "1");
        LogUtils.i("result", "video=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "video=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    VisitingVideoBean visitingVideoBean = gson.fromJson(result, VisitingVideoBean.class);
                    // Code 1001 shows the scan dialog and appends nothing; any other code is
                    // treated as a page of data.
                    if (visitingVideoBean.getCode() == 1001) {
                        //弹窗提示扫码查看
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<VisitingVideoBean.DataBean> data = visitingVideoBean.getData();
                        // Each new item is set to type 1 so it arrives with its delete icon
                        // hidden. An empty or null page appends nothing, and pageNum keeps its
                        // increased value.
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setType(1);
                            }
                            videoBeanList.addAll(data);
                            videoAdapter.notifyDataSetChanged();
                        }

                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back only a failed load-more whose page is still the current one. For
                // example, pageNum goes 1→2 and page 2 fails, so pageNum returns to 1 and the next
                // load-more asks for page 2 again. A failed page 1 never decrements, and if a
                // refresh already reset pageNum to 1, the check skips the rollback.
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
                // Runs after success or error and stops both the refresh and load-more animations,
                // since this call serves both.
                userVisitingRefresh.finishRefresh();
                userVisitingRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });


    }

    /**
     * Loads the card for userId (the card owner), and also sends the signed-in user's id from
     * preferences. The reply drives the header, follow state, social status, personal details,
     * skills, introduction and photo grid.
     */
    private void GetVistingData() {//获取名片数据
        String url = NetWork.getProt() + "users/getMyCard";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", userId + "");
        params.addBodyParameter("userId", sharedPreferencesHelper.getSharedPreference("userId", -1) + "");
        params.addBodyParameter("classification", "1");
        LogUtils.i("result", "result  =" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result名片  =" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    UserBean userBean = gson.fromJson(result, UserBean.class);
                    int code = userBean.getCode();
                    if (code == 1001) {
                        //弹窗提示扫码查看
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<UserBean.DataBean> data = userBean.getData();
                        // Only the first entry of data is read, so a non-1001 reply is expected to
                        // hold at least one entry.
                        String photo = data.get(0).getPhoto();
                        if (photo != null && photo.length() > 0) {
                            //加载头像
                            RequestOptions options = new RequestOptions();
                            //加载失败的图片
                            options.error(R.mipmap.touxiang);
                            //加载中的图片
                            options.placeholder(R.mipmap.touxiang);
                            // The photo field is a path appended to NetWork.getImageUrl(context).
                            // The default avatar shows while loading and when loading fails.
                            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + photo).into(userVisitingCircleIv);
                        }
                        String name = data.get(0).getName();
                        if (name != null && name.length() > 0) {
                            userVisitingName.setText(name);
                        }
                        int score = data.get(0).getScore();
                        // The score is printed with 分 appended, so 87 becomes "87分".
                        userVisitingGrade.setText(score + "分");
                        String sex = data.get(0).getSex();
                        if (sex != null && sex.length() > 0) {
                            tvUserSex.setText(sex);
                        }
                        followed = data.get(0).getId();
                        followeds = data.get(0).getFollowed();
                        LogUtils.i("result", "followed=" + followeds);
                        // Picks the unfollow icon when a follow record exists (followeds > 0),
                        // otherwise the follow icon. This keeps the icon in line with what the
                        // follow button's handler will do next.
                        if (followeds > 0) {
                            tvAttenttion.setImageResource(R.mipmap.call_gz);
                        } else {
                            tvAttenttion.setImageResource(R.mipmap.gz);
                        }
                        int socialStatus = data.get(0).getSocialStatus();//1：未缴 2：正常 3：自交 4：暂停
                        // Statuses 1 and 4 share one text colour, and 2 and 3 share another. Any
                        // other value leaves the previous text and colour as they were.
                        if (socialStatus == 1) {
                            tvSocialState.setText("未缴");
                            tvSocialState.setTextColor(Color.parseColor("#FFDF0000"));
                        } else if (socialStatus == 2) {
                            tvSocialState.setText("正常");
                            tvSocialState.setTextColor(Color.parseColor("#FF999999"));
                        } else if (socialStatus == 3) {
                            tvSocialState.setText("自交");
                            tvSocialState.setTextColor(Color.parseColor("#FF999999"));
                        } else if (socialStatus == 4) {
                            tvSocialState.setText("暂停");
                            tvSocialState.setTextColor(Color.parseColor("#FFDF0000"));
                        }
                        int age = data.get(0).getAge();
                        LogUtils.i("result", "age=" + age);
                        // The age is always written, so a missing age shows as "0".
                        tvUserAge.setText(age + "");

                        String nation = data.get(0).getNation();
                        if (nation != null && nation.length() > 0) {
                            tvUserNation.setText(nation);
                        }
                        String workYear = data.get(0).getWorkYear();
                        if (workYear != null && workYear.length() > 0) {
                            tvUserWorkAge.setText(workYear);
                        }
                        String province = data.get(0).getProvince();
                        if (province != null && province.length() > 0) {
                            tvUserPlace.setText(province);
                        }

                        List<UserBean.DataBean.CertificateListBean> certificateList = data.get(0).getCertificateList();

                        // Clears the list before adding, so repeated loads do not duplicate
                        // skills. A null certificate list leaves the list empty.
                        skillList.clear();
                        if (certificateList != null) {
                            skillList.addAll(certificateList);
                        }


                        // More than four skills, for example six, shows the four-slot block with
                        // the 更多技能 toggle and hides the full list. Four or fewer, for example
                        // three, hides both and shows the full list directly.
                        if (skillList.size() > 4) {
                            linerSkillThree.setVisibility(View.VISIBLE);
                            linerMoreSkill.setVisibility(View.VISIBLE);
                            userVisitingSkill.setVisibility(View.GONE);
                            tvSkillState.setCompoundDrawablePadding(10);
                            tvSkillState.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.more_skill), null);
                            tvSkillState.setText("更多技能");
                        } else {
                            linerMoreSkill.setVisibility(View.GONE);
                            linerSkillThree.setVisibility(View.GONE);
                            userVisitingSkill.setVisibility(View.VISIBLE);
                        }

                        // Fills the fixed slots for as many of the first four skills as exist,
                        // even when their block is hidden. A slot whose skill has an empty name
                        // keeps its previous text.
                        if (skillList.size() >= 1) {

                            String skillNameOne = skillList.get(0).getSkillName();
                            double startWagesOne = skillList.get(0).getStartWages();
                            if (skillNameOne != null && skillNameOne.length() > 0) {
                                tvSkillTitleOne.setText(skillNameOne);
                                // The price is a double joined as text, so 200 prints as
                                // "200.0元/天".
                                tvSkillPriceOne.setText(startWagesOne + "元/天");
                            }
                            // Each slot listener reads skillList when tapped, not when bound, so
                            // it always opens the attachment of whatever skill currently sits at
                            // that index.
                            linerSkillOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    picList.clear();
                                    String photos = skillList.get(0).getEnclosure();
                                    if (photos != null && photos.length() > 0) {
                                        picList.add(photos);
                                    }
                                    if (picList != null && picList.size() > 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("dataBean", (Serializable) picList);
                                        intent.putExtras(bundle);
                                        intent.setClass(context, PhotoViewActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                        if (skillList.size() >= 2) {
                            String skillNameTwo = skillList.get(1).getSkillName();
                            double startWagesTwo = skillList.get(1).getStartWages();
                            if (skillNameTwo != null && skillNameTwo.length() > 0) {
                                tvSkillTitleTwo.setText(skillNameTwo);
                                tvSkillPriceTwo.setText(startWagesTwo + "元/天");
                            }
                            linerSkillTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    picList.clear();
                                    String photos = skillList.get(1).getEnclosure();
                                    if (photos != null && photos.length() > 0) {
                                        picList.add(photos);
                                    }
                                    if (picList != null && picList.size() > 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("dataBean", (Serializable) picList);
                                        intent.putExtras(bundle);
                                        intent.setClass(context, PhotoViewActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                        if (skillList.size() >= 3) {
                            String skillNameThree = skillList.get(2).getSkillName();
                            double startWagesThree = skillList.get(2).getStartWages();
                            if (skillNameThree != null && skillNameThree.length() > 0) {

                                tvSkillTitleThree.setText(skillNameThree);
                                tvSkillPriceThree.setText(startWagesThree + "元/天");
                            }
                            linerSkillthree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    picList.clear();
                                    String photos = skillList.get(2).getEnclosure();
                                    if (photos != null && photos.length() > 0) {
                                        picList.add(photos);
                                    }
                                    if (picList != null && picList.size() > 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("dataBean", (Serializable) picList);
                                        intent.putExtras(bundle);
                                        intent.setClass(context, PhotoViewActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        if (skillList.size() >= 4) {
                            String skillNameFour = skillList.get(3).getSkillName();
                            double startWagesFour = skillList.get(3).getStartWages();
                            if (skillNameFour != null && skillNameFour.length() > 0) {

                                tvSkillTitleFour.setText(skillNameFour);
                                tvSkillPriceFour.setText(startWagesFour + "元/天");
                            }
                            linerSkillFour.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    picList.clear();
                                    String photos = skillList.get(3).getEnclosure();
                                    if (photos != null && photos.length() > 0) {
                                        picList.add(photos);
                                    }
                                    if (picList != null && picList.size() > 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("dataBean", (Serializable) picList);
                                        intent.putExtras(bundle);
                                        intent.setClass(context, PhotoViewActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        // Only the full-list adapter needs notifying; the four slots were already
                        // filled directly above.
                        skillAdapter.notifyDataSetChanged();


                        String introduce = data.get(0).getIntroduce();
                        if (introduce != null && introduce.length() > 0) {
                            userIntroduce.setText(introduce);
                        }
                        // Each photo is set to type 1 before it enters imageList, so every reload
                        // ends with the delete icons hidden, which matches the 管理 label set on
                        // refresh.
                        List<UserBean.DataBean.ElegantsListBean> elegantsList = data.get(0).getElegantsList();
                        if (elegantsList != null && elegantsList.size() > 0) {
                            for (int i = 0; i < elegantsList.size(); i++) {
                                elegantsList.get(i).setType(1);
                            }
                        }
                        imageList.clear();
                        if (elegantsList != null) {
                            imageList.addAll(elegantsList);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_visitingBack:
                finish();
                break;
            case R.id.user_ibt_visitingSend:
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.user_visitingManger:  //照片的编辑管理
                // The label is read once. The first branch changes the text, but the second still
                // tests the old captured value, so only one branch runs per tap. Type 2 makes the
                // adapter show each photo's delete icon, and type 1 hides it.
                String pictureName = userVisitingManger.getText().toString();
                if (pictureName.equals("管理")) {
                    userVisitingManger.setText("完成");
                    if (imageList != null && imageList.size() > 0) {
                        for (int i = 0; i < imageList.size(); i++) {
                            imageList.get(i).setType(2);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                if (pictureName.equals("完成")) {
                    userVisitingManger.setText("管理");
                    if (imageList != null && imageList.size() > 0) {
                        for (int i = 0; i < imageList.size(); i++) {
                            imageList.get(i).setType(1);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                }

                break;
            case R.id.user_visiting_CircleIv://上传图片头像
                // The avatar can be changed only on one's own card. The picker result comes back
                // to onActivityResult with request code 111, allowing one image, with compression
                // applied to images of 100 KB and larger.
                if (inputType != 1) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)  //图片最多选几张
                            .imageSpanCount(3)// 每行显示个数
                            .isGif(false)// 是否显示gif
                            .theme(R.style.picture_default_style)    //主题颜色 相册样式
                            .isZoomAnim(true)//选择界面,图片点击放大效果
                            .compress(true)
                            .openClickSound(true)//选择图片是否开启声音
                            .selectionMedia(null)//是否传入已选择的图片
                            .minimumCompressSize(100)   //小于100kb的图片不压缩
                            .forResult(111);
                }

                break;
            case R.id.user_tvVideo://视频的编辑管理
                // Same toggle as for photos, applied to videos. With an empty list, only the label
                // changes.
                String videName = userTvVideo.getText().toString();
                if (videName.equals("管理")) {
                    userTvVideo.setText("完成");
                    if (videoBeanList != null && videoBeanList.size() > 0) {
                        for (int i = 0; i < videoBeanList.size(); i++) {
                            videoBeanList.get(i).setType(2);
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                }
                if (videName.equals("完成")) {
                    userTvVideo.setText("管理");
                    if (videoBeanList != null && videoBeanList.size() > 0) {
                        for (int i = 0; i < videoBeanList.size(); i++) {
                            videoBeanList.get(i).setType(1);
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_send_picture://上传图片
                // Passes the card owner's id and classification 1, and starts SendPictureActivity
                // with request code 100 so the card refreshes when that screen returns.
                intent.putExtra("userId", userId);
                intent.putExtra("classification", 1);
                intent.setClass(this, SendPictureActivity.class);
                startActivityForResult(intent,100);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;
            case R.id.tv_send_video://上传视频
                intent.putExtra("classification", 1);
                intent.putExtra("userId", userId);
                intent.setClass(this, SendVideoActivity.class);
                startActivityForResult(intent, 100);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;
            // This entry only closes the sheet.
            case R.id.tv_send_call:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.liner_revampName://昵称的修改
                // Pre-fills the rename field with the current name, or keeps the field's earlier
                // text when the name is empty, then opens the dialog. This is available only on
                // one's own card.
                if (inputType != 1) {
                    String name = userVisitingName.getText().toString().trim();
                    if (name != null && name.length() > 0) {
                        edt_visitingName.setText(name);
                    }

                    if (myDialogName != null && !myDialogName.isShowing()) {
                        myDialogName.show();
                    }
                }
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's selection is read from data before the result and request codes are
        // checked, and it is read for every request code.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://图片
                    imagePathList.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        LogUtils.i("selectList", "selectList==" + selectList.get(i).getCompressPath());
                        // The original path is what gets sent on; the compressed path is only
                        // logged.
                        imagePathList.add(selectList.get(i).getPath());
                    }
                    if (imagePathList != null && imagePathList.size() > 0) {
                        intent.setClass(context, SendPictureActivity.class);
                        intent.putStringArrayListExtra("infoList", imagePathList);
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "请选择照片", Toast.LENGTH_SHORT).show();
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                case 2://视频
                    // Uses the first selected item as the video and opens SendVideoActivity with
                    // its path.
                    String vidoPath = selectList.get(0).getPath();
                    LogUtils.i("path", "path==" + vidoPath);
                    if (vidoPath != null && vidoPath.length() > 0) {
                        intent.putExtra("vidoPath", vidoPath);
                        intent.setClass(this, SendVideoActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 111:    //上传图片头像
                    // Uses the first selected image. It is shown at once from the local file, then
                    // uploaded, and the uploaded URL becomes the stored avatar.
                    String headPath = selectList.get(0).getPath();
                    LogUtils.i("headPath", "headPath==" + headPath);
                    if (headPath != null && headPath.length() > 0) {
                        RequestOptions options = new RequestOptions();
                        options.fitCenter();
                        options.placeholder(R.mipmap.touxiang);
                        options.error(R.mipmap.touxiang);
                        Glide.with(context).setDefaultRequestOptions(options).load(headPath).into(userVisitingCircleIv);
                        //先上传图片，再用返回的地址修改头像
                        uploadPicture(headPath);
                    }
                    break;
            }
        }
        // Runs for any result code, so returning from the send screens refreshes the card even
        // when the user backed out.
        if (requestCode == 100){
            //返回后刷新数据
            userVisitingRefresh.autoRefresh();
        }

    }

    /**
     * First step of the avatar change. The file is uploaded, and on code 1 with a non-empty URL,
     * amendPersonInfo saves it as the photo and closes the loading dialog. The other outcomes
     * close the loading dialog here.
     */
    private void uploadPicture(String headPath) {

        if (loadingdialog != null && !loadingdialog.isShowing()) {
            loadingdialog.show();
        }
        String url = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        //设置请求参数是multipart表单，否则上传文件会失败
        params.setMultipart(true);
        //key代表文件上传字段名，一般是由服务器后台规定的，每个文件应该有个字段名；
        // value代表文件；
        //mediaType参数代表的是媒体类型，他是可选的，默认是application/octet-stream,为二进制流。
        params.addBodyParameter("file", new File(headPath), "multipart/form-data");
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String data = object.getString("data");
                        // A non-1 code or an empty URL keeps the local preview and shows a toast.
                        // Only a parse error or a network error goes through uploadFailed, which
                        // replaces the preview.
                        if (code == 1) {
                            if (data != null && data.length() > 0) {

                                //用上传后的图片地址修改当前用户的头像
                                amendPersonInfo(null, data, null);

                            } else {//如果头像地址为空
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
                        uploadFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                uploadFailed();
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

    /**
     * Puts the default avatar back in place of the local preview, then reloads the card, which
     * loads the photo stored on the server again if there is one.
     */
    private void uploadFailed() {
        if (loadingdialog != null && loadingdialog.isShowing()) {
            loadingdialog.dismiss();
        }
        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
        Glide.with(context).load(R.mipmap.touxiang).into(userVisitingCircleIv);
        GetVistingData();
    }

    /**
     * Shared by rename (name only) and avatar change (photo only). Name and photo are sent only
     * when non-empty, so each caller updates just its own field.
     */
    private void amendPersonInfo(String userNames, String photos, String simples) {
        String url = NetWork.getProt() + "/users/updateUser";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        if (userNames != null && userNames.length() > 0) {
            params.addBodyParameter("userName", userNames);
        }
        if (photos != null && photos.length() > 0) {
            params.addBodyParameter("photo", photos);

        }
        // simple is added as given, without the emptiness check the other two fields get; both
        // callers pass null.
        params.addBodyParameter("simple", simples);

        params.addBodyParameter("id", userId + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // As in updatePersonInfrouce, a reply without "data" goes to the failure
                        // toast even when code is 1.
                        String data = object.getString("data");
                        if (code == 1) {


                            Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {//修改失败

                            Toast.makeText(context, data, Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closing both dialogs here covers both callers: the loading dialog from an avatar
                // upload and the rename dialog, whichever is open, after success or failure.
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
                if (myDialogName != null && myDialogName.isShowing()) {
                    myDialogName.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    //视频适配器
    static class MyVideoAdapter extends BaseAdapter {
        Context context;
        List<VisitingVideoBean.DataBean> videoBeanList;

        public MyVideoAdapter(Context context, List<VisitingVideoBean.DataBean> videoBeanList) {
            this.context = context;
            // Keeps the activity's list instance rather than a copy, so the activity's in-place
            // changes show after notifyDataSetChanged.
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
            // The id is just the position, so grid click handlers index videoBeanList with it
            // directly.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled cell when one is given, but looks up its child views again on
            // every bind.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.my_card_video_item, viewGroup, false);
            }
            ImageView card_video_iv = (ImageView) view.findViewById(R.id.card_video_iv);
            TextView tv_VideoTitle = (TextView) view.findViewById(R.id.tv_VideoTitle);
            ImageView video_delete = (ImageView) view.findViewById(R.id.video_delete);

            // Type 1 hides the delete icon; any other value, including the 2 set by the manage
            // toggle, shows it.
            if (videoBeanList.get(i).getType() == 1) {
                video_delete.setVisibility(View.GONE);
            } else {
                video_delete.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind and captures this bind's position, so a recycled
            // cell reports its current index rather than the one it first had.
            video_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//视频的删除
                    if (deleteVideoListner != null) {
                        deleteVideoListner.deleteVideo(i);
                    }
                }
            });
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.calrovex_bg);
            options.error(R.mipmap.calrovex_bg);
            // The cover path is appended to the image base URL, with the same default picture for
            // both loading and failure.
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + videoBeanList.get(i).getVideoCover()).into(card_video_iv);
            tv_VideoTitle.setText(videoBeanList.get(i).getVideoName());

            return view;
        }

        /**
         * Stays null until the activity sets it; until then, delete taps are ignored.
         */
        private DeleteVideoListner deleteVideoListner;

        public void setDeleteVideoListner(DeleteVideoListner deleteVideoListner) {
            this.deleteVideoListner = deleteVideoListner;
        }

        interface DeleteVideoListner {
            void deleteVideo(int position);
        }
    }


    /**
     * Unlike the other two adapters, this one is not static, so each instance holds a reference to
     * the activity.
     */
    class SkillAdapter extends BaseAdapter {
        Context context;
        List<UserBean.DataBean.CertificateListBean> skillList;

        public SkillAdapter(Context context, List<UserBean.DataBean.CertificateListBean> skillList) {
            this.context = context;
            this.skillList = skillList;
        }

        @Override
        public int getCount() {
            return skillList.size();
        }

        @Override
        public Object getItem(int i) {
            return skillList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.skill_item, viewGroup, false);
            }
            TextView tv_skill_title = (TextView) view.findViewById(R.id.tv_skill_title);
            // Name and price are always written, so a missing name or wage shows as-is, unlike the
            // fixed slots, which skip empty names.
            tv_skill_title.setText(skillList.get(i).getSkillName());
            TextView tv_skill_price = (TextView) view.findViewById(R.id.tv_skill_price);
            double startWages = skillList.get(i).getStartWages();
            tv_skill_price.setText(startWages + "元/天");
            TextView tv_skill_attestation = (TextView) view.findViewById(R.id.tv_skill_attestation);
            // Skills whose status is 2 show the attestation label; every other status hides it.
            if (skillList.get(i).getStatus() == 2) {
                tv_skill_attestation.setVisibility(View.VISIBLE);
            } else {
                tv_skill_attestation.setVisibility(View.GONE);
            }

            return view;
        }
    }

    //图片适配器
    static class MyImageAdapter extends BaseAdapter {

        Context context;
        private OnDeleteImageClickerLintner deleteImageClickerLintner;
        /**
         * The same list object as the activity's imageList, so deletions and type changes made
         * there show after a notify.
         */
        private List<UserBean.DataBean.ElegantsListBean> imageList;//图片的集合

        public MyImageAdapter(Context context, List<UserBean.DataBean.ElegantsListBean> imageList) {
            this.context = context;
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int i) {
            return imageList.get(i);
        }

        @Override
        public long getItemId(final int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.my_card_image_item, viewGroup, false);
            }
            ImageView iv_cardImage = (ImageView) view.findViewById(R.id.iv_cardImage);
            ImageView image_delete = (ImageView) view.findViewById(R.id.image_delete);
            // Mirrors the video adapter: type 1 hides the delete icon, and any other value shows
            // it.
            if (imageList.get(i).getType() == 1) {//隐藏显示删除按钮
                image_delete.setVisibility(View.GONE);

            } else {
                image_delete.setVisibility(View.VISIBLE);
            }
            image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteImageClickerLintner != null) {
                        deleteImageClickerLintner.onClickDelete(i);
                    }

                }
            });
            // Taps anywhere on the cell go to onClickOnItemLintner with this bind's position and
            // are ignored while no listener is set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//点击查看照片
                    if (onClickOnItemLintner != null) {
                        onClickOnItemLintner.onClickItem(i);
                    }
                }
            });
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.calrovex_bg);
            options.error(R.mipmap.calrovex_bg);
            // Options are applied per request here rather than through setDefaultRequestOptions;
            // the photo path is appended to the image base URL.
            Glide.with(context).load(NetWork.getImageUrl(context) + imageList.get(i).getPhotos()).apply(options).into(iv_cardImage);

            return view;
        }

        //点击查看item的接口
        private OnClickOnItemLintner onClickOnItemLintner;

        public void setOnClickOnItemLintner(OnClickOnItemLintner onClickOnItemLintner) {
            this.onClickOnItemLintner = onClickOnItemLintner;
        }

        interface OnClickOnItemLintner {
            /**
             * Receives the tapped cell's position, which the activity uses both as the index into
             * imageList and as the viewer's starting page.
             */
            void onClickItem(int position);
        }

        //这是图片删除的接口
        public void setDeleteImageClickerLintner(OnDeleteImageClickerLintner deleteImageClickerLintner) {
            this.deleteImageClickerLintner = deleteImageClickerLintner;
        }

        interface OnDeleteImageClickerLintner {
            /**
             * Receives the position of the cell whose delete icon was tapped; the activity turns
             * it into an id before calling the server.
             */
            void onClickDelete(int position);
        }
    }

}
