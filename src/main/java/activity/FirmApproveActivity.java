/*
 * Shows and submits an enterprise certification form made of a licence image, an enterprise name
 * and an expiry date. On start it reads the stored user id, builds the date picker and loading
 * dialog, then fetches any earlier submission and fills and locks the form according to its
 * status. Picking an image goes through the gallery picker and comes back in onActivityResult,
 * which stores the compressed file path in path. Submitting checks path, name and date, uploads
 * the image as multipart, and only when that returns an image reference posts the full record;
 * path, qiyeName and timetodate carry the values from the click handler into the two network
 * callbacks.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.ApproveBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.KeyboardUtil;
import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

/**
 * View fields below are assigned by FirmApproveActivity_ViewBinding, which looks each one up by id
 * and throws if a required view is absent from the layout.
 */
public class FirmApproveActivity extends BaseActivity {

    /**
     * Shows either the server image or the newly picked one; it opens the photo viewer only after
     * a server image was loaded.
     */
    @BindView(R.id.approve_image)
    ImageView approveImage;
    @BindView(R.id.tv_approveTime)
    TextView tvApproveTime;
    @BindView(R.id.ibt_approveAdd)
    ImageButton ibtApproveAdd;
    @BindView(R.id.edt_qiyeName)
    EditText edtQiyeName;
    @BindView(R.id.tv_approveState)
    TextView tvApproveState;
    @BindView(R.id.tv_Remark)
    TextView tvRemark;
    @BindView(R.id.btn_approve)
    Button btnApprove;
    /**
     * Its label text is set only for the pending and approved states.
     */
    @BindView(R.id.tv_zhizhao_state)
    TextView tvZhizhaoState;

    /**
     * Built once by initendTimeSelecter and reused; the date field click shows it only when it
     * exists and is not already visible.
     */
    private TimePickerView endpvTime;
    /**
     * Compressed results of the last gallery pick; cleared on each result and handed back to the
     * picker as its preselection, normally holding one entry given maxSelectNum(1).
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private Context context = this;
    /**
     * Local file of the picked image; it stays empty until a pick succeeds, and an empty value
     * blocks submission even when the server already holds an image.
     */
    private String path = "";
    private String qiyeName = "";
    private String endTime = "";
    private LoadingDailog loadingdialog;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read from the login preferences in initView, with -1 when no id is stored; sent with both
     * the lookup and the final submission.
     */
    private int userId;
    /**
     * Expiry date parsed from the date field at submit time with pattern yyyy-MM-dd and later sent
     * as its decimal text.
     */
    private long timetodate;
    /**
     * Server-side image reference of the earlier submission, kept as a one-item list for the photo
     * viewer.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * One intent reused for every open of the photo viewer; its extras are put again on each tap.
     */
    private Intent intent = new Intent();

    @Override
    protected int initLayout() {
        return R.layout.firm_approve_activity;
    }

    @Override
    protected void initView() {
        // The helper is created only once, so repeated initView calls keep the same instance.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        initendTimeSelecter();
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("正在提交...")
                .setCancelable(true)
                .setCancelOutside(false);
        // Created here but shown only by upLoadingImage.
        loadingdialog = loadBuilder.create();
        // Runs last so userId and the bound views are ready before the response arrives.
        GetQIyeDate();
    }

