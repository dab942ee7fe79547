/*
 * Lets a user rate either a service order or a work receipt with one to five stars, free text,
 * quick-tag phrases and up to three pictures, then posts the review to the server. initView reads
 * the intent extras, picks the mode from the "object" extra and builds a clickable tag view for
 * each phrase in stringList inside commentRadioGrp. initData creates the PictureAdapter over the
 * same imagePathList that the picker result and delete callback change, and onListener
 * dereferences that adapter, so initData must run before onListener. On submit, any picked
 * pictures are uploaded first and the returned "data" string becomes image1 of the review post;
 * with no pictures the review is posted directly with an empty image1.
 */
package activity;

import addPicutils.AddPicCallBack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyRadioGroup;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

public class WorkCommentActivity extends BaseActivity {
    @BindView(R.id.ibt_pingjia_back)
    ImageButton ibtPingjiaBack;
    @BindView(R.id.commend_headFace)
    CircleImageView commendHeadFace;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tv_comment_details)
    TextView tvCommentDetails;
    @BindView(R.id.radio_evaluate_one)
    RadioButton radioEvaluateOne;
    @BindView(R.id.radio_evaluate_two)
    RadioButton radioEvaluateTwo;
    @BindView(R.id.radio_evaluate_three)
    RadioButton radioEvaluateThree;
    @BindView(R.id.radio_evaluate_four)
    RadioButton radioEvaluateFour;
    @BindView(R.id.radio_evaluate_five)
    RadioButton radioEvaluateFive;
    @BindView(R.id.comment_radioGrp)
    MyRadioGroup commentRadioGrp;
    @BindView(R.id.edt_comment_info)
    EditText edtCommentInfo;
    @BindView(R.id.ibt_add_picture)
    ImageButton ibtAddPicture;
    @BindView(R.id.grid_sendPic_evaluate)
    GridView gridSendPicEvaluate;
    @BindView(R.id.btn_submit_evaluate)
    Button btnSubmitEvaluate;
    @BindView(R.id.tv_comment_workName)
    TextView tvCommentWorkName;
    @BindView(R.id.user_home_fen)
    TextView userHomeFen;
    /**
     * Read in initView from the "login" preferences key "type" (default 0); the value 2 selects
     * the first tag set in each mode.
     */
    private int userType;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Filled from intent extras, each defaulting to -1 when the extra is absent; workId and
     * receipId are only read in work mode and orderId only in service mode.
     */
    private int workId, userId, type, receipId;
    private String workName, userName, descriptions, skillName;
    private PictureAdapter pictureAdapter;
    /**
     * This exact list instance is handed to PictureAdapter, so changing it and then calling
     * notifyDataSetChanged is how the grid updates.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Rebuilt from imagePathList before each picker launch and passed as selectionMedia, so the
     * picker opens with the current pictures already selected.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private Context context = this;
    /**
     * Gates onAddClick: true while fewer than three pictures are held, false at three. The
     * separate add-picture button does not check it.
     */
    private boolean isOpen = true;
    /**
     * Empty until a star button is tapped; submit refuses to post while it is still empty, and the
     * chosen digit is sent as the "star" parameter.
     */
    private String star = "";
    /**
     * The "object" extra. initView needs it to equal "service" for service mode, while submit only
     * needs it non-empty to use the service endpoints.
     */
    private String service = "";
    private int orderId;
    /**
     * Tag labels for the current mode; each tag's click handler reads its phrase back from here by
     * index.
     */
    private List<String> stringList = new ArrayList<>();
    private LoadingDailog dialog;
    /**
     * Working copy of the edit text while a tag phrase is appended to it.
     */
    private String commentMsg = "";
    @Override
    protected int initLayout() {
        return R.layout.work_comment_activity;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        // Reads the stored login type before building tags, since the tag set depends on it.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        userType = (int) sharedPreferencesHelper.getSharedPreference("type", 0);
        stringList.clear();
        type = getIntent().getIntExtra("type", -1);
        service = getIntent().getStringExtra("object");
        // Service mode: tags, header and photo come from the service extras, and the work-name
        // view is hidden.
        if (service != null && service.length() > 0 && service.equals("service")) {
            if (userType == 2) {
                stringList.add("易沟通");
                stringList.add("好相处");
                stringList.add("重信誉守承诺");
            } else {
                stringList.add("态度好");
                stringList.add("服务棒");
                stringList.add("仪表整洁");
                stringList.add("礼貌热情");
                stringList.add("快速准时");
            }
            // One TextView per phrase is added to the group; the tag index is captured in a final
            // local so each listener appends its own phrase.
            for (int i=0;i<stringList.size();i++){
                TextView tx = new TextView(context);
                tx.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.black));

                RadioGroup.LayoutParams params =
                        new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // LayoutParams margins are in pixels, so spacing changes with screen density.
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.topMargin = 8;
                params.bottomMargin = 8;
                tx.setLayoutParams(params);
                tx.setBackgroundResource(R.drawable.search_work_radio_selecter);
                tx.setText(stringList.get(i));
                commentRadioGrp.addView(tx);
                final int postion = i;
                tx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends the tapped phrase to the current text with a comma. Example:
                        // text "abc", tag "T" gives "abc," then "abc,T," and, after the trailing
                        // comma is cut, "abc,T". With an empty box the result is just "T".
                        commentMsg = edtCommentInfo.getText().toString().trim();
                        if (commentMsg != null && edtCommentInfo.length() > 0) {
                            commentMsg = commentMsg + ",";
                        }
                        if (stringList != null && stringList.size() > 0) {

                            commentMsg = commentMsg + stringList.get(postion) + ",";
                            String msg = commentMsg.substring(0, commentMsg.length() - 1);
                            // The new text is only applied while under 250 characters; otherwise
                            // the tap leaves the box unchanged.
                            if (msg.length() < 250) {
                                edtCommentInfo.setText(msg);
                                edtCommentInfo.setSelection(msg.length());
                            }
                        }
                    }
                });
            }

            // Service-mode extras: orderId, userId and type go into the review post, and skillName
            // and descriptions fill the header.
            orderId = getIntent().getIntExtra("orderId", -1);
            type = getIntent().getIntExtra("type", -1);
            userId = getIntent().getIntExtra("userId", -1);
            skillName = getIntent().getStringExtra("skillName");
            descriptions = getIntent().getStringExtra("descriptions");
            String photo = getIntent().getStringExtra("photo");
            if (skillName != null && skillName.length() > 0) {
                tvCommentName.setText(skillName);
            }
            // The photo extra is a path appended to the image base URL; the default avatar is
            // shown while loading and if loading fails.
            if (photo != null && photo.length() > 0) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.touxiang);
                options.error(R.mipmap.touxiang);
                options.fitCenter();
                Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + photo).into(commendHeadFace);
            }
            if (descriptions != null && descriptions.length() > 0) {
                tvCommentDetails.setText(descriptions);
            }
            // Hidden here because only work mode shows a user name in this view (set in initData).
            tvCommentWorkName.setVisibility(View.GONE);
        } else {
            // Work mode: a different, shorter tag set, again chosen by userType.
            if (userType == 2) {
                stringList.add("工作内容明确");
                stringList.add("管理规范");
            } else {
                stringList.add("工作专业");
                stringList.add("态度认真");
            }
            // Builds the tag views and click handlers exactly as in the service branch, so a
            // change to one branch usually belongs in both.
            for (int i=0;i<stringList.size();i++){
                TextView tx = new TextView(context);
                tx.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.black));

                RadioGroup.LayoutParams params =
                        new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.topMargin = 8;
                params.bottomMargin = 8;
                tx.setLayoutParams(params);
                tx.setBackgroundResource(R.drawable.search_work_radio_selecter);
                tx.setText(stringList.get(i));
                commentRadioGrp.addView(tx);
                final int postion = i;
                tx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentMsg = edtCommentInfo.getText().toString().trim();
                        if (commentMsg != null && edtCommentInfo.length() > 0) {
                            commentMsg = commentMsg + ",";
                        }
                        if (stringList != null && stringList.size() > 0) {

                            commentMsg = commentMsg + stringList.get(postion) + ",";
                            String msg = commentMsg.substring(0, commentMsg.length() - 1);
                            if (msg.length() < 250) {
                                edtCommentInfo.setText(msg);
                                edtCommentInfo.setSelection(msg.length());
                            }
                        }
                    }
                });
            }
            // Work-mode extras. workId and the "receiptId" extra (kept in receipId) go into the
            // work review post; userName and workName are shown by initData.
            userId = getIntent().getIntExtra("userId", -1);
            workId = getIntent().getIntExtra("workId", -1);
            receipId = getIntent().getIntExtra("receiptId", -1);
            userName = getIntent().getStringExtra("userName");
            workName = getIntent().getStringExtra("workName");
            descriptions = getIntent().getStringExtra("descriptions");
            int userScore=getIntent().getIntExtra("userScore",0);
            String photo = getIntent().getStringExtra("photo");
            LogUtils.i("receipId", "receipId=" + receipId + "   workName=" + workName);
            // Shows the "userScore" extra with a unit suffix; it shows 0 when the extra is
            // missing.
            userHomeFen.setText(userScore+"分");
            if (photo != null && photo.length() > 0) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.touxiang);
                options.error(R.mipmap.touxiang);
                options.fitCenter();
                Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + photo).into(commendHeadFace);
            }

        }
        // Dialog shown during picture uploads; it can be cancelled by the back key but not by
        // touching outside.
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false);
        dialog = loadBuilder.create();
    }

    @Override
    protected void onListener() {
        // Needs pictureAdapter, which initData creates; if this ran first it would throw a
        // NullPointerException.
        pictureAdapter.setmAddPicCallBack(new AddPicCallBack() {
            @Override
            public void onDeleteClick(int position) {
                // position is an index into imagePathList, since the delete button only appears on
                // cells whose position is below the list size.
                imagePathList.remove(position);
                // After a removal at most two pictures remain, so adding is allowed again; this
                // mirrors the size checks in onActivityResult.
                if (imagePathList.size() == 0) {
                    isOpen = true;
                }
                if (imagePathList.size() == 1) {
                    isOpen = true;
                }
                if (imagePathList.size() == 2) {
                    isOpen = true;
                }
                if (imagePathList.size() == 3) {
                    isOpen = false;
                }
                // The adapter holds the same list, so this redraws the grid without the removed
                // picture and brings back the add cell.
                pictureAdapter.notifyDataSetChanged();

            }

            @Override
            public void onAddClick() {
                // Mirrors the current pictures into mediaList so the picker opens with them
                // preselected.
                mediaList.clear();
                for (int i = 0; i < imagePathList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(imagePathList.get(i));
                    mediaList.add(media);
                }
                // Skipped once three pictures are held; the add cell is also gone then, because
                // getCount drops it at three.
                if (isOpen) {
                    // Image-only picker, at most three, compressed, with request code 188, which
                    // onActivityResult matches to read the selection.
                    PictureSelector.create(WorkCommentActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(3)
                            .imageSpanCount(3)
                            .isGif(false)
                            .theme(R.style.picture_default_style)
                            .isZoomAnim(true)
                            .compress(true)
                            .openClickSound(true)
                            .selectionMedia(mediaList)
                            .minimumCompressSize(100)
                            .forResult(188);
                }

            }
        });

    }

    @Override
    protected void initData() {
        if (userName != null && userName.length() > 0) {
            tvCommentWorkName.setText(userName);
        }
        if (workName != null && workName.length() > 0) {
            tvCommentName.setText(workName);
        }
        if (descriptions != null && descriptions.length() > 0) {
            tvCommentDetails.setText(descriptions);
        }
        pictureAdapter = new PictureAdapter(context, imagePathList);
        gridSendPicEvaluate.setAdapter(pictureAdapter);
    }

    @OnClick({R.id.ibt_pingjia_back, R.id.radio_evaluate_one, R.id.radio_evaluate_two, R.id.radio_evaluate_three, R.id.radio_evaluate_four, R.id.radio_evaluate_five, R.id.ibt_add_picture, R.id.btn_submit_evaluate})
    public void onClick(View view) {
        // Handles back, the five star buttons, the add-picture button and submit.
        switch (view.getId()) {
            case R.id.ibt_pingjia_back:
                // Result code 100 is also what a successful review sets before finishing, so the
                // caller cannot tell a cancel from a submit by this code.
                setResult(100);
                finish();
                break;
            // Each star case checks buttons one to n and unchecks the rest, so the row looks like
            // a star bar, and stores n as a string in star.
            case R.id.radio_evaluate_one:
                star = "1";
                radioEvaluateOne.setChecked(true);
                radioEvaluateTwo.setChecked(false);
                radioEvaluateThree.setChecked(false);
                radioEvaluateFour.setChecked(false);
                radioEvaluateFive.setChecked(false);
                break;
            case R.id.radio_evaluate_two:
                star = "2";
                radioEvaluateOne.setChecked(true);
                radioEvaluateTwo.setChecked(true);
                radioEvaluateThree.setChecked(false);
                radioEvaluateFour.setChecked(false);
                radioEvaluateFive.setChecked(false);
                break;
            case R.id.radio_evaluate_three:
                star = "3";
                radioEvaluateOne.setChecked(true);
                radioEvaluateTwo.setChecked(true);
                radioEvaluateThree.setChecked(true);
                radioEvaluateFour.setChecked(false);
                radioEvaluateFive.setChecked(false);
                break;
            case R.id.radio_evaluate_four:
                star = "4";
                radioEvaluateOne.setChecked(true);
                radioEvaluateTwo.setChecked(true);
                radioEvaluateThree.setChecked(true);
                radioEvaluateFour.setChecked(true);
                radioEvaluateFive.setChecked(false);
                break;
            case R.id.radio_evaluate_five:
                star = "5";
                radioEvaluateOne.setChecked(true);
                radioEvaluateTwo.setChecked(true);
                radioEvaluateThree.setChecked(true);
                radioEvaluateFour.setChecked(true);
                radioEvaluateFive.setChecked(true);
                break;
            // Unlike onAddClick, this opens the picker even when three pictures are already held;
            // the picker's own limit of three still applies.
            case R.id.ibt_add_picture:
                mediaList.clear();
                for (int i = 0; i < imagePathList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(imagePathList.get(i));
                    mediaList.add(media);
                }
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(3)
                        .imageSpanCount(3)
                        .isGif(false)
                        .theme(R.style.picture_default_style)
                        .isZoomAnim(true)
                        .compress(true)
                        .openClickSound(true)
                        .selectionMedia(mediaList)
                        .minimumCompressSize(100)
                        .forResult(188);
                break;
            case R.id.btn_submit_evaluate:

                // A rating is required; text, tags and pictures may all be empty.
                if (star.equals("")) {
                    Toast.makeText(context, "请选择星级评价", Toast.LENGTH_SHORT).show();
                } else {
                    // Four routes: service with pictures uploads and then calls
                    // commentFuwuWorkData; service without pictures posts directly; work with
                    // pictures uploads and then calls commentWorkData; work without pictures calls
                    // commentWorkData with an empty image string.
                    if (service != null && service.length() > 0) {
                        if (imagePathList != null && imagePathList.size() > 0) {
                            SubmitServiceData();
                        } else {
                            SubmitPinglunServiceData();
                        }
                    } else {
                        if (imagePathList != null && imagePathList.size() > 0) {
                            SubmitPinglunData();
                        } else {
                            commentWorkData("");
                        }
                    }
                }
                break;

        }

    }

    /**
     * First step of a service review with pictures: uploads every picture in one multipart post,
     * then hands the server's "data" string to commentFuwuWorkData.
     */
    private void SubmitServiceData() {
        // The dialog stays up only for this upload; onFinished dismisses it before the review post
        // that follows completes.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        String url = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.setMultipart(true);
        // Each picture is sent under the same part name "file", one part per path in
        // imagePathList.
        for (int i = 0; i < imagePathList.size(); i++) {
            params.addBodyParameter("file", new File(imagePathList.get(i)), "multipart/form-data");
        }
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                // An empty body shows nothing and starts no review post.
                if (result != null && result.length() > 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        // getString and getInt throw when a key is missing, which lands in the
                        // catch and shows the upload-failure toast; "data" is read before "code"
                        // is checked.
                        String data = object.getString("data");
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Only code 1 is treated as success; any other code shows the server's msg
                        // text.
                        if (code == 1) {
                            commentFuwuWorkData(data);
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Logs the error text, then shows the upload-failure toast; the review is not
                // posted.
                LogUtils.i("result", "ex==" + ex.getMessage() + "==" + ex.toString());
                Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the dialog is closed on both paths.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Posts a service review; image is the upload result string, or may be reused by callers with
     * other image values.
     */
    private void commentFuwuWorkData(String image) {
        String url = NetWork.getProt() + "servicesreview/addServicesReview";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // staffId carries the userId extra, and evaluation is the trimmed edit text read at send
        // time, not at tap time.
        params.addBodyParameter("orderId", "" + orderId);
        params.addBodyParameter("staffId", "" + userId);
        params.addBodyParameter("type", "" + type);
        params.addBodyParameter("evaluation", edtCommentInfo.getText().toString().trim());
        params.addBodyParameter("star", star);
        params.addBodyParameter("image1", image);
        LogUtils.i("result", "commentFuwuWorkData    result=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // On code 1 it sets result 100 and closes the screen; on another code it
                        // shows the server's msg and stays open for another try.
                        if (code == 1) {
                            Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
                            setResult(100);
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "评价失败", Toast.LENGTH_SHORT).show();
                    }

                }
                LogUtils.i("result", "result=" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "评价失败", Toast.LENGTH_SHORT).show();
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
     * Posts a service review with no pictures: same endpoint and fields as commentFuwuWorkData but
     * with an empty image1, and no loading dialog.
     */
    private void SubmitPinglunServiceData() {
        String url = NetWork.getProt() + "servicesreview/addServicesReview";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("orderId", "" + orderId);
        params.addBodyParameter("staffId", "" + userId);
        params.addBodyParameter("type", "" + type);
        params.addBodyParameter("evaluation", edtCommentInfo.getText().toString().trim());
        params.addBodyParameter("star", star);
        params.addBodyParameter("image1", "");
        // Success, failure and empty-body handling match commentFuwuWorkData.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
                            setResult(100);
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "评价失败", Toast.LENGTH_SHORT).show();
                    }

                }
                LogUtils.i("result", "result=" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "评价失败", Toast.LENGTH_SHORT).show();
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
     * First step of a work review with pictures: same multipart upload as SubmitServiceData, then
     * passes the returned "data" string to commentWorkData.
     */
    private void SubmitPinglunData() {
        // The dialog is dismissed in this upload's onFinished, which may run before the work
        // review post finishes.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        String url = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.setMultipart(true);
        for (int i = 0; i < imagePathList.size(); i++) {
            params.addBodyParameter("file", new File(imagePathList.get(i)), "multipart/form-data");
        }
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        String data = object.getString("data");
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Only on code 1 does the review post start, with the server's image
                        // string as its image1.
                        if (code == 1) {

                            commentWorkData(data);
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "ex==" + ex.getMessage() + "==" + ex.toString());
                Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Posts a work review to the work review endpoint. data is the upload result, or an empty
     * string when no pictures were picked.
     */
    private void commentWorkData(String data) {
        String url = NetWork.getProt() + "workreview/addWorkReview";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // Besides the shared fields, a work review sends workId and the receipt id from the
        // intent.
        params.addBodyParameter("workId", "" + workId);
        params.addBodyParameter("staffId", "" + userId);
        params.addBodyParameter("type", "" + type);
        params.addBodyParameter("evaluation", edtCommentInfo.getText().toString().trim());
        params.addBodyParameter("star", star);
        params.addBodyParameter("image1", data);
        params.addBodyParameter("receiptId", "" + receipId);
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // On success it closes the dialog before finishing, in case it is still
                        // showing.
                        if (code == 1) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
                            setResult(100);
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "评价失败", Toast.LENGTH_SHORT).show();
                    }

                }
                LogUtils.i("result", "result==" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "评价失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Also closes the dialog on error and on success, so no path leaves it open.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }


    /**
     * Grid adapter over the activity's own picture list: one cell per picture with a delete
     * button, plus a trailing add cell while fewer than three are held.
     */
    class PictureAdapter extends BaseAdapter {
        Context context;

        ArrayList<String> imagePathList;

        public PictureAdapter(Context context, ArrayList<String> imagePathList) {
            this.context = context;
            // Keeps the caller's list instance, not a copy, so the activity's changes show after
            // notifyDataSetChanged.
            this.imagePathList = imagePathList;
        }

        /**
         * Set by onListener; both click paths check it for null, so taps before it is set do
         * nothing.
         */
        AddPicCallBack mAddPicCallBack;

        public void setmAddPicCallBack(AddPicCallBack mAddPicCallBack) {
            this.mAddPicCallBack = mAddPicCallBack;
        }

        @Override
        public int getCount() {
            // Example: two pictures give three cells, the last being the add cell; three pictures
            // give three cells and no add cell; none gives a single add cell.
            return imagePathList.size() == 3 ? imagePathList.size() : imagePathList.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return imagePathList.size();
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Reuses recycled cells and their cached ViewHolder, so every view property set below
            // must be set on both branches.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.selecter_picture_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Picture cell: loads the local path, removes any add listener left from a recycled
            // add cell, and wires delete to this position.
            if (position < imagePathList.size()) {
                Glide.with(context).load(imagePathList.get(position)).into(viewHolder.picture_iv);
                viewHolder.picture_iv.setOnClickListener(null);
                viewHolder.ibt_picture_delete.setVisibility(View.VISIBLE);
                viewHolder.ibt_picture_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAddPicCallBack != null) {
                            mAddPicCallBack.onDeleteClick(position);
                        }
                    }
                });
            } else {
                viewHolder.ibt_picture_delete.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.tjzp).into(viewHolder.picture_iv);
                viewHolder.picture_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAddPicCallBack != null) {
                            mAddPicCallBack.onAddClick();
                        }
                    }
                });
            }

            return view;
        }

        /**
         * Caches the cell's image and delete button so recycled cells skip findViewById.
         */
        public class ViewHolder {
            ImageView picture_iv;
            ImageButton ibt_picture_delete;

            public ViewHolder(View root) {
                picture_iv = root.findViewById(R.id.picture_iv);
                ibt_picture_delete = root.findViewById(R.id.ibt_picture_delete);
            }
        }
    }

    /**
     * Receives the picker result for request code 188 and replaces the picture list with the full
     * selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        // Parsed before resultCode is checked; it is only used when the result is RESULT_OK.
        selectList = PictureSelector.obtainMultipleResult(data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    mediaList.clear();
                    // Cleared rather than appended to, because the picker was opened with the
                    // current pictures preselected, so its result is the whole new set.
                    imagePathList.clear();
                    if (selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            LogUtils.i("selectList", "selectList==" + selectList.get(i).getCompressPath());
                            // Stores the original path; the compressed path is only logged.
                            imagePathList.add(selectList.get(i).getPath());
                            LocalMedia media = new LocalMedia();
                            media.setPath(imagePathList.get(i));
                            mediaList.add(media);
                        }
                    }
                    // With the picker limited to three, the size here is zero to three; at three
                    // adding is disabled.
                    if (imagePathList.size() == 0) {
                        isOpen = true;
                    }
                    if (imagePathList.size() == 1) {
                        isOpen = true;
                    }
                    if (imagePathList.size() == 2) {
                        isOpen = true;
                    }
                    if (imagePathList.size() == 3) {
                        isOpen = false;
                    }
                    LogUtils.i("onAddClick", "imagePathList==" + imagePathList.size() + "  mediaList=" + mediaList.size());
                    // Redraws the grid from the updated shared list.
                    pictureAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }
}
