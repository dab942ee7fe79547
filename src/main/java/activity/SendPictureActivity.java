/*
 * Lets the user pick up to six images, shows them in a grid followed by an add tile, and uploads
 * them as one work item in two requests. imagePathList is a single list that the grid adapter also
 * holds, so picker results and deletions change it in place and then call notifyDataSetChanged.
 * The adapter reports taps through an AddPicCallBack set in onListener: the delete button removes
 * a path, and the add tile opens PictureSelector with request code 188, which onActivityResult
 * handles. The send button posts the files, and on success uploadPicInfo posts the returned data
 * string with the user id and classification, then finishes with result code 100.
 */
package activity;

import addPicutils.AddPicCallBack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.NetWork;
import utils.RequestParamUtils;

public class SendPictureActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibt_pic_back)
    ImageButton ibtPicBack;
    @BindView(R.id.btn_sendPic)
    Button btnSendPic;
    @BindView(R.id.grid_sendPic)
    GridView gridSendPic;
    private PictureAdapter pictureAdapter;

    private int type;//用户类型
    /**
     * Read from the "userId" extra, -1 when absent, and sent as staffId.
     */
    private int userId;
    /**
     * Read from the "classification" extra, -1 when absent, and sent unchanged in the second
     * request.
     */
    private int classification ;//作品分类

    /**
     * The same list object is handed to the adapter in initData, so every change here is what the
     * grid shows.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    private Context context = this;
    /**
     * Mirrors imagePathList as LocalMedia entries so the picker opens with the current images
     * already selected.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Whether the add tile may open the picker; false only while exactly six images are held.
     */
    private boolean isOpen = true;
    private TextView tv_send_picture;
    private TextView tv_send_video;
    private TextView tv_send_call;
    /**
     * Shown at the start of uploadPicture and dismissed on each failure branch there, or in
     * uploadPicInfo's onFinished.
     */
    private LoadingDailog loadingdialog;

    @Override
    protected int initLayout() {
        return R.layout.send_picture_activity;
    }

    @Override
    protected void initView() {
        // The defaults 0, -1 and -1 are what the fields hold when the caller passes no extra.
        type = getIntent().getIntExtra("type", 0); //用户类型
        userId = getIntent().getIntExtra("userId", -1); //账户ID
        classification = getIntent().getIntExtra("classification", -1); //作品分类

        // The dialog can be closed with back but not by touching outside it.
        LoadingDailog.Builder loadBuilder=new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false);
        loadingdialog = loadBuilder.create();
    }

    @Override
    protected void onListener() {
        pictureAdapter.setmAddPicCallBack(new AddPicCallBack() {
            @Override
            public void onDeleteClick(int position) {
                // position is the value captured when getView bound this cell; remove(int) shifts
                // every later path down by one.
                imagePathList.remove(position);
                pictureAdapter.notifyDataSetChanged();

                // Sizes 0 to 5 reopen the picker and size 6 closes it; deleting one of six images
                // leaves five, so the add tile works again.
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
            }

            @Override
            public void onAddClick() {
                //将路径添加到集合中
                mediaList.clear();
                for (int i = 0; i < imagePathList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imagePathList.get(i));
                    mediaList.add(localMedia);
                }

                // With six images getCount shows no add tile, so this check is a second guard on
                // the same limit.
                if (isOpen) {
                    PictureSelector.create(SendPictureActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(6)// 最大图片选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .isGif(false)// 是否显示gif图片
                            .theme(R.style.picture_default_style)
                            .isZoomAnim(true)
                            .compress(true)// 是否压缩
                            .openClickSound(true)// 是否开启点击声音
                            .selectionMedia(mediaList)// 是否传入已选图片
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(188);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter keeps this list reference rather than a copy of its contents.
        pictureAdapter = new PictureAdapter(context, imagePathList);
        gridSendPic.setAdapter(pictureAdapter);
    }

    /**
     * 上传图片
     */
    private void uploadPicture() {
        // The check skips show when the dialog is already visible.
        if (loadingdialog != null && !loadingdialog.isShowing()){
            loadingdialog.show();
        }
        String url = NetWork.getProt() + "upload/imageToUrlArr";
        RequestParams params = RequestParamUtils.getRequestParams(url,context);
        // Each image is added as its own File part under the same name "file".
        params.setMultipart(true);
        for (int i = 0;i < imagePathList.size(); i++){
            params.addBodyParameter("file",new File(imagePathList.get(i)),"multipart/form-data");
        }

        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                if (result != null && result.length() > 0){
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // getString throws JSONException when "data" is missing, which lands in
                        // the catch below with the failure toast.
                        String data = object.getString("data");
                        // On code 1 with non-empty data the dialog stays open, because
                        // uploadPicInfo dismisses it when its own request finishes.
                        if (code == 1){
                            if (data != null && data.length() > 0){
                                uploadPicInfo(data);
                            }else{
                                //关闭
                                if (loadingdialog != null && loadingdialog.isShowing()){
                                    loadingdialog.dismiss();
                                }
                                Toast.makeText(SendPictureActivity.this.context, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            //关闭
                            if (loadingdialog != null && loadingdialog.isShowing()){
                                loadingdialog.dismiss();
                            }
                            Toast.makeText(SendPictureActivity.this.context, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (loadingdialog != null && loadingdialog.isShowing()){
                            loadingdialog.dismiss();
                        }
                        Toast.makeText(SendPictureActivity.this.context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if (loadingdialog != null && loadingdialog.isShowing()){
                        loadingdialog.dismiss();
                    }
                    Toast.makeText(SendPictureActivity.this.context, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            // Network or HTTP errors close the dialog and show the same failure toast as a bad
            // response.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loadingdialog != null && loadingdialog.isShowing()){
                    loadingdialog.dismiss();
                }
                Toast.makeText(SendPictureActivity.this.context, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Left empty because each branch above closes the dialog itself, which lets the
            // success path keep it open.
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 上传作品
     * @param url 上传的作品路径
     */
    private void uploadPicInfo(String url) {
        String urlOne = NetWork.getProt() + "elegant/addElegant";
        RequestParams params = RequestParamUtils.getRequestParams(urlOne,context);
        // Concatenation with "" turns the int into text; a missing extra sends "-1".
        params.addBodyParameter("staffId","" + userId); //用户id
        params.addBodyParameter("enclosure",url); //作品路径
        params.addBodyParameter("classification","" + classification); //作品分类
        // Every upload from this screen is sent with type "1".
        params.addBodyParameter("type","1"); //作品类型

        LogUtils.i("result", "params==" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                // An empty response shows no toast; only onFinished closes the dialog.
                if (result != null && result.length() > 0){
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Code 1 returns result code 100 to the caller and closes the screen; any
                        // other code shows the server's msg text.
                        if (code == 1){
                            Toast.makeText(SendPictureActivity.this.context, "上传成功", Toast.LENGTH_SHORT).show();
                            setResult(100);
                            finish();
                        }else{
                            Toast.makeText(SendPictureActivity.this.context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SendPictureActivity.this.context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SendPictureActivity.this.context, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Runs after success, error or cancel, so the dialog closes on every outcome of this
            // request.
            @Override
            public void onFinished() {
                //关闭
                if (loadingdialog != null && loadingdialog.isShowing()){
                    loadingdialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three @BindView fields and wires the @OnClick ids to onClick below.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ibt_pic_back, R.id.btn_sendPic})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_pic_back:
                finish();
                break;
            case R.id.btn_sendPic:
                // Uploading needs at least one path; with none, only a prompt is shown.
                if (imagePathList!= null && imagePathList.size()>0){
                    uploadPicture();
                }else{
                    Toast.makeText(context,"请添加图片",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // selectList is used only when the result is RESULT_OK for request 188.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    mediaList.clear();
                    imagePathList.clear();
                    if (selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            LogUtils.i("selectList", "selectList==" + selectList.get(i).getCompressPath());
                            // The list stores each item's getPath value; the compressed path is
                            // only logged.
                            imagePathList.add(selectList.get(i).getPath());
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(imagePathList.get(i));
                            mediaList.add(localMedia);
                        }
                    }
                    // Same rule as in onDeleteClick: sizes 0 to 5 keep the picker available, and 6
                    // closes it.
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
                    break;
            }
        }
    }

    /**
     * Shows one cell per image plus a trailing add tile while fewer than six images are held.
     */
    class PictureAdapter extends BaseAdapter {
        Context context;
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
            // Two paths give three cells, with position 2 as the add tile; six paths give six
            // cells and no add tile.
            return imagePathList.size() == 6 ? imagePathList.size() : imagePathList.size() + 1;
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled cell reuses the ViewHolder stored in its tag instead of inflating again.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.picture_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            //图片的增加和删除
            if (position < imagePathList.size()) {
                Glide.with(context).load(imagePathList.get(position)).into(holder.send_picture_iv);
                // Clears a click listener that a recycled add tile may still carry, so tapping an
                // image does nothing.
                holder.send_picture_iv.setOnClickListener(null);
                holder.ibt_picture_delete.setVisibility(View.VISIBLE);
                // position is final and captured here, so the delete reports the index the cell
                // had when it was bound.
                holder.ibt_picture_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAddPicCallBack != null) {
                            mAddPicCallBack.onDeleteClick(position);
                        }
                    }
                });
            } else {
                // The add tile hides the delete button, shows the add drawable and forwards taps
                // to onAddClick.
                holder.ibt_picture_delete.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.tjzp).into(holder.send_picture_iv);
                holder.send_picture_iv.setOnClickListener(new View.OnClickListener() {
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
         * Holds the two child views looked up once per inflated cell and kept as the view's tag.
         */
        public class ViewHolder {
            ImageView send_picture_iv;
            ImageButton ibt_picture_delete;

            public ViewHolder(View itemView) {
                send_picture_iv = (ImageView)itemView.findViewById(R.id.send_picture_iv);
                ibt_picture_delete = (ImageButton)itemView.findViewById(R.id.ibt_picture_delete);
            }
        }

    }
}