    /**
     * Fetches this user's existing submission and adapts the form to its status: 1 pending, 2
     * approved, 3 rejected. Any other status leaves the buttons and inputs as laid out. Errors
     * show a toast and cancellations are ignored; either way the form keeps its defaults.
     */
    private void GetQIyeDate() {
        String url = NetWork.getProt() + "enterprise/getEnterprise";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        // The lookup goes out through xUtils as a GET, with userId added as a body parameter.
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtils.i("result", "result=" + result);
                // A null or empty body is ignored, leaving the form as laid out.
                if (result != null && result.length() > 0) {

                    Gson gson = new Gson();
                    ApproveBean approveBean = gson.fromJson(result, ApproveBean.class);
                    // Code 1001 shows a dialog and skips every form update; any other code is read
                    // as having a data object.
                    if (approveBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    }
                    else{
                        ApproveBean.DataBean data = approveBean.getData();
                        // Status is read as an int, so any value besides 1, 2 or 3 falls through
                        // with only the shared filling below.
                        int status = data.getStatus();
                        String remarks = data.getRemarks();
                        // The rejected case runs before the shared filling, so the old image, name
                        // and date are shown while the add and resubmit controls stay visible and
                        // the inputs stay editable.
                        if (status==3){
                            tvApproveState.setText("状态："+"未通过");
                            if (remarks!=null&&remarks.length()>0){
                                tvRemark.setText("原因："+remarks);
                            }
                            btnApprove.setText("重新认证");
                            ibtApproveAdd.setVisibility(View.VISIBLE);
                            btnApprove.setVisibility(View.VISIBLE);
                        }

                        // Only a non-empty enclosure is loaded, prefixed with NetWork.getImageUrl;
                        // the image then opens full screen at position 0 on tap.
                        String enclosure = data.getEnclosure();
                        if (enclosure!=null&&enclosure.length()>0){
                            Glide.with(context).load(NetWork.getImageUrl(context)+enclosure).into(approveImage);
                            imageList.clear();
                            imageList.add(enclosure);
                            approveImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (imageList!=null&&imageList.size()>0){
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("dataBean", (Serializable) imageList);
                                        intent.putExtra("currentPosition",0);
                                        intent.putExtras(bundle);
                                        intent.setClass(context,PhotoViewActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                        // Name and expiry are filled for every status; getEndTime is turned into
                        // text and formatted by TimeUtils.getTimeData with pattern yyyy-MM-dd.
                        edtQiyeName.setText(data.getCertificate());
                        tvApproveTime.setText(TimeUtils.getTimeData(data.getEndTime()+"","yyyy-MM-dd"));
                        // Pending and approved make the form read-only: the add and submit
                        // controls are gone, the name field loses focusability and the date field
                        // stops being clickable.
                        if (status==1){
                            tvApproveState.setText("状态："+"待审核");
                            ibtApproveAdd.setVisibility(View.GONE);
                            btnApprove.setVisibility(View.GONE);
                            tvZhizhaoState.setText("营业执照");
                            edtQiyeName.setFocusable(false);
                            tvApproveTime.setClickable(false);
                        }
                        if (status==2){
                            tvApproveState.setText("状态："+"通过");
                            // Approved shows the remark with an empty fallback, whereas the
                            // rejected branch leaves the remark view untouched when remarks is
                            // empty.
                            tvRemark.setText("备注："+(remarks!=null?remarks:""));
                            ibtApproveAdd.setVisibility(View.GONE);
                            btnApprove.setVisibility(View.GONE);
                            tvZhizhaoState.setText("营业执照");
                            edtQiyeName.setFocusable(false);
                            tvApproveTime.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only shows a toast; the form keeps its layout defaults.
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

    /**
     * 时间选择器结束时间
     */
    private void initendTimeSelecter() {
        // The picker opens on today and allows dates from today through the range end computed
        // below.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        // set(year, month, day) leaves the hour and minute fields as they were, so the start keeps
        // the current time of day.
        startDate.set(year, month, day);
        // A lenient Calendar treats day 0 as one day back, so with current year Y the end becomes
        // the last day of December of Y + 9, not of Y + 10.
        endDate.set(year + 10, 0, 0);
        // The guard keeps a single picker even if this method runs again.
        if (endpvTime == null) {
            endpvTime = new TimePickerBuilder(FirmApproveActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Only a non-empty formatted date replaces the text; TimeUtils.format produces
                    // the text that submit later parses with yyyy-MM-dd.
                    String timeData = TimeUtils.format(date);
                    if (timeData != null && timeData.length() > 0) {
                        tvApproveTime.setText(timeData);
                    }

                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setTitleText("请选择结束时间")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setTitleColor(Color.WHITE)
                    .setSubmitColor(Color.WHITE)
                    .setCancelColor(Color.WHITE)
                    .setTitleBgColor(getResources().getColor(R.color.theme_color))
                    .setBgColor(Color.WHITE)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Handles the four views wired in FirmApproveActivity_ViewBinding; clicks arrive here through
     * its debouncing listeners.
     */
    @OnClick({R.id.ibt_approve_finish, R.id.ibt_approveAdd, R.id.tv_approveTime, R.id.btn_approve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_approve_finish:
                finish();
                break;
            case R.id.ibt_approveAdd:

                // Request code 188 must match the case in onActivityResult; passing mediaList
                // preselects the last pick.
                PictureSelector.create(FirmApproveActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .imageSpanCount(3)// 每行显示个数 int
                        .isGif(false)// 是否显示gif图片 true or false
                        .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .compress(true)// 是否压缩 true or false
                        .openClickSound(true)// 是否开启点击声音 true or false
                        .selectionMedia(mediaList)// 是否传入已选图片 List<LocalMedia> list
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.tv_approveTime:
                // Hides the keyboard of the name field before the picker is shown, and skips
                // showing while the picker is already visible.
                KeyboardUtil.hideKeyboard(tvApproveTime);
                if (endpvTime != null && !endpvTime.isShowing()) {
                    endpvTime.show();
                }
                break;
            case R.id.btn_approve:
                // Checks run in the order image, name, date and stop at the first missing value
                // with its own toast; for example a filled name and date with no picked image
                // reports only the image.
                if (path.isEmpty()) {
                    Toast.makeText(context, "请选择上传图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                qiyeName = edtQiyeName.getText().toString().trim();
                if (qiyeName.isEmpty()) {
                    Toast.makeText(context, "请填写企业名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                endTime = tvApproveTime.getText().toString().trim();
                if (endTime.isEmpty()) {
                    Toast.makeText(context, "请选择有效期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The date text is parsed here, before any network call, so uploadPicInfo sends
                // the value captured at click time together with qiyeName.
                timetodate = TimeUtils.getStringToDate(endTime, "yyyy-MM-dd");
                // Only the image upload starts here; the record is posted from its success
                // callback.
                upLoadingImage(path);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result list is read before requestCode is checked; only code 188 uses it.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        switch (requestCode) {
            case 188:
                mediaList.clear();
                // A cancelled or empty pick clears mediaList but keeps the previous path, so an
                // earlier chosen image still counts for submission.
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia mMedia = new LocalMedia();
                        // The compressed path is used because compress(true) was requested; both
                        // the preview and the upload read this file.
                        mMedia.setPath(selectList.get(i).getCompressPath());
                        mediaList.add(mMedia);
                    }
                    // The first entry becomes the upload source; with a single selection it is the
                    // only one.
                    LocalMedia localMedia = mediaList.get(0);
                    path = localMedia.getPath();
                    if (path != null && path.length() > 0) {
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.renzheng_iv);
                        options.fitCenter();
                        // The placeholder shows while loading and fitCenter keeps the whole image
                        // visible; the add button is hidden once a valid path is set.
                        Glide.with(context).setDefaultRequestOptions(options).load(path).into(approveImage);
                        ibtApproveAdd.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Upload image information
     */
    private void upLoadingImage(String path) {
        // The dialog is shown at the start of the image upload step.
        if (loadingdialog != null && !loadingdialog.isShowing()) {
            loadingdialog.show();
        }
        // The file goes out as the multipart field file; the response carries a code and a data
        // string holding the stored image reference.
        String url = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // 允许直接添加其它类型的参数
        params.setMultipart(true);
        params.addBodyParameter("file", new File(path), "multipart/form-data");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String data = object.getString("data");
                        // Code 1 with non-empty data moves on to uploadPicInfo; empty data, any
                        // other code, malformed JSON and network errors each dismiss the dialog
                        // and show the same failure toast.
                        if (code == 1) {
                            // The dialog is closed before the second request begins, so the record
                            // post runs without it.
                            if (loadingdialog != null && loadingdialog.isShowing()) {
                                loadingdialog.dismiss();
                            }
                            if (data != null && data.length() > 0) {
                                uploadPicInfo(data);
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
     * Uploading approval information
     */
    private void uploadPicInfo(String image) {

        // Posts userId, qiyeName, the image reference from the upload step and timetodate; onClick
        // must already have set the last two.
        String url = NetWork.getProt() + "enterprise/addEnterprise";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("certificate", qiyeName);
        params.addBodyParameter("enclosure", image);
        params.addBodyParameter("endTime", timetodate + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Success shows a toast and closes the activity; any other code shows the
                        // server's msg text.
                        if (code == 1) {
                            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows a toast; the form stays filled so the user can submit
                // again.
                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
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


}
