/*
 * Lets a user pick one local video, upload it with live progress, and then publish it with a
 * title, a coin price and a cover picture. Picking the video shows one of its frames in the cover
 * view and starts the video upload at once; success stores the server URL in videoUrl and sets the
 * status text. The upload button checks the title, the upload start and the completion text, saves
 * the cover view's bitmap to a file and uploads it. Only when that returns an image URL are all
 * details posted, after which the activity returns result 100 and closes.
 */
package activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.KeyboardUtil;
import utils.LogUtils;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.bitmapUtils;

public class SendVideoActivity extends BaseActivity {

    @BindView(R.id.send_tv_plan)
    TextView sendTvPlan;//视频上传传度百分比
    @BindView(R.id.progress_bar_h)
    ProgressBar progressBarH;//视频上传传度
    @BindView(R.id.send_edt_title)
    EditText sendEdtTitle;//视频标题
    @BindView(R.id.send_edt_bi)
    EditText sendEdtBi;//视频币
    @BindView(R.id.send_image_cover)
    ImageView sendImageCover;//视频封面选择的图片
    @BindView(R.id.tv_video_state)
    TextView tvVideoState;//视频上传状态

    private String vidoPath = "";//本地视频路径

    /**
     * Set only by a successful video upload (reply code 1); the cover upload callback posts the
     * work details only when this is non-empty.
     */
    private String videoUrl = "";//网络视频路径
    /**
     * title and price are captured when the upload button is tapped and read later inside the
     * cover upload callback, so they hold the text as it was at tap time.
     */
    private String title = "";//标题
    private String price = "";//BI币
    private int userId;//员工ID
    private int classification;//作品ID

    /**
     * Set true in the video upload's onStarted, not on success, so it only shows an upload was
     * begun; the status text check covers completion.
     */
    private boolean isVideoLoading = false;//是否是否已经提交过视频上传了 默认是没有上传
    private LoadingDailog loadingdialog;

    @Override
    protected int initLayout() {
        return R.layout.send_video_activity;
    }

