/*
 * Shows the whole review thread for one order or one work item. It reads the logged-in user id and
 * the order or work id, fetches the review entries from the server, and fills a top section and a
 * bottom section, each with text, a five-star row and an image grid. initData depends on the
 * fields initView sets, so initView must run first. Comparing userId with the first entry's
 * staffId decides which entry goes to which section. Each grid's adapter holds its path list by
 * reference, and a parallel list collects the same paths for the tap handlers, which open
 * PhotoViewActivity at the tapped image.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.WorkCommentBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyGridView;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * 所有的评论页面
 */
public class AllCommentActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields from all_comment_activity when binding runs, and each one is
     * null until then. This button's click is routed to onClick, which closes the page.
     */
    @BindView(R.id.ibt_remark_finish)
    ImageButton ibtRemarkFinish;
    /**
     * Top-section star row. Code only ever switches the first N of these to pingjia_xz for a
     * rating of N, so stars past N keep whatever image the layout gives them.
     */
    @BindView(R.id.iv_TopRemark_one)
    ImageView ivTopRemarkOne;
    @BindView(R.id.iv_TopRemark_two)
    ImageView ivTopRemarkTwo;
    @BindView(R.id.iv_TopRemark_three)
    ImageView ivTopRemarkThree;
    @BindView(R.id.iv_TopRemark_four)
    ImageView ivTopRemarkFour;
    @BindView(R.id.iv_TopRemark_five)
    ImageView ivTopRemarkFive;
    /**
     * Top-section review text. It is set only when the chosen entry's evaluation is non-empty,
     * otherwise the layout's own text stays.
     */
    @BindView(R.id.tv_TopEdt_msg)
    TextView tvTopEdtMsg;
    /**
     * Top-section grid. initData sets its adapter to a MyImageAdapter over iamgePathList, and
     * onListener's handler opens the tapped image.
     */
    @BindView(R.id.top_gridView)
    MyGridView topGridView;
    /**
     * Wrapper around the whole bottom section. It is set to GONE when the server returns exactly
     * one entry, since there is then nothing to put in it.
     */
    @BindView(R.id.liner_bootem_appraise)
    LinearLayout linerBootemAppraise;
    /**
     * Bottom-section star row, filled by the same first-N rule as the top row but from the entry
     * chosen for the bottom section.
     */
    @BindView(R.id.iv_bottomRemark_one)
    ImageView ivBottomRemarkOne;
    @BindView(R.id.iv_bottomRemark_two)
    ImageView ivBottomRemarkTwo;
    @BindView(R.id.iv_bottomRemark_three)
    ImageView ivBottomRemarkThree;
    @BindView(R.id.iv_bottomRemark_four)
    ImageView ivBottomRemarkFour;
    @BindView(R.id.iv_bottomRemark_five)
    ImageView ivBottomRemarkFive;
    @BindView(R.id.tv_bottomEdt_msg)
    TextView tvBottomEdtMsg;
    /**
     * Bottom-section grid, backed by MyImageOneAdapter over iamgeOnePathList. It never receives an
     * adapter when the response holds a single entry.
     */
    @BindView(R.id.bottom_gridView)
    MyGridView bottomGridView;
    @BindView(R.id.allComment_iv)
    ImageView allCommentIv;
    /**
     * The field initializer runs during construction, so the anonymous listeners and HTTP
     * callbacks can use this Activity as their Context through this field.
     */
    private Context context = this;
    /**
     * Created lazily in initView over the "login" preferences file.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Logged-in user id, or -1 when none is stored. initData compares it with the first entry's
     * staffId to decide the section layout.
     */
    private int userId;
    /**
     * Backing list of the top grid's adapter. The adapter keeps this same list object, so clearing
     * and refilling it changes what the adapter reports.
     */
    private List<String> iamgePathList = new ArrayList<>();
    /**
     * Backing list of the bottom grid's adapter, shared with it by reference in the same way as
     * iamgePathList.
     */
    private List<String> iamgeOnePathList = new ArrayList<>();
    private MyImageAdapter imageAdapter;
    private MyImageOneAdapter myImageOneAdapter;
    /**
     * orderId and workId come from the launching Intent and default to -1. initData chooses which
     * endpoint to call from them.
     */
    private int orderId, workId, type;
    /**
     * Paths handed to PhotoViewActivity for top-grid taps. addAll appends without clearing, so
     * each load adds its paths after any already held.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Counterpart of imageList for the bottom grid, filled from iamgeOnePathList after each
     * bottom-section load.
     */
    private List<String> imageTwoList = new ArrayList<>();
    /**
     * One Intent shared by both grid listeners. Every tap rewrites the same keys on it before
     * startActivity, so the most recent tap's list and position are what get sent.
     */
    private Intent intent = new Intent();

    @Override
    protected int initLayout() {
        return R.layout.all_comment_activity;
    }

    @Override
    protected void initView() {
        // The null check means a repeated initView call reuses the existing helper instead of
        // building a second one.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        // Falls back to -1 when no id is stored. initData then takes the userId != staffId path
        // unless the first entry's staffId is also -1.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // If neither orderId nor workId is passed, both stay -1 and initData sends no request,
        // leaving the page at its layout defaults.
        orderId = getIntent().getIntExtra("orderId", -1);
        workId = getIntent().getIntExtra("workId", -1);
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected void onListener() {
        // Tapping a top cell opens PhotoViewActivity with the full top image list and the tapped
        // index, so the viewer can start at that image.
        topGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty list means no images were loaded. In that case the tap does nothing
                // rather than opening a viewer with no data.
                if (imageList != null && imageList.size() > 0) {
                    Bundle bundle = new Bundle();
                    //为Bundle添加参数
                    bundle.putSerializable("dataBean", (Serializable) imageList);
                    // The grid position indexes imageList directly, because both lists receive the
                    // same split paths in the same order. For example, tapping the second of
                    // "a.jpg,b.jpg" sends 1.
                    intent.putExtra("currentPosition", position);
                    // putExtras merges the bundle into the shared Intent. The "dataBean" key from
                    // an earlier tap on either grid is replaced by this one.
                    intent.putExtras(bundle);
                    intent.setClass(context, PhotoViewActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Bottom grid counterpart of the top listener. It sends imageTwoList under the same
        // "dataBean" and "currentPosition" keys.
        bottomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Stays empty after a single-entry response, so taps here do nothing in that case.
                if (imageTwoList != null && imageTwoList.size() > 0) {
                    Bundle bundle = new Bundle();
                    //为Bundle添加参数
                    bundle.putSerializable("dataBean", (Serializable) imageTwoList);
                    // Overwrites any position an earlier top-grid tap stored on the shared Intent.
                    intent.putExtra("currentPosition", position);
                    intent.putExtras(bundle);
                    intent.setClass(context, PhotoViewActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Chooses one of two endpoints and maps the returned entries onto the two sections. The two
     * callbacks below apply the same mapping; only the URL, the id parameter and the HTTP method
     * differ.
     */
    @Override
    protected void initData() {
        // orderId is checked first, so a launch that carries both ids, for example orderId 7 and
        // workId 3, only queries the services endpoint.
        if (orderId != -1) {//查看商户所有评论
            // NetWork.getProt() supplies the server prefix and the endpoint path is appended to
            // it.
            String urlPath = NetWork.getProt() + "servicesreview/getServicesReview";
            RequestParams params = RequestParamUtils.getRequestParams(urlPath, context);
            // The int is sent as its decimal string, for example 7 becomes "7".
            params.addBodyParameter("orderId", orderId + "");
            LogUtils.i("result", "服务 params==" + params.toString());
            // Sent as a GET with the id attached as a body parameter. The callback handles
            // success, error, cancel, finish and cache.
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i("result", "服务 result==" + result);
                    // A null or empty body is ignored and leaves the page unchanged.
                    if (result != null && result.length() > 0) {
                        Gson gson = new Gson();
                        // Gson maps the body onto WorkCommentBean. A body that is not valid JSON
                        // for that shape makes fromJson throw here.
                        WorkCommentBean workCommentBean = gson.fromJson(result, WorkCommentBean.class);
                        int code = workCommentBean.getCode();
                        // A response code of 1001 opens the dialog from
                        // MyAutoDialogUtil.showScanNumberDialog and fills nothing.
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            List<WorkCommentBean.DataBean> data = workCommentBean.getData();
                            // No entries means nothing to show, so the method returns with every
                            // section at its layout defaults.
                            if (data == null || data.isEmpty()) return;
                            // A single entry fills only the top section and hides the bottom
                            // wrapper.
                            if (data.size() == 1) {//没有商家回复也没有补充评论
                                linerBootemAppraise.setVisibility(View.GONE);
                                String evaluation = data.get(0).getEvaluation();//评论
                                String image1 = data.get(0).getImage1();
                                // Rounds to the nearest whole star with halves going up, so 3.5
                                // becomes 4 and 3.4 becomes 3.
                                int star = (int) Math.round(data.get(0).getStar());

                                if (evaluation != null && evaluation.length() > 0) {
                                    tvTopEdtMsg.setText(evaluation);
                                }
                                // Only exact ratings 1 to 5 change any image. A rating that rounds
                                // to 0 or to 6 leaves all five stars as the layout has them.
                                if (star == 1) ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);//星级
                                if (star == 2) {
                                    ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                }
                                if (star == 3) {
                                    ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                }
                                if (star == 4) {
                                    ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                }
                                if (star == 5) {
                                    ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkFive.setImageResource(R.mipmap.pingjia_xz);
                                }
                                // Cleared before refilling so the adapter's list holds only this
                                // response's paths.
                                iamgePathList.clear();
                                if (image1 != null && image1.length() > 0) {
                                    // String.split drops trailing empty pieces, so "a.jpg,b.jpg,"
                                    // gives two paths, while "a.jpg,,b.jpg" gives three with an
                                    // empty middle one.
                                    String[] ImageSplit = image1.split(",");
                                    for (int i = 0; i < ImageSplit.length; i++) {
                                        iamgePathList.add(ImageSplit[i]);
                                    }
                                }
                                // Copies the fresh paths into the list the tap handler sends, in
                                // the same order as the grid cells.
                                imageList.addAll(iamgePathList);
                                // A new adapter is built over the refilled list and attached,
                                // which makes the grid redraw from it.
                                imageAdapter = new MyImageAdapter(context, iamgePathList);
                                topGridView.setAdapter(imageAdapter);

                            } else {//既有用户评论也有补充评论
                                // Any list size above one reaches this branch. Both blocks
                                // below read indices 0 and 1, so the response must carry at least
                                // two entries. Entries past index 1 are never shown.
                                int staffId = data.get(0).getStaffId();
                                // The first entry's staffId differs from the logged-in user, so
                                // entry 1 fills the top section and entry 0 fills the bottom one.
                                if (userId != staffId) {//没有商户回复上门评论--有补充评论
                                    String evaluation = data.get(1).getEvaluation();//评论
                                    String image1 = data.get(1).getImage1();
                                    // Same rounding as above, applied to entry 1's rating.
                                    int star = (int) Math.round(data.get(1).getStar());

                                    if (evaluation != null && evaluation.length() > 0) {
                                        tvTopEdtMsg.setText(evaluation);
                                    }
                                    if (star == 1) ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);//星级
                                    if (star == 2) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 3) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 4) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 5) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFive.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    // Reset before reuse, as in the single-entry path.
                                    iamgePathList.clear();
                                    if (image1 != null && image1.length() > 0) {
                                        String[] ImageSplit = image1.split(",");
                                        for (int i = 0; i < ImageSplit.length; i++) {
                                            iamgePathList.add(ImageSplit[i]);
                                        }
                                    }
                                    // Only entry 1's paths reach imageList in this case, matching
                                    // what the top grid shows.
                                    imageList.addAll(iamgePathList);
                                    // Rebinding with a new adapter over the shared list shows
                                    // entry 1's images.
                                    imageAdapter = new MyImageAdapter(context, iamgePathList);
                                    topGridView.setAdapter(imageAdapter);

                                    // Entry 0 supplies the bottom section here, including its own
                                    // rating and images.
                                    String evaluationones = data.get(0).getEvaluation();//商户回复
                                    int starones = (int) Math.round(data.get(0).getStar());
                                    // Same first-N star rule on the bottom row. A rounded value
                                    // outside 1 to 5 leaves the row untouched.
                                    if (starones == 1) ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);//星级
                                    if (starones == 2) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 3) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 4) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 5) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFive.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    // Bottom text changes only when entry 0's evaluation is
                                    // non-empty.
                                    if (evaluationones != null && evaluationones.length() > 0) {
                                        tvBottomEdtMsg.setText(evaluationones);
                                    }
                                    // Cleared so the bottom adapter's list reflects only entry 0's
                                    // images.
                                    iamgeOnePathList.clear();
                                    String image1ones = data.get(0).getImage1();
                                    if (image1ones != null && image1ones.length() > 0) {
                                        String[] image = image1ones.split(",");
                                        for (int i = 0; i < image.length; i++) {
                                            iamgeOnePathList.add(image[i]);
                                        }
                                    }
                                    // Feeds the bottom tap handler the same paths, in the same
                                    // order, that the bottom grid shows.
                                    imageTwoList.addAll(iamgeOnePathList);
                                    // Logs the count and the first path. The size check avoids
                                    // calling get(0) on an empty list.
                                    LogUtils.i("iamgeOnePathList", "iamgeOnePathList=" + iamgeOnePathList.size() + "  /// "
                                            + (iamgeOnePathList.size() > 0 ? iamgeOnePathList.get(0) : ""));
                                    // The adapter keeps iamgeOnePathList by reference, so its cell
                                    // count is that list's size.
                                    myImageOneAdapter = new MyImageOneAdapter(context, iamgeOnePathList);
                                    bottomGridView.setAdapter(myImageOneAdapter);
                                }
                                // This condition is the exact opposite of the one above, so
                                // exactly one of the two blocks runs. Here entry 0 fills the top
                                // section and entry 1 fills the bottom one.
                                if (userId == staffId) {//商户回复上门评论--有补充评论
                                    String evaluation = data.get(0).getEvaluation();//评论
                                    String image1 = data.get(0).getImage1();
                                    // Entry 0's rating, rounded half-up like the others.
                                    int star = (int) Math.round(data.get(0).getStar());
                                    if (evaluation != null && evaluation.length() > 0) {
                                        tvTopEdtMsg.setText(evaluation);
                                    }
                                    if (star == 1) ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);//星级
                                    if (star == 2) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 3) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 4) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 5) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFive.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    // Clearing first keeps the top grid to entry 0's images only.
                                    iamgePathList.clear();
                                    if (image1 != null && image1.length() > 0) {
                                        String[] ImageSplit = image1.split(",");
                                        for (int i = 0; i < ImageSplit.length; i++) {
                                            iamgePathList.add(ImageSplit[i]);
                                        }
                                    }
                                    // imageList receives entry 0's paths, matching the top grid in
                                    // this case.
                                    imageList.addAll(iamgePathList);
                                    imageAdapter = new MyImageAdapter(context, iamgePathList);
                                    topGridView.setAdapter(imageAdapter);
                                    // Entry 1 supplies the bottom section when the first entry
                                    // belongs to the logged-in user.
                                    String evaluationones = data.get(1).getEvaluation();//商户回复
                                    int starones = (int) Math.round(data.get(1).getStar());
                                    // Logs the rounded bottom rating before it is applied to the
                                    // stars.
                                    LogUtils.i("starones", "starones=" + starones);
                                    if (starones == 1) ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);//星级
                                    if (starones == 2) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 3) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 4) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 5) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFive.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (evaluationones != null && evaluationones.length() > 0) {
                                        tvBottomEdtMsg.setText(evaluationones);
                                    }
                                    // Reset before entry 1's paths are added.
                                    iamgeOnePathList.clear();
                                    String image1ones = data.get(1).getImage1();
                                    // Logs the raw comma-joined string before it is split.
                                    LogUtils.i("iamgeOnePathList", "image1ones=" + image1ones);
                                    if (image1ones != null && image1ones.length() > 0) {
                                        String[] image = image1ones.split(",");
                                        for (int i = 0; i < image.length; i++) {
                                            iamgeOnePathList.add(image[i]);
                                        }
                                    }
                                    // The bottom tap handler gets entry 1's paths in grid order.
                                    imageTwoList.addAll(iamgeOnePathList);
                                    LogUtils.i("iamgeOnePathList", "iamgeOnePathList=" + iamgeOnePathList.size() + "  /// "
                                            + (iamgeOnePathList.size() > 0 ? iamgeOnePathList.get(0) : ""));
                                    myImageOneAdapter = new MyImageOneAdapter(context, iamgeOnePathList);
                                    // Attaching the new adapter makes the bottom grid show entry
                                    // 1's images.
                                    bottomGridView.setAdapter(myImageOneAdapter);
                                }
                            }
                        }
                    }

                }

                // A failed request leaves the page at its layout defaults and shows a toast.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                }

                // Cancellation changes nothing on screen.
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                // No loading state was shown before the request, so there is nothing to dismiss
                // when it ends.
                @Override
                public void onFinished() {
                }

                // Returning false means a cached body passed to onCache does not stand in for the
                // network response, so onSuccess still drives the page.
                @Override
                public boolean onCache(String result) {
                    return false;
                }
            });
        } else if (workId > -1) {//查看商户订单所有评论
            // Reached only when orderId is -1 and workId is 0 or greater. A workId of 0 therefore
            // still sends a request.
            String urlPath = NetWork.getProt() + "workreview/getWorkReview";
            RequestParams params = RequestParamUtils.getRequestParams(urlPath, context);
            // Sent as the decimal string of workId, for example 12 becomes "12".
            params.addBodyParameter("workId", workId + "");
            // Sent as a POST. Unlike the order branch, neither the params nor the result are
            // logged.
            x.http().post(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // An empty body leaves the page unchanged, as in the order branch.
                    if (result != null && result.length() > 0) {
                        Gson gson = new Gson();
                        WorkCommentBean workCommentBean = gson.fromJson(result, WorkCommentBean.class);
                        int code = workCommentBean.getCode();
                        // Same handling of response code 1001 as the order branch: the dialog
                        // opens and nothing is filled.
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            List<WorkCommentBean.DataBean> data = workCommentBean.getData();
                            // Returns early on a missing or empty list, so no section is touched.
                            if (data == null || data.isEmpty()) return;

                            // One entry fills the top section alone and the bottom wrapper is
                            // hidden.
                            if (data.size() == 1) {//没有商家回复也没有补充评论
                                linerBootemAppraise.setVisibility(View.GONE);
                                String evaluation = data.get(0).getEvaluation();//评论
                                String image1 = data.get(0).getImage1();
                                // Half-up rounding, so 4.5 shows five stars.
                                int star = (int) Math.round(data.get(0).getStar());

                                if (evaluation != null && evaluation.length() > 0) {
                                    tvTopEdtMsg.setText(evaluation);
                                }
                                // Ratings that do not round to 1 to 5 leave the top stars as laid
                                // out.
                                if (star == 1) ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);//星级
                                if (star == 2) {
                                    ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                }
                                if (star == 3) {
                                    ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                }
                                if (star == 4) {
                                    ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                }
                                if (star == 5) {
                                    ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                    ivTopRemarkFive.setImageResource(R.mipmap.pingjia_xz);
                                }
                                // Cleared so repeated fills do not stack paths in the adapter's
                                // list.
                                iamgePathList.clear();
                                if (image1 != null && image1.length() > 0) {
                                    String[] ImageSplit = image1.split(",");
                                    for (int i = 0; i < ImageSplit.length; i++) {
                                        iamgePathList.add(ImageSplit[i]);
                                    }
                                }
                                // Appends to imageList, which is never cleared, for the top tap
                                // handler.
                                imageList.addAll(iamgePathList);
                                imageAdapter = new MyImageAdapter(context, iamgePathList);
                                topGridView.setAdapter(imageAdapter);

                            } else {//既有用户评论也有补充评论
                                // Entry 0's staffId decides the layout, just as in the order
                                // branch.
                                int staffId = data.get(0).getStaffId();
                                // Not the user's own entry: entry 1 goes to the top section and
                                // entry 0 to the bottom one.
                                if (userId != staffId) {//没有商户回复上门评论--有补充评论
                                    // Top text comes from entry 1 in this case.
                                    String evaluation = data.get(1).getEvaluation();//评论
                                    String image1 = data.get(1).getImage1();
                                    int star = (int) Math.round(data.get(1).getStar());

                                    if (evaluation != null && evaluation.length() > 0) {
                                        tvTopEdtMsg.setText(evaluation);
                                    }
                                    if (star == 1) ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);//星级
                                    if (star == 2) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 3) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 4) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 5) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFive.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    iamgePathList.clear();
                                    if (image1 != null && image1.length() > 0) {
                                        String[] ImageSplit = image1.split(",");
                                        for (int i = 0; i < ImageSplit.length; i++) {
                                            iamgePathList.add(ImageSplit[i]);
                                        }
                                    }
                                    imageList.addAll(iamgePathList);
                                    imageAdapter = new MyImageAdapter(context, iamgePathList);
                                    topGridView.setAdapter(imageAdapter);

                                    // Entry 0 fills the bottom section in this case.
                                    String evaluationones = data.get(0).getEvaluation();//商户回复
                                    int starones = (int) Math.round(data.get(0).getStar());
                                    if (starones == 1) ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);//星级
                                    if (starones == 2) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 3) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 4) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 5) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFive.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (evaluationones != null && evaluationones.length() > 0) {
                                        tvBottomEdtMsg.setText(evaluationones);
                                    }
                                    // Cleared before entry 0's bottom images are split in.
                                    iamgeOnePathList.clear();
                                    String image1ones = data.get(0).getImage1();
                                    if (image1ones != null && image1ones.length() > 0) {
                                        String[] image = image1ones.split(",");
                                        for (int i = 0; i < image.length; i++) {
                                            iamgeOnePathList.add(image[i]);
                                        }
                                    }
                                    // Gives the bottom tap handler the same paths the bottom grid
                                    // will show.
                                    imageTwoList.addAll(iamgeOnePathList);
                                    myImageOneAdapter = new MyImageOneAdapter(context, iamgeOnePathList);
                                    bottomGridView.setAdapter(myImageOneAdapter);
                                }
                                // The user's own entry: entry 0 fills the top section and entry 1
                                // fills the bottom one.
                                if (userId == staffId) {//商户回复上门评论--有补充评论
                                    String evaluation = data.get(0).getEvaluation();//评论
                                    String image1 = data.get(0).getImage1();
                                    int star = (int) Math.round(data.get(0).getStar());
                                    if (evaluation != null && evaluation.length() > 0) {
                                        tvTopEdtMsg.setText(evaluation);
                                    }
                                    if (star == 1) ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);//星级
                                    if (star == 2) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 3) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 4) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (star == 5) {
                                        ivTopRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                        ivTopRemarkFive.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    iamgePathList.clear();
                                    if (image1 != null && image1.length() > 0) {
                                        String[] ImageSplit = image1.split(",");
                                        for (int i = 0; i < ImageSplit.length; i++) {
                                            iamgePathList.add(ImageSplit[i]);
                                        }
                                    }
                                    imageList.addAll(iamgePathList);
                                    imageAdapter = new MyImageAdapter(context, iamgePathList);
                                    topGridView.setAdapter(imageAdapter);
                                    // Entry 1's text and rating fill the bottom section here.
                                    String evaluationones = data.get(1).getEvaluation();//商户回复
                                    int starones = (int) Math.round(data.get(1).getStar());
                                    if (starones == 1) ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);//星级
                                    if (starones == 2) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 3) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 4) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (starones == 5) {
                                        ivBottomRemarkOne.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkTwo.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkThree.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFour.setImageResource(R.mipmap.pingjia_xz);
                                        ivBottomRemarkFive.setImageResource(R.mipmap.pingjia_xz);
                                    }
                                    if (evaluationones != null && evaluationones.length() > 0) {
                                        tvBottomEdtMsg.setText(evaluationones);
                                    }
                                    // Reset so the bottom adapter shows only entry 1's images.
                                    iamgeOnePathList.clear();
                                    String image1ones = data.get(1).getImage1();
                                    if (image1ones != null && image1ones.length() > 0) {
                                        String[] image = image1ones.split(",");
                                        for (int i = 0; i < image.length; i++) {
                                            iamgeOnePathList.add(image[i]);
                                        }
                                    }
                                    // Keeps the bottom tap list in the same order as the bottom
                                    // grid cells.
                                    imageTwoList.addAll(iamgeOnePathList);
                                    myImageOneAdapter = new MyImageOneAdapter(context, iamgeOnePathList);
                                    bottomGridView.setAdapter(myImageOneAdapter);
                                }
                            }
                        }
                    }
                }

                // Same error handling as the order branch: a short toast, with the page left at
                // its defaults.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                }

                // Nothing to undo on cancellation.
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                // Nothing to clean up when the request ends.
                @Override
                public void onFinished() {
                }

                // false leaves the network response, not a cached one, to drive onSuccess.
                @Override
                public boolean onCache(String result) {
                    return false;
                }
            });
        }
    }

    /**
     * ButterKnife routes the back button's click here, and finish() closes the page.
     */
    @OnClick(R.id.ibt_remark_finish)
    public void onClick() {
        finish();
    }

    /**
     * Serves the bottom grid. Each cell shows one path from a list it holds by reference, so it
     * reflects whatever that list holds when the grid asks.
     */
    static class MyImageOneAdapter extends BaseAdapter {
        Context context;
        List<String> iamgePathList;

        public MyImageOneAdapter(Context context, List<String> iamgePathList) {
            this.context = context;
            this.iamgePathList = iamgePathList;
        }

        @Override
        public int getCount() {
            // Reads the shared list's size at call time, so an empty list gives a grid with no
            // cells.
            return iamgePathList.size();
        }

        @Override
        public Object getItem(int i) {
            return iamgePathList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, since paths have no id of their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled cell view is reused instead of being inflated again.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.my_card_image_item, viewGroup, false);
            }
            ImageView iv_cardImage = view.findViewById(R.id.iv_cardImage);
            ImageView image_delete = (ImageView) view.findViewById(R.id.image_delete);
            // Hidden on every bind, recycled views included, so no cell in this grid shows the
            // delete icon.
            image_delete.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions();
            // calrovex_bg serves both as the loading placeholder and as the error image.
            options.placeholder(R.mipmap.calrovex_bg);
            options.error(R.mipmap.calrovex_bg);
            // Stored values are relative paths, so the image base URL is prefixed. calrovex_bg shows
            // while loading and also when the load fails.
            Glide.with(context).load(NetWork.getImageUrl(context) + iamgePathList.get(i)).apply(options).into(iv_cardImage);
            return view;
        }
    }

    /**
     * Serves the top grid with code identical to MyImageOneAdapter, over the list it is given.
     */
    static class MyImageAdapter extends BaseAdapter {
        Context context;
        List<String> iamgePathList;

        public MyImageAdapter(Context context, List<String> iamgePathList) {
            this.context = context;
            this.iamgePathList = iamgePathList;
        }

        @Override
        public int getCount() {
            // The count follows the shared iamgePathList at the moment the grid asks.
            return iamgePathList.size();
        }

        @Override
        public Object getItem(int i) {
            return iamgePathList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is used as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a cell only when there is no view to recycle.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.my_card_image_item, viewGroup, false);
            }
            ImageView iv_cardImage = view.findViewById(R.id.iv_cardImage);
            ImageView image_delete = (ImageView) view.findViewById(R.id.image_delete);
            // The delete icon is hidden on every bind, so even a recycled view never shows it.
            image_delete.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.calrovex_bg);
            // calrovex_bg also appears as the placeholder while each image loads.
            options.error(R.mipmap.calrovex_bg);
            // The path gets the image base URL prefix; an empty path loads the base URL alone and
            // falls back to calrovex_bg on error.
            Glide.with(context).load(NetWork.getImageUrl(context) + iamgePathList.get(i)).apply(options).into(iv_cardImage);
            return view;
        }
    }
}
