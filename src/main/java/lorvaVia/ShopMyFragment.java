/*
 * Shows the signed-in user's shop orders in a paged, pull-to-refresh list filtered by a row of
 * status tabs, with the default delivery address in a header, and runs the actions offered on each
 * order card. onResume, a tab click, pull-to-refresh and a successful cancel, refund, withdrawal
 * or receipt confirmation each clear the shared dataBeans list, reset pageNum to 1 and call
 * GetMyData. Load-more only raises pageNum and appends. GetMyData tags each request with a
 * sequence number so that only the newest response fills the list. The nested ShopMyAdapter draws
 * one card per order with two action buttons whose labels depend on the order status, and reports
 * taps by position to listeners set in initData, which then pick an HTTP call or an activity to
 * open.
 */
package lorvaVia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bean.AddressManagerBean;
import bean.ShopMyBean;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.tu.loadingdialog.LoadingDailog;
import com.calrovex.xian.biyingnetwork.BaseFragment;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coder.jerry.underlineradiobtnlib.UnderLineRadioBtn;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
import utils.NetWork;
import utils.NoScrollListView;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/**
 * Also serves as the click listener for the share and close icons; initView wires both to onClick
 * below.
 */
public class ShopMyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in initData over dataBeans. onResume and every reload call notifyDataSetChanged on
     * it, so initData has to run before the first onResume.
     */
    private ShopMyAdapter myAdapter;
    /**
     * Read from the "login" preferences on each onResume, with -1 when nothing is stored. It is
     * sent as userId with the order and address requests.
     */
    private int userId;
    /**
     * One-based page sent by GetMyData. It is reset to 1 before every full reload, raised by one
     * on load-more, and lowered again by the error path of the newest request.
     */
    private int pageNum = 1;
    /**
     * Raised once per GetMyData call. Each callback compares the value it captured with this field
     * to tell whether a newer request has started since.
     */
    private int myDataRequestSeq;
    /**
     * Order status filter for the list. -1 means all statuses and makes GetMyData leave out the
     * status parameter; the tabs set it to -1, 1, 2, 3, 4 or 6.
     */
    private int status = -1;
    /**
     * Created lazily in onResume over the "login" preference file and kept for later resumes.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    @BindView(R.id.tv_my_address_top)
    TextView tvMyAddressTop;
    @BindView(R.id.shop_my_ivNot)
    ImageView shopMyIvNot;
    @BindView(R.id.radioBtn_all)
    UnderLineRadioBtn radioBtnAll;
    @BindView(R.id.radioBtn_noPay)
    UnderLineRadioBtn radioBtnNoPay;
    @BindView(R.id.radioBtn_noSend)
    UnderLineRadioBtn radioBtnNoSend;
    @BindView(R.id.radioBtn_noGet)
    UnderLineRadioBtn radioBtnNoGet;
    @BindView(R.id.radioBtn_noComment)
    UnderLineRadioBtn radioBtnNoComment;
    @BindView(R.id.radioBtn_Exit)
    UnderLineRadioBtn radioBtnExit;
    @BindView(R.id.shop_my_horizontal)
    HorizontalScrollView shopMyHorizontal;
    @BindView(R.id.shop_my_group)
    RadioGroup shopMyGroup;
    @BindView(R.id.liner_shopMy_address)
    LinearLayout linerShopMyAddress;
    @BindView(R.id.my_shop_Refresh)
    SmartRefreshLayout myShopRefresh;
    @BindView(R.id.tv_my_code_phone)
    TextView tvMyCodePhone;
    @BindView(R.id.tv_my_code_Name)
    TextView tvMyCodeName;
    @BindView(R.id.tv_my_code_title)
    TextView tvMyCodeTitle;
    @BindView(R.id.liner_my_sure)
    LinearLayout linerMySure;
    @BindView(R.id.iv_shopMy_share)
    ImageView ivShopMyShare;
    @BindView(R.id.iv_shopMy_close)
    ImageView ivShopMyClose;
    /**
     * Built in initView. The tab handlers show it before a reload, and GetMyData's onFinished
     * dismisses it whatever the outcome.
     */
    private LoadingDailog loadingdialog;
    /**
     * Backing list for the order cards, passed by reference to ShopMyAdapter. Every clear or
     * addAll here changes what the adapter shows once notifyDataSetChanged runs. Positions handed
     * to the click listeners index into this list.
     */
    private List<ShopMyBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Static, so one Intent object serves every launch from every instance of this fragment.
     * Extras put for one screen stay on it for the next launch unless they are overwritten.
     */
    private static Intent intent = new Intent();
    @BindView(R.id.shop_recycler)
    RecyclerView shopRecycler;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.shop_my_fragment;
    }

    /**
     * Reloads from scratch on every resume, so coming back from the payment, detail, after-sales
     * or comment screens shows fresh order states and the current default address.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(),
                    "login");
        }
        // getSharedPreference returns an Object that is cast to int; the -1 default applies when
        // no userId has been saved.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // Clearing before the fetch stops page 1 from being appended after rows of an earlier
        // load. The notify shows the empty list while the request runs.
        dataBeans.clear();
        myAdapter.notifyDataSetChanged();
        pageNum = 1;
        GetMyData(pageNum);
        // Runs alongside the order request; the two callbacks update different views.
        GetAddressData();
    }

    /**
     * Fetches one page of orders for userId with the current status filter and appends it to
     * dataBeans. Callers that want a fresh list clear dataBeans and set pageNum to 1 first. The
     * parameter shadows the field, so the callbacks read the requested page while writes go
     * through ShopMyFragment.this.
     */
    private void GetMyData(final int pageNum) {
        //获取订单信息
        String url = NetWork.getShopProt() + "order/getOderListByUser";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        // pageSize is fixed at 10, so each load-more asks for the next ten orders.
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("pageSize", "10");
        // Only positive filters are sent, so the all tab's -1 sends no status at all. A status of
        // 0 would also be left out, but no tab sets it.
        if (status > 0) {
            params.addBodyParameter("status", status + "");
        }
        params.addBodyParameter("userId", userId + "");
        LogUtils.i("result", "params==" + params.toString());
        // Example: a tab click starts request 5, and pull-to-refresh starts request 6 before 5
        // returns. When 5 answers, its requestSeq 5 differs from the field's 6 and its rows are
        // dropped, so the list is not filled twice.
        final int requestSeq = ++myDataRequestSeq;
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "params==" + result);
                // Stale responses are skipped only here. onFinished still runs for them and closes
                // the refresh, load-more and loading indicators.
                if (requestSeq != myDataRequestSeq) {
                    return;
                }
                // An empty or null reply leaves the list and the empty-state image untouched.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    ShopMyBean shopMyBean = gson.fromJson(result, ShopMyBean.class);
                    List<ShopMyBean.DataBean> data = shopMyBean.getData();
                    int num = shopMyBean.getCode();
                    // Code 1001 shows a dialog from MyAutoDialogUtil instead of updating the list,
                    // so the rows and the empty image stay as they were.
                    if (num == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(getActivity());
                    } else {
                        // A null data array adds nothing. The empty image then depends on rows
                        // already loaded, so on page 2 or later an empty reply keeps the list
                        // visible.
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        // The empty-state image appears only when no rows exist after the append.
                        if (dataBeans.size() == 0) {
                            shopMyIvNot.setVisibility(View.VISIBLE);
                        } else {
                            shopMyIvNot.setVisibility(View.GONE);
                        }
                        // Notifies the whole data set rather than the inserted range, so every
                        // visible card rebinds and builds a new nested item adapter.
                        myAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result", "params==" + ex.toString() + "     ==" + ex.getMessage());
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                // Rolls back the page number that a failed load-more used. Example: load-more
                // raises pageNum from 1 to 2 and the request fails, so pageNum returns to 1 and
                // the next load-more asks for page 2 again. A failure on page 1, or in a
                // superseded request, leaves pageNum alone.
                if (requestSeq == myDataRequestSeq && pageNum > 1) {
                    ShopMyFragment.this.pageNum = pageNum - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the pull and load-more animations stop
                // even when the response was stale or failed.
                myShopRefresh.finishRefresh();
                myShopRefresh.finishLoadMore();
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
     * Builds the adapter over dataBeans and attaches it with a vertical LinearLayoutManager. It
     * then registers the card, first-button and second-button tap handlers, each of which reads
     * the order at the tapped position from dataBeans.
     */
    @Override
    protected void initData() {
        myAdapter = new ShopMyAdapter(dataBeans, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        shopRecycler.setLayoutManager(manager);
        shopRecycler.setAdapter(myAdapter);
        // A card tap opens CodeInfoActivity with the order id. detailId is -1 for status 1 orders
        // and the first line's detail id otherwise.
        myAdapter.setOnItemClickListener(new ShopMyAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The size check guards an empty list; the position comes from the binding and is
                // not range-checked.
                if (dataBeans != null && dataBeans.size() > 0) {
                    int status = dataBeans.get(position).getStatus();
                    int id = dataBeans.get(position).getId();
                    // This is read before the status check, so any order tapped here needs at
                    // least one entry in its detail list, even when status 1 ends up sending -1.
                    int detailId = dataBeans.get(position).getDetailResponseList().get(0).
                            getDetailId();
                    if (status == 1) {
                        intent.putExtra("id", id);
                        intent.putExtra("detailId", -1);
                        intent.setClass(getActivity(), CodeInfoActivity.class);
                        startActivity(intent);
                    } else {
                        intent.putExtra("id", id);
                        intent.putExtra("detailId", detailId);
                        intent.setClass(getActivity(), CodeInfoActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // Marks the all tab, matching the default status filter of -1.
        radioBtnAll.setChecked(true);
        // First button. Status 0 or 1 cancels the order by id, 2 asks for a refund of the first
        // detail line, and 3 opens the logistics screen. Status 4 or 5 opens the after-sales form,
        // and 6 withdraws a pending after-sales request. Status 7, 8 and any other value do
        // nothing here.
        myAdapter.setOneListener(new ShopMyAdapter.OnItemClickOneListener() {
            @Override
            public void onClick(int position) {
                int status = dataBeans.get(position).getStatus();
                // The first two checks are separate ifs and the rest form an else-if chain. A
                // status has only one value, so at most one branch runs.
                if (status == 0 || status == 1) {//未付款，取消订单
                    int id = dataBeans.get(position).getId();
                    cancelCodeData(id);
                }
                if (status == 2) {//未发货 申请退款
                    List<ShopMyBean.DataBean.DetailResponseListBean> detailResponseList =
                            dataBeans.get(position).getDetailResponseList();
                    int detailId = detailResponseList.get(0).getDetailId();
                    applyRefund(detailId);
                }
                // No extras are put here, so ExpressInfoActivity gets whatever the shared static
                // intent still holds from earlier launches.
                if (status == 3) {//查看物流
                    intent.setClass(getActivity(), ExpressInfoActivity.class);
                    startActivity(intent);
                } else if (status == 4) {//申请售后
                    List<ShopMyBean.DataBean.DetailResponseListBean> detailResponseList =
                            dataBeans.get(position).getDetailResponseList();
                    intent.putExtra("title", detailResponseList.get(0).getTitle());
                    intent.putExtra("spec", detailResponseList.get(0).getSpec());
                    intent.putExtra("image", detailResponseList.get(0).getImages());
                    intent.putExtra("orderId", detailResponseList.get(0).getDetailId());
                    intent.putExtra("price", detailResponseList.get(0).getPrice());
                    intent.putExtra("buyNumber", detailResponseList.get(0).getBuyNumber());
                    intent.putExtra("TopTitle", "申请售后");
                    intent.setClass(getActivity(), ApplyRefundActivity.class);
                    startActivity(intent);
                } else if (status == 5) {//已完成 申请售后
                    List<ShopMyBean.DataBean.DetailResponseListBean> detailResponseList =
                            dataBeans.get(position).getDetailResponseList();
                    intent.putExtra("title", detailResponseList.get(0).getTitle());
                    intent.putExtra("spec", detailResponseList.get(0).getSpec());
                    intent.putExtra("image", detailResponseList.get(0).getImages());
                    intent.putExtra("orderId", detailResponseList.get(0).getDetailId());
                    intent.putExtra("price", detailResponseList.get(0).getPrice());
                    intent.putExtra("buyNumber", detailResponseList.get(0).getBuyNumber());
                    intent.putExtra("TopTitle", "申请售后");
                    intent.setClass(getActivity(), ApplyRefundActivity.class);
                    startActivity(intent);
                } else if (status == 6) {//处理中，撤销申请
                    List<ShopMyBean.DataBean.DetailResponseListBean> detailResponseList =
                            dataBeans.get(position).getDetailResponseList();
                    int detailId = detailResponseList.get(0).getDetailId();
                    annulSale(detailId);
                }
            }
        });
        // Second button. Status 0 or 1 opens payment with the order id and total, 3 confirms
        // receipt of the first detail line, and 4 opens the review form for the first line. The
        // adapter shows this button only for status 0, 1, 3 and 4, the same set handled here.
        myAdapter.setTwoListener(new ShopMyAdapter.OnItemClickTwoListener() {
            @Override
            public void onClick(int position) {
                int status = dataBeans.get(position).getStatus();
                if (status == 0 || status == 1) {//未付款,去付款
                    int orderId = dataBeans.get(position).getId();
                    double totalPrice = dataBeans.get(position).getTotalPrice();
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("totalPrice", totalPrice);
                    intent.setClass(getActivity(), PayCodeActivity.class);
                    startActivity(intent);
                } else if (status == 3) {//待收货
                    // Confirms only the first detail line. SureGetInfo moves it to status 4 and
                    // reloads page 1.
                    int id = dataBeans.get(position).getDetailResponseList().get(0).getDetailId();
                    SureGetInfo(id);
                } else if (status == 4) {//待评价
                    List<ShopMyBean.DataBean.DetailResponseListBean> detailResponseList =
                            dataBeans.get(position).getDetailResponseList();
                    intent.putExtra("title", detailResponseList.get(0).getTitle());
                    intent.putExtra("spec", detailResponseList.get(0).getSpec());
                    intent.putExtra("image", detailResponseList.get(0).getImages());
                    intent.putExtra("orderId", detailResponseList.get(0).getDetailId());
                    intent.setClass(getActivity(), SendCommentActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads the user's addresses and shows the entry flagged isDefault == 1 in the header, hiding
     * the prompt view. If the reply has no default, the header stays as it was. Errors are ignored
     * with no message.
     */
    private void GetAddressData() {
        String url = NetWork.getShopProt() + "address/getUserAddress";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("userId", userId + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    //获取默认收货地址
                    Gson gson = new Gson();
                    AddressManagerBean addressManagerBean = gson.fromJson(result,
                            AddressManagerBean.class);
                    List<AddressManagerBean.DataBean> data =
                            addressManagerBean.getData();
                    // The loop does not stop at the first match, so if several entries are flagged
                    // default the last one wins. An empty list changes nothing.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getIsDefault() == 1) {
                            linerMySure.setVisibility(View.VISIBLE);
                            tvMyAddressTop.setVisibility(View.GONE);
                            // The parts are joined with dashes: province A, city B, county C and
                            // street D show as "A-B-C-D". onActivityResult joins the same parts
                            // with no separator.
                            tvMyCodeTitle.setText(data.get(i).getProvinceName() + "-" + data.get(i).getCityName() +
                                    "-" + data.get(i).getCountyName() + "-" + data.get(i).getAddress());
                            tvMyCodeName.setText(data.get(i).getName());
                            tvMyCodePhone.setText(data.get(i).getTel());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * One card per order, each holding a NoScrollListView fed by its own ShopAdapter over the
     * order's detail lines. Taps are passed by position to three optional listeners; a listener
     * left null makes its tap do nothing.
     */
    static class ShopMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private OnItemClickListener listener;
        private OnItemClickOneListener oneListener;
        private OnItemClickTwoListener twoListener;
        private List<ShopMyBean.DataBean> dataBeans;
        private Context context;
        /**
         * Overwritten on every bind, so it refers only to the adapter of the card bound last. Each
         * card's list keeps its own instance through setAdapter.
         */
        private ShopAdapter shopAdapter;

        public void setOneListener(OnItemClickOneListener oneListener) {
            this.oneListener = oneListener;
        }

        public void setTwoListener(OnItemClickTwoListener twoListener) {
            this.twoListener = twoListener;
        }


        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Keeps the caller's list rather than a copy, so getItemCount and onBindViewHolder read
         * the fragment's clears and appends.
         */
        public ShopMyAdapter(List<ShopMyBean.DataBean> dataBeans, FragmentActivity activity) {
            this.dataBeans = dataBeans;
            context = activity;
        }

        /**
         * There is only one view type; every row is an order card inflated from
         * shop_my_item_title.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.shop_my_item_title, parent, false);
            RecyclerView.ViewHolder holder = new myTitleHolder(view);
            return holder;
        }

        /**
         * Fills a card with the order number, the total with a yuan sign, the nested line list,
         * the action buttons for its status and the status label. The click listeners capture the
         * position at bind time. The nested list is made non-clickable, non-pressed and disabled,
         * so its rows take no taps themselves.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ShopMyBean.DataBean dataBean = dataBeans.get(position);
            String orderNO = dataBean.getOrderNO();
            ((myTitleHolder) holder).shop_code_title.setText("订单编号:" + orderNO);
            List<ShopMyBean.DataBean.DetailResponseListBean> detailResponseList = dataBeans.get(position).getDetailResponseList();
            //获取item选项
            shopAdapter = new ShopAdapter(context, detailResponseList);
            ((myTitleHolder) holder).shop_lv.setAdapter(shopAdapter);
            ((myTitleHolder) holder).tv_shopMy_allPrice.setText("¥" + dataBeans.get(position).getTotalPrice());
            //状态 0待确认,1待付款,2待发货,3待收货，4待评价，5已完成,6处理中,7已取消,8已关闭
            int detailStatus = dataBeans.get(position).getStatus();
            // Buttons by status: 0 and 1 show cancel and pay, 2 shows only refund, 3 shows only
            // confirm receipt, 4 shows after-sales and review, 5 shows only after-sales, 6 shows
            // only withdraw, and 7 and 8 show neither. The fragment's listeners branch on the same
            // values.
            if (detailStatus == 0) {//待确认
                ((myTitleHolder) holder).tv_shopCode_one.setVisibility(View.VISIBLE);
                ((myTitleHolder) holder).tv_shopCode_Two.setVisibility(View.VISIBLE);//去付款
                ((myTitleHolder) holder).tv_shopCode_one.setText("取消订单");
                ((myTitleHolder) holder).tv_shopCode_Two.setText("  去支付  ");
            } else if (detailStatus == 1) {//待付款
                ((myTitleHolder) holder).tv_shopCode_one.setVisibility(View.VISIBLE);
                ((myTitleHolder) holder).tv_shopCode_Two.setVisibility(View.VISIBLE);//去付款
                ((myTitleHolder) holder).tv_shopCode_one.setText("取消订单");
                ((myTitleHolder) holder).tv_shopCode_Two.setText("  去支付  ");
            } else if (detailStatus == 2) {//待发货
                ((myTitleHolder) holder).tv_shopCode_one.setVisibility(View.VISIBLE);//申请退款
                ((myTitleHolder) holder).tv_shopCode_Two.setVisibility(View.GONE);
                ((myTitleHolder) holder).tv_shopCode_one.setText("申请退款");
            } else if (detailStatus == 3) {//待收货
                ((myTitleHolder) holder).tv_shopCode_one.setVisibility(View.GONE);//查看物流
                ((myTitleHolder) holder).tv_shopCode_Two.setVisibility(View.VISIBLE);//确认收货
                ((myTitleHolder) holder).tv_shopCode_Two.setText("确认收货");
            } else if (detailStatus == 4) {//待评价
                ((myTitleHolder) holder).tv_shopCode_one.setVisibility(View.VISIBLE);//申请售后
                ((myTitleHolder) holder).tv_shopCode_Two.setVisibility(View.VISIBLE);//去评价
                ((myTitleHolder) holder).tv_shopCode_Two.setText("  评价  ");
                ((myTitleHolder) holder).tv_shopCode_one.setText("申请售后");
            } else if (detailStatus == 5) {//已完成
                ((myTitleHolder) holder).tv_shopCode_one.setVisibility(View.VISIBLE);//申请售后
                ((myTitleHolder) holder).tv_shopCode_Two.setVisibility(View.GONE);
                ((myTitleHolder) holder).tv_shopCode_one.setText("申请售后");
            } else if (detailStatus == 6) {//处理中
                ((myTitleHolder) holder).tv_shopCode_one.setVisibility(View.VISIBLE);//撤销申请
                ((myTitleHolder) holder).tv_shopCode_Two.setVisibility(View.GONE);
                ((myTitleHolder) holder).tv_shopCode_one.setText("撤销申请");
            } else if (detailStatus == 7) {//已取消
                ((myTitleHolder) holder).tv_shopCode_one.setVisibility(View.GONE);
                ((myTitleHolder) holder).tv_shopCode_Two.setVisibility(View.GONE);
            } else if (detailStatus == 8) {//已关闭
                ((myTitleHolder) holder).tv_shopCode_one.setVisibility(View.GONE);
                ((myTitleHolder) holder).tv_shopCode_Two.setVisibility(View.GONE);
            }
            ((myTitleHolder) holder).tv_shopCode_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one registered after binding still
                    // receives taps.
                    if (oneListener != null) {
                        oneListener.onClick(position);
                    }
                }
            });
            ((myTitleHolder) holder).liner_my_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            ((myTitleHolder) holder).tv_shopCode_Two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (twoListener != null) {
                        twoListener.onClick(position);
                    }
                }
            });
            ((myTitleHolder) holder).shop_lv.setClickable(false);
            ((myTitleHolder) holder).shop_lv.setPressed(false);
            ((myTitleHolder) holder).shop_lv.setEnabled(false);
            //状态 0待确认,1待付款,2待发货,3待收货，4待评价，5已完成,6处理中,7已取消,8已关闭
            int status = dataBeans.get(position).getStatus();
            // The label text follows the status table above; statuses 0 to 8 each get their own
            // label.
            if (status == 0) {
                ((myTitleHolder) holder).tv_shopMy_state.setText("待确认");
            } else if (status == 1) {
                ((myTitleHolder) holder).tv_shopMy_state.setText("待付款");
            } else if (status == 2) {
                ((myTitleHolder) holder).tv_shopMy_state.setText("待发货");
            } else if (status == 3) {
                ((myTitleHolder) holder).tv_shopMy_state.setText("待收货");
            } else if (status == 4) {
                ((myTitleHolder) holder).tv_shopMy_state.setText("待评价");
            } else if (status == 5) {
                ((myTitleHolder) holder).tv_shopMy_state.setText("已完成");
            } else if (status == 6) {
                ((myTitleHolder) holder).tv_shopMy_state.setText("处理中");
            } else if (status == 7) {
                ((myTitleHolder) holder).tv_shopMy_state.setText("已取消");
            } else if (status == 8) {
                ((myTitleHolder) holder).tv_shopMy_state.setText("已关闭");
            }

        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        //标题布局
        class myTitleHolder extends RecyclerView.ViewHolder {
            TextView shop_code_title;
            TextView tv_shopMy_allPrice;
            NoScrollListView shop_lv;
            TextView tv_shopCode_one;
            TextView tv_shopCode_Two;
            TextView tv_shopMy_state;
            private LinearLayout liner_my_item;

            /**
             * Looks up the card's views once per holder, so a rebind only sets content.
             */
            public myTitleHolder(View itemView) {
                super(itemView);
                shop_code_title = (TextView) itemView.findViewById(R.id.shop_code_title);
                tv_shopMy_allPrice = (TextView) itemView.findViewById(R.id.tv_shopMy_allPrice);
                shop_lv = (NoScrollListView) itemView.findViewById(R.id.shop_lv);
                tv_shopCode_one = (TextView) itemView.findViewById(R.id.tv_shopCode_one);
                tv_shopCode_Two = (TextView) itemView.findViewById(R.id.tv_shopCode_Two);
                liner_my_item = (LinearLayout) itemView.findViewById(R.id.liner_my_item);
                tv_shopMy_state = (TextView) itemView.findViewById(R.id.tv_shopMy_state);
            }
        }

        /**
         * Whole-card tap, receiving the adapter position bound into the card.
         */
        public interface OnItemClickListener {
            void onClick(int position);
        }

        /**
         * Tap on the first action button, tv_shopCode_one.
         */
        public interface OnItemClickOneListener {
            void onClick(int position);
        }

        /**
         * Tap on the second action button, tv_shopCode_Two.
         */
        public interface OnItemClickTwoListener {
            void onClick(int position);
        }

        /**
         * ListView adapter for the detail lines of one order, showing image, title, price,
         * quantity, spec text and freight for each line. Rows reuse convertView but look up their
         * child views on every call.
         */
        class ShopAdapter extends BaseAdapter {
            Context context;
            List<ShopMyBean.DataBean.DetailResponseListBean>
                    detailResponseList;

            public ShopAdapter(Context context,
                               List<ShopMyBean.DataBean.DetailResponseListBean> detailResponseList) {
                this.context = context;
                this.detailResponseList = detailResponseList;
            }

            @Override
            public int getCount() {
                return detailResponseList.size();
            }

            @Override
            public Object getItem(int position) {
                return detailResponseList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates only when no recycled row is given. Every field below is then
                // overwritten, so no value from the row's earlier line survives.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_my_item, parent, false);
                }
                //图片
                ImageView iv_shopMy = (ImageView) convertView.findViewById(R.id.iv_shopMy);
                //title
                TextView tv_shopMy_title = (TextView) convertView.findViewById(R.id.tv_shopMy_title);
                //价格
                TextView tv_shopMy_price = (TextView) convertView.findViewById(R.id.tv_shopMy_price);
                //数量
                TextView tv_shopMy_num = (TextView) convertView.findViewById(R.id.tv_shopMy_num);
                //规格
                TextView tv_shopMy_specification = (TextView) convertView.findViewById(R.id.tv_shopMy_specification);
                //运费
                TextView tv_shopMy_freight = (TextView) convertView.findViewById(R.id.tv_shopMy_freight);

                tv_shopMy_title.setText(detailResponseList.get(position).getTitle());
                tv_shopMy_freight.setText("¥" + detailResponseList.get(position).getFreight());

                String images = detailResponseList.get(position).getImages();

                // With an image path, Glide loads the base image URL plus the path, fit-centred,
                // showing the iv_back colour while loading and on failure. Without a path, the
                // view's Glide request is cleared first, so a pending load for the row's earlier
                // line cannot land after the colour is set.
                if (images != null && images.length() > 0) {
                    RequestOptions options = new RequestOptions();
                    options.fitCenter();
                    options.placeholder(R.color.iv_back);
                    options.error(R.color.iv_back);
                    Glide.with(context).setDefaultRequestOptions(options).load(NetWork.getImageUrl(context) + images).into(iv_shopMy);
                } else {
                    Glide.with(context).clear(iv_shopMy);
                    iv_shopMy.setImageResource(R.color.iv_back);
                }
                tv_shopMy_title.setText(detailResponseList.get(position).getTitle());
                tv_shopMy_price.setText("¥" + detailResponseList.get(position).getPrice());
                // Quantity gets a leading asterisk: 3 becomes "*3".
                tv_shopMy_num.setText("*" + detailResponseList.get(position).getBuyNumber());
                // spec is a JSON array of objects with a "value" field. For example,
                // [{"value":"Red"},{"value":"XL"}] shows as "  Red   XL   ". Malformed JSON is
                // only logged and the text stays empty.
                String spec = detailResponseList.get(position).getSpec();
                // Cleared before parsing so a recycled row does not keep the previous line's spec
                // when this line has none or fails to parse.
                tv_shopMy_specification.setText("");
                if (spec != null && spec.length() > 0) {
                    try {
                        JSONArray array = new JSONArray(spec);
                        String title = "";
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String value = jsonObject.getString("value");
                            title = title + value + "   ";
                        }
                        tv_shopMy_specification.setText("  " + title);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return convertView;
            }
        }
    }

    /**
     * Posts the detail line id to request a refund. A reply with code 1 reloads page 1 under the
     * current filter, and any other code shows the server's msg. An unparsable reply or a network
     * error shows a request-failed toast.
     */
    private void applyRefund(int detailId) {
        //申请退款
        String url = NetWork.getShopProt() + "orderAfterSales/cancelOrderDetail";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("orderDetailId", detailId + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result==" + result);
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    // Same reload sequence as onResume: clear, notify, go to page 1, fetch.
                    if (code == 1) {//申请成功
                        dataBeans.clear();
                        myAdapter.notifyDataSetChanged();
                        pageNum = 1;
                        GetMyData(pageNum);
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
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
     * Posts the detail line id to withdraw an after-sales request and handles the reply the same
     * way as applyRefund. Replies that are empty, or that arrive after the fragment is detached,
     * are ignored.
     */
    private void annulSale(int detailId) {
        //撤销申请
        String url = NetWork.getShopProt() + "orderAfterSales/updAftersale";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("orderDetailId", detailId + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                // isAdded keeps the toast and the reload from running while no activity is
                // attached.
                if (result != null && result.length() > 0 && isAdded()) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            dataBeans.clear();
                            myAdapter.notifyDataSetChanged();
                            pageNum = 1;
                            GetMyData(pageNum);
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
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
     * Posts a status change to 4 for one detail line to confirm receipt. A reply with code 1
     * reloads the list and any other code shows the server's msg, as with the other order actions.
     */
    private void SureGetInfo(int id) {
        //确认收货
        String url = NetWork.getShopProt() + "orderDetail/updOrderDetail";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("id", id + "");
        // The adapter's status table lists 4 as awaiting review, so after the reload the card
        // shows the review button.
        params.addBodyParameter("status", "4");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0 && isAdded()) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            dataBeans.clear();
                            myAdapter.notifyDataSetChanged();
                            pageNum = 1;
                            GetMyData(pageNum);
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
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
     * Posts the order id to cancel the whole order. The reply is handled like annulSale's: code 1
     * reloads page 1, other codes show msg, and empty or detached replies are ignored.
     */
    private void cancelCodeData(int orderId) {
        //取消订单
        String url = NetWork.getShopProt() + "order/cancelOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, getActivity());
        params.addBodyParameter("orderId", orderId + "");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0 && isAdded()) {
                    if (result != null && result.length() > 0) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            if (code == 1) {
                                dataBeans.clear();
                                myAdapter.notifyDataSetChanged();
                                pageNum = 1;
                                GetMyData(pageNum);
                            } else {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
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
     * Wires the address header, pull-to-refresh, load-more and the tab strip's auto-scroll.
     */
    @Override
    protected void onListener() {
        linerShopMyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getActivity(), AddressManagerActivity.class);
                // onActivityResult checks request code 100 to take back the chosen address.
                startActivityForResult(intent, 100);
            }
        });
        myShopRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                dataBeans.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                GetMyData(pageNum);
            }
        });
        // Pages forward without clearing, so the next page's rows are appended. A failed request
        // lowers pageNum again in GetMyData.
        myShopRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                GetMyData(pageNum);
            }
        });

        // Replaces each tab's id with its index, so checkedId in the listener below is also the
        // child index passed to getChildAt. The loop casts every child, so the group may hold only
        // UnderLineRadioBtn views.
        for (int i = 0; i < shopMyGroup.getChildCount(); i++) {
            UnderLineRadioBtn childAt = (UnderLineRadioBtn) shopMyGroup.getChildAt(i);
            childAt.setId(i);
        }

        shopMyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                View viewById = group.findViewById(checkedId);
                // Only a check caused by a touch scrolls the strip; setChecked calls from code,
                // such as the one in initData, leave the scroll position alone.
                boolean pressed = viewById.isPressed();
                if (pressed) {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    // Centres the tapped tab. Example: a screen 1080 px wide and a tab 200 px wide
                    // at left 900 give middleLeftPosition = (1080 - 200) / 2 = 440 and offset =
                    // 900 - 440 = 460. Scrolling to 460 puts the tab's left edge at 440 on screen,
                    // centred.
                    int middleLeftPosition = (screenWidth - group.getChildAt(checkedId).getWidth()) / 2;

                    int offset = group.getChildAt(checkedId).getLeft() - middleLeftPosition;

                    shopMyHorizontal.smoothScrollTo(offset, 0);
                }
            }
        });
    }

    /**
     * Creates the loading dialog and gives each status tab the same handler: show the dialog,
     * clear the list, check the tab, set the status filter, go to page 1 and fetch.
     */
    @Override
    protected void initView() {
        // Back can cancel the dialog, but a touch outside it cannot.
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(getActivity())
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false);
        loadingdialog = loadBuilder.create();

        radioBtnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown only if it is not already up; GetMyData's onFinished closes it.
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                dataBeans.clear();
                myAdapter.notifyDataSetChanged();
                radioBtnAll.setChecked(true);
                status = -1;
                pageNum = 1;
                GetMyData(pageNum);
            }
        });
        radioBtnNoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                dataBeans.clear();
                myAdapter.notifyDataSetChanged();
                radioBtnNoPay.setChecked(true);
                // The value is sent as the status filter; the card buttons treat 0 and 1 alike,
                // but this tab sends only 1.
                status = 1;
                pageNum = 1;
                GetMyData(pageNum);
            }
        });
        radioBtnNoSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                dataBeans.clear();
                myAdapter.notifyDataSetChanged();
                radioBtnNoSend.setChecked(true);
                status = 2;
                pageNum = 1;
                GetMyData(pageNum);
            }
        });
        radioBtnNoGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                dataBeans.clear();
                myAdapter.notifyDataSetChanged();
                radioBtnNoGet.setChecked(true);
                status = 3;
                pageNum = 1;
                GetMyData(pageNum);
            }
        });
        radioBtnNoComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                dataBeans.clear();
                myAdapter.notifyDataSetChanged();
                radioBtnNoComment.setChecked(true);
                status = 4;
                pageNum = 1;
                GetMyData(pageNum);
            }
        });
        radioBtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingdialog != null && !loadingdialog.isShowing()) {
                    loadingdialog.show();
                }
                dataBeans.clear();
                myAdapter.notifyDataSetChanged();
                radioBtnExit.setChecked(true);
                // The last tab filters on status 6, the processing state in the adapter's status
                // table.
                status = 6;
                pageNum = 1;
                GetMyData(pageNum);
            }
        });

        // Both icons go to this fragment's onClick, which switches on the view id.
        ivShopMyShare.setOnClickListener(this);
        ivShopMyClose.setOnClickListener(this);

    }

    /**
     * Builds a share sheet with a title, a link, text, the share_logo bitmap and a comment, then
     * shows it with MobSDK's context.
     */
    private void shareApp() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("优聘-找工作 找员工");
        oks.setTitleUrl("http://download.example/index/upload/download.html");
        oks.setText("”优聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。" +
                " 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");
        // The logo is decoded from resources again on each share.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        oks.setImageData(bmp);
        oks.setUrl("http://download.example/index/upload/download.html");
        oks.setComment("”优聘”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。" +
                " 企业在线发布招聘信息，为求职者提供最新招聘信息。立即点击->");

        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shopMy_share:
                shareApp();
                break;
            case R.id.iv_shopMy_close:
                ActivityCollector.ExitOtherFinishAll();
                break;
        }
    }

    /**
     * Takes back the address picked in the screen opened with request code 100. Each part is
     * applied only when it is non-empty, so a result carrying only a name updates the name and
     * leaves the address and phone as they were. resultCode is not checked, and a null data intent
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {//返回收货地址的接收fragment
            if (data != null) {
                String address = data.getStringExtra("address");
                String countyName = data.getStringExtra("countyName");
                String tel = data.getStringExtra("tel");
                String cityName = data.getStringExtra("cityName");
                String name = data.getStringExtra("name");
                String provinceName = data.getStringExtra("provinceName");
                if (address != null && address.length() > 0) {
                    tvMyAddressTop.setVisibility(View.GONE);
                    linerMySure.setVisibility(View.VISIBLE);
                    // The parts are joined with no separator, unlike the dashes in GetAddressData:
                    // province A, city B, county C and address D show as "ABCD".
                    tvMyCodeTitle.setText(provinceName + cityName + countyName + address);

                }
                if (name != null && name.length() > 0) {
                    tvMyCodeName.setText(name);
                }
                if (tel != null && tel.length() > 0) {
                    tvMyCodePhone.setText(tel);
                }
            }
        }
    }
}
