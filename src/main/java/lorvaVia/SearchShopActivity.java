/*
 * Shows a two-column grid of products from a paged server search, filtered by the search box text
 * and ordered by whichever sort tab the user picked. Startup asks the AMap client for one location
 * fix, and its callback issues the first page request, with coordinates when the fix succeeded.
 * Every list change goes through getShopData, which builds the request from shared fields (page
 * number, the four sort fields, the coordinates and the search text) and appends each response to
 * the list the adapter also holds. Taps on a tab, a search, or a pull-refresh clear that list and
 * start again from page 1, while load-more asks for the next page. A generation counter lets
 * responses from an abandoned list be dropped.
 */
package lorvaVia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import bean.SearchShopBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.tu.loadingdialog.LoadingDailog;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.ActivityCollector;
import utils.KeyboardUtil;
import utils.LogUtils;
import utils.NetWork;
import utils.RequestParamUtils;

/**
 * Views are filled by ButterKnife.bind in onCreate; initView creates the adapter that onListener
 * registers a click listener on, so initView has to run before onListener.
 */
public class SearchShopActivity extends BaseActivity {

    @BindView(R.id.ShopSearch_Refresh)
    SmartRefreshLayout ShopSearchRefresh;
    @BindView(R.id.ShopRecycler)
    RecyclerView ShopRecycler;
    @BindView(R.id.EdtSearch_ShopName)
    EditText EdtSearchShopName;
    @BindView(R.id.radio_synthesize)
    RadioButton radioSynthesize;
    @BindView(R.id.radio_volume)
    RadioButton radioVolume;
    @BindView(R.id.radio_price)
    TextView radioPrice;
    @BindView(R.id.radio_juli)
    TextView radioJuli;
    @BindView(R.id.liner_juli)
    LinearLayout linerJuli;
    private Context context = this;
    /**
     * One-based page index sent to the server; reset to 1 whenever the list is rebuilt and
     * advanced by load-more.
     */
    private int pageNum = 1;
    /**
     * Fixed page size, so page 3 covers items 21 to 30.
     */
    private int pageSize = 10;
    // Raised on every page-1 request; responses from an older list are ignored.
    private int listGeneration = 0;
    // sort directions: ASC, DESC
    private String sort = "";
    /**
     * Each of these holds a direction string or is empty, and only non-empty values are sent.
     * After any tab tap, only one of sort, salesCount, minPrice and lately is non-empty, so the
     * server gets a single ordering.
     */
    private String salesCount = "";
    private String minPrice = "";

    private SearchShopAdapter searchShopAdapter;
    private String titleName;
    private List<SearchShopBean.DataBean> dataBeans = new ArrayList<>();
    private Intent intent = new Intent();


    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Price toggle state: 1 means the next price tap sorts DESC, and 2 means it sorts ASC.
     */
    private int clickType = 1;
    /**
     * Distance toggle state, with the same meaning as clickType but for the distance tab.
     */
    private int distanceType = 1;
    /**
     * Distance direction sent as the lately parameter; every getShopData call passes this field.
     */
    private String lately = "";

    /**
     * Shown by the tab and search taps and dismissed in onFinished of the request; pull-refresh
     * and load-more do not show it.
     */
    private LoadingDailog loadingdialog;

    @Override
    protected int initLayout() {
        return R.layout.search_shop_activity;
    }