    @Override
    protected void initView() {
        // Both ids fall back to -1 when the launching Intent lacks the extra, and they are later
        // sent as decimal strings, so a missing extra posts "-1".
        userId = getIntent().getIntExtra("userId", -1);
        classification = getIntent().getIntExtra("classification", -1);

        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false);
        loadingdialog = loadBuilder.create();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The binding class routes clicks from the finish button, the upload button and the cover
     * image here; the switch picks by view id.
     */
    @OnClick({R.id.ibt_sendImage_finish, R.id.btn_uploading_video, R.id.send_image_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_sendImage_finish://完成
                KeyboardUtil.hideKeyboard(sendImageCover);
                finish();
                break;
            case R.id.send_image_cover: //视频封面
                // The picker is limited to videos and one selection; its result returns to
                // onActivityResult under request code 188, which must match the case there.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .isGif(false)
                        .theme(R.style.picture_default_style)
                        .isZoomAnim(true)
                        .forResult(188);
                break;

            case R.id.btn_uploading_video://上传视频

                KeyboardUtil.hideKeyboard(sendImageCover);

                // Both inputs are trimmed, so a title of only spaces counts as empty and is
                // rejected below.
                title = sendEdtTitle.getText().toString().trim();
                price = sendEdtBi.getText().toString().trim();

                if (title.isEmpty()) {
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An empty price is sent as "0"; any other text is sent unchanged, with no numeric
                // check.
                if (price.isEmpty()) {
                    price = "0";
                }

                if (!isVideoLoading) {
                    Toast.makeText(this, "请选择上传视频", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This compares against the exact text updataVideo's onSuccess writes, so the two strings must
                // stay identical.
                if (!tvVideoState.getText().equals("上传完成")) {
                    Toast.makeText(this, "请等待视频提交完成", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The cover view holds the frame Glide drew after the pick, so this bitmap becomes
                // the cover; it is written to a local file because the upload sends a file part. A
                // null or empty saveUrl ends the tap without any request or message.
                Bitmap bitmap = ((BitmapDrawable) sendImageCover.getDrawable()).getBitmap();
                if (bitmap != null) {
                    String saveUrl = bitmapUtils.saveBitmap(this, bitmap);
                    LogUtils.i("saveUrl", "saveUrl=" + saveUrl);
                    if (saveUrl != null && saveUrl.length() > 0) {
                        uploadPictures(saveUrl);
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param saveUrl
     */
    private void uploadPictures(final String saveUrl) {
        // Shown here and dismissed in LoadingVideoInfo's onFinished, or below when the info post is
        // not reached.
        if (loadingdialog != null && !loadingdialog.isShowing()) {
            loadingdialog.show();
        }

        String url = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.setMultipart(true);
        params.addBodyParameter("file", new File(saveUrl), "multipart/form-data");

        LogUtils.i("result", "params==" + params.toString());

        x.http().post(params, new Callback.CacheCallback<String>() {
            // Records whether the details post was started, so onFinished, which runs after
            // success or failure, knows whether it must still close the dialog and report failure.
            private boolean infoPosted = false;

            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // data is read before code is checked, so a reply without data throws
                        // JSONException, is caught and leaves infoPosted false. Example:
                        // {"code":1,"data":"u"} with a stored videoUrl goes on to LoadingVideoInfo
                        // with "u" as the cover URL.
                        int code = jsonObject.getInt("code");
                        String imageUrl = jsonObject.getString("data");
                        if (code == 1) {

                            /**
                             * 删除掉本地图片
                             */
                            bitmapUtils.deletePic(saveUrl, SendVideoActivity.this);

                            // An empty videoUrl means the video upload never succeeded; nothing is
                            // posted and onFinished reports failure.
                            if (videoUrl != null && videoUrl.length() > 0) {
                                LoadingVideoInfo(videoUrl, title, price, imageUrl);
                                infoPosted = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                if (!infoPosted) {
                    if (loadingdialog != null && loadingdialog.isShowing()) {
                        loadingdialog.dismiss();
                    }
                    Toast.makeText(SendVideoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean onCache(String s) {
                return false;
            }
        });
    }

    /**
     * 上传视频
     */
    private void updataVideo(String vidoPath) {

        // Sends the picked video as multipart part "file"; the progress callbacks below update the
        // status text, percentage and bar while it runs.
        String url = NetWork.getProt() + "upload/imageToUrl";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.setMultipart(true);
        params.addBodyParameter("file", new File(vidoPath), "multipart/form-data");

        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("result", "result==" + s);
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            // videoUrl and the completion text are set together: the upload button
                            // checks the text and uploadPictures reads videoUrl.
                            videoUrl = jsonObject.getString("data");
                            tvVideoState.setText("上传完成");
                            Toast.makeText(SendVideoActivity.this, "视频上传成功", Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(SendVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SendVideoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(SendVideoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                LogUtils.i("onStarted", "onFinished");
            }

            @Override
            public void onWaiting() {
                LogUtils.i("onStarted", "onWaiting");
                tvVideoState.setText("正在准备开始上传");
            }

            @Override
            public void onStarted() {
                isVideoLoading = true;
                tvVideoState.setText("开始上传");
                LogUtils.i("onStarted", "onStarted");
            }

            @Override
            public void onLoading(long total, long current, boolean b) {
                // Multiplying before dividing keeps the integer result useful: 512 of 2048 bytes
                // gives 51200 / 2048 = 25, shown as "25%"; dividing first would give 0.
                long percent =  (current * 100) / total;
                tvVideoState.setText("正在上传...");
                sendTvPlan.setText((int)percent + "%");
                progressBarH.setProgress((int)percent);
            }

        });
    }

    /**
     * 上传视频信息（如：选择的封面图片，标题，以及BI币）
     *
     * @param vidoPath
     */
    private void LoadingVideoInfo(String vidoPath, String title, String price, String imageUrls) {
        // Posts the work as form fields: the staff and classification ids from the Intent, the
        // video URL as enclosure, the cover URL, the title and the coin price, with type fixed at
        // "2".
        String url = NetWork.getProt() + "elegant/addElegant";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.addBodyParameter("staffId", userId + "");
        params.addBodyParameter("enclosure", vidoPath);
        params.addBodyParameter("classification", classification + "");//选择作品的ID
        params.addBodyParameter("type", "2");
        params.addBodyParameter("videoCover", imageUrls);//视频选择的封面
        params.addBodyParameter("videoName", title);//输入的标题
        params.addBodyParameter("currency", price);//输入的BI币

        LogUtils.i("result", "params==" + params.toString());

        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        // data is read before code, so it must be present even on success; on a
                        // non-1 code its text is shown as the message.
                        String msg = jsonObject.getString("data");
                        if (code == 1) {
                            Toast.makeText(SendVideoActivity.this, "成功", Toast.LENGTH_SHORT).show();
                            setResult(100);
                            finish();
                        } else {
                            Toast.makeText(SendVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SendVideoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
                LogUtils.i("result", "result666==" + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(SendVideoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // This runs after success, error and cancel alike, so no outcome of the details
                // post leaves the dialog open.
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
            }

            @Override
            public boolean onCache(String s) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and is ignored, so any earlier pick stays
        // in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LogUtils.i("LocalMedia", "原图::" + selectList.get(0).getPath());

                    // Only the first item is used, matching maxSelectNum(1); an empty path leaves
                    // the previous video and cover untouched.
                    String path = selectList.get(0).getPath();
                    if (path != null && path.length() > 0) {
                        vidoPath = path;
                        sendImageCover.setScaleType(ImageView.ScaleType.CENTER_CROP);


                        /**
                         * Glide 加载视频图片
                         */
                        Glide.with(this)
                                .setDefaultRequestOptions(
                                        new RequestOptions()
                                                .frame(40000L)
                                                .centerCrop()
                                                .error(R.mipmap.calrovex_bg)
                                                .placeholder(R.mipmap.calrovex_bg))

                                .load(vidoPath)
                                .into(sendImageCover);

                        // The upload starts right after the pick, without waiting for the publish
                        // tap; each new pick starts another upload, and a later success overwrites
                        // videoUrl.
                        updataVideo(path);
                    }
                    break;
            }
        }
    }
}
