/*
 * Lets the user rate an ordered product with five star checkboxes, write a text comment and attach
 * gallery images, then posts the comment to the shop server. initView fills the header from the
 * launching intent's title, spec JSON, image path and order id, and reads the user id from the
 * "login" preferences. onListener builds the loading dialog, and initData connects the picture
 * grid, whose adapter shares imagePathList with the activity. The adapter's delete and add
 * callbacks edit that list or open the picture selector, and the selector's result replaces the
 * list in onActivityResult. On submit the activity either uploads the images first and hands the
 * server's returned path string to uploadPicInfo, or calls uploadPicInfo directly with an empty
 * string.
 */
package lorvaVia;

import addPicutils.AddPicCallBack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.tu.loadingdialog.LoadingDailog;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.MobSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.LogUtils;
import utils.MyGridView;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

public class SendCommentActivity extends BaseActivity {
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.tv_comment_specification)
    TextView tvCommentSpecification;
    @BindView(R.id.tv_comment_state)
    TextView tvCommentState;
    @BindView(R.id.comment_check_one)
    CheckBox commentCheckOne;
    @BindView(R.id.comment_check_two)
    CheckBox commentCheckTwo;
    @BindView(R.id.comment_check_three)
    CheckBox commentCheckThree;
    @BindView(R.id.comment_check_four)
    CheckBox commentCheckFour;
    @BindView(R.id.comment_check_five)
    CheckBox commentCheckFive;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.comment_gridView)
    MyGridView commentGridView;

    /**
     * title, spec, image and orderId are copied from intent extras in initView and only read
     * afterwards.
     */
    private String title;
    private String spec;
    private String image;
    private int orderId;
    private SharedPreferencesHelper sharedPreferencesHelper;


    private PictureAdapter pictureAdapter;
    private int userId;
    private LoadingDailog loadingdialog;
    /**
     * Decides whether tapping the add cell opens the picture selector; it is recalculated from the
     * list size after every delete and every selector result.
     */
    private boolean isOpen = true;
    /**
     * Local file paths of the chosen images; the same list object is given to PictureAdapter, so
     * edits here appear in the grid after notifyDataSetChanged.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Rebuilt from imagePathList before opening the selector so the images already chosen come
     * back preselected.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private Context context = this;
    /**
     * Stays 0 until a star checkbox is tapped, and is sent as-is, so a comment submitted without
     * tapping a star carries rating 0.
     */
    private int rating = 0;

    @Override
    protected int initLayout() {
        return R.layout.send_comment_activity;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");//标题
        spec = getIntent().getStringExtra("spec");//规格
        image = getIntent().getStringExtra("image");//图片
        // -1 is the value used when the extra is absent, and it is then sent to the server
        // unchanged as orderId.
        orderId = getIntent().getIntExtra("orderId", -1);//订单id


        if (title != null && title.length() > 0) {
            tvCommentTitle.setText(title);//标题
        }

        if (spec != null && spec.length() > 0) {
            if (spec != null && spec.length() > 0) {
                //将规格转为json数组，然后遍历取下面的值
                try {
                    // spec is expected to be a JSON array of objects, each with a "value" key;
                    // values are joined with three spaces, e.g. [{"value":"Red"},{"value":"XL"}]
                    // becomes "  Red   XL   ". A parse error leaves the text view unchanged.
                    JSONArray array = new JSONArray(spec);
                    // This local shadows the title field, so the field keeps the intent value.
                    String title = "";
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String value = object.getString("value");//值
                        title = title + value + "   ";
                    }
                    tvCommentSpecification.setText("  " + title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (image != null && image.length() > 0) {//商品图片
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.color.iv_back);
            requestOptions.error(R.color.iv_back);
            // image is a relative path appended to the image base URL; the placeholder color shows
            // while loading and stays if loading fails.
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(NetWork.getImageUrl(context) + image).into(ivComment);
        }

        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }

        // -1 is passed as the default for a missing userId; the value is cast to int and posted
        // with the comment.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
    }

    @Override
    protected void onListener() {
        //加载框
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false);
        loadingdialog = loadBuilder.create();
    }

    @Override
    protected void initData() {
        // Passing the activity's own list means the adapter and the callbacks below always see the
        // same paths.
        pictureAdapter = new PictureAdapter(context, imagePathList);
        commentGridView.setAdapter(pictureAdapter);//设为小图适配器

        pictureAdapter.setmAddPicCallBack(new AddPicCallBack() {  // 图片增删回调
            //删除照片回调
            @Override
            public void onDeleteClick(int position) {
                // position is the grid index the delete button was bound to, which matches the
                // index in imagePathList because image cells come first.
                imagePathList.remove(position);
                pictureAdapter.notifyDataSetChanged();

                // After a delete, isOpen ends false when three or six images remain and true for
                // every other size.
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

                if (imagePathList.size() == 4) {
                    isOpen = true;
                }

                if (imagePathList.size() == 5) {
                    isOpen = true;
                }

                if (imagePathList.size() == 6) {
                    isOpen = false;
                }
            }

            //添加照片回调
            @Override
            public void onAddClick() {
                // Rebuilding from the current paths keeps the selector's preselection in step with
                // deletions made in the grid.
                mediaList.clear();
                for (int i = 0; i < imagePathList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imagePathList.get(i));
                    mediaList.add(localMedia);
                }

                // The selector allows at most three images, in three columns, without GIFs or
                // compression, and returns to onActivityResult with request code 188.
                if (isOpen) {
                    PictureSelector.create(SendCommentActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(3)
                            .imageSpanCount(3)
                            .isGif(false)
                            .theme(R.style.picture_default_style)
                            .isZoomAnim(true)
                            .compress(false)
                            .previewImage(true)
                            .selectionMedia(mediaList)
                            .minimumCompressSize(100)
                            .forResult(188);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = null;
        // The selection is parsed from the returned intent before the result code is checked.
        selectList = PictureSelector.obtainMultipleResult(data);
        // Only a confirmed selection is handled; a cancelled picker leaves both lists as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Both lists are cleared and rebuilt, so the returned selection replaces the
                    // earlier images rather than adding to them.
                    mediaList.clear();
                    imagePathList.clear();
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            LogUtils.i("selectList", "selectList==" + selectList.get(i).getCompressPath());

                            // The original path is stored because compression is turned off in the
                            // selector call.
                            imagePathList.add(selectList.get(i).getPath());

                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(imagePathList.get(i));
                            mediaList.add(localMedia);
                        }

                        // After a selection, isOpen is true for any size from 0 to 5 and false
                        // only at 6.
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
                            isOpen = true;
                        }

                        if (imagePathList.size() == 4) {
                            isOpen = true;
                        }

                        if (imagePathList.size() == 5) {
                            isOpen = true;
                        }

                        if (imagePathList.size() == 6) {
                            isOpen = false;
                        }
                        LogUtils.i("onAddClick", "imagePathList==" + imagePathList.size() + "  mediaList=" + mediaList.size());
                        pictureAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.iv_comment_back, R.id.iv_shopComment_share, R.id.iv_shopComment_close, R.id.comment_check_one,
            R.id.comment_check_two, R.id.comment_check_three, R.id.comment_check_four, R.id.comment_check_five,
            R.id.btn_comment})
    public void onClick(View view) {
        // Back and close leave the screen, share opens the share dialog, the five stars set the
        // rating, and the button submits.
        switch (view.getId()) {
            case R.id.iv_comment_back:
                finish();
                break;
            case R.id.iv_shopComment_share:
                shareApp();
                break;
            case R.id.iv_shopComment_close:
                // Delegates to ActivityCollector rather than finishing only this screen.
                ActivityCollector.ExitOtherFinishAll();
                break;

            // Each star case sets rating to its own index, checks every box up to and including it
            // and clears the rest, then shows a label; e.g. tapping the third gives rating 3,
            // boxes one to three checked and the label "一般".
            case R.id.comment_check_one:
                rating = 1;
                commentCheckOne.setChecked(true);
                commentCheckTwo.setChecked(false);
                commentCheckThree.setChecked(false);
                commentCheckFour.setChecked(false);
                commentCheckFive.setChecked(false);
                tvCommentState.setText("非常差");
                break;
            case R.id.comment_check_two:
                rating = 2;
                commentCheckOne.setChecked(true);
                commentCheckTwo.setChecked(true);
                commentCheckThree.setChecked(false);
                commentCheckFour.setChecked(false);
                commentCheckFive.setChecked(false);
                tvCommentState.setText("差");
                break;
            case R.id.comment_check_three:
                rating = 3;
                commentCheckOne.setChecked(true);
                commentCheckTwo.setChecked(true);
                commentCheckThree.setChecked(true);
                commentCheckFour.setChecked(false);
                commentCheckFive.setChecked(false);
                tvCommentState.setText("一般");
                break;
            case R.id.comment_check_four:
                rating = 4;
                commentCheckOne.setChecked(true);
                commentCheckTwo.setChecked(true);
                commentCheckThree.setChecked(true);
                commentCheckFour.setChecked(true);
                commentCheckFive.setChecked(false);
                tvCommentState.setText("好");
                break;
            case R.id.comment_check_five:
                rating = 5;
                commentCheckOne.setChecked(true);
                commentCheckTwo.setChecked(true);
                commentCheckThree.setChecked(true);
                commentCheckFour.setChecked(true);
                commentCheckFive.setChecked(true);
                tvCommentState.setText("非常好");
                break;

            // The dialog opened here is closed in uploadPicInfo's onFinished or in uploadPicture's
            // failure branches.
            case R.id.btn_comment:
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();//显示加载框
                }
                // With images, the comment is posted only after the image upload succeeds, from
                // inside uploadPicture's success callback.
                if (imagePathList != null && imagePathList.size() > 0) {
                    uploadPicture();//上传图片
                } else {
                    uploadPicInfo("");
                }
                break;
        }
    }

    //上传图片
    private void uploadPicture() {
        // Sent as multipart, with every chosen file added under the same "file" part name.
        String url = NetWork.getShopProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);

        params.setMultipart(true);

        for (int i = 0; i < imagePathList.size(); i++) {
            params.addBodyParameter("file", new File(imagePathList.get(i)), "multipart/form-data");
        }
        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {//获取数据成功时，状态吗会回到这里
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");//状态码
                        // getString throws when "data" is missing, which lands in the catch below
                        // like any other malformed reply.
                        String data = jsonObject.getString("data");//图片路径
                        if (code == 1) {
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
        });
    }

    //上传评论
    private void uploadPicInfo(String data) {
        // All values are sent as strings; the comment text is trimmed, so text with only spaces
        // goes out empty.
        String url = NetWork.getShopProt() + "goodsComments/addOrUpdComments";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("content", edtComment.getText().toString().trim());//评论内容
        params.addBodyParameter("orderId", "" + orderId);
        params.addBodyParameter("rating", "" + rating);
        params.addBodyParameter("userId", "" + userId);
        // Images are added only when the upload returned a path string, so a text-only comment
        // omits the field.
        if (data != null && data.length() > 0) {
            params.addBodyParameter("images", data);//多图
        }
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // code 1 means saved: the screen closes; otherwise the server's msg is
                        // shown and the user stays to retry.
                        if (code == 1) {
                            Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
            }
        });
    }

    //发送图片适配器
    class PictureAdapter extends BaseAdapter {

        Context context;
        /**
         * The same list object the activity edits, so the adapter never keeps its own copy.
         */
        ArrayList<String> imagePathList;
        AddPicCallBack mAddPicCallBack;

        public PictureAdapter(Context context, ArrayList<String> imagePathList) {
            this.context = context;
            this.imagePathList = imagePathList;
        }

        public void setmAddPicCallBack(AddPicCallBack mAddPicCallBack) {
            this.mAddPicCallBack = mAddPicCallBack;
        }

        @Override
        public int getCount() {
            // One extra cell is reserved for the add button unless six images are present; e.g. 2
            // images give 3 cells with the last one being the add cell, while 6 images give 6
            // cells and no add cell.
            if (imagePathList.size() == 6) {
                return imagePathList.size();
            } else {
                return imagePathList.size() + 1;
            }
        }

        @Override
        public Object getItem(int i) {
            return imagePathList.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Recycled cells reuse their ViewHolder through the view tag to avoid repeated
            // findViewById calls.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.picture_item, viewGroup, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Positions below the list size show a chosen image; the one remaining position is the
            // add cell.
            if (position < imagePathList.size()) {
                Glide.with(context).load(imagePathList.get(position)).into(viewHolder.send_picture_iv);
                // Clears the add listener a recycled add cell may still carry, so tapping an image
                // does nothing.
                viewHolder.send_picture_iv.setOnClickListener(null);
                viewHolder.ibt_picture_delete.setVisibility(View.VISIBLE);
                //删除照片
                viewHolder.ibt_picture_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAddPicCallBack != null) {
                            // The position captured at bind time is what the activity removes from
                            // imagePathList.
                            mAddPicCallBack.onDeleteClick(position);
                        }
                    }
                });
            } else {
                // The add cell has no delete button and shows the bundled add icon.
                viewHolder.ibt_picture_delete.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.add_com_pic).into(viewHolder.send_picture_iv);
                //添加照片
                viewHolder.send_picture_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAddPicCallBack != null) {
                            mAddPicCallBack.onAddClick();
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * Holds the image view and delete button of one grid cell so getView can fill them
         * directly.
         */
        public class ViewHolder {
            ImageView send_picture_iv;
            ImageButton ibt_picture_delete;

            public ViewHolder(View view) {
                send_picture_iv = view.findViewById(R.id.send_picture_iv);
                ibt_picture_delete = view.findViewById(R.id.ibt_picture_delete);
            }
        }
    }

    //分享
    private void shareApp() {
        // Builds a one-key share dialog with a fixed title, link, description text and bundled
        // logo, and shows it using MobSDK's context.
        OnekeyShare oks = new OnekeyShare();
        // 分享标题
        oks.setTitle("优聘-找工作 找员工");
        // 标题链接
        oks.setTitleUrl("http://download.example/index/upload/download.html");

        oks.setText("”优聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        //分享图片
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);

        // imageData是通过drawable获取到的图片本地图片
        oks.setImageData(bmp);
        // 分享链接
        oks.setUrl("http://download.example/index/upload/download.html");
        // 分享评论
        oks.setComment("”优聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }
}