    @Override
    protected void initView() {
        ActivityCollector.addOtherActivity(this);
        // A title passed in by the caller pre-fills the search box, so the first request after the
        // location fix is already filtered by it.
        titleName = getIntent().getStringExtra("titleName");
        if (titleName != null && titleName.length() > 0) {
            EdtSearchShopName.setText(titleName);
        }

        // The adapter keeps a reference to dataBeans, so the clear and addAll calls in this
        // activity change what the grid shows once notifyDataSetChanged runs.
        searchShopAdapter = new SearchShopAdapter(context, dataBeans);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        ShopRecycler.setLayoutManager(manager);
        ShopRecycler.setAdapter(searchShopAdapter);
        // Two columns with 26 px spacing that includes the outer edges; see getItemOffsets for the
        // resulting offsets.
        ShopRecycler.addItemDecoration(new SearchShopActivity.GridSpacingItemDecoration(2, 26, true));

        // The back button can cancel the dialog, but touching outside it cannot.
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false);
        loadingdialog = loadBuilder.create();
    }

    /**
     * 定位
     */

    private void startLocaion() {

        // A new client is created on each call and released in onDestroy.
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);

        // A single fix is requested, so the listener fires once and triggers exactly one initial
        // load.
        mLocationOption.setOnceLocation(true);


        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();
    }

    /**
     * Both branches default to the synthesize ordering (sort ASC), so the grid loads even when
     * positioning fails.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location means no request is made, and the grid stays empty until the user
            // refreshes or taps a tab.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // On an error code the error is logged and the list is requested without
                    // coordinates.
                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();
                    LogUtils.i("mLocationListener", "定位=====");
                    dingeiType = 0;
                    sort = "ASC";
                    getShopData(pageNum, lately);
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    LogUtils.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    sort = "ASC";
                    getShopData(pageNum, lately);
                }
            }
        }
    };
    /**
     * Coordinates stay 0 until a successful fix, and getShopData omits any coordinate that is not
     * positive.
     */
    private double latitude = 0;
    private double longitude = 0;
    private int dingeiType = 0;

    @Override
    protected void onListener() {
        // Pull-refresh keeps the current ordering and search text and reloads from page 1.
        // Clearing first makes the new page 1 replace the old rows instead of following them.
        ShopSearchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                dataBeans.clear();
                searchShopAdapter.notifyDataSetChanged();
                getShopData(pageNum, lately);
            }
        });
        // The page number is advanced before the request; onError steps it back if this page
        // fails, so the next load-more asks for the same page again.
        ShopSearchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                getShopData(pageNum, lately);
            }
        });

        // The single shared Intent is reused, and putExtra overwrites the previous productId each
        // time.
        searchShopAdapter.setOnItemClickListener(new SearchShopAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                int productId = dataBeans.get(position).getId();
                intent.putExtra("productId", productId);
                intent.setClass(context, ProductDetailsActivity.class);
                startActivity(intent);
            }
        });
        // The distance tab toggles between DESC and ASC on each tap. It clears the other three
        // sort fields, resets the price icon and the price toggle, and rebuilds the list from page
        // 1.
        linerJuli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dingeiType = 1;
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                radioSynthesize.setTextColor(Color.parseColor("#ff666666"));
                radioJuli.setTextColor(Color.parseColor("#df0000"));
                radioVolume.setTextColor(Color.parseColor("#ff666666"));
                radioPrice.setTextColor(Color.parseColor("#ff666666"));

                Drawable drawableTwo = null;
                // Starting from distanceType 1, the first tap sends lately=DESC with the down icon
                // and sets distanceType to 2. A second tap sends ASC with the up icon and sets it
                // back to 1.
                if (distanceType == 1) {
                    drawableTwo = getResources().getDrawable(R.mipmap.shap_xia);
                    drawableTwo.setBounds(0, 0, drawableTwo.getMinimumWidth(), drawableTwo.getMinimumHeight());
                    radioJuli.setCompoundDrawables(null, null, drawableTwo, null);
                    distanceType = 2;
                    sort = "";
                    salesCount = "";
                    minPrice = "";
                    lately = "DESC";
                } else {
                    drawableTwo = getResources().getDrawable(R.mipmap.shop_shang);
                    drawableTwo.setBounds(0, 0, drawableTwo.getMinimumWidth(), drawableTwo.getMinimumHeight());
                    radioJuli.setCompoundDrawables(null, null, drawableTwo, null);

                    distanceType = 1;
                    sort = "";
                    salesCount = "";
                    minPrice = "";
                    lately = "ASC";
                }
                // The price tab returns to its neutral icon because the price ordering was just
                // cleared.
                drawableTwo = getResources().getDrawable(R.mipmap.shop_no);
                drawableTwo.setBounds(0, 0, drawableTwo.getMinimumWidth(), drawableTwo.getMinimumHeight());
                radioPrice.setCompoundDrawables(null, null, drawableTwo, null);


                // The price toggle is reset so the next price tap starts again with DESC.
                clickType = 1;
                pageNum = 1;
                dataBeans.clear();
                searchShopAdapter.notifyDataSetChanged();
                getShopData(pageNum, lately);


            }
        });

    }

    @Override
    protected void initData() {
        // Only starts positioning; the first page is fetched from the location callback.
        startLocaion();

    }

    /**
     * @param pageNums 页数
     * @param latelys 远近
     */
    private void getShopData(int pageNums, String latelys) {
        // Sends a GET to the goods list endpoint. Optional fields are added only when non-empty
        // (or, for coordinates, positive), so an empty sort field means the server applies no
        // ordering of that kind.
        String url = NetWork.getShopProt() + "goods/getGoodsList";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("pageNum", "" + pageNums);
        if (latelys != null && latelys.length() > 0) {
            params.addBodyParameter("lately", latelys);
        }
        // The box is read on every call, load-more included, so text typed without pressing search
        // still changes the filter for the next page.
        String titles = EdtSearchShopName.getText().toString().trim();
        if (titles != null && titles.length() > 0) {
            params.addBodyParameter("title", titles);
        }
        if (sort != null && sort.length() > 0) {
            params.addBodyParameter("sort", sort);
        }
        if (salesCount != null && salesCount.length() > 0) {
            params.addBodyParameter("salesCount", salesCount);
        }
        if (minPrice != null && minPrice.length() > 0) {
            params.addBodyParameter("minPrice", minPrice);
        }
        // Example: with no fix both values are 0 and neither is sent. A negative coordinate is
        // left out as well.
        if (latitude > 0) {
            params.addBodyParameter("latitude", "" + latitude);
        }
        if (longitude > 0) {
            params.addBodyParameter("longitude", "" + longitude);
        }
        LogUtils.i("result", "params=" + params.toString());
        // Only page-1 requests open a new generation, and later pages inherit it. Example: a
        // page-3 request goes out in generation 4, the user then taps a tab, and a page-1 request
        // moves the counter to 5. When the page-3 response arrives, 4 != 5, so it is dropped.
        if (pageNums == 1) {
            listGeneration++;
        }
        final int generation = listGeneration;
        // Captured so that onError can tell whether pageNum still points at this failed page.
        final int requestedPage = pageNums;
        x.http().get(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // A stale response must not be appended to the rebuilt list.
                if (generation != listGeneration) {
                    return;
                }
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    // Each successful page is appended; page-1 callers clear dataBeans beforehand,
                    // so no rows are duplicated across a rebuild.
                    SearchShopBean searchShopBean = gson.fromJson(result, SearchShopBean.class);
                    List<SearchShopBean.DataBean> data = searchShopBean.getData();
                    // A response without data leaves the list unchanged.
                    if (data != null) {
                        dataBeans.addAll(data);
                    }
                    searchShopAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "result=" + ex.toString());
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                // Rolls the page back only for a current-generation load-more that is still the
                // latest page. Example: pageNum went from 2 to 3, page 3 fails, and pageNum
                // returns to 2, so the next load-more asks for page 3 again. A failed page 1 is
                // never rolled back.
                if (generation == listGeneration && requestedPage > 1 && pageNum == requestedPage) {
                    pageNum = requestedPage - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both refresh and load-more indicators are stopped, since either one may have
                // started this request.
                ShopSearchRefresh.finishRefresh();
                ShopSearchRefresh.finishLoadMore();
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                // Returning false means a cached result is never used in place of the network
                // response.
                return false;
            }
        });


    }

    @OnClick({R.id.iv_searchShop_finish, R.id.TvShop_search,
            R.id.radio_synthesize, R.id.radio_volume, R.id.liner_perice,
            R.id.iv_shopShop_share, R.id.iv_shopShop_finish})
    public void onClick(View view) {
        // The tab cases all follow the same pattern: highlight the tapped tab in red and grey out
        // the rest, reset the other tabs' icons and toggle states, set only this tab's sort field,
        // clear the list, and request page 1.
        switch (view.getId()) {
            case R.id.iv_searchShop_finish:
                finish();
                break;
            case R.id.iv_shopShop_share:
                shareApp();
                break;
            // iv_searchShop_finish closes only this screen, while this button hands off to
            // ActivityCollector, with which initView registered this activity.
            case R.id.iv_shopShop_finish:
                ActivityCollector.ExitOtherFinishAll();
                break;
            // Search keeps the current ordering and distance direction and only restarts from page
            // 1 with the new text.
            case R.id.TvShop_search:
                KeyboardUtil.hideKeyboard(EdtSearchShopName);
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                dataBeans.clear();
                searchShopAdapter.notifyDataSetChanged();
                dingeiType = 0;
                pageNum = 1;
                getShopData(1, lately);
                break;
            // The synthesize ordering sends sort=ASC and resets both toggles to 1, so the next
            // price or distance tap starts with DESC.
            case R.id.radio_synthesize:
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                radioSynthesize.setTextColor(Color.parseColor("#df0000"));
                radioVolume.setTextColor(Color.parseColor("#ff666666"));
                radioPrice.setTextColor(Color.parseColor("#ff666666"));
                radioJuli.setTextColor(Color.parseColor("#ff666666"));
                Drawable drawableOne = getResources().getDrawable(R.mipmap.shop_no);
                drawableOne.setBounds(0, 0, drawableOne.getMinimumWidth(), drawableOne.getMinimumHeight());
                radioPrice.setCompoundDrawables(null, null, drawableOne, null);

                Drawable drawableTwo = getResources().getDrawable(R.mipmap.shop_no);
                drawableTwo.setBounds(0, 0, drawableTwo.getMinimumWidth(), drawableTwo.getMinimumHeight());
                radioJuli.setCompoundDrawables(null, null, drawableTwo, null);
                juliInitView();


                clickType = 1;
                distanceType = 1;
                sort = "ASC";
                salesCount = "";
                minPrice = "";
                pageNum = 1;
                dataBeans.clear();
                searchShopAdapter.notifyDataSetChanged();
                lately = "";
                dingeiType = 0;
                getShopData(pageNum, lately);
                break;
            // The price tab toggles like the distance tab but writes minPrice. It also clears
            // lately and resets distanceType, so the distance ordering is dropped.
            case R.id.liner_perice:
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                radioSynthesize.setTextColor(Color.parseColor("#ff666666"));
                radioVolume.setTextColor(Color.parseColor("#ff666666"));
                radioPrice.setTextColor(Color.parseColor("#df0000"));
                radioJuli.setTextColor(Color.parseColor("#ff666666"));
                Drawable drawableThree = null;
                // Starting from clickType 1, the first tap sends minPrice=DESC with the down icon,
                // and the second tap sends ASC with the up icon.
                if (clickType == 1) {
                    drawableThree = getResources().getDrawable(R.mipmap.shap_xia);
                    drawableThree.setBounds(0, 0, drawableThree.getMinimumWidth(), drawableThree.getMinimumHeight());
                    radioPrice.setCompoundDrawables(null, null, drawableThree, null);
                    clickType = 2;
                    sort = "";
                    salesCount = "";
                    minPrice = "DESC";

                } else {
                    drawableThree = getResources().getDrawable(R.mipmap.shop_shang);
                    drawableThree.setBounds(0, 0, drawableThree.getMinimumWidth(), drawableThree.getMinimumHeight());
                    radioPrice.setCompoundDrawables(null, null, drawableThree, null);
                    clickType = 1;
                    sort = "";
                    salesCount = "";
                    minPrice = "ASC";
                }
                Drawable drawableTwos = getResources().getDrawable(R.mipmap.shop_no);
                drawableTwos.setBounds(0, 0, drawableTwos.getMinimumWidth(), drawableTwos.getMinimumHeight());
                radioJuli.setCompoundDrawables(null, null, drawableTwos, null);
                juliInitView();

                distanceType = 1;
                pageNum = 1;
                dataBeans.clear();
                searchShopAdapter.notifyDataSetChanged();
                lately = "";
                dingeiType = 0;
                getShopData(pageNum, lately);
                break;
            // The volume tab always sends salesCount=DESC; it has no toggle.
            case R.id.radio_volume:
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                radioSynthesize.setTextColor(Color.parseColor("#ff666666"));
                radioVolume.setTextColor(Color.parseColor("#df0000"));
                radioPrice.setTextColor(Color.parseColor("#ff666666"));
                radioJuli.setTextColor(Color.parseColor("#ff666666"));
                Drawable drawableFive = getResources().getDrawable(R.mipmap.shop_no);
                drawableFive.setBounds(0, 0, drawableFive.getMinimumWidth(), drawableFive.getMinimumHeight());
                radioPrice.setCompoundDrawables(null, null, drawableFive, null);

                Drawable drawableTwo1 = getResources().getDrawable(R.mipmap.shop_no);
                drawableTwo1.setBounds(0, 0, drawableTwo1.getMinimumWidth(), drawableTwo1.getMinimumHeight());
                radioJuli.setCompoundDrawables(null, null, drawableTwo1, null);
                juliInitView();

                clickType = 1;
                distanceType = 1;
                sort = "";
                salesCount = "DESC";
                minPrice = "";


                pageNum = 1;
                dataBeans.clear();
                searchShopAdapter.notifyDataSetChanged();
                lately = "";
                dingeiType = 0;
                getShopData(pageNum, lately);
                break;
            default:
                break;

        }

    }

    /**
     * Puts the distance tab back to its neutral icon.
     */
    private void juliInitView() {

        Drawable drawableTwo = getResources().getDrawable(R.mipmap.shop_no);
        drawableTwo.setBounds(0, 0, drawableTwo.getMinimumWidth(), drawableTwo.getMinimumHeight());
        radioJuli.setCompoundDrawables(null, null, drawableTwo, null);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the BindView fields are only available from that
        // point on.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the location client if startLocaion created one.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * 分享
     */
    private void shareApp() {
        // Builds a one-key share with a title, link, text, the bundled logo bitmap and a comment,
        // then shows it using the MobSDK context.
        final OnekeyShare oks = new OnekeyShare();
        oks.setTitle("优聘-找工作 找员工");  // 分享标题
        oks.setTitleUrl("http://app.example/index/upload/download.html");  // 被分享的网络链接
        oks.setText("”优聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");   //分享文本
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        oks.setImageData(bmp);
        oks.setUrl("http://app.example/index/upload/download.html");
        oks.setComment("”优聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        oks.show(MobSDK.getContext());

    }


    /**
     * Binds each SearchShopBean.DataBean to a grid cell and reports taps by adapter position to
     * the registered listener.
     */
    static class SearchShopAdapter extends RecyclerView.Adapter<SearchShopAdapter.myHolder> {
        private Context context;
        List<SearchShopBean.DataBean> dataBeans;

        private SearchShopAdapter.OnItemClickListener listener;

        public void setOnItemClickListener(SearchShopAdapter.OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * The list is stored by reference and owned by the activity; the adapter never modifies
         * it.
         */
        public SearchShopAdapter(Context context, List<SearchShopBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;

        }

        @Override
        public SearchShopAdapter.myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.shop_home_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(SearchShopAdapter.myHolder holder, final int position) {
            // Each cell shows the title, cover image, current price, struck-through original
            // price, sold count and distance.
            holder.tv_shop_title.setText(dataBeans.get(position).getTitle());
            RequestOptions options = new RequestOptions();
            options.error(R.color.iv_back);
            options.placeholder(R.color.iv_back);
            // The image URL is the image base address from NetWork joined with the item's images
            // path. The iv_back color fills the cell while loading and when loading fails.
            Glide.with(context).setDefaultRequestOptions(options)
                    .load(NetWork.getImageUrl(context) + dataBeans.get(position).getImages()).into(holder.image_shopCover);
            holder.iv_shop_nowPrice.setText("¥" + dataBeans.get(position).getPrice());
            holder.iv_shop_oldPrice.setText(dataBeans.get(position).getOriginalPrice());
            // setFlags replaces every paint flag with strike-through alone, which is why
            // anti-aliasing is switched back on in the next call.
            holder.iv_shop_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.iv_shop_oldPrice.getPaint().setAntiAlias(true);//抗锯齿
            holder.tv_buyNum.setText("已卖出" + dataBeans.get(position).getSalesCount() + "件");

            // Example: 1.5 is shown as "1.5km", while 0 or a negative distance leaves the field
            // blank.
            double distance = dataBeans.get(position).getDistance();
            if (distance > 0) {
                holder.tv_shop_distance.setText(distance + "km");
            } else {
                holder.tv_shop_distance.setText("");
            }


            // The position is fixed at bind time and used by the activity to index dataBeans.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        /**
         * Looks up its child views once per holder, so binding does not repeat findViewById.
         */
        class myHolder extends RecyclerView.ViewHolder {
            TextView tv_shop_title;
            ImageView image_shopCover;
            TextView iv_shop_nowPrice, iv_shop_oldPrice;
            TextView tv_buyNum;
            TextView tv_shop_distance;

            public myHolder(View itemView) {
                super(itemView);
                tv_shop_title = itemView.findViewById(R.id.tv_shop_title);
                image_shopCover = itemView.findViewById(R.id.image_shopCover);
                iv_shop_nowPrice = itemView.findViewById(R.id.iv_shop_nowPrice);
                iv_shop_oldPrice = itemView.findViewById(R.id.iv_shop_oldPrice);
                tv_buyNum = itemView.findViewById(R.id.tv_buyNum);
                tv_shop_distance = itemView.findViewById(R.id.tv_shop_distance);
            }
        }

        /**
         * Receives the adapter position of the tapped cell.
         */
        public interface OnItemClickListener {
            void onClick(int position);
        }
    }

    /**
     * 自定义GridView间距
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets are based on the item's column within the row of spanCount items.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 26, column 0 gets left 26 and right 13, and column
                // 1 gets left 13 and right 26. The outer edges are 26 and the gap between columns
                // is 13+13=26, so each item loses the same width.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row, positions 0 to spanCount-1, gets top spacing; every item
                // gets bottom spacing, which spaces the rows.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges: column 0 gets left 0 and right 13, and column 1 gets left 13 and
                // right 0. Rows after the first get a 26 px top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
