/*
 * Shows one team's card and lets the team's owner edit it. It loads the team's name, score,
 * introduction, avatar, skill certificates and pictures, then pages through the owner's videos.
 * onStart reads teamId from the Intent and the logged-in userId from the "login" preferences, then
 * triggers the refresh listener. That listener clears every list and calls GetMyGroupData, whose
 * onFinished requests the first video page; load-more asks for later pages. Three adapters hold
 * the activity's own list objects, so the network callbacks change those lists and then call
 * notifyDataSetChanged. Editing is allowed only when groupUserId equals userId: the owner can
 * rename, change the introduction, upload an avatar through uploadPicture and amendGroupInfo, and
 * delete pictures or videos.
 */
package activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import bean.GroupBean;
import bean.GroupVideoBean;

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

public class MyGroupCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.myGroup_ibt_back)
    ImageButton myGroupIbtBack;
    @BindView(R.id.tv_myGroup_member)
    TextView tvMyGroupMember;
    @BindView(R.id.myGroup_CircleIv)
    CircleImageView myGroupCircleIv;
    @BindView(R.id.tv_myGroup_visitingName)
    TextView tvMyGroupVisitingName;
    @BindView(R.id.liner_myGroupName)
    LinearLayout linerMyGroupName;
    @BindView(R.id.tv_myGroup_visitingGrade)
    TextView tvMyGroupVisitingGrade;
    @BindView(R.id.tv_myGroupVisitingState)
    TextView tvMyGroupVisitingState;
    @BindView(R.id.tv_myGroupIntroduce)
    TextView tvMyGroupIntroduce;
    @BindView(R.id.nv_myGroupSkill)
    NoScrollListView nvMyGroupSkill;
    @BindView(R.id.tv_myGroupVideo)
    TextView tvMyGroupVideo;
    @BindView(R.id.tv_myGroupManger)
    TextView tvMyGroupManger;
    @BindView(R.id.nv_myGroupPicture)
    MyGridView nvMyGroupPicture;
    @BindView(R.id.nv_myGroupVideo)
    MyGridView nvMyGroupVideo;
    @BindView(R.id.myGroup_visitingScroll)
    ScrollView myGroupVisitingScroll;
    @BindView(R.id.myGroup_Refresh)
    SmartRefreshLayout myGroupRefresh;
    @BindView(R.id.ibt_myGroupVisitingMore)
    ImageButton ibtMyGroupVisitingMore;
    @BindView(R.id.tv_group_titleOne)
    TextView tvGroupTitleOne;
    @BindView(R.id.tv_group_priceOne)
    TextView tvGroupPriceOne;
    @BindView(R.id.liner_grp_one)
    LinearLayout linerGrpOne;
    @BindView(R.id.tv_group_titleTwo)
    TextView tvGroupTitleTwo;
    @BindView(R.id.tv_group_priceTwo)
    TextView tvGroupPriceTwo;
    @BindView(R.id.liner_grp_two)
    LinearLayout linerGrpTwo;
    @BindView(R.id.tv_group_titleThree)
    TextView tvGroupTitleThree;
    @BindView(R.id.tv_group_priceThree)
    TextView tvGroupPriceThree;
    @BindView(R.id.liner_grp_three)
    LinearLayout linerGrpThree;
    @BindView(R.id.tv_group_titleFour)
    TextView tvGroupTitleFour;
    @BindView(R.id.tv_group_priceFour)
    TextView tvGroupPriceFour;
    @BindView(R.id.liner_grp_four)
    LinearLayout linerGrpFour;
    @BindView(R.id.liner_groupThree)
    LinearLayout linerGroupThree;
    @BindView(R.id.tv_groupState)
    TextView tvGroupState;
    @BindView(R.id.liner_more_group)
    LinearLayout linerMoreGroup;
    @BindView(R.id.tv_cad_one)
    TextView tvCadOne;
    @BindView(R.id.tv_cad_two)
    TextView tvCadTwo;
    @BindView(R.id.tv_cad_three)
    TextView tvCadThree;
    @BindView(R.id.ibt_myGroupSend)
    ImageButton ibtMyGroupSend;
    /**
     * These are the options of the bottom "send" sheet, looked up in showBottomDialog and routed
     * to onClick.
     */
    private TextView tv_send_picture, tv_send_video, tv_send_call;
    /**
     * Every launch in this class reuses this one Intent, so extras put for one launch stay on it
     * for later ones. For example, "teamId" put by the member click is still present when
     * SendVideoActivity is started afterwards.
     */
    private Intent intent = new Intent();
    private Context context = this;
    /**
     * myDialog edits the introduction and myDialogName edits the team name. Each is created once
     * in initView, and its confirm button sends the change through amendGroupInfo.
     */
    private MyDialog myDialog, myDialogName;
    private EditText edt_explain, edt_visitingName;
    private LoadingDailog loadingdialog;
    private SkillAdapter skillAdapter;
    /**
     * These lists back skillAdapter and imageAdapter as the very same objects. They must be
     * changed in place (clear, addAll, remove) and never reassigned, or the adapters would keep
     * showing the old lists.
     */
    private List<GroupBean.DataBean.CertificateListBean> skilldataBeans = new ArrayList<>();
    private List<GroupBean.DataBean.ElegantsListBean> elegantsListBeans = new ArrayList<>();
    /**
     * This is the 1-based video page. A refresh sets it to 1, load-more adds 1, and a failed
     * load-more takes it back by 1.
     */
    private int pageNum = 1;
    private MyImageAdapter imageAdapter;
    private MyVideoAdapter videoAdapter;
    /**
     * This list backs videoAdapter. It receives pages appended by GetVideoData and loses rows
     * after a successful video delete.
     */
    private List<GroupVideoBean.DataBean> videoBeanList = new ArrayList<>();
    /**
     * Read from the "teamId" extra on every onStart; it is -1 when the extra is absent. It is sent
     * as the team id for loading and updating.
     */
    private int teamId;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * The logged-in user's id from the "login" preferences, or -1 when none is stored. It is
     * compared with groupUserId to decide whether editing is allowed.
     */
    private int userId;
    private Dialog dialog;
    /**
     * The team owner's user id, taken from element 0 of the team data. It stays 0 until a team
     * load succeeds. It gates every edit action and is sent as staffId when requesting videos.
     */
    private int groupUserId;
    /**
     * Holds the certificate image for PhotoViewActivity. It is cleared and refilled before each
     * launch, so it holds at most one path.
     */
    private List<String> picList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.my_group_card_activity;
    }

    /**
     * Because this runs every time the activity becomes visible, returning from
     * SendPictureActivity or PhotoViewActivity also reloads the team and reads teamId and userId
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        teamId = getIntent().getIntExtra("teamId", -1);
        // The helper is created only once and reused on later starts.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // autoRefresh fires the OnRefreshListener set in onListener, so all reloads go through
        // that listener. That listener must already be set when onStart runs.
        myGroupRefresh.autoRefresh();
    }

    /**
     * Builds the loading dialog and the three dialogs once, so later clicks only show and dismiss
     * them. Back closes the loading dialog, but a touch outside it does not.
     */
    @Override
    protected void initView() {
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false);
        loadingdialog = loadBuilder.create();
        initUpdateNameWindow();
        initPersonPopwidow();
        showBottomDialog();

    }

    /**
     * Builds and sizes the bottom "send" sheet without showing it; onClick shows it when
     * ibtMyGroupSend is tapped.
     */
    private void showBottomDialog() {
        dialog = new Dialog(this, R.style.BottomDialogStyle);
        View view = View.inflate(this, R.layout.mycard_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Full width, height fitted to content and gravity at the bottom, so the sheet sits along
        // the bottom edge of the screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        tv_send_picture = (TextView) view.findViewById(R.id.tv_send_picture);
        tv_send_video = (TextView) view.findViewById(R.id.tv_send_video);
        tv_send_call = (TextView) view.findViewById(R.id.tv_send_call);
        // All three options go to onClick, where each branch also dismisses the sheet.
        tv_send_picture.setOnClickListener(this);
        tv_send_video.setOnClickListener(this);
        tv_send_call.setOnClickListener(this);
    }

    /**
     * Builds the introduction editor. Its text is prefilled from tvMyGroupIntroduce when it is
     * opened in onClick.
     */
    private void initPersonPopwidow() {
        View view1 = getLayoutInflater().inflate(R.layout.service_bottom_explain, null);
        if (myDialog == null) {
            // The dialog is created only if missing, and the view inflated above becomes its
            // content. The button lookups below read from that same view.
            myDialog = new MyDialog(context, WindowManager.LayoutParams.FILL_PARENT, 0, view1, R.style.DialogTheme);
        }
        edt_explain = (EditText) view1.findViewById(R.id.edt_explain);
        // The hint text asks for the team introduction.
        edt_explain.setHint("请输入班组简介");
        Button explain_dialog_close = (Button) view1.findViewById(R.id.explain_dialog_close);
        Button explain_dialog_sure = (Button) view1.findViewById(R.id.explain_dialog_sure);
        explain_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
        // The new text is shown on the card before the server answers, so the card shows it even
        // if the update then fails. There is no length check, so clearing the field sends an empty
        // introduce.
        explain_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String descriptions = edt_explain.getText().toString().trim();
                tvMyGroupIntroduce.setText(descriptions);
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // Scrolls the card back to the top so the edited section is in view.
                myGroupVisitingScroll.fullScroll(ScrollView.FOCUS_UP);
                amendGroupInfo(null, null, descriptions);
            }
        });
    }

    /**
     * Builds the name editor. It is prefilled from tvMyGroupVisitingName when opened in onClick.
     */
    private void initUpdateNameWindow() {
        View view1 = getLayoutInflater().inflate(R.layout.visiting_name_dialog, null);
        if (myDialogName == null) {
            myDialogName = new MyDialog(context, WindowManager.LayoutParams.FILL_PARENT, 0, view1, R.style.DialogTheme);
        }
        edt_visitingName = (EditText) view1.findViewById(R.id.edt_visitingName);
        Button visiting_dialog_close = (Button) view1.findViewById(R.id.visiting_dialog_close);
        Button visiting_dialog_sure = (Button) view1.findViewById(R.id.visiting_dialog_sure);
        visiting_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialogName != null && myDialogName.isShowing()) {
                    myDialogName.dismiss();
                }
            }
        });
        // Only a non-empty trimmed name is sent; a blank name does nothing and leaves the dialog
        // open. On success this dialog is closed by amendGroupInfo's onFinished, not here.
        visiting_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edt_visitingName.getText().toString().trim();
                if (name != null && name.length() > 0) {
                    amendGroupInfo(name, null, null);
                    tvMyGroupVisitingName.setText(name);
                    myGroupVisitingScroll.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        });
    }

    /**
     * Wires the clicks, builds the three adapters over the shared lists, and sets the refresh,
     * load-more, delete and skill-toggle listeners.
     */
    @Override
    protected void onListener() {
        myGroupIbtBack.setOnClickListener(this);
        tvMyGroupMember.setOnClickListener(this);
        myGroupCircleIv.setOnClickListener(this);
        linerMyGroupName.setOnClickListener(this);
        tvMyGroupIntroduce.setOnClickListener(this);
        ibtMyGroupSend.setOnClickListener(this);
        tvMyGroupManger.setOnClickListener(this);
        tvMyGroupVideo.setOnClickListener(this);
        // Each adapter receives the field's list object itself. This is why clear, addAll and
        // remove on these fields show up after notifyDataSetChanged.
        skillAdapter = new SkillAdapter(context, skilldataBeans);
        nvMyGroupSkill.setAdapter(skillAdapter);
        imageAdapter = new MyImageAdapter(context, elegantsListBeans);
        nvMyGroupPicture.setAdapter(imageAdapter);
        videoAdapter = new MyVideoAdapter(context, videoBeanList);
        nvMyGroupVideo.setAdapter(videoAdapter);
        // A tap on a row's certification label in the full skill list opens that certificate's
        // enclosure image. Nothing happens when the enclosure is null or empty.
        skillAdapter.setPictureListener(new SkillAdapter.OnClickPictureListener() {
            @Override
            public void onClick(int position) {
                picList.clear();
                String enclosure = skilldataBeans.get(position).getEnclosure();
                if (enclosure != null && enclosure.length() > 0) {
                    picList.add(enclosure);
                    if (picList != null && picList.size() > 0) {
                        Bundle bundle = new Bundle();
                        // The cast to Serializable works because picList is an ArrayList.
                        bundle.putSerializable("dataBean", (Serializable) picList);
                        intent.putExtras(bundle);
                        intent.setClass(context, PhotoViewActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // The refresh path starts every full reload, whether from a pull gesture or from
        // autoRefresh in onStart.
        myGroupRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The loads append with addAll, so the lists are emptied first. Without this, each
                // reload would duplicate every row.
                pageNum = 1;
                skilldataBeans.clear();
                elegantsListBeans.clear();
                videoBeanList.clear();
                skillAdapter.notifyDataSetChanged();
                imageAdapter.notifyDataSetChanged();
                videoAdapter.notifyDataSetChanged();
                // Freshly loaded items get type 1, which hides the delete icons. The labels go
                // back to "管理" (manage) to match, leaving management mode.
                tvMyGroupManger.setText("管理");
                tvMyGroupVideo.setText("管理");
                // The first video page is requested when the team request ends, keyed by the
                // team's owner.
                GetMyGroupData();
            }
        });
        myGroupRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request. GetVideoData's onError lowers it again if
                // this page fails.
                pageNum++;
                GetVideoData(pageNum);
            }
        });
        // The grid position is turned into the server id of the picture. The local row is removed
        // only after the server confirms.
        imageAdapter.setDeleteImageClickerLintner(new MyImageAdapter.OnDeleteImageClickerLintner() {
            @Override
            public void onClickDelete(int position) {
                int id = elegantsListBeans.get(position).getId();
                deletePicture(id, position);
            }
        });
        // Same pattern for videos: position to server id, then deleteVideoPicture.
        videoAdapter.setDeleteVideoListner(new MyVideoAdapter.DeleteVideoListner() {
            @Override
            public void deleteVideo(int position) {
                int id = videoBeanList.get(position).getId();
                deleteVideoPicture(id, position);
            }
        });
        // Switches between the four summary rows and the full skill list. The current state is
        // read from the label text: "更多技能" (more skills) or "收起" (collapse).
        linerMoreGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = tvGroupState.getText().toString();
                // Going from the summary rows to the full list: the summary rows are hidden, the
                // list is shown, and the label and arrow switch to the collapse form.
                if (str != null && str.equals("更多技能")) {
                    linerGroupThree.setVisibility(View.GONE);
                    nvMyGroupSkill.setVisibility(View.VISIBLE);
                    tvGroupState.setCompoundDrawablePadding(10);
                    // The one-argument getDrawable on Context is an API 21 call.
                    tvGroupState.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.shouqi), null);
                    tvGroupState.setText("收起");
                } else if (str != null && str.equals("收起")) {
                    // Going back to the summary: the four rows come back, the list is hidden, and
                    // the "more" label and icon are restored.
                    linerGroupThree.setVisibility(View.VISIBLE);
                    nvMyGroupSkill.setVisibility(View.GONE);
                    tvGroupState.setCompoundDrawablePadding(10);
                    tvGroupState.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.more_skill), null);
                    tvGroupState.setText("更多技能");
                }
            }
        });
    }

    /**
     * Sends the video's id to the same elegant/delElegant endpoint that pictures use. On success
     * the row is found again by matching its id instead of by the given position.
     */
    private void deleteVideoPicture(final int id, final int position) {
        String url = NetWork.getProt() + "elegant/delElegant";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", "" + id);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Code 1001 goes to MyAutoDialogUtil.showScanNumberDialog. Code 1 removes
                        // the row. Any other code changes nothing on screen and shows no message.
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else if (code == 1) {
                            // Only the first row with a matching id is removed; the loop breaks
                            // right after the removal.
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

            // Returning false means no cached response is used as the result.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Deletes one picture by server id. The row with that id is removed locally only when the
     * server answers code 1.
     */
    private void deletePicture(final int id, final int position) {
        // Same request and reply handling as deleteVideoPicture, but it acts on the picture list
        // and imageAdapter.
        String url = NetWork.getProt() + "elegant/delElegant";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", "" + id);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else if (code == 1) {
                            // The row is found by id because the list may have changed since the
                            // tap, and the first match is removed.
                            for (int i = 0; i < elegantsListBeans.size(); i++) {
                                if (elegantsListBeans.get(i).getId() == id) {
                                    elegantsListBeans.remove(i);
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

    /**
     * Nothing is loaded here; all loading starts from onStart through autoRefresh.
     */
    @Override
    protected void initData() {

    }

    /**
     * Fetches one page of videos, keyed by the team owner's groupUserId. classification 3 is also what the
     * send-picture and send-video launches pass.
     */
    private void GetVideoData(final int pageNums) {
        // Results are added after the rows already loaded. The caller decides whether the list was
        // cleared first, which only the refresh listener does.
        String url = NetWork.getProt() + "elegant/getStaffVideo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // groupUserId holds whatever the last successful team load set, or 0 if no load has
        // succeeded yet.
        params.addBodyParameter("staffId", "" + groupUserId);
        params.addBodyParameter("pageNum", "" + pageNums);
        // Each page asks for 10 videos.
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("classification", "3");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    GroupVideoBean groupVideoBean = gson.fromJson(result, GroupVideoBean.class);
                    // Code 1001 goes to showScanNumberDialog. Any other code is handed to the data
                    // branch, where null or empty data adds nothing.
                    if (groupVideoBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<GroupVideoBean.DataBean> data = groupVideoBean.getData();
                        // New rows get type 1, so they show no delete icon. Rows loaded while the
                        // video label says "完成" (done) therefore appear without one.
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
                // Example: load-more raised pageNum to 3 and page 3 failed, so pageNum goes back
                // to 2 and the next load-more asks for page 3 again. Page 1 is never lowered. The
                // pageNum == pageNums check keeps a refresh that happened in between from being
                // undone.
                if (pageNums > 1 && pageNum == pageNums) {
                    pageNum--;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Both spinners are stopped, because this one method ends both the refresh chain and
            // load-more.
            @Override
            public void onFinished() {
                myGroupRefresh.finishRefresh();
                myGroupRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Loads the team by teamId and fills the header, the skill rows and the picture grid. It then
     * always hands off to the first video page.
     */
    private void GetMyGroupData() {
        String url = NetWork.getProt() + "team/getTeamClass";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", "" + teamId);
        // Logs the outgoing request parameters under the "result" tag.
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    // Only element 0 of the data list is read, for every field below.
                    GroupBean groupBean = gson.fromJson(result, GroupBean.class);
                    if (groupBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        tvMyGroupVisitingName.setText(groupBean.getData().get(0).getName());
                        tvMyGroupVisitingGrade.setText(groupBean.getData().get(0).getScore() + "分");
                        tvMyGroupIntroduce.setText(groupBean.getData().get(0).getIntroduce());
                        // The owner id is stored here, before onFinished calls GetVideoData, which
                        // sends it as staffId.
                        groupUserId = groupBean.getData().get(0).getUserId();
                        // For anyone but the owner, the send button and both "管理" labels are
                        // hidden. No path here makes them visible again, and onClick checks
                        // ownership a second time.
                        if (groupUserId != userId) {
                            ibtMyGroupSend.setVisibility(View.GONE);
                            tvMyGroupManger.setVisibility(View.GONE);
                            tvMyGroupVideo.setVisibility(View.GONE);
                        }
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.touxiang);
                        options.error(R.mipmap.touxiang);
                        // The avatar URL is the image base from NetWork.getImageUrl followed by
                        // the photo path. The touxiang image is shown while loading and on error.
                        Glide.with(context).load(NetWork.getImageUrl(context) + groupBean.getData().get(0).getPhoto()).apply(options).into(myGroupCircleIv);
                        List<GroupBean.DataBean.CertificateListBean> certificateList = groupBean.getData().get(0).getCertificateList();
                        // The certificates are added to the list that the refresh listener just
                        // cleared.
                        skilldataBeans.addAll(certificateList);
                        // With more than four certificates, the four summary rows plus the "more"
                        // toggle are shown and the full list is hidden. With four or fewer, the
                        // full list is shown directly. For example, 6 certificates give four rows
                        // and a "更多技能" label, while 3 certificates show the list with the toggle
                        // hidden.
                        if (skilldataBeans.size() > 4) {
                            linerGroupThree.setVisibility(View.VISIBLE);
                            linerMoreGroup.setVisibility(View.VISIBLE);
                            nvMyGroupSkill.setVisibility(View.GONE);
                            tvGroupState.setCompoundDrawablePadding(10);
                            tvGroupState.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.more_skill), null);
                            tvGroupState.setText("更多技能");
                        } else {
                            linerMoreGroup.setVisibility(View.GONE);
                            linerGroupThree.setVisibility(View.GONE);
                            nvMyGroupSkill.setVisibility(View.VISIBLE);
                        }
                        // A slot is filled only if the list is long enough and the skill name is
                        // not empty. The wage is rounded to a long, so 180.6 is shown as "181/天"
                        // (per day).
                        if (skilldataBeans.size() >= 1) {
                            String skillNameOne = skilldataBeans.get(0).getSkillName();
                            double startWagesOne = skilldataBeans.get(0).getStartWages();
                            if (skillNameOne != null && skillNameOne.length() > 0) {
                                tvGroupTitleOne.setText(skillNameOne);
                                tvGroupPriceOne.setText((Math.round(startWagesOne)) + "/天");
                                linerGrpOne.setVisibility(View.VISIBLE);
                                // tvCadOne to tvCadThree are shown along with slots one to three;
                                // slot four has no matching view.
                                tvCadOne.setVisibility(View.VISIBLE);
                                // The handler reads skilldataBeans.get(0) when tapped, not when
                                // bound. It therefore uses the list as it is at tap time, and a
                                // reload in between can change which certificate opens.
                                linerGrpOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        picList.clear();
                                        String photos = skilldataBeans.get(0).getEnclosure();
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
                            } else {
                                // A blank name hides the slot, but its click listener from an
                                // earlier load stays set.
                                linerGrpOne.setVisibility(View.GONE);
                            }
                        }
                        // Slot two follows the same rules as slot one, using index 1.
                        if (skilldataBeans.size() >= 2) {
                            String skillNameTwo = skilldataBeans.get(1).getSkillName();
                            double startWagesTwo = skilldataBeans.get(1).getStartWages();
                            if (skillNameTwo != null && skillNameTwo.length() > 0) {
                                tvGroupTitleTwo.setText(skillNameTwo);
                                tvGroupPriceTwo.setText((Math.round(startWagesTwo)) + "/天");
                                linerGrpTwo.setVisibility(View.VISIBLE);
                                tvCadTwo.setVisibility(View.VISIBLE);
                                linerGrpTwo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        picList.clear();
                                        String photos = skilldataBeans.get(1).getEnclosure();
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
                            } else {
                                linerGrpTwo.setVisibility(View.GONE);
                            }
                        }
                        // Slot three follows the same rules, using index 2.
                        if (skilldataBeans.size() >= 3) {
                            String skillNameThree = skilldataBeans.get(2).getSkillName();
                            double startWagesThree = skilldataBeans.get(2).getStartWages();
                            if (skillNameThree != null && skillNameThree.length() > 0) {
                                tvGroupTitleThree.setText(skillNameThree);
                                tvGroupPriceThree.setText((Math.round(startWagesThree)) + "/天");
                                linerGrpThree.setVisibility(View.VISIBLE);
                                tvCadThree.setVisibility(View.VISIBLE);
                                linerGrpThree.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        picList.clear();
                                        String photos = skilldataBeans.get(2).getEnclosure();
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
                            } else {
                                linerGrpThree.setVisibility(View.GONE);
                            }
                        }
                        // Slot four follows the same rules, using index 3, with no separator view.
                        if (skilldataBeans.size() >= 4) {
                            String skillNameFour = skilldataBeans.get(3).getSkillName();
                            double startWagesFour = skilldataBeans.get(3).getStartWages();
                            if (skillNameFour != null && skillNameFour.length() > 0) {
                                tvGroupTitleFour.setText(skillNameFour);
                                tvGroupPriceFour.setText((Math.round(startWagesFour)) + "/天");
                                linerGrpFour.setVisibility(View.VISIBLE);
                                linerGrpFour.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        picList.clear();
                                        String photos = skilldataBeans.get(3).getEnclosure();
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
                            } else {
                                linerGrpFour.setVisibility(View.GONE);
                            }
                        }
                        // Refreshes the full skill list, which is used when the "more" toggle is
                        // expanded or when there are four or fewer skills.
                        skillAdapter.notifyDataSetChanged();
                        List<GroupBean.DataBean.ElegantsListBean> elegantsList = groupBean.getData().get(0).getElegantsList();
                        // Pictures start with type 1 (delete hidden) and are added to the cleared
                        // list. An empty or null picture list leaves the grid empty.
                        if (elegantsList != null && elegantsList.size() > 0) {
                            for (int i = 0; i < elegantsList.size(); i++) {
                                elegantsList.get(i).setType(1);
                            }
                            elegantsListBeans.addAll(elegantsList);
                            imageAdapter.notifyDataSetChanged();
                        }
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

            // onFinished runs after success, error or cancel, so the first video page is always
            // requested once this request ends.
            @Override
            public void onFinished() {
                GetVideoData(pageNum);
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Handles every bound view and every bottom-sheet option. Each edit action checks groupUserId
     * == userId itself.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myGroup_ibt_back:
                finish();
                break;
            case R.id.tv_myGroup_member:
                // The member screen is opened with request code 100. If it answers with result
                // code 100, onActivityResult closes this card too.
                intent.putExtra("groupUserId", groupUserId);
                intent.putExtra("teamId", teamId);
                intent.setClass(this, MyGroupActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.myGroup_CircleIv:
                // Only the owner may pick an avatar. It is a single image from the gallery, and
                // the result comes back to onActivityResult with request code 222.
                if (groupUserId == userId) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())//相册 PictureMimeType.ofAll()、图片PictureMimeType.ofImage()、视频PictureMimeType.ofVideo()、音频PictureMimeType.ofAudio()
                            .maxSelectNum(1)// 最大图片选择数量 int
                            .imageSpanCount(3)// 每行显示个数 int
                            .isGif(false)// 是否显示gif图片 true or false
                            .theme(R.style.picture_default_style)// 主题样式(不设置为默认样式)
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .compress(true)// 是否压缩 true or false
                            .openClickSound(true)// 是否开启点击声音 true or false
                            .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(222);//结果回调onActivityResult code
                }
                break;
            case R.id.liner_myGroupName:
                // The name editor is prefilled with the name on the card, and shown only if it is
                // not already open.
                if (groupUserId == userId) {
                    String name = tvMyGroupVisitingName.getText().toString().trim();
                    if (name != null && name.length() > 0) {
                        edt_visitingName.setText(name);
                    }
                    if (myDialogName != null && !myDialogName.isShowing()) {
                        myDialogName.show();
                    }
                }
                break;
            case R.id.tv_myGroupIntroduce:
                // The introduction editor is prefilled the same way from the card text.
                if (groupUserId == userId) {
                    String str = tvMyGroupIntroduce.getText().toString().trim();
                    if (str != null && str.length() > 0) {
                        edt_explain.setText(str);
                    }
                    if (myDialog != null && !myDialog.isShowing()) {
                        myDialog.show();
                    }
                }
                break;
            case R.id.tv_myGroupManger:
                // Switches picture management by label. "管理" sets every row to type 2 and the
                // label to "完成", which shows the delete icons. "完成" sets type 1 and the label back
                // to "管理".
                if (groupUserId == userId) {
                    String pictureName = tvMyGroupManger.getText().toString();
                    if (pictureName.equals("管理")) {
                        tvMyGroupManger.setText("完成");
                        if (elegantsListBeans != null && elegantsListBeans.size() > 0) {
                            for (int i = 0; i < elegantsListBeans.size(); i++) {
                                elegantsListBeans.get(i).setType(2);
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    // This test uses pictureName, which was read before the first branch changed
                    // the label. A tap in "管理" therefore does not fall through and switch straight
                    // back.
                    if (pictureName.equals("完成")) {
                        tvMyGroupManger.setText("管理");
                        if (elegantsListBeans != null && elegantsListBeans.size() > 0) {
                            for (int i = 0; i < elegantsListBeans.size(); i++) {
                                elegantsListBeans.get(i).setType(1);
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case R.id.tv_myGroupVideo:
                // Same label switch for videos, using type 2 for delete shown and type 1 for
                // delete hidden.
                if (groupUserId == userId) {
                    String videName = tvMyGroupVideo.getText().toString();
                    if (videName.equals("管理")) {
                        tvMyGroupVideo.setText("完成");
                        if (videoBeanList != null && videoBeanList.size() > 0) {
                            for (int i = 0; i < videoBeanList.size(); i++) {
                                videoBeanList.get(i).setType(2);
                            }
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                    if (videName.equals("完成")) {
                        tvMyGroupVideo.setText("管理");
                        if (videoBeanList != null && videoBeanList.size() > 0) {
                            for (int i = 0; i < videoBeanList.size(); i++) {
                                videoBeanList.get(i).setType(1);
                            }
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case R.id.ibt_myGroupSend:
                // Shows the bottom sheet built in showBottomDialog. The send button is hidden for
                // anyone but the owner.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.tv_send_picture:
                // Opens SendPictureActivity with type 1, the user and team ids, and classification
                // 3, then closes the sheet.
                intent.putExtra("type", 1);
                intent.putExtra("userId", userId);
                intent.putExtra("teamId", teamId);
                intent.putExtra("classification", 3);
                intent.setClass(this, SendPictureActivity.class);
                startActivity(intent);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_send_video:
                // Opens SendVideoActivity with type 2 and classification 3. It puts no teamId
                // here, but any teamId put earlier on the shared Intent is still present.
                intent.putExtra("type", 2);
                intent.putExtra("userId", userId);
                intent.putExtra("classification", 3);
                intent.setClass(this, SendVideoActivity.class);
                startActivity(intent);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            // This option only closes the sheet.
            case R.id.tv_send_call:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 from the member screen closes this activity. The method keeps running after
        // finish(), which only schedules the close.
        if (requestCode == 100 && resultCode == 100) {
            finish();
        }
        // The picker's result is read before resultCode is checked. Its entries are only used in
        // the RESULT_OK branches below.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 222:
                    // maxSelectNum(1) means only the first entry is used. The picked image is
                    // shown locally at once, before the upload.
                    String headPath = selectList.get(0).getPath();
                    if (headPath != null && headPath.length() > 0) {
                        RequestOptions options = new RequestOptions();
                        options.fitCenter();
                        options.placeholder(R.mipmap.touxiang);
                        options.error(R.mipmap.touxiang);
                        Glide.with(context).setDefaultRequestOptions(options).load(headPath).into(myGroupCircleIv);
                        uploadPicture(headPath);
                    }
                    break;
                // Request code 2 passes the first picked path to SendVideoActivity as "vidoPath"
                // on the shared Intent.
                case 2:
                    String vidoPath = selectList.get(0).getPath();
                    if (vidoPath != null && vidoPath.length() > 0) {
                        intent.putExtra("vidoPath", vidoPath);
                        intent.setClass(this, SendVideoActivity.class);
                        startActivity(intent);
                    }
                    break;
                // Request code 100 that comes back with RESULT_OK also closes the card.
                case 100:
                    finish();
                    break;
            }
        }
    }

    /**
     * Uploads the picked avatar file and sends the returned URL to amendGroupInfo as the photo.
     * The loading dialog shown here is dismissed in amendGroupInfo's onFinished on success, and in
     * this method on every failure path.
     */
    private void uploadPicture(String headPath) {
        if (loadingdialog != null && !loadingdialog.isShowing()) {
            loadingdialog.show();
        }
        String url = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.setMultipart(true);
        // The file is sent as the multipart part named "file".
        params.addBodyParameter("file", new File(headPath), "multipart/form-data");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // A reply with no "data" makes getString throw. The catch block then
                        // dismisses the dialog and shows the upload-failure toast, just as for a
                        // bad code.
                        String data = jsonObject.getString("data");
                        if (code == 1) {
                            if (data != null && data.length() > 0) {
                                amendGroupInfo(null, data, null);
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

    /**
     * Sends one team update. teamName and photo are added only when non-null and non-empty, while
     * introduce is always added, whatever value it has. The callers pass only one field each: a
     * name, a photo URL or an introduction.
     */
    private void amendGroupInfo(String userNames, String photos, String simples) {
        String url = NetWork.getProt() + "team/updateTeam";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        if (userNames != null && userNames.length() > 0) {
            params.addBodyParameter("teamName", userNames);
        }
        if (photos != null && photos.length() > 0) {
            params.addBodyParameter("photo", photos);
        }
        params.addBodyParameter("introduce", simples);
        params.addBodyParameter("id", "" + teamId);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Code 1001 goes to showScanNumberDialog. Otherwise, code 1 shows the
                        // success toast "修改成功", and any other code shows the server's "data" text.
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            // A missing "data" makes getString throw, and the catch block shows
                            // "修改失败" (update failed), even when code was 1.
                            String data = jsonObject.getString("data");
                            if (code == 1) {
                                Toast.makeText(MyGroupCardActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MyGroupCardActivity.this, data, Toast.LENGTH_SHORT).show();
                            }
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

            // Closes the loading dialog from the avatar path and the name dialog. The introduction
            // dialog has already closed itself before this call, so closing both here covers every
            // caller.
            @Override
            public void onFinished() {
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

    /**
     * Lists every certificate with its name and its rounded daily wage ("元/天", yuan per day). A
     * tap on the certification label is passed to pictureListener with the row position.
     */
    static class SkillAdapter extends BaseAdapter {
        Context context;
        List<GroupBean.DataBean.CertificateListBean> skilldataBeans;
        private OnClickPictureListener pictureListener;

        public void setPictureListener(OnClickPictureListener pictureListener) {
            this.pictureListener = pictureListener;
        }

        public SkillAdapter(Context context, List<GroupBean.DataBean.CertificateListBean> skilldataBeans) {
            this.context = context;
            this.skilldataBeans = skilldataBeans;
        }

        @Override
        public int getCount() {
            return skilldataBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return skilldataBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Recycled row views are reused. The click listener is set again on every bind, so it
         * always reports the position currently shown.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.skill_item, viewGroup, false);
            }
            TextView tv_skill_title = (TextView) view.findViewById(R.id.tv_skill_title);
            tv_skill_title.setText(skilldataBeans.get(i).getSkillName());
            TextView tv_skill_price = (TextView) view.findViewById(R.id.tv_skill_price);
            double startWages = skilldataBeans.get(i).getStartWages();
            tv_skill_price.setText(Math.round(startWages) + "元/天");
            TextView tv_skill_attestation = (TextView) view.findViewById(R.id.tv_skill_attestation);
            tv_skill_attestation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pictureListener != null) {
                        pictureListener.onClick(i);
                    }
                }
            });
            return view;
        }

        interface OnClickPictureListener {
            void onClick(int position);
        }

    }

    /**
     * Shows the team pictures in a grid. Type 1 hides the delete icon and any other type shows it.
     * A tap on the icon is reported by position.
     */
    static class MyImageAdapter extends BaseAdapter {
        Context context;
        List<GroupBean.DataBean.ElegantsListBean> elegantsListBeans;
        private OnDeleteImageClickerLintner deleteImageClickerLintner;

        public MyImageAdapter(Context context, List<GroupBean.DataBean.ElegantsListBean> elegantsListBeans) {
            this.context = context;
            this.elegantsListBeans = elegantsListBeans;
        }

        public void setDeleteImageClickerLintner(OnDeleteImageClickerLintner deleteImageClickerLintner) {
            this.deleteImageClickerLintner = deleteImageClickerLintner;
        }

        @Override
        public int getCount() {
            return elegantsListBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return elegantsListBeans.get(i);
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
            ImageView image_delete = (ImageView) view.findViewById(R.id.image_delete);
            // The type is set by the activity: 1 when loaded or in normal mode, 2 in management
            // mode.
            if (elegantsListBeans.get(i).getType() == 1) {
                image_delete.setVisibility(View.GONE);
            } else {
                image_delete.setVisibility(View.VISIBLE);
            }
            // The listener is set again on every bind, so a recycled view reports its current
            // position.
            image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteImageClickerLintner != null) {
                        deleteImageClickerLintner.onClickDelete(i);
                    }
                }
            });
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.touxiang);
            options.error(R.mipmap.bank_bg_one);
            // Loading shows touxiang and a failed load shows bank_bg_one; the URL is the image
            // base plus the photo path.
            Glide.with(context).load(NetWork.getImageUrl(context) + elegantsListBeans.get(i).getPhotos()).apply(options).into(iv_cardImage);
            return view;
        }

        interface OnDeleteImageClickerLintner {
            void onClickDelete(int position);
        }
    }

    /**
     * Shows the videos as cover image and title, with the same type-based delete icon as the
     * picture grid. A tap on the icon is reported by position through deleteVideoListner.
     */
    static class MyVideoAdapter extends BaseAdapter {
        Context context;
        List<GroupVideoBean.DataBean> videoBeanList;
        private DeleteVideoListner deleteVideoListner;

        public void setDeleteVideoListner(DeleteVideoListner deleteVideoListner) {
            this.deleteVideoListner = deleteVideoListner;
        }

        public MyVideoAdapter(Context context, List<GroupVideoBean.DataBean> videoBeanList) {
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
            // The cover URL is the image base plus the videoCover path, with no placeholder or
            // error image.
            Glide.with(context).load(NetWork.getImageUrl(context) + videoBeanList.get(i).getVideoCover()).into(card_video_iv);
            tv_VideoTitle.setText(videoBeanList.get(i).getVideoName());
            return view;
        }

        interface DeleteVideoListner {
            void deleteVideo(int position);
        }
    }
}
