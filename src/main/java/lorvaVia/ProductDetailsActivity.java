/*
 * Shows one shop product whose id comes from the launching intent. initData starts an asynchronous
 * detail request, and its success callback fills the banner, the optional video, the title and
 * price, the detail images and the recommendations. It also builds a bottom spec-picker popup with
 * one checkbox group per spec type. The checked texts are paired with spec type names into
 * type/value JSON objects, and that list string drives a price lookup on each check, a cart post
 * and the buy-screen launch. price and Nowprice are shared by all three paths and are replaced
 * whenever a spec price arrives. Four underlined tabs scroll to section offsets worked out from
 * measured view heights, and the scroll listener highlights the tab for the current offset.
 */
package lorvaVia;

import activity.PhotoViewActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import bean.ProductBean;
import bean.ProductPriceType;

import butterknife.BindView;

import cn.ittiger.player.VideoPlayerView;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coder.jerry.underlineradiobtnlib.UnderLineRadioBtn;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.LogUtils;
import utils.MyGridView;
import utils.MyRadioGroup;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * Product data, spec selections, prices and views live in fields because the anonymous listeners
 * and the HTTP callbacks below all read and write the same values.
 */
public class ProductDetailsActivity extends BaseActivity {

    @BindView(R.id.liner_guige)
    LinearLayout linerGuige;
    @BindView(R.id.scrollView_product)
    ScrollView scrollViewProduct;
    private Context context=this;
    /**
     * One Intent shared by every in-screen navigation (photo viewer, buy screen, comments,
     * recommended products, shop home); each launch puts its extras onto this same object before
     * setClass and startActivity.
     */
    private Intent intent = new Intent();
    //头部轮播图
    Banner shopProductBanner;
    //详情滚动框
    NestedScrollView productScrollView;
    //商户名
    TextView tvShopName;
    //头部控件
    RelativeLayout productRelaTop;
    //头部返回图片
    ImageView productIvBack;
    //热销商品gridView
    MyGridView hotShopGridView;
    //详情图片集合
    private List<String> imageUrlList = new ArrayList<>();
    private List<String> stringArrayList = new ArrayList<>();
    private LinearLayout liner_add_image;
    private List<String> imageDetailsList = new ArrayList<>();
    //适配器
    private HotProductAdapter productAdapter;
    private RelativeLayout relative_details_finish;
    private ImageView iv_details_share;
    private ImageView iv_details_close;
    private Button btn_product_buy;
    private TextView product_details_comment;
    private Button btn_product_shopping;
    private TextView product_details_home;
    private TextView product_details_service;
    private View view;
    private PopupWindow popupWindow;
    /**
     * Window attributes captured in initView; showing the popup sets alpha to 0.4 with
     * FLAG_DIM_BEHIND, and the popup's dismiss listener sets alpha back to 1.0, both through this
     * same instance.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Height of the top bar, read in initDate; it is added into every section offset used by the
     * tab clicks and the scroll listener.
     */
    private int mToolbarTopPadding;
    private TextView product_details_price;
    private TextView product_details_title;
    private TextView tv_product_guige;
    private TextView tv_product_commentNum;
    /**
     * Product to show, read from the intent extra productId; it is -1 when the extra is absent,
     * and then initDate skips the detail request.
     */
    private int productId;
    private LinearLayout liner_top_radio;
    private  UnderLineRadioBtn product_radio_one,product_radio_two,product_radio_three,product_radio_four;
    private LinearLayout liner_tuijian;
    //pop显示
    private ImageView iv_dialog_bg;
    private TextView tv_dialog_price;
    private TextView tv_dialog_inventory;
    private TextView tv_dialog_describe;
    private TextView tv_dialog_buyNum;
    private Button btn_dialog_addShop;
    private Button btn_dialog_buy;
    private String images;
    private String original_price;
    private String title;
    /**
     * Spec types of the product in response order; index j here is paired with the j-th checked
     * text collected from radioGroupList.
     */
    private List<ProductBean.DataBean.SpecTypeBean> valueBeanList = new ArrayList<>();
    private LinearLayout liner_dialog_nature;
    /**
     * Texts of the checked boxes, rebuilt on each read by walking radioGroupList in order. Its
     * size equalling valueBeanList's size is the test that every spec type has a choice.
     */
    private List<String> radioTvList = new ArrayList<>();
    private List<String> radiocheckList = new ArrayList<>();
    /**
     * type/value JSON objects built from radioTvList. Its toString() is the spec string sent to
     * the price, cart and buy paths, e.g. [{"type":"Size","value":"L"},
     * {"type":"Color","value":"Red"}] for two spec types.
     */
    private List<JSONObject> objectList = new ArrayList<>();
    /**
     * Stock count from the detail response; it caps the quantity stepper and is shown in the
     * popup's stock line.
     */
    private int inventoryint;
    private TextView tv_dialog_type;
    /**
     * price starts as the product's price and Nowprice as its parsed original price. The spec
     * price lookup replaces both, and both go to the cart post and to the buy screen, where
     * Nowprice is sent as originalPrice.
     */
    private double price,Nowprice;
    private ProductBean.DataBean data;
    private LinearLayout product_frame;
    private VideoPlayerView videoPlayerView;
    private int goodsId;
    /**
     * One checkbox group per spec type, appended in the same order as valueBeanList so that
     * positions line up.
     */
    private List<MyRadioGroup> radioGroupList=new ArrayList<>();
    //详情商品推荐
    private List<ProductBean.DataBean.RecommendBean> recommendBeans = new ArrayList<>();
    private int userId;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Loader for the banner, which calls displayImage for each URL in imageUrlList; Glide shows a
     * solid colour while loading or on failure and scales the image to fit inside the view.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options=new RequestOptions();
            options.error(R.color.iv_back);
            options.placeholder(R.color.iv_back);
            options.centerInside();
            Glide.with(context).setDefaultRequestOptions(options).load(path).into(imageView);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.product_details_activity;
    }

    @Override
    protected void initView() {
        // The preferences file login holds the signed-in user's id; userId is -1 when none is
        // stored, and that value is what the cart post sends.
        if (sharedPreferencesHelper==null) {
            sharedPreferencesHelper=new SharedPreferencesHelper(context,"login");
        }
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // Registers this screen with ActivityCollector, whose ExitOtherFinishAll is what the close
        // icon calls.
        ActivityCollector.addOtherActivity(this);
        productId = getIntent().getIntExtra("productId",-1);
        lp = getWindow().getAttributes();
        //头部轮播
        shopProductBanner = (Banner) findViewById(R.id.shop_product_banner);
        productScrollView = (NestedScrollView) findViewById(R.id.product_scrollView);
        tvShopName = (TextView) findViewById(R.id.tv_shopName);

        productRelaTop = (RelativeLayout) findViewById(R.id.product_relaTop);
        productIvBack = (ImageView) findViewById(R.id.product_iv_back);
        hotShopGridView = (MyGridView) findViewById(R.id.hot_shop_gridView);
        liner_add_image = (LinearLayout) findViewById(R.id.liner_add_image);
        //点击跳转
        relative_details_finish = (RelativeLayout) findViewById(R.id.relative_details_finish);
        iv_details_share = (ImageView) findViewById(R.id.iv_details_share);
        iv_details_close = (ImageView) findViewById(R.id.iv_details_close);
        btn_product_buy = (Button) findViewById(R.id.btn_product_buy);
        product_details_comment = (TextView) findViewById(R.id.product_details_comment);
        btn_product_shopping = (Button) findViewById(R.id.btn_product_shopping);
        product_details_home = (TextView) findViewById(R.id.product_details_home);
        product_details_service = (TextView) findViewById(R.id.product_details_service);
        product_details_price = (TextView) findViewById(R.id.product_details_price);
        product_details_title = (TextView) findViewById(R.id.product_details_title);
        tv_product_guige = (TextView) findViewById(R.id.tv_product_guige);
        tv_product_commentNum = (TextView) findViewById(R.id.tv_product_commentNum);
        product_frame = (LinearLayout) findViewById(R.id.product_frame);
        videoPlayerView = (VideoPlayerView) findViewById(R.id.videoPlayerView);
        liner_top_radio = (LinearLayout) findViewById(R.id.liner_top_radio);
        product_radio_one=(UnderLineRadioBtn)findViewById(R.id.product_radio_one);
        // Each tab click checks its own tab, unchecks the other three and scrolls to the start of
        // its section. The first section starts at banner height plus top bar height minus 300,
        // e.g. 600 + 100 - 300 = 400.
        product_radio_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                product_radio_one.setChecked(true);
                product_radio_two.setChecked(false);
                product_radio_three.setChecked(false);
                product_radio_four.setChecked(false);
                int height = shopProductBanner.getHeight() + mToolbarTopPadding-300;
                productScrollView.scrollTo(0,height);
            }
        });
        product_radio_two=(UnderLineRadioBtn)findViewById(R.id.product_radio_two);
        // The second offset adds the spec row, price and title heights plus 200 to the first; with
        // heights 80, 60 and 70 this gives 400 + 80 + 60 + 70 + 200 = 810.
        product_radio_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                product_radio_one.setChecked(false);
                product_radio_two.setChecked(true);
                product_radio_three.setChecked(false);
                product_radio_four.setChecked(false);
                int height = shopProductBanner.getHeight() + mToolbarTopPadding-300;
                int height1 = linerGuige.getHeight();
                int height2 = product_details_price.getHeight();
                int height3 = product_details_title.getHeight();
                int titleHeight=height+height1+height2+height3+200;
                productScrollView.scrollTo(0,titleHeight);
            }
        });
        product_radio_three=(UnderLineRadioBtn)findViewById(R.id.product_radio_three);
        // The third offset adds the recommendation block height to the second, e.g. 810 + 300 =
        // 1110. liner_tuijian is looked up after these listeners are set, which works because it
        // is assigned before any click can run.
        product_radio_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                product_radio_one.setChecked(false);
                product_radio_two.setChecked(false);
                product_radio_three.setChecked(true);
                product_radio_four.setChecked(false);
                int height = shopProductBanner.getHeight() + mToolbarTopPadding-300;
                int height1 = linerGuige.getHeight();
                int height2 = product_details_price.getHeight();
                int height3 = product_details_title.getHeight();
                int titleHeight=height+height1+height2+height3+200;
                int height4 = liner_tuijian.getHeight();
                int tuijianHeight=titleHeight+height4;
                productScrollView.scrollTo(0,tuijianHeight);
            }
        });
        product_radio_four=(UnderLineRadioBtn)findViewById(R.id.product_radio_four);
        // The fourth offset adds the recommended grid height to the third, e.g. 1110 + 900 = 2010.
        // The same four formulas are repeated in the scroll listener, so a change to one must be
        // made in both places.
        product_radio_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                product_radio_one.setChecked(false);
                product_radio_two.setChecked(false);
                product_radio_three.setChecked(false);
                product_radio_four.setChecked(true);
                int height = shopProductBanner.getHeight() + mToolbarTopPadding-300;
                int height1 = linerGuige.getHeight();
                int height2 = product_details_price.getHeight();
                int height3 = product_details_title.getHeight();
                int titleHeight=height+height1+height2+height3+200;
                int height4 = liner_tuijian.getHeight();
                int tuijianHeight=titleHeight+height4;
                int height5 = hotShopGridView.getHeight();
                int detailsheight=tuijianHeight+height5;
                productScrollView.scrollTo(0,detailsheight);
            }
        });
        liner_tuijian = (LinearLayout) findViewById(R.id.liner_tuijian);
        // The popup and its controls are built once here, before any response arrives;
        // GetProductData later fills these same views.
        initPopWindow();
    }


    /**
     * popWindow控件
     */
    private void initPopWindow() {

        // Inflated with no parent. The popup is full width and as tall as its content, and the
        // empty BitmapDrawable background together with outside-touchable and focusable lets a
        // touch outside it, or Back, dismiss it.
        view = LayoutInflater.from(context).inflate(R.layout.product_details_window, null ,false);
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);


        iv_dialog_bg = (ImageView) view.findViewById(R.id.iv_dialog_bg);

        tv_dialog_price = (TextView) view.findViewById(R.id.tv_dialog_price);
        tv_dialog_inventory = (TextView) view.findViewById(R.id.tv_dialog_inventory);
        tv_dialog_describe = (TextView) view.findViewById(R.id.tv_dialog_describe);
        tv_dialog_type = (TextView) view.findViewById(R.id.tv_dialog_type);
        final ImageButton tv_dialog_reduceNum = (ImageButton) view.findViewById(R.id.tv_dialog_reduceNum);
        tv_dialog_buyNum = (TextView) view.findViewById(R.id.tv_dialog_buyNum);
        ImageButton tv_dialog_addNum = (ImageButton) view.findViewById(R.id.tv_dialog_addNum);
        liner_dialog_nature = (LinearLayout) view.findViewById(R.id.liner_dialog_nature);
        btn_dialog_addShop = (Button) view.findViewById(R.id.btn_dialog_addShop);
        btn_dialog_buy = (Button) view.findViewById(R.id.btn_dialog_buy);

        // Quantity rises only while it is below inventoryint, so with a stock of 3 the count stops
        // at 3. The text is parsed back on every click, so it must always hold an integer.
        tv_dialog_addNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(tv_dialog_buyNum.getText().toString());
                if (num < inventoryint) {
                    tv_dialog_buyNum.setText("" + (num + 1));
                }
            }
        });
        // Quantity never drops below 1.
        tv_dialog_reduceNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(tv_dialog_buyNum.getText().toString());
                if (num > 1) {
                    tv_dialog_buyNum.setText("" + (num - 1));
                }
            }
        });

        // Undoes the dimming applied when the popup is shown, whichever way the popup is
        // dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        // Buy does nothing until the detail response has set data. For a product with spec types,
        // the number of checked boxes must equal the number of spec types, otherwise a toast asks
        // for the attributes and nothing launches. A product with no spec types goes straight to
        // the buy screen.
        btn_dialog_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data!=null) {
                    String images = data.getImages();
                    String title = data.getTitle();
                    if (valueBeanList != null && valueBeanList.size() > 0) {
                        radioTvList.clear();
                        for (int i = 0; i < radioGroupList.size(); i++) {
                            MyRadioGroup group = radioGroupList.get(i);
                            for (int p = 0; p < group.getChildCount(); p++) {
                                CheckBox childAt = (CheckBox) group.getChildAt(p);
                                if (childAt.isChecked()) {
                                    radioTvList.add((String) childAt.getText());
                                }
                            }
                        }
                        // Count check: with two spec types and only one group chosen the count is
                        // 1 != 2, so the toast shows and the click returns.
                        if (radioTvList==null|| radioTvList.size()!= valueBeanList.size()){
                            Toast.makeText(context, "请选择属性", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        objectList.clear();
                        // Names and values are paired by index, which relies on each group
                        // contributing its checked text in the same order as the spec types.
                        for (int j = 0; j < radioTvList.size(); j++) {
                            String keyName = valueBeanList.get(j).getName();
                            String valueName = radioTvList.get(j);
                            try {
                                JSONObject object = new JSONObject();
                                object.put("type", keyName);
                                object.put("value", valueName);
                                objectList.add(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The quantity goes as text and price and Nowprice as doubles;
                    // objectList.toString() is the spec string, which is [] for a product with no
                    // spec types.
                    intent.putExtra("id",data.getId());
                    intent.putExtra("num", tv_dialog_buyNum.getText().toString());
                    intent.putExtra("objectList", objectList.toString());
                    intent.putExtra("images", images);
                    intent.putExtra("title", title);
                    intent.putExtra("price", price);
                    intent.putExtra("originalPrice", Nowprice);
                    intent.setClass(context, ShopOnceActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Reads the top bar height for the tab offsets and starts the detail request only when
     * productId is positive. It then binds the grid to the recommendBeans field list, which the
     * response fills in place; the request is asynchronous, so the adapter exists before that
     * callback uses it.
     */
    private void initDate() {
        //获取头部控件的高度
        mToolbarTopPadding = productRelaTop.getHeight();

        if (productId>0) {
            GetProductData(productId);
        }
        productAdapter = new HotProductAdapter(context,recommendBeans);
        hotShopGridView.setAdapter(productAdapter);


    }
    private void GetProductData(final int productId) {
        // Asynchronous GET of goods/getGoodsDetail with the product id; onCache returns false so
        // that the request still goes to the network.
        final String url = NetWork.getShopProt() + "goods/getGoodsDetail";
        final RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", ""+productId);
        LogUtils.i("result","详情 params="+params.toString());
        x.http().get(params, new org.xutils.common.Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @SuppressLint("ResourceType")
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result","result="+result);
                // A null or empty body changes nothing. Otherwise Gson maps the body to
                // ProductBean, and its data object feeds every view below.
                if (result != null && result.length()>0) {
                    Gson gson=new Gson();
                    ProductBean productBean = gson.fromJson(result, ProductBean.class);
                    data = productBean.getData();
                    recommendBeans.clear();
                    goodsId = data.getId();

                   String videoUrl = data.getVideo();
                   // Spaces are removed from the video path. An empty result hides the video
                   // frame; otherwise the player is bound to image host plus path, with the
                   // product's main image as the thumbnail.
                   String url =videoUrl==null?"":videoUrl.replace(" ","");
                    LogUtils.i("result","videoUrl="+videoUrl);

                   if (url!=null&&url.length()>0){
                       product_frame.setVisibility(View.VISIBLE);
                       videoPlayerView.setVisibility(View.VISIBLE);
                       Glide.with(context).load(NetWork.getImageUrl(context)+data.getImages()).into(videoPlayerView.getThumbImageView());
                       videoPlayerView.bind(NetWork.getImageUrl(context)+url,"",false);
                   }else {
                       product_frame.setVisibility(View.GONE);
                       videoPlayerView.setVisibility(View.GONE);
                   }

                    images = data.getImages();
                    inventoryint = data.getInventoryint();
                    int commentsCount = data.getCommentsCount();
                    tv_product_commentNum.setText("宝贝评价（"+commentsCount+"）");
                    // scrollViewProduct is set to full width and a fixed height of 300 px.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
                    scrollViewProduct.setLayoutParams(layoutParams);
                    //规格
                    List<ProductBean.DataBean.SpecTypeBean> specType = data.getSpecType();
                    valueBeanList.clear();
                    // Each spec type adds a title TextView and a MyRadioGroup of CheckBoxes to
                    // liner_dialog_nature. Every non-empty name is appended to Typetitle followed
                    // by two spaces, so Size and Color give "Size  Color  ".
                    valueBeanList.addAll(specType);
                   String Typetitle="";
                    for (int i = 0; i < valueBeanList.size(); i++) {
                        String name = valueBeanList.get(i).getName();
                        if (name!=null&&name.length()>0){
                            Typetitle=Typetitle+name+"  ";
                        }
                        //规格单选组
                      final MyRadioGroup group = new MyRadioGroup(context);
                        radioGroupList.add(group);
                        String nameOne = valueBeanList.get(i).getName();
                        TextView textView = new TextView(context);
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(14);
                        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tvParams.leftMargin = 30;
                        tvParams.rightMargin = 30;
                        tvParams.topMargin = 30;
                        tvParams.bottomMargin = 30;

                        textView.setLayoutParams(tvParams);
                        textView.setText(nameOne);
                        List<ProductBean.DataBean.SpecTypeBean.ValueBean> valueBeans = valueBeanList.get(i).getValue();
                        for (int p = 0; p < valueBeans.size(); p++) {
                            // Each value becomes a CheckBox with no check-mark drawable, styled
                            // only by its background and a colour state list. Its id is its index
                            // p within the group, which the listener uses to find it again.
                            final CheckBox tempButton = new CheckBox(context);
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = 20;
                            params.rightMargin = 20;
                            params.topMargin = 12;
                            params.bottomMargin = 12;

                            tempButton.setLayoutParams(params);
                            tempButton.setBackground(getDrawable(R.drawable.shop_dialog));
                            tempButton.setButtonDrawable(null);
                            tempButton.setText(valueBeans.get(p).getName());
                            tempButton.setTextColor(getResources().getColorStateList(R.drawable.search_tiaojian_tv_shap));
                            tempButton.setId(p);
                            group.addView(tempButton);
                            tempButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Uncheck events are ignored. On a check, every box in the
                                    // group is cleared, the child whose index equals the clicked
                                    // box's id is checked again, and then getNowPriceData asks for
                                    // the spec price.
                                    if (isChecked) {
                                        for (int i = 0; i < group.getChildCount(); i++) {
                                            ((CheckBox) group.getChildAt(i)).setChecked(false);
                                        }
                                        ((CheckBox) group.getChildAt(buttonView.getId())).setChecked(true);
                                        LogUtils.i("group","radSize="+radiocheckList.size()+"      valueSize= "+valueBeanList.size());
                                        getNowPriceData();

                                    }
                                }
                            });
                        }

                        //把组标题添加进线性布局
                        liner_dialog_nature.addView(textView);
                        liner_dialog_nature.addView(group);
                    }
                    //把选好的数据传给接口
                    btn_dialog_addShop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            radioTvList.clear();
                            for (int i = 0; i < radioGroupList.size(); i++) {
                                MyRadioGroup group = radioGroupList.get(i);
                                for (int p = 0; p < group.getChildCount(); p++) {
                                    CheckBox childAt = (CheckBox) group.getChildAt(p);
                                    if (childAt.isChecked()) {
                                        radioTvList.add((String) childAt.getText());
                                    }
                                }
                            }
                            if (radioTvList!=null&& radioTvList.size()== valueBeanList.size()){
                                objectList.clear();
                                for (int j = 0; j < radioTvList.size(); j++) {
                                    String keyName = valueBeanList.get(j).getName();
                                    String valueName = radioTvList.get(j);
                                    try {
                                        JSONObject object = new JSONObject();
                                        object.put("type", keyName);
                                        object.put("value", valueName);
                                        objectList.add(object);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String spec = objectList.toString();
                                if (spec!=null&&spec.length()>0){
                                    AddShopDate(spec);
                                }
                            }else {
                                Toast.makeText(context, "请选择属性", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Typetitle stays empty when no spec type has a name, and then the three
                    // labels keep their layout text.
                    if (Typetitle!=null&&Typetitle.length()>0){
                        tv_dialog_describe.setText("请选择:    "+Typetitle);
                        tv_dialog_type.setText(Typetitle);
                        tv_product_guige.setText(Typetitle);
                    }
                    /**
                     * 获取图片
                     */
                    imageUrlList.clear();
                    stringArrayList.clear();
                    List<ProductBean.DataBean.GoodsPhotoBean> goodsPhoto = data.getGoodsPhoto();
                    if (goodsPhoto!=null&&goodsPhoto.size()>0) {
                        for (int i = 0; i < goodsPhoto.size(); i++) {
                            String imageUrl = goodsPhoto.get(i).getImages();
                            String substring = imageUrl.substring(1);
                            imageUrlList.add(NetWork.getImageUrl(context)+ substring);
                            stringArrayList.add(substring);
                        }
                        LogUtils.i("result","imageUrlList="+imageUrlList);
                        //加载轮播图
                        shopProductBanner.setImageLoader(new GlideImageLoader());
                        shopProductBanner.setImages(imageUrlList);
                        shopProductBanner.setBannerAnimation(Transformer.DepthPage);
                        shopProductBanner.setDelayTime(2000);
                        shopProductBanner.setIndicatorGravity(7);
                        shopProductBanner.setBannerStyle(2);
                        shopProductBanner.start();
                        // Tapping a banner image opens the photo viewer on the bare paths,
                        // starting at the tapped position.
                        shopProductBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                if (stringArrayList!=null&& stringArrayList.size()>0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dataBean", (Serializable) stringArrayList);
                                    intent.putExtra("currentPosition", position);
                                    intent.putExtras(bundle);
                                    intent.setClass(context,PhotoViewActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    original_price = data.getOriginalPrice();
                    // A good without specs is bought at these; a chosen spec's price replaces them.
                    price = data.getPrice();
                    // The original price is shown on the page and in the popup and is parsed into
                    // Nowprice. A non-numeric value throws NumberFormatException here, and an
                    // empty one leaves Nowprice at its previous value, 0.0 on first load.
                    if (original_price!=null&&original_price.length()>0){
                        Nowprice = Double.parseDouble(original_price);
                        product_details_price.setText("¥"+original_price);
                        tv_dialog_price.setText("¥"+original_price);
                    }
                    title = data.getTitle();
                    if (title!=null&&title.length()>0){
                        product_details_title.setText(title);
                    }
                    //获取详情图片
                    List<ProductBean.DataBean.AppDetailsBean> appDetails = data.getAppDetails();
                    LogUtils.i("appDetails","appDetails=="+appDetails.size());
                    imageDetailsList.clear();
                    // Each detail image gets its own ImageView appended to liner_add_image.
                    // currentPosition is a final copy of i so that the click listener can open the
                    // viewer at that image.
                    for (int i = 0; i <appDetails.size() ; i++) {
                        String image = appDetails.get(i).getImages();
                        imageDetailsList.add(image);
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        RequestOptions options=new RequestOptions();
                        options.placeholder(R.color.iv_back);
                        options.error(R.color.iv_back);
                        Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context)+image).into(imageView);
                        liner_add_image.addView(imageView);
                        final int currentPosition = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               if (imageDetailsList!=null&&imageDetailsList.size()>0){
                                   Bundle bundle = new Bundle();
                                   bundle.putSerializable("dataBean", (Serializable) imageDetailsList);
                                   intent.putExtra("currentPosition", currentPosition);
                                   intent.putExtras(bundle);
                                   intent.setClass(context,PhotoViewActivity.class);
                                   startActivity(intent);
                               }
                            }
                        });
                        LogUtils.i("appDetails","url=="+NetWork.getImageUrl(context)+image);
                    }

                    //推荐数据ui单独设置
                    List<ProductBean.DataBean.RecommendBean> recommend = data.getRecommend();
                    // recommendBeans was cleared earlier in this callback and is the same list the
                    // adapter holds, so notifyDataSetChanged redraws the grid with the new items.
                    recommendBeans.addAll(recommend);
                    productAdapter.notifyDataSetChanged();

                    LogUtils.i("result","imagessss="+data.getImages());
                    RequestOptions options=new RequestOptions();
                    options.placeholder(R.color.iv_back);
                    options.error(R.color.iv_back);
                    options.fitCenter();
                    // Popup header image and stock line; e.g. a stock of 20 with unit pcs shows
                    // the stock label followed by 20pcs.
                    Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context)+images).into(iv_dialog_bg);
                    tv_dialog_inventory.setText("总库存: "+inventoryint+data.getInventoryUnit());
                    if (specType.size()>0&&specType.get(0).getValue().size()>0) {
                        LogUtils.i("result","resultAAA="+data.getSpecType().get(0).getValue().get(0).getImages());
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Runs after each spec check and rebuilds radioTvList and objectList the way the buttons do.
     * Only when every spec type has a choice does it send the list string to GetPriceDdata;
     * partial choices send nothing, so the shown price stays until the last group is picked.
     */
    private void getNowPriceData() {
        radioTvList.clear();
        for (int i = 0; i < radioGroupList.size(); i++) {
            MyRadioGroup group = radioGroupList.get(i);
            for (int p = 0; p < group.getChildCount(); p++) {
                CheckBox childAt = (CheckBox) group.getChildAt(p);
                if (childAt.isChecked()) {
                    radioTvList.add((String) childAt.getText());
                }
            }
        }
        if (radioTvList!=null&& radioTvList.size()== valueBeanList.size()){
            objectList.clear();
            for (int j = 0; j < radioTvList.size(); j++) {
                String keyName = valueBeanList.get(j).getName();
                String valueName = radioTvList.get(j);
                try {
                    JSONObject object = new JSONObject();
                    object.put("type", keyName);
                    object.put("value", valueName);
                    objectList.add(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String specs = objectList.toString();
            if (specs!=null&&specs.length()>0){
                GetPriceDdata(specs);
            }
            LogUtils.i("radioTvList","radioTvList========"+objectList.toString());
        }
    }
    /**
     * GET of goods/getGoodsBase with the product id and the spec list string. The reply's specBase
     * sets price and Nowprice, so later cart or buy actions use the spec price.
     */
    private void GetPriceDdata(final String spec) {
        final String url = NetWork.getShopProt()+"goods/getGoodsBase";
        final RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", ""+productId);
        params.addBodyParameter("spec", spec);
        LogUtils.i("result","params========"+params.toString());
        x.http().get(params, new org.xutils.common.Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result","result========"+result);
                if (result!=null&&result.length()>0){
                    Gson gson=new Gson();
                    ProductPriceType productPriceType = gson.fromJson(result, ProductPriceType.class);
                    ProductPriceType.DataBean.SpecBaseBean spec_base = productPriceType.getData().getSpecBase();
                    price = spec_base.getPrice();
                    Nowprice = spec_base.getOriginalPrice();
                    // Only the popup price text changes; the page price keeps showing the
                    // product's original price.
                    tv_dialog_price.setText("¥"+price);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Wires the page controls. The spec row, the buy button and the cart button all open the same
     * popup, so choosing specs and confirming happen in one place.
     */
    @Override
    protected void onListener() {
        //规格
        linerGuige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the popup at the bottom over the content and dims the window to 0.4 alpha;
                // a click while the popup is already showing is ignored.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            }
        });
        //推荐商品item
        hotShopGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another instance of this screen for the tapped recommended product,
                // passing its id under productId.
                int productId = recommendBeans.get(position).getId();
                intent.putExtra("productId",productId);
                intent.setClass(context,ProductDetailsActivity.class);
                startActivity(intent);
            }
        });
        //滚动listener
        productScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses the same offsets as the tab clicks. The checks run in order and each later
                // one overrides the earlier, so the last section passed wins: with offsets 400,
                // 810, 1110 and 2010, a scrollY of 1200 selects tab three, and below 400 the tab
                // bar is hidden.
                int height = shopProductBanner.getHeight() + mToolbarTopPadding-300;
                int height1 = linerGuige.getHeight();
                int height2 = product_details_price.getHeight();
                int height3 = product_details_title.getHeight();
                int titleHeight=height+height1+height2+height3+200;
                int height4 = liner_tuijian.getHeight();
                int tuijianHeight=titleHeight+height4;
                int height5 = hotShopGridView.getHeight();
                int detailsheight=tuijianHeight+height5;

                if (scrollY>=height){
                    liner_top_radio.setVisibility(View.VISIBLE);
                    product_radio_one.setChecked(true);
                    product_radio_two.setChecked(false);
                    product_radio_three.setChecked(false);
                    product_radio_four.setChecked(false);
                } else {
                    liner_top_radio.setVisibility(View.GONE);
                }
                if (scrollY>=titleHeight){
                    liner_top_radio.setVisibility(View.VISIBLE);
                    product_radio_one.setChecked(false);
                    product_radio_two.setChecked(true);
                    product_radio_three.setChecked(false);
                    product_radio_four.setChecked(false);
                }
                if (scrollY>=tuijianHeight){
                    liner_top_radio.setVisibility(View.VISIBLE);
                    product_radio_one.setChecked(false);
                    product_radio_two.setChecked(false);
                    product_radio_three.setChecked(true);
                    product_radio_four.setChecked(false);
                }
                if (scrollY>=detailsheight){
                    liner_top_radio.setVisibility(View.VISIBLE);
                    product_radio_one.setChecked(false);
                    product_radio_two.setChecked(false);
                    product_radio_three.setChecked(false);
                    product_radio_four.setChecked(true);
                }
                LogUtils.i("nestedScrollView","scrollY="+scrollY+ "  oldScrollY="+oldScrollY+"    height="+height+"titleHeight="+titleHeight);
            }
        });

        //返回
        relative_details_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分享
        iv_details_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        //关闭
        iv_details_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.ExitOtherFinishAll();
            }
        });
        //购买
        btn_product_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy and cart buttons only open the popup; the actual buy or cart action
                // belongs to the popup's own buttons.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            }
        });
        btn_product_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            }
        });
        //评价数
        product_details_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments screen gets goodsId, the id from the detail response, which stays 0
                // until that response arrives.
                intent.putExtra("goodsId",goodsId);
                intent.setClass(context,CommentActivity.class);
                startActivity(intent);
            }
        });
        //店铺
        product_details_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop-home control finishes this screen and then starts ShoppingMainActivity
                // with the shared intent.
                finish();
                intent.setClass(context,ShoppingMainActivity .class);
                startActivity(intent);
            }
        });
        //服务
        product_details_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone="000-00000000";
                // ACTION_DIAL opens the dialer with the fixed number filled in; it does not place
                // the call and needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }
    /**
     * POSTs cart/addCart with the product id, main image, both prices, the spec list string, the
     * chosen quantity (sent as stock), the title and userId. A reply code of 1 closes the popup
     * and shows a success toast, and any other code toasts the server's msg. A body that is not
     * JSON, or that lacks code or msg, gives the network error toast.
     */
    private void AddShopDate(final String specs) {
        final String url=NetWork.getShopProt()+"cart/addCart";
        final RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("goodsId", ""+productId);
        params.addBodyParameter("images", images);
        params.addBodyParameter("originalPrice", ""+Nowprice);
        params.addBodyParameter("price", ""+price);
        params.addBodyParameter("spec", specs);
        params.addBodyParameter("stock", tv_dialog_buyNum.getText().toString());
        params.addBodyParameter("title", title);
        params.addBodyParameter("userId", ""+userId);
        LogUtils.i("result","params="+params.toString());
        x.http().post(params, new org.xutils.common.Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code==1){
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        Toast.makeText(context,"成功", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                LogUtils.i("result","result="+result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * 分享
     */
    private void shareApp() {
        // Builds a one-key share of the app's fixed title, text, link and logo bitmap, not of this
        // product, and shows the share panel using the Mob SDK context.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("优才-找工作 找员工");
        oks.setTitleUrl("http://share.example/index/upload/download.html");
        oks.setText("”优才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.share_logo);
        oks.setImageData(bmp);
        oks.setUrl("http://share.example/index/upload/download.html");
        oks.setComment("”优才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    @Override
    protected void initData() {
        // initData only delegates to initDate.
        initDate();
    }
    /**
     * Grid adapter that holds the activity's recommendBeans list itself, so adding to that list
     * and calling notifyDataSetChanged is how new items appear.
     */
    class HotProductAdapter extends BaseAdapter{

        private Context context;
        private List<ProductBean.DataBean.RecommendBean> recommendBeans;

        public HotProductAdapter(Context context,List<ProductBean.DataBean.RecommendBean> recommendBeans) {
            this.context = context;
            this.recommendBeans = recommendBeans;
        }

        @Override
        public int getCount() {
            return recommendBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return recommendBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the position; the grid click listener reads the product id from
            // recommendBeans instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is given. Every bind resets the image,
            // title and price, so a recycled row shows no stale data.
            if (convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.product_details_item, parent, false);
            }
            ImageView iv_recommend = (ImageView) convertView.findViewById(R.id.iv_recommend);
            TextView tv_details_title = (TextView)convertView.findViewById(R.id.tv_details_title);
            String images = recommendBeans.get(position).getImages();
            RequestOptions options=new RequestOptions();
            options.placeholder(R.color.iv_back);
            options.error(R.color.iv_back);
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context)+images).into(iv_recommend);
            tv_details_title.setText(recommendBeans.get(position).getTitle());
            TextView recommend_price = (TextView) convertView.findViewById(R.id.recommend_price);
            recommend_price.setText("¥"+recommendBeans.get(position).getPrice());
            return convertView;
        }
    }
}
