/*
 * Shows a shop home screen that locates the user once, matches the located city against a server
 * city list to pick a region code, and then loads product categories, a banner and paged product
 * listings into a grid. Control runs as a chain: the one-shot location result triggers the
 * city-list request, which triggers the category request, which builds two mirrored rows of
 * category buttons and requests page 1 of the first category. The category id, page number, region
 * code and coordinates live in fields that every listing request reads. A sequence counter drops
 * listing responses that a newer request has replaced, and a Handler keeps the two button rows
 * checked in step.
 */
package lorvaVia;

import activity.MyAddressActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bean.SearchShopBean;
import bean.SelectCityBean;
import bean.ShopNameBean;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.tu.loadingdialog.LoadingDailog;
import com.calrovex.xian.biyingnetwork.BaseFragment;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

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
import utils.MyAutoDialogUtil;
import utils.MyGridView;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.ShopScrollView;

public class ShopHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Categories from the server; a button's index in either radio group is also its index here.
     */
    private List<ShopNameBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Product rows shown by the grid. The adapter holds this same list object, so clearing or
     * appending here and then notifying the adapter updates the grid.
     */
    private List<SearchShopBean.DataBean> dataBeanList = new ArrayList<>();
    private List<String> imagesList = new ArrayList<String>();
    /**
     * City list from the last city-list response, reused when matching an address picked on
     * another screen.
     */
    private List<SelectCityBean.DataBean> beanList = new ArrayList<>();
    @BindView(R.id.shop_home_share)
    ImageView shopHomeShare;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.shop_bottem_group)
    RadioGroup shopBottemGroup;
    @BindView(R.id.shop_grid)
    MyGridView shopGrid;
    @BindView(R.id.shopHome_Refresh)
    SmartRefreshLayout shopHomeRefresh;
    @BindView(R.id.shop_home_group)
    RadioGroup shopHomeGroup;
    @BindView(R.id.liner_top)
    HorizontalScrollView linerTop;
    @BindView(R.id.shop_horizon)
    HorizontalScrollView shopHorizon;
    @BindView(R.id.shopScroll)
    ShopScrollView shopScroll;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_iv_search)
    ImageView shopIvSearch;
    @BindView(R.id.shop_home_colse)
    ImageView shopHomeColse;
    /**
     * A single Intent reused for every launch from this screen, so extras set for one launch, such
     * as the product id or the type flag, are still present on the next.
     */
    private Intent intent = new Intent();
    /**
     * Banner height in pixels, measured on layout; the scroll listener compares the scroll offset
     * with it to choose which category row is visible.
     */
    private int height;
    /**
     * Id of the selected category, sent as categoryId on every listing request.
     */
    private int titleNameId;
    /**
     * Current listing page; 1 after a refresh or a category or city change, raised by load-more
     * and lowered again if that load fails.
     */
    private int pageNum = 1;
    /**
     * Bumped on each listing request; a response applies only if its captured value still equals
     * this field, i.e. it is the newest request.
     */
    private int homeRequestSeq;
    private double latitude;
    private double longitude;
    private LoadingDailog loadingdialog;
    private ShopGridAdapter gridAdapter;
    private String city = "";
    private AMapLocationClient mLocationClient;
    /**
     * Region id from the matched city, sent as airCode; stays empty when no city matched, and the
     * request then sends an empty value.
     */
    private String airCode = "";
    private AMapLocationClientOption mLocationOption;
    /**
     * Callback for the one-shot location. An error code of 0 means a fix, which stores the
     * coordinates and city and moves on to the city list only when the city name is non-empty; any
     * other code still moves on, but with the coordinates left at 0.0.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    city = amapLocation.getCity();
                    if (city != null && city.length() > 0) {
                        shopAddress.setText(city);
                        GetCityDate();
                    }
                } else {
                    //定位失败
                    GetCityDate();
                    LogUtils.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    /**
     * Builds and starts the AMap client. High-accuracy mode with address lookup is needed because
     * the callback reads getCity(); once-location means the listener fires a single time, so the
     * chain below runs once per fragment.
     */
    private void startLocaion() {
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    /**
     * Starts the two independent chains: location, then city list, then categories, then listings;
     * and the banner request, which does not wait on the others.
     */
    @Override
    protected void initData() {
        startLocaion();
        GetBannerImage();
    }
    /**
     * Fetches the city list and decides when categories load. With a city, the first list entry
     * whose name is contained in it sets airCode and starts the category load, e.g. a located city
     * "Springfield City" matches an entry named "Springfield". If no entry matches, categories are
     * never requested on this path. A request error loads categories without a region code.
     */
    private void GetCityDate() {
        String url = NetWork.getProt() + "goods/getCityList";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    SelectCityBean cityBean = gson.fromJson(result, SelectCityBean.class);
                    // A response code of 1001 shows a dialog instead of filling the city list, and
                    // nothing further is loaded on this path.
                    if (cityBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                    } else {
                        beanList.clear();
                        LogUtils.i("result", "city=" + city);
                        List<SelectCityBean.DataBean> data = cityBean.getData();
                        // Kept even when the located city is empty, so an address picked later can
                        // still be matched.
                        beanList.addAll(data);
                        if (city != null && city.length() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                String name = data.get(i).getName();
                                if (city.indexOf(name) != -1) {
                                    airCode = String.valueOf(data.get(i).getId());
                                    GetDataInfo();
                                    break;
                                }
                            }
                        } else {
                            GetDataInfo();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GetDataInfo();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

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
     * Fetches the categories, builds a button for each in both the in-content row and the pinned
     * row, creates the grid adapter and requests page 1 of the first category. The grid's
     * item-click listener is attached as soon as the request is queued, before any response
     * arrives.
     */
    private void GetDataInfo() {
        String url = NetWork.getShopProt() + "goodsCategory/getGoodsCategoryList";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @SuppressLint({"ResourceAsColor", "ResourceType"})
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // isAdded() guards against a response arriving after the fragment has been
                // detached, when getActivity() and getResources() would not be usable.
                if (result != null && result.length() > 0 && isAdded()) {
                    Gson gson = new Gson();
                    ShopNameBean shopNameBean = gson.fromJson(result, ShopNameBean.class);
                    List<ShopNameBean.DataBean> data = shopNameBean.getData();
                    // Appends without clearing, so the loops below run over every category held so
                    // far.
                    dataBeans.addAll(data);
                    for (int i = 0; i < dataBeans.size(); i++) {
                        RadioButton radioButton = new RadioButton(getActivity());
                        radioButton.setText(dataBeans.get(i).getName());
                        radioButton.setTextSize(18);
                        radioButton.setTextColor(R.color.theme_color);
                        radioButton.setButtonDrawable(android.R.color.transparent);
                        radioButton.setBackground(getResources().getDrawable(R.drawable.shop_home_radio));
                        radioButton.setTextColor(getResources().getColorStateList(R.drawable.radiobtn_shap));
                        radioButton.setGravity(Gravity.CENTER);
                        radioButton.setPadding(20,15,20,15);
                        // The id equals the index, so the check listeners can use the checked id
                        // both as a child position and as an index into dataBeans.
                        radioButton.setId(i);
                        shopHomeGroup.addView(radioButton);
                    }
                    // Checking the first button here is programmatic, so isPressed() is false in
                    // the check listener and no extra listing request is sent.
                    RadioButton child = (RadioButton) shopHomeGroup.getChildAt(0);
                    child.setChecked(true);
                    LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(child.getLayoutParams());
                    lp.setMargins(20,0,20,0);
                    child.setLayoutParams(lp);
                    // Same buttons again for the pinned row shown once the page scrolls past the
                    // banner; the two rows share ids and indices.
                    for (int i = 0; i < dataBeans.size(); i++) {
                        RadioButton radioButton = new RadioButton(getActivity());
                        radioButton.setText(dataBeans.get(i).getName());
                        radioButton.setTextSize(18);
                        radioButton.setTextColor(R.color.theme_color);
                        radioButton.setButtonDrawable(android.R.color.transparent);
                        radioButton.setBackground(getResources().getDrawable(R.drawable.shop_home_radio));
                        radioButton.setTextColor(getResources().getColorStateList(R.drawable.radiobtn_shap));
                        radioButton.setGravity(Gravity.CENTER);
                        radioButton.setPadding(20,15,20,15);
                        radioButton.setId(i);
                        shopBottemGroup.addView(radioButton);
                    }
                    // The adapter is created only here, so gridAdapter stays null until categories
                    // arrive and listing responses before then are discarded.
                    gridAdapter = new ShopGridAdapter(getActivity(), dataBeanList);
                    shopGrid.setAdapter(gridAdapter);
                    // An empty category list makes get(0) and getChildAt(0) fail, so at least one
                    // category is assumed.
                    titleNameId = dataBeans.get(0).getId();
                    GetHomeDate(pageNum, titleNameId);
                    RadioButton childbooem = (RadioButton) shopBottemGroup.getChildAt(0);
                    childbooem.setChecked(true);
                    LinearLayout.LayoutParams lps =new LinearLayout.LayoutParams(childbooem.getLayoutParams());
                    lps.setMargins(20,0,20,0);
                    childbooem.setLayoutParams(lps);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
        // position indexes dataBeanList, which is the list the adapter draws from, so the clicked
        // cell maps to its product id.
        shopGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int productId = dataBeanList.get(position).getId();
                intent.putExtra("productId", productId);
                intent.setClass(getActivity(), ProductDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads banner image paths, prefixes each with the image base URL and starts the auto-playing
     * banner. The list is cleared first so a repeated call does not stack images from earlier
     * calls.
     */
    private void GetBannerImage() {
        imagesList.clear();
        String url = NetWork.getShopProt() + "goodsCategory/getShopBanner";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0 && isAdded()) {
                    try {
                        JSONArray data = new JSONObject(result).getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            String images = data.getJSONObject(i).getString("images");
                            // Entries with an empty image path are skipped, so the banner may hold
                            // fewer slides than the response has entries.
                            if (images != null && images.length() > 0) {
                                imagesList.add(NetWork.getImageUrl(getActivity()) + images);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 开始设置主页面的轮播图
                    homeBanner.setImageLoader(new GlideImageLoader());
                    homeBanner.setImages(imagesList);
                    homeBanner.setBannerAnimation(Transformer.DepthPage);
                    // Slides change every 2000 ms.
                    homeBanner.setDelayTime(2000);
                    homeBanner.setIndicatorGravity(6);
                    homeBanner.start();
                }

                LogUtils.i("result", "resultIMAGE=" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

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
     * Requests one page of 10 products for the category, sending the current region code and
     * coordinates. On success it appends the page to the grid list, so pages accumulate until a
     * caller clears the list. The refresh and load-more indicators and the loading dialog are
     * closed when the request finishes, whatever the outcome.
     */
    private void GetHomeDate(int pageNums, int categoryId) {
        String url = NetWork.getShopProt() + "goods/getGoodsList";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("pageNum", "" + pageNums);
        params.addBodyParameter("categoryId", "" + categoryId);
        params.addBodyParameter("airCode", "" + airCode);
        // Coordinates are sent as their decimal text; without a fix they are "0.0".
        params.addBodyParameter("longitude", "" + longitude);
        params.addBodyParameter("latitude", "" + latitude);
        LogUtils.i("result", "params=" + params.toString());
        // Captured per request so the callbacks can tell whether a newer request has started
        // since, e.g. switching category while page 2 is in flight makes that page's response
        // arrive with seq 2 against a field value of 3 and be dropped.
        final int requestSeq = ++homeRequestSeq;
        final int requestPage = pageNums;
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    SearchShopBean searchShopBean = gson.fromJson(result, SearchShopBean.class);
                    List<SearchShopBean.DataBean> data = searchShopBean.getData();
                    // Stale responses are dropped so rows from an old category or page are not
                    // appended after the list was cleared for a new one.
                    if (requestSeq != homeRequestSeq || gridAdapter == null) {
                        return;
                    }
                    if (data != null) {
                        dataBeanList.addAll(data);
                    }
                    gridAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                // Only a failed load-more of the newest request rolls pageNum back, e.g. load-more
                // raises it from 2 to 3, the request fails, it returns to 2 so the next pull
                // requests page 3 again; a failed page 1 is left as is.
                if (requestSeq == homeRequestSeq && requestPage > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Runs after both success and error, so the pull gestures never stay spinning.
            @Override
            public void onFinished() {
                shopHomeRefresh.finishRefresh();
                shopHomeRefresh.finishLoadMore();
                if (loadingdialog != null && loadingdialog.isShowing()) {
                    loadingdialog.dismiss();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Wires the address picker, pull-to-refresh, load-more, both category rows and the three
     * toolbar buttons.
     */
    @Override
    protected void onListener() {
        shopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("type",0);
                intent.setClass(getActivity(),MyAddressActivity.class);
                // The address screen reports back through onActivityResult with result code 103.
                startActivityForResult(intent, 103);

            }
        });
        // Clears the grid at once and reloads page 1 of the current category; the new sequence
        // number drops any response still in flight.
        shopHomeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                dataBeanList.clear();
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
                pageNum = 1;
                GetHomeDate(pageNum, titleNameId);
            }
        });
        // Raises the page first; onError lowers it again if this request fails and is still the
        // newest.
        shopHomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                GetHomeDate(pageNum, titleNameId);
            }
        });

        // Handles a category pick in the in-content row: centers the picked button, mirrors the
        // check into the pinned row and reloads page 1 of that category.
        shopHomeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                View radioButton = radioGroup.findViewById(i);
                // Only a touch sets the pressed state, so the check made by the Handler in the
                // other row is ignored here and does not cause a second load.
                boolean b = radioButton.isPressed();
                if (b) {
                    if (loadingdialog != null && !loadingdialog.isShowing()) {
                        loadingdialog.show();
                    }
                    int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
                    // Centers the picked button: with a 1080 px screen and a 200 px button, margin
                    // is 440; a button whose left edge is at 900 gives a scroll target of 460,
                    // placing it in the middle.
                    int margin = (mScreenWidth - radioGroup.getChildAt(i).getWidth()) / 2;
                    // 一次平滑滚动的长度
                    int singleScrollLength =
                            radioGroup.getChildAt(i).getLeft() - margin;
                    // Scrolls the row this listener belongs to, not the pinned one.
                    shopHorizon.smoothScrollTo(singleScrollLength, 0);
                    // The message is handled on the main thread after this callback returns, so
                    // the other row changes only once this check has finished.
                    Message message = new Message();
                    message.what = 10;
                    message.obj = i;
                    handler.sendMessage(message);
                    // Relies on the button id matching its index in dataBeans.
                    titleNameId = dataBeans.get(i).getId();
                    pageNum = 1;
                    dataBeanList.clear();
                    gridAdapter.notifyDataSetChanged();
                    GetHomeDate(pageNum, titleNameId);
                }
            }
        });
        // Mirror of the listener above for the pinned row: it centers within its own scroll view
        // and asks the Handler, via code 20, to check the same index in the in-content row.
        shopBottemGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                View radioButton = radioGroup.findViewById(i);
                boolean b = radioButton.isPressed();
                if (b) {
                    if (loadingdialog != null && !loadingdialog.isShowing()) {
                        loadingdialog.show();
                    }
                    int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
                    int margin = (mScreenWidth - radioGroup.getChildAt(i).getWidth()) / 2;
                    // 一次平滑滚动的长度
                    int singleScrollLength =
                            radioGroup.getChildAt(i).getLeft() - margin;
                    linerTop.smoothScrollTo(singleScrollLength, 0);
                    Message message = new Message();
                    message.what = 20;
                    message.obj = i;
                    handler.sendMessage(message);
                    titleNameId = dataBeans.get(i).getId();
                    pageNum = 1;
                    dataBeanList.clear();
                    gridAdapter.notifyDataSetChanged();
                    GetHomeDate(pageNum, titleNameId);
                }
            }
        });
        shopIvSearch.setOnClickListener(this);
        shopHomeShare.setOnClickListener(this);
        shopHomeColse.setOnClickListener(this);
    }

    /**
     * Registers the host activity with ActivityCollector, builds the loading dialog shown on
     * category changes and starts tracking the banner height.
     */
    @Override
    protected void initView() {
        ActivityCollector.addOtherActivity(getActivity());
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(getActivity())
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false);
        loadingdialog = loadBuilder.create();
        getHetght();
    }

    /**
     * Measures the banner after layout, when its height is known, and installs the scroll listener
     * that swaps the category rows.
     */
    private void getHetght() {
        final ViewTreeObserver vto = homeBanner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = homeBanner.getHeight();
                shopScroll.setScrollViewListener(new ShopScrollView.MyScrollViewListener() {
                    @Override
                    public void onScrollChanged(ShopScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // While the scroll offset is within the banner height, the in-content row
                        // shows; beyond it the pinned row takes its place, e.g. with a 400 px
                        // banner an offset of 401 shows the pinned row.
                        if (y <= height) {
                            shopHorizon.setVisibility(View.VISIBLE);
                            linerTop.setVisibility(View.GONE);
                        } else {
                            linerTop.setVisibility(View.VISIBLE);
                            shopHorizon.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Receives the cross-row check requests: code 10 comes from the in-content row and checks the
     * same index in the pinned row, code 20 does the reverse.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                int index = (int) msg.obj;
                RadioButton child = (RadioButton) shopBottemGroup.getChildAt(index);
                child.setChecked(true);

            } else if (msg.what == 20) {
                int index = (int) msg.obj;
                RadioButton child = (RadioButton) shopHomeGroup.getChildAt(index);
                child.setChecked(true);
            }
        }
    };

    /**
     * Banner auto-play stops while the fragment is not visible and resumes in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        homeBanner.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        homeBanner.startAutoPlay();

    }

    /**
     * Stops and releases the location client if startLocaion created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.shop_home_fragment;
    }

    /**
     * Toolbar clicks: search opens the search screen, share opens the share sheet, close calls
     * ActivityCollector.ExitOtherFinishAll().
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_iv_search:
                intent.setClass(getActivity(), ShopSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.shop_home_share:
                shareApp();
                break;
            case R.id.shop_home_colse:
                ActivityCollector.ExitOtherFinishAll();
                break;
        }

    }

    /**
     * Opens the one-key share sheet with a title, link, text, comment and the bundled logo bitmap
     * as the image.
     */
    private void shareApp() {
        OnekeyShare oks = new OnekeyShare();
        //标题
        oks.setTitle("聚才-找工作 找员工");
        oks.setTitleUrl("http://app.example/index/upload/download.html");
        //分享文字
        oks.setText("”聚才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        oks.setImageData(bmp);
        oks.setUrl("http://app.example/index/upload/download.html");
        oks.setComment("”聚才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        //启动分享GUI
        oks.show(MobSDK.getContext());
    }

    /**
     * Handles the address picker's answer, matched on result code 103. The chosen coordinates
     * always replace the stored ones, but the list reloads only when the chosen city contains the
     * name of an entry from the earlier city list; with no match the label changes and the grid
     * stays as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理地址选择结果
        if (resultCode == 103) {
            if (data != null && data.toString().length() > 0) {
                // This local variable shadows the field, so the field keeps the located city.
                String city = data.getStringExtra("city");
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                if (city != null && city.length() > 0) {
                    shopAddress.setText(city);
                    for (int i = 0; i < beanList.size(); i++) {
                        String name = beanList.get(i).getName();
                        if (city.indexOf(name) != -1) {
                            airCode = String.valueOf(beanList.get(i).getId());
                            // A new region restarts paging from page 1 with an empty grid.
                            pageNum = 1;
                            dataBeanList.clear();
                            if (gridAdapter != null) {
                                gridAdapter.notifyDataSetChanged();
                            }
                            GetHomeDate(pageNum, titleNameId);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Grid adapter that draws each product with its title, cover image, price, sales count and
     * distance, reading the list it was given at construction.
     */
    class ShopGridAdapter extends BaseAdapter {
        Context context;
        List<SearchShopBean.DataBean> dataBeanList;

        public ShopGridAdapter(FragmentActivity activity, List<SearchShopBean.DataBean> dataBeanList) {
            this.context = activity;
            // Keeps the caller's list object rather than a copy, which is why the fragment can
            // change the rows and call notifyDataSetChanged.
            this.dataBeanList = dataBeanList;

        }

        @Override
        public int getCount() {
            return dataBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id; the click handler reads the product id from
            // the list instead.
            return position;
        }

        /**
         * Inflates a cell only when no recycled view is given, then fills every field on each call
         * so a recycled cell shows no leftover values.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.shop_home_item, parent, false);
            }
            TextView tv_shop_title = (TextView) convertView.findViewById(R.id.tv_shop_title);
            ImageView image_shopCover = (ImageView) convertView.findViewById(R.id.image_shopCover);

            TextView iv_shop_nowPrice = (TextView) convertView.findViewById(R.id.iv_shop_nowPrice);
            TextView tv_buyNum = (TextView) convertView.findViewById(R.id.tv_buyNum);
            tv_shop_title.setText(dataBeanList.get(position).getTitle());
            RequestOptions options = new RequestOptions();
            //错误的图片
            options.error(R.color.iv_back);
            //加载中图片
            options.placeholder(R.color.iv_back);
            // The cover path is prefixed with the image base URL; the placeholder and error color
            // fill the cell while loading or on failure.
            Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + dataBeanList.get(position).getImages()).into(image_shopCover);
            iv_shop_nowPrice.setText("¥" + dataBeanList.get(position).getPrice());
            tv_buyNum.setText("已卖出" + dataBeanList.get(position).getSalesCount() + "件");
            TextView tv_shop_distance = (TextView) convertView.findViewById(R.id.tv_shop_distance);
            // The distance value is shown as sent with "km" appended; no conversion happens here.
            tv_shop_distance.setText(dataBeanList.get(position).getDistance() + "km");
            return convertView;
        }
    }

    /**
     * Banner image loader that loads each path with Glide, fit to the center of the slide.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options.fitCenter();

            Glide.with(context).setDefaultRequestOptions(options).load(path).into(imageView);
        }

    }
}
