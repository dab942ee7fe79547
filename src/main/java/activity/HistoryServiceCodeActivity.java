/*
 * Shows the current user's service orders as a paged, filterable list and lets the user act on
 * each row. GetBulletData fetches one page for the userId passed in the Intent and the chosen
 * status filter, then appends it to dataBeans. The nested HistoryServiceAdapter renders dataBeans,
 * and for each row it reads status, cancelType and feedbackType to pick labels and buttons. Button
 * taps come back through listener interfaces to onListener, which copies the row's codes into
 * shared fields and either posts an update or opens another screen. Successful updates call
 * autoRefresh, which clears the list and reloads page 1. initView and initData must run before
 * onListener or onStart touch the dialogs and the adapter.
 */
package activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import bean.HistoryServiceBean;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MyAutoDialogUtil;
import utils.MyDialog;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.TimeUtils;

/**
 * Implements View.OnClickListener itself, so one onClick switch handles the back button, the
 * filter trigger, every filter radio button and both buttons of the reason dialog, choosing the
 * action by view id.
 */
public class HistoryServiceCodeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ibt_history_back)
    ImageButton ibtHistoryBack;
    @BindView(R.id.tv_service_all)
    TextView tvServiceAll;
    @BindView(R.id.history_service_recycler)
    RecyclerView historyServiceRecycler;
    @BindView(R.id.history_service_Refresh)
    SmartRefreshLayout historyServiceRefresh;
    @BindView(R.id.history_iv)
    ImageView historyIv;
    /**
     * Filter choices inside the top dialog, looked up in showBottomDialog. onClick checks the
     * chosen one, unchecks the other seven by hand, and maps the choice to a status value in
     * state.
     */
    private RadioButton radio_service_all;
    private RadioButton radio_service_service;
    private RadioButton radio_service_finish;
    private RadioButton radio_service_check;
    private RadioButton radio_service_evaluate;
    private RadioButton radio_service_cancel;
    private RadioButton radio_qigqndan;
    private RadioButton radio_noPay;

    /**
     * Top filter dialog. It opens from tvServiceAll and closes on a filter click or in onFinished
     * of a list load.
     */
    private Dialog dialog;

    /**
     * Backing list, shared by reference with the adapter. It is only changed in place through
     * clear and addAll and is never reassigned, so notifyDataSetChanged always shows this same
     * list.
     */
    private List<HistoryServiceBean.DataBean> dataBeans = new ArrayList<>();

    private HistoryServiceAdapter adapter;

    /**
     * Reason-entry dialog built around view1. Its confirm button submits edt_cancelStr through
     * applyCancelInfo, using whatever orderId and type the last row tap left.
     */
    private MyDialog ApplyCheckDialog;
    private View view1;
    private EditText edt_cancelStr;
    private Button service_dialog_close;
    private Button service_dialog_call_sure;

    /**
     * Codes copied from the last tapped row by the adapter listeners. The reason dialog's confirm
     * reads orderId later, so a second row tap before confirming changes which order is sent.
     */
    private int cancelType;
    private int feedbackType;
    private int status;
    /**
     * Chooses the body of applyCancelInfo: 1 sends reasons with cancelType 3 and 2 sends feedback
     * with cancelType 2. It starts at 0, and with 0 only the id is posted.
     */
    private int type;
    private int orderId;
    /**
     * Written by mLocationListener on a fix with error code 0; they stay 0.0 until that happens.
     */
    private double latitude;
    private double longitude;
    private int userId;
    /**
     * Location client and its options, both created fresh each time startLocaion runs.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Receives fixes from the location client. A fix with error code 0 overwrites latitude and
     * longitude, while a null or failed fix leaves the previous values in place.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {

                if (amapLocation.getErrorCode() == 0) {
                    //定位成功，记录经纬度
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();

                }


            }

        }
    };


    /**
     * Paging state for GetBulletData. pageSize is the number of rows per request and pageNum is
     * 1-based; refresh resets pageNum and load-more bumps it. state is the status filter, and 0
     * sends no status, which lists every order.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private int state = 0;
    /**
     * The activity itself as a Context, used for requests, toasts, dialogs and navigation.
     */
    private Context context = this;
    /**
     * One Intent reused for every screen started from the list. Each use sets its target class and
     * the extras it needs before starting.
     */
    private Intent intent = new Intent();


    /**
     * Runs each time the activity becomes visible, including on return from the payment or comment
     * screens. The list is emptied and reloaded from page 1 with the current filter, so adapter
     * and historyServiceRefresh must already be set here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        dataBeans.clear();
        adapter.notifyDataSetChanged();
        // autoRefresh triggers the OnRefreshListener registered in onListener, which resets
        // pageNum and calls GetBulletData(state).
        historyServiceRefresh.autoRefresh();
    }

    @Override
    protected int initLayout() {
        return R.layout.history_service_code_activity;
    }

    /**
     * Reads the userId the caller put in the Intent; when it is absent, -1 is used and sent as-is.
     * Both dialogs are built here, and the reason dialog's two buttons report back to onClick.
     */
    @Override
    protected void initView() {
        userId = getIntent().getIntExtra("userId", -1);

        showBottomDialog();

        LayoutInflater inflater = LayoutInflater.from(this);
        // view1 is inflated without a parent because it is handed to MyDialog as content.
        view1 = inflater.inflate(R.layout.service_dialog_cancle, null);
        edt_cancelStr = view1.findViewById(R.id.edt_cancelStr);
        service_dialog_close = view1.findViewById(R.id.service_dialog_close);
        service_dialog_call_sure = view1.findViewById(R.id.service_dialog_call_sure);
        service_dialog_close.setOnClickListener(this);
        service_dialog_call_sure.setOnClickListener(this);
        // The null check keeps a single MyDialog, so edt_cancelStr and the two buttons stay tied
        // to the dialog that is shown.
        if (ApplyCheckDialog == null) {
            ApplyCheckDialog = new MyDialog(this, ViewGroup.LayoutParams.MATCH_PARENT, 0,
                    view1, R.style.DialogTheme);

        }
    }

    /**
     * Builds the filter dialog from service_top_window and pins its window to the top of the
     * screen at full width and content height. It starts with the all filter checked, matching
     * state 0.
     */
    private void showBottomDialog() {

        // Reuses an existing Dialog, but the content view and the radio button references are
        // replaced each time this runs.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.BottomDialogStyle);
        }
        View view = View.inflate(this, R.layout.service_top_window, null);
        radio_service_service = view.findViewById(R.id.radio_service_service);
        radio_service_service.setOnClickListener(this);
        radio_service_finish = view.findViewById(R.id.radio_service_finish);
        radio_service_check = view.findViewById(R.id.radio_service_check);
        radio_service_evaluate = view.findViewById(R.id.radio_service_evaluate);
        radio_service_cancel = view.findViewById(R.id.radio_service_cancel);
        radio_qigqndan = view.findViewById(R.id.radio_qigqndan);
        radio_service_all = view.findViewById(R.id.radio_service_all);
        radio_noPay = view.findViewById(R.id.radio_noPay);

        // Touching outside closes the filter without a reload.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体顶部弹出
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度wrap_content
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);

        // Matches the initial state of 0, so the first load lists every status.
        radio_service_all.setChecked(true);
    }


    /**
     * Sets the client up for a single high-accuracy fix with address lookup and mock locations
     * disallowed, then starts it. The result arrives asynchronously in mLocationListener.
     */
    private void startLocaion() {
        mLocationClient = new AMapLocationClient(this);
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
     * Fetches one page of orders and appends it to dataBeans; refresh clears the list first and
     * load-more does not. Example: with state 5 and pageNum 2, the GET carries status=5, userId,
     * pageNum=2 and pageSize=10, and the rows returned go after the first page's rows.
     */
    private void GetBulletData(int state) {
        String url = NetWork.getProt() + "servicesorder/getUserServicesOrderPage";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // A state of 0 leaves out the status parameter, so the server applies no status filter.
        if (state != 0) {
            params.addBodyParameter("status", "" + state);
        }

        params.addBodyParameter("userId", "" + userId);
        params.addBodyParameter("pageNum", "" + pageNum);
        params.addBodyParameter("pageSize", "" + pageSize);
        LogUtils.i("result", "params=" + params.toString());

        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false tells xUtils not to use a cached body as the result, so
                // onSuccess handles the network response.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                int code;
                LogUtils.i("result", "result=" + result);
                // A null or empty body is ignored: the list, the empty-state image and the adapter
                // stay as they were.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    HistoryServiceBean workEvBean = gson.fromJson(result, HistoryServiceBean.class);
                    code = workEvBean.getCode();
                    // Code 1001 is passed to MyAutoDialogUtil.showScanNumberDialog, and no rows
                    // are added.
                    if (code == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<HistoryServiceBean.DataBean> data = workEvBean.getData();
                        // A null data array adds nothing, but the empty-state image is still
                        // updated below.
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        // The image depends on the whole accumulated list, not on this page. An
                        // empty page 3 after two full pages keeps the image hidden.
                        if (dataBeans.size() == 0) {
                            historyIv.setVisibility(View.VISIBLE);
                        } else {
                            historyIv.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. Example: page 3 fails, pageNum drops back to 2, and the next pull
                // requests 3 again. A failed page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel alike. Both the pull-to-refresh
                // and load-more indicators stop here even when the request fails, and the filter
                // dialog closes.
                historyServiceRefresh.finishRefresh();
                historyServiceRefresh.finishLoadMore();
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Wires every click source and the adapter callbacks. It uses the radio buttons from
     * showBottomDialog and the adapter from initData, so both must have run first or this throws a
     * NullPointerException.
     */
    @Override
    protected void onListener() {
        ibtHistoryBack.setOnClickListener(this);
        tvServiceAll.setOnClickListener(this);
        radio_service_service.setOnClickListener(this);
        radio_service_finish.setOnClickListener(this);
        radio_service_check.setOnClickListener(this);
        radio_service_evaluate.setOnClickListener(this);
        radio_service_cancel.setOnClickListener(this);
        radio_qigqndan.setOnClickListener(this);
        radio_service_all.setOnClickListener(this);
        radio_noPay.setOnClickListener(this);
        // Handles the first action button, tv_service_applyCheck. The row's codes are copied into
        // the shared fields. Every condition below names a different status, cancelType and
        // feedbackType combination, so at most one branch fires, and combinations not listed do
        // nothing.
        adapter.setOnCheckItemClickListener(new HistoryServiceAdapter.OnCheckItemClickListener() {
            @Override
            public void onCheckItemListener(int position) {
                cancelType = dataBeans.get(position).getCancelType();
                feedbackType = dataBeans.get(position).getFeedbackType();
                status = dataBeans.get(position).getStatus();
                orderId = dataBeans.get(position).getOrderId();
                // On unpaid rows this button reads 取消. It cancels through cancelService using the
                // row's own id rather than its orderId.
                if (status == 1) {
                    orderId = dataBeans.get(position).getId();
                    cancelService(orderId);
                }

                // These accept branches all post status 6 through SureAcceptInfo with the row's
                // orderId.
                if (cancelType == 3 && feedbackType == 2 && status == 4) {
                    SureAcceptInfo(orderId);
                }
                if (cancelType == 1 && feedbackType == 1 && status == 4) {
                    SureAcceptInfo(orderId);
                }
                if (cancelType == 2 && feedbackType == 2 && status == 4) {
                    SureAcceptInfo(orderId);
                }
                if (cancelType == 2 && feedbackType == 2 && status == 5) {
                    SureAcceptInfo(orderId);
                }
                //用户确定取消单子
                if (cancelType == 2 && feedbackType == 1 && status == 4) {
                    // For cancelType 2, feedbackType 1 and status 4 the adapter labels this button
                    // 确认取消, and SureCancelInfo posts status 8 for the order.
                    SureCancelInfo(orderId);
                }
                if (cancelType == 3 && feedbackType == 2 && status == 5) {
                    SureAcceptInfo(orderId);
                }

                //同意验收单子
                if (cancelType == 1 && feedbackType == 1 && status == 5) {
                    // Goes through SureFiveAcceptInfo, which posts the same id and status 6 body
                    // as SureAcceptInfo.
                    SureFiveAcceptInfo(orderId);
                }
            }


        });
        // Copies the row's description to the clipboard as plain text under the label "Label",
        // then confirms with a toast.
        adapter.setCopyClickListener(new HistoryServiceAdapter.OnCopyClickListener() {
            @Override
            public void onCopyItemClickListener(int position) {

                String trim = dataBeans.get(position).getDescriptions();

                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", trim);
                cm.setPrimaryClip(mClipData);

                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();

            }
        });
        // Handles the second action button, tv_service_applyCancel. Unlike the first handler,
        // these conditions overlap, so one tap can run several branches. A status 5 row with
        // cancelType 3 and feedbackType 2 matches both the status 5 branch and the (3,2,5) branch,
        // and the isShowing guard stops the dialog from opening twice.
        adapter.setOnCancelItemClickListener(new HistoryServiceAdapter.OnCancelItemClickListener() {
            @Override
            public void onCancelItemListener(int position) {
                cancelType = dataBeans.get(position).getCancelType();
                feedbackType = dataBeans.get(position).getFeedbackType();
                status = dataBeans.get(position).getStatus();
                orderId = dataBeans.get(position).getOrderId();
                //状态为未支付时跳到支付页面
                if (status == 1) {
                    // Unpaid rows open PaymentCodeActivity with the row number, the rounded
                    // amount, the row id and type 2.
                    intent.putExtra("number", dataBeans.get(position).getNumber());
                    // Math.round returns a long, and the string round trip turns it into an int:
                    // 12.5 rounds to 13 and is sent as 13. A value outside the int range makes
                    // parseInt throw NumberFormatException.
                    long range = Math.round(dataBeans.get(position).getRange());
                    intent.putExtra("range", Integer.parseInt(range + ""));
                    intent.putExtra("workId", dataBeans.get(position).getId());
                    intent.putExtra("type", 2);
                    intent.setClass(context, PaymentCodeActivity.class);
                    startActivity(intent);
                }
                // type is set before the dialog shows, and applyCancelInfo reads it only when
                // confirm is pressed. Here type 1 means the confirm sends the text as a
                // cancellation reason.
                if (cancelType == 3 && feedbackType == 2 && status == 4) {
                    type = 1;
                    if (ApplyCheckDialog != null) {
                        if (!ApplyCheckDialog.isShowing()) {
                            ApplyCheckDialog.show();
                        }
                    }
                }
                // Every status 5 row opens the reason dialog with type 2. Confirming posts the
                // text as feedback and sets the order back to status 4 with cancelType 2 and
                // feedbackType 2.
                if (status == 5) {
                    //验收-》拒绝
                    type = 2;
                    if (ApplyCheckDialog != null) {
                        if (!ApplyCheckDialog.isShowing()) {
                            ApplyCheckDialog.show();
                        }
                    }
                }
                // Opens the dialog again only if it was closed in between; type stays 2 from the
                // branch above.
                if (cancelType == 3 && feedbackType == 2 && status == 5) {
                    if (ApplyCheckDialog != null) {
                        if (!ApplyCheckDialog.isShowing()) {
                            ApplyCheckDialog.show();
                        }
                    }
                }

                if (cancelType == 1 && feedbackType == 1 && status == 4) {
                    type = 1;
                    if (ApplyCheckDialog != null) {
                        if (!ApplyCheckDialog.isShowing()) {
                            ApplyCheckDialog.show();
                        }
                    }
                }
                //已评价-》查看评价
                if (status == 7) {
                    // review picks the screen. 0 opens WorkCommentActivity for a result with
                    // request code 100, 1 and 2 open AllCommentActivity with type 1, and any other
                    // value does nothing.
                    int review = dataBeans.get(position).getReview();
                    if (review == 0) {
                        intent.putExtra("object", "service");
                        intent.putExtra("type", 2);
                        intent.putExtra("skillName", dataBeans.get(position).getSkillName());
                        intent.putExtra("descriptions", dataBeans.get(position).getDescriptions());
                        intent.putExtra("photo", dataBeans.get(position).getPhoto());
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.putExtra("userId", userId);
                        intent.setClass(context, WorkCommentActivity.class);
                        startActivityForResult(intent, 100);

                    }
                    if (review == 1) {
                        intent.putExtra("type", 1);
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                    if (review == 2) {
                        intent.putExtra("type", 1);
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                }
                // Status 6 rows navigate only when cancelType and feedbackType are (3,2) or (1,1)
                // here, or (2,2) or (2,3) below. Any other pairing does nothing.
                if (cancelType == 3 && feedbackType == 2 && status == 6) {
                    int review = dataBeans.get(position).getReview();
                    if (review == 0) {
                        intent.putExtra("object", "service");
                        intent.putExtra("type", 2);
                        intent.putExtra("skillName", dataBeans.get(position).getSkillName());
                        intent.putExtra("descriptions", dataBeans.get(position).getDescriptions());
                        intent.putExtra("photo", dataBeans.get(position).getPhoto());
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.putExtra("userId", userId);
                        intent.setClass(context, WorkCommentActivity.class);
                        startActivityForResult(intent, 100);
                    }
                    if (review == 1) {
                        intent.putExtra("type", 1);
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                    if (review == 2) {
                        intent.putExtra("type", 1);
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                }
                if (cancelType == 1 && feedbackType == 1 && status == 6) {
                    int review = dataBeans.get(position).getReview();
                    if (review == 0) {
                        intent.putExtra("object", "service");
                        intent.putExtra("type", 2);
                        intent.putExtra("skillName", dataBeans.get(position).getSkillName());
                        intent.putExtra("descriptions", dataBeans.get(position).getDescriptions());
                        intent.putExtra("photo", dataBeans.get(position).getPhoto());
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.putExtra("userId", userId);
                        intent.setClass(context, WorkCommentActivity.class);
                        startActivityForResult(intent, 100);
                    }
                    if (review == 1) {
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.putExtra("type", 1);
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                    if (review == 2) {
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.putExtra("type", 1);
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                }
                //拒绝取消
                if (cancelType == 2 && feedbackType == 1 && status == 4) {
                    if (ApplyCheckDialog != null) {
                        if (!ApplyCheckDialog.isShowing()) {
                            ApplyCheckDialog.show();
                        }
                    }
                    // type is assigned after show. This still works because the dialog reads type
                    // only when its confirm is pressed.
                    type = 2;
                }
                // With feedbackType 4 the confirm sends the text as a reason (type 1).
                if (cancelType == 2 && feedbackType == 4 && status == 4) {
                    type = 1;
                    if (ApplyCheckDialog != null) {
                        if (!ApplyCheckDialog.isShowing()) {
                            ApplyCheckDialog.show();
                        }
                    }
                }
                if (cancelType == 2 && feedbackType == 2 && status == 4) {
                    if (ApplyCheckDialog != null) {
                        if (!ApplyCheckDialog.isShowing()) {
                            ApplyCheckDialog.show();
                        }
                    }
                    type = 1;
                }
                // No action of its own; the status 5 branch above has already opened the dialog
                // with type 2.
                if (cancelType == 2 && feedbackType == 1 && status == 5) {

                }
                // Here review is split only into 0 and not 0. The comment screen is opened with
                // startActivity, so no result with code 100 comes back in this case.
                if (cancelType == 2 && (feedbackType == 2 || feedbackType == 3) && status == 6) {
                    int review = dataBeans.get(position).getReview();
                    if (review == 0) {
                        intent.putExtra("object", "service");
                        intent.putExtra("type", 2);
                        intent.putExtra("skillName", dataBeans.get(position).getSkillName());
                        intent.putExtra("descriptions", dataBeans.get(position).getDescriptions());
                        intent.putExtra("photo", dataBeans.get(position).getPhoto());
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.putExtra("userId", userId);
                        intent.setClass(context, WorkCommentActivity.class);
                        startActivity(intent);
                    } else {
                        intent.putExtra("type", 1);
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                }
                // Rows still at status 3 cancel through cancelService with the row id, matching
                // the 取消 label the adapter gives that status.
                if (status == 3) {
                    orderId = dataBeans.get(position).getId();
                    cancelService(orderId);
                }
            }
        });

        // Every reload goes through here. pageNum returns to 1 and the list is emptied before the
        // first page is fetched, so filter changes and post-update reloads never mix old rows with
        // new ones.
        historyServiceRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                pageNum = 1;
                dataBeans.clear();
                // Notifying right after clear keeps the RecyclerView from binding positions that
                // no longer exist while the request is in flight.
                adapter.notifyDataSetChanged();
                GetBulletData(state);

            }
        });

        // Load-more asks for the next page. If that request fails, onError in GetBulletData undoes
        // this increment.
        historyServiceRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                GetBulletData(state);

            }
        });

    }

    /**
     * 撤销订单
     */
    private void SureCancelInfo(int orderIds) {
        // Posts status 8 with cancelType 2 and feedbackType 3 for the given order. Code 1
        // refreshes without a toast, code 1001 shows the dialog from MyAutoDialogUtil, and any
        // other code shows the server's msg.
        String url = NetWork.getProt() + "servicesorder/updateServicesOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        //        外面服务中的id
        params.addBodyParameter("id", orderIds + "");
//        状态 ：  3 待确认； 4 待服务；5 服务完成（待验收）；6 完成（已验收）；7 已评价；8 已取消
        params.addBodyParameter("status", "8");
//        取消状态：1 用户取消；2 技能方取消；3 其他（比如价格没谈清楚）
        params.addBodyParameter("cancelType", 2 + "");
//        接收方确认状态：1 用户确认；2 服务方确认；3 管理员确认；
        params.addBodyParameter("feedbackType", 3 + "");
        LogUtils.i("result", "params=" + params.toString());

        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    JSONObject object;
                    try {
                        // A body that is not JSON, or that has no code, ends in the catch block
                        // with nothing shown to the user.
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            // msg is read only after 1001 is ruled out, so a 1001 reply does not
                            // need a msg field.
                            String msg = object.getString("msg");
                            if (code == 1) {
                                historyServiceRefresh.autoRefresh();
                            } else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Posts status 6 for the order. Code 1 shows 成功 and reloads the list; any other code, 1001
     * included, shows msg.
     */
    private void SureFiveAcceptInfo(int orderIds) {
        String url = NetWork.getProt() + "servicesorder/updateServicesOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);


//        外面服务中的id
        params.addBodyParameter("id", orderIds + "");
//        状态 ：  3 待确认； 4 待服务；5 服务完成（待验收）；6 完成（已验收）；7 已评价；8 已取消
        params.addBodyParameter("status", "6");


        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    JSONObject object;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        // msg is read before code is checked, so a reply without msg lands in the
                        // catch block and even code 1 skips the reload.
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                            historyServiceRefresh.autoRefresh();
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
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * 拒绝用户取消订单
     */
    private void userRefuseInfo(int orderIds) {
        // Posts status 4 with cancelType 1 and feedbackType 1 for the order; success shows 成功 and
        // reloads. onError is empty, so a network failure shows no message.
        String url = NetWork.getProt() + "servicesorder/updateServicesOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
//        外面服务中的id
        params.addBodyParameter("id", orderIds + "");
//        状态 ：  3 待确认； 4 待服务；5 服务完成（待验收）；6 完成（已验收）；7 已评价；8 已取消
        params.addBodyParameter("status", "4");
//        取消状态：1 用户取消；2 技能方取消；3 其他（比如价格没谈清楚）
        params.addBodyParameter("cancelType", 1 + "");
//        接收方确认状态：1 用户确认；2 服务方确认；3 管理员确认；
        params.addBodyParameter("feedbackType", 1 + "");


        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    JSONObject object;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                            historyServiceRefresh.autoRefresh();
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

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void cancelService(int id) {

        // Cancels through services/updateServices rather than servicesorder/updateServicesOrder,
        // so callers pass the row's id, not its orderId. Code 1 reloads the list without a toast.
        String url = NetWork.getProt() + "services/updateServices";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", id + "");
        //状态 8 已取消
        params.addBodyParameter("status", "8");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "params=" + result);
                if (result != null && result.length() > 0) {
                    JSONObject object;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            historyServiceRefresh.autoRefresh();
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
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * 确认验收
     */
    private void SureAcceptInfo(int orderIds) {
        // Posts only id and status 6; cancelType and feedbackType are not in the body.
        String url = NetWork.getProt() + "servicesorder/updateServicesOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);


//        外面服务中的id
        params.addBodyParameter("id", orderIds + "");
//        状态 ：  3 待确认； 4 待服务；5 服务完成（待验收）；6 完成（已验收）；7 已评价；8 已取消
        params.addBodyParameter("status", "6");


        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // Example: a reply with code 1 shows 成功 and reloads, while code 0 with msg "x"
                // shows x and leaves the list unchanged.
                if (result != null && result.length() > 0) {
                    JSONObject object;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                            historyServiceRefresh.autoRefresh();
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
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * 正常(反馈框确定)
     */
    private void applyCancelInfo(int orderIds, String reasons) {
        // Sends the reason dialog's text for orderId, with the body chosen by type. Example: after
        // tapping 拒绝验收 on a status 5 row, type is 2, so the text goes out as feedback with
        // cancelType 2, feedbackType 2 and status 4. Empty text is still sent, as an empty string.
        String url = NetWork.getProt() + "servicesorder/updateServicesOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
//        外面服务中的id
        params.addBodyParameter("id", orderIds + "");

        // type 1 carries the text in reasons and type 2 in feedback; both keep the order at status
        // 4.
        if (type == 1) {
//        取消状态：1 用户取消；2 技能方取消；3 其他（比如价格没谈清楚）
            params.addBodyParameter("reasons", reasons);
            params.addBodyParameter("cancelType", 3 + "");
// 接收方确认状态：1 用户确认；2 服务方确认；3 管理员确认；
            params.addBodyParameter("feedbackType", 1 + "");
// 状态 ：  3 待确认； 4 待服务；5 服务完成（待验收）；6 完成（已验收）；7 已评价；8 已取消
            params.addBodyParameter("status", "4");
        }
        if (type == 2) {
            params.addBodyParameter("feedback", reasons);
//        取消状态：1 用户取消；2 技能方取消；3 其他（比如价格没谈清楚）
            params.addBodyParameter("cancelType", 2 + "");
//        接收方确认状态：1 用户确认；2 服务方确认；3 管理员确认；
            params.addBodyParameter("feedbackType", 2 + "");
// 状态 ：  3 待确认； 4 待服务；5 服务完成（待验收）；6 完成（已验收）；7 已评价；8 已取消
            params.addBodyParameter("status", "4");
        }


        LogUtils.i("result", "申请取消 params=" + params);


        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "申请取消 result=" + result);
                if (result != null && result.length() > 0) {
                    JSONObject object;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                            historyServiceRefresh.autoRefresh();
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
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The reason dialog closes after success, error or cancel alike.
                if (ApplyCheckDialog != null) {
                    if (ApplyCheckDialog.isShowing()) {
                        ApplyCheckDialog.dismiss();
                    }
                }
            }
        });
    }


    /**
     * Builds the vertical list and the adapter over dataBeans. This must run before onStart and
     * onListener use adapter.
     */
    @Override
    protected void initData() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        historyServiceRecycler.setLayoutManager(manager);

        adapter = new HistoryServiceAdapter(this, dataBeans);
        historyServiceRecycler.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_history_back:
                finish();
                break;
            // Opens the filter dialog; the guard avoids showing it a second time while it is
            // already up.
            case R.id.tv_service_all:

                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
            case R.id.service_dialog_close:
                if (ApplyCheckDialog != null) {
                    if (ApplyCheckDialog.isShowing()) {
                        ApplyCheckDialog.dismiss();
                    }
                }
                break;
            case R.id.service_dialog_call_sure:
                // The reason is trimmed before sending; orderId and type come from the last row
                // tap.
                String reasons = edt_cancelStr.getText().toString().trim();
                applyCancelInfo(orderId, reasons);
                break;
            // Each filter case follows the same steps: set the header text, close the dialog,
            // check only its own radio button, reset pageNum, set state, then call autoRefresh.
            // Its onRefresh then clears the list and fetches page 1 with the new state.
            case R.id.radio_service_all:
                tvServiceAll.setText("全部");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                radio_service_all.setChecked(true);
                radio_qigqndan.setChecked(false);
                radio_noPay.setChecked(false);
                radio_service_service.setChecked(false);
                radio_service_finish.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(false);
                pageNum = 1;
                state = 0;
                historyServiceRefresh.autoRefresh();
                break;
            // radio_qigqndan filters on status 3, which the header and the rows show as 抢单中.
            case R.id.radio_qigqndan:
                tvServiceAll.setText("抢单中");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                radio_qigqndan.setChecked(true);
                radio_service_all.setChecked(false);
                radio_noPay.setChecked(false);
                radio_service_service.setChecked(false);
                radio_service_finish.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(false);
                pageNum = 1;
                state = 3;

                historyServiceRefresh.autoRefresh();
                break;

            // 未支付 maps to status 1, the value the adapter labels 未支付.
            case R.id.radio_noPay:
                tvServiceAll.setText("未支付");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                radio_qigqndan.setChecked(false);
                radio_noPay.setChecked(true);
                radio_service_all.setChecked(false);
                radio_service_service.setChecked(false);
                radio_service_finish.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(false);
                pageNum = 1;
                state = 1;

                historyServiceRefresh.autoRefresh();
                break;

            // 服务中 maps to status 4, which covers the rows the adapter labels 服务中 or 申请取消.
            case R.id.radio_service_service:
                tvServiceAll.setText("服务中");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                radio_service_service.setChecked(true);
                radio_service_all.setChecked(false);
                radio_qigqndan.setChecked(false);
                radio_noPay.setChecked(false);
                radio_service_finish.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(false);
                pageNum = 1;
                state = 4;

                historyServiceRefresh.autoRefresh();
                break;
            // 已完成 maps to status 6; 已评价 further down maps to 7.
            case R.id.radio_service_finish:
                tvServiceAll.setText("已完成");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                radio_service_finish.setChecked(true);
                radio_service_all.setChecked(false);
                radio_service_service.setChecked(false);
                radio_qigqndan.setChecked(false);
                radio_noPay.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(false);
                pageNum = 1;
                state = 6;

                historyServiceRefresh.autoRefresh();
                break;

            // 待验收 maps to status 5.
            case R.id.radio_service_check:
                tvServiceAll.setText("待验收");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                radio_service_finish.setChecked(false);
                radio_service_all.setChecked(false);
                radio_service_service.setChecked(false);
                radio_qigqndan.setChecked(false);
                radio_noPay.setChecked(false);
                radio_service_check.setChecked(true);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(false);

                pageNum = 1;
                state = 5;

                historyServiceRefresh.autoRefresh();
                break;

            case R.id.radio_service_evaluate:
                tvServiceAll.setText("已评价");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                radio_service_finish.setChecked(false);
                radio_service_all.setChecked(false);
                radio_service_service.setChecked(false);
                radio_qigqndan.setChecked(false);
                radio_noPay.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(true);
                radio_service_cancel.setChecked(false);

                pageNum = 1;
                state = 7;

                historyServiceRefresh.autoRefresh();
                break;
            // 已取消 maps to status 8.
            case R.id.radio_service_cancel:
                tvServiceAll.setText("已取消");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                radio_service_finish.setChecked(false);
                radio_service_service.setChecked(false);
                radio_qigqndan.setChecked(false);
                radio_noPay.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(true);
                radio_service_all.setChecked(false);

                pageNum = 1;
                state = 8;

                historyServiceRefresh.autoRefresh();
                break;
            default:
                break;
        }
    }


    /**
     * Renders the rows of dataBeans and reports taps back through three optional listeners. Each
     * callback receives the position bound for that row, and a tap does nothing while its listener
     * is null.
     */
    static class HistoryServiceAdapter extends RecyclerView.Adapter<HistoryServiceAdapter.myHolder> {

        Context context;
        List<HistoryServiceBean.DataBean> dataBeans;

        /**
         * Set by onListener in the activity. Each stays null until then, and the matching tap does
         * nothing.
         */
        private OnCheckItemClickListener onCheckItemClickListener;
        private OnCancelItemClickListener onCancelItemClickListener;
        private OnCopyClickListener copyClickListener;

        public void setCopyClickListener(OnCopyClickListener copyClickListener) {
            this.copyClickListener = copyClickListener;
        }

        /**
         * Keeps the activity's list by reference, so the activity's clear, addAll and
         * notifyDataSetChanged are enough to update the view.
         */
        public HistoryServiceAdapter(HistoryServiceCodeActivity context, List<HistoryServiceBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        public void setOnCancelItemClickListener(OnCancelItemClickListener onCancelItemClickListener) {
            this.onCancelItemClickListener = onCancelItemClickListener;
        }

        public void setOnCheckItemClickListener(OnCheckItemClickListener onCheckItemClickListener) {
            this.onCheckItemClickListener = onCheckItemClickListener;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so RecyclerView applies the item layout
            // params itself.
            View view = LayoutInflater.from(context).inflate(R.layout.histroy_service_item, parent, false);
            myHolder holder = new myHolder(view);

            return holder;
        }

        /**
         * Fills the fixed fields, then runs a series of separate if blocks on status, cancelType
         * and feedbackType. They are not else-if, so a later matching block overrides an earlier
         * one. A status 4 row first gets the generic 服务中 setup, then a block such as (1,1,4) or
         * (2,1,4) rewrites the buttons. Views a block leaves alone keep what the last bind on this
         * recycled holder set.
         */
        @Override
        public void onBindViewHolder(myHolder holder, int position) {
            holder.tv_history_time.setText(TimeUtils.getTimeData(dataBeans.get(position).getStartTime() + "", "yyyy-MM-dd HH:mm"));
            holder.tv_service_skillName.setText(dataBeans.get(position).getSkillName());
            // The amount is rounded to a whole number: 99.6 shows as 100元 and 99.4 as 99元.
            holder.tv_service_range.setText(Math.round(dataBeans.get(position).getRange()) + "元");
            holder.tv_service_address.setText(dataBeans.get(position).getAddress());
            holder.tv_service_description.setText("说明：" + dataBeans.get(position).getDescriptions());
            holder.service_userName.setText(dataBeans.get(position).getUserName());
            holder.tv_service_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (copyClickListener != null) {
                        copyClickListener.onCopyItemClickListener(position);
                    }
                }
            });


            // The distance line is hidden for every row here.
            holder.history_tv_distance.setVisibility(View.GONE);
            // The placeholder and error images are both touxiang, so a row shows it while the
            // photo loads or when loading fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.touxiang);
            options.error(R.mipmap.touxiang);
            options.fitCenter();
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(NetWork.getImageUrl(context) + dataBeans.get(position).getPhoto())
                    .into(holder.history_service_circleiv);
            int cancelType = dataBeans.get(position).getCancelType();
            int feedbackType = dataBeans.get(position).getFeedbackType();
            int status = dataBeans.get(position).getStatus();

            // Unpaid rows: the first button reads 取消 and the second 去支付. The activity handlers map
            // these to cancelService and PaymentCodeActivity.
            if (status == 1) {
                holder.ibt_historyPhone.setVisibility(View.GONE);
                holder.tv_service_state.setText("未支付");
                holder.tv_service_applyCheck.setText("取消");
                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setText("去支付");
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);

            }
            // This block runs before the generic status 5 block further down, which hides
            // tv_serviceTwo again. The 拒绝原因 text set here is therefore not visible for this
            // combination.
            if (cancelType == 3 && feedbackType == 2 && status == 5) {
                holder.tv_service_state.setText("待验收");
                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setText("确认验收");
                holder.tv_service_applyCancel.setText("拒绝验收");

                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setText("拒绝原因:" + dataBeans.get(position).getFeedback());

            }
            // Generic status 4 layout; the cancelType and feedbackType blocks below then adjust
            // it. The 取消原因 line is written only when reasons has text.
            if (status == 4) {
                holder.ibt_historyPhone.setVisibility(View.GONE);
                holder.tv_service_state.setText("服务中");
                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setText("确认验收");
                holder.tv_service_applyCancel.setText("申请取消");
                holder.tv_serviceCancel.setVisibility(View.VISIBLE);
                String reasons = dataBeans.get(position).getReasons();
                if (reasons != null && reasons.length() > 0) {
                    holder.tv_serviceCancel.setText("取消原因：" + reasons);
                }
                holder.tv_serviceTwo.setText("拒绝原因:" + dataBeans.get(position).getFeedback());
                holder.tv_serviceTwo.setVisibility(View.VISIBLE);

            }

            // (1,1,4) hides both reason lines and leaves just the two buttons and the phone icon.
            if (cancelType == 1 && feedbackType == 1 && status == 4) {
                holder.ibt_historyPhone.setVisibility(View.VISIBLE);
                holder.tv_service_state.setText("服务中");
                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setText("确认验收");
                holder.tv_service_applyCancel.setText("申请取消");
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }

            // (3,3,4) hides both action buttons, so no action can be taken on the row.
            if (cancelType == 3 && feedbackType == 3 && status == 4) {
                holder.ibt_historyPhone.setVisibility(View.VISIBLE);
                holder.tv_service_state.setText("服务中");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }

            // (3,1,4) hides both buttons and shows only the cancel reason; the 取消中 text lands on a
            // view that is hidden.
            if (cancelType == 3 && feedbackType == 1 && status == 4) {
                holder.ibt_historyPhone.setVisibility(View.VISIBLE);
                holder.tv_service_state.setText("服务中");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setText("取消中");
                holder.tv_service_applyCancel.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.VISIBLE);
                String reasons = dataBeans.get(position).getReasons();
                if (reasons != null && reasons.length() > 0) {
                    holder.tv_serviceCancel.setText("取消原因：" + reasons);
                }
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }

            // (3,2,4) shows both reason lines and tv_one alongside the accept and cancel buttons.
            if (cancelType == 3 && feedbackType == 2 && status == 4) {
                holder.ibt_historyPhone.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setText("确认验收");
                holder.tv_service_applyCancel.setText("申请取消");
                holder.tv_service_state.setText("服务中");
                holder.tv_serviceCancel.setVisibility(View.VISIBLE);
                String reasons = dataBeans.get(position).getReasons();
                if (reasons != null && reasons.length() > 0) {
                    holder.tv_serviceCancel.setText("取消原因：" + reasons);
                }
                holder.tv_serviceTwo.setText("拒绝原因:" + dataBeans.get(position).getFeedback());
                holder.tv_serviceTwo.setVisibility(View.VISIBLE);
                holder.tv_one.setVisibility(View.VISIBLE);
            }


            // Status 7 rows show only the second button, as 查看评论, which the activity routes by
            // review.
            if (cancelType == 1 && feedbackType == 1 && status == 7) {
                holder.ibt_historyPhone.setVisibility(View.VISIBLE);
                holder.tv_service_state.setText("已完成");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setText("查看评论");
            }
            if (cancelType == 3 && feedbackType == 2 && status == 7) {
                holder.ibt_historyPhone.setVisibility(View.VISIBLE);
                holder.tv_service_state.setText("已评价");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setText("查看评论");
            }

            // Every status 6 row hides the first button and labels the second by review: 0 gives
            // 去评价, any other value 查看评论.
            if (status == 6) {
                holder.tv_service_state.setText("已完成");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                int review = dataBeans.get(position).getReview();
                if (review == 0) {
                    holder.tv_service_applyCancel.setText("去评价");
                } else {
                    holder.tv_service_applyCancel.setText("查看评论");
                }
                holder.tv_serviceTwo.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_one.setVisibility(View.GONE);
            }
            // (2,2,4) first hides tv_serviceTwo and then shows it again with the refusal reason,
            // so it ends up visible.
            if (cancelType == 2 && feedbackType == 2 && status == 4) {
                holder.ibt_historyPhone.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setText("确认验收");
                holder.tv_service_applyCancel.setText("申请取消");
                holder.tv_service_state.setText("服务中");
                holder.tv_serviceTwo.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.VISIBLE);
                String reasons = dataBeans.get(position).getReasons();
                if (reasons != null && reasons.length() > 0) {
                    holder.tv_serviceCancel.setText("取消原因：" + reasons);
                }
                holder.tv_serviceTwo.setText("拒绝原因:" + dataBeans.get(position).getFeedback());
                holder.tv_serviceTwo.setVisibility(View.VISIBLE);
                holder.tv_one.setVisibility(View.VISIBLE);
            }
            // (2,1,4) turns the buttons into 确认取消 and 拒绝取消. The activity maps the first to
            // SureCancelInfo and the second to the reason dialog with type 2.
            if (cancelType == 2 && feedbackType == 1 && status == 4) {
                holder.ibt_historyPhone.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setText("确认取消");
                holder.tv_service_applyCancel.setText("拒绝取消");
                holder.tv_service_state.setText("申请取消");

                holder.tv_serviceTwo.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.VISIBLE);
                holder.tv_serviceCancel.setText("取消原因说明：" + dataBeans.get(position).getReasons());
            }

            // Generic status 5 block. It comes after the (3,2,5) block above, so its visibility
            // choices win.
            if (status == 5) {

                holder.ibt_historyPhone.setVisibility(View.VISIBLE);
                holder.tv_service_state.setText("待验收");
                holder.tv_service_applyCheck.setText("确认验收");
                holder.tv_service_applyCancel.setText("拒绝验收");

                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);

            }
            // Cancelled rows hide both buttons, the phone icon and all reason lines, so nothing on
            // them can be tapped except copy.
            if (status == 8) {
                holder.ibt_historyPhone.setVisibility(View.GONE);
                holder.tv_service_state.setText("已取消");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.GONE);
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);

            }
            // Status 3 rows show only the second button, labelled 取消, which the activity sends to
            // cancelService.
            if (status == 3) {
                holder.ibt_historyPhone.setVisibility(View.GONE);
                holder.ibt_historyPhone.setVisibility(View.GONE);
                holder.tv_service_state.setText("抢单中");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setText("取消");
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }

            // Listeners are attached again on every bind, so a recycled holder reports the
            // position it currently shows.
            holder.tv_service_applyCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCheckItemClickListener != null) {
                        onCheckItemClickListener.onCheckItemListener(position);
                    }
                }
            });
            holder.tv_service_applyCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCancelItemClickListener != null) {
                        onCancelItemClickListener.onCancelItemListener(position);
                    }
                }
            });
            // ACTION_DIAL only opens the dialer with the number filled in; a null or empty phone
            // does nothing.
            holder.ibt_historyPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = dataBeans.get(position).getPhone();

                    if (phone != null && phone.length() > 0) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Size of the shared list, so it changes as soon as the activity clears or appends.
            return dataBeans.size();
        }

        /**
         * Looks up every item view once, when the holder is created, so each bind reuses the
         * references.
         */
        class myHolder extends RecyclerView.ViewHolder {
            TextView tv_history_time;
            TextView tv_service_skillName;
            TextView tv_service_range;
            TextView tv_service_address;
            TextView tv_service_description;
            TextView tv_service_state;
            TextView tv_service_applyCheck;
            TextView tv_service_applyCancel;
            CircleImageView history_service_circleiv;
            TextView tv_serviceCancel;
            TextView tv_serviceTwo;
            TextView tv_one;
            ImageView ibt_historyPhone;
            TextView service_userName;
            TextView history_tv_distance;
            TextView tv_service_copy;

            public myHolder(View itemView) {
                super(itemView);
                tv_history_time = itemView.findViewById(R.id.tv_history_time);
                tv_service_skillName = itemView.findViewById(R.id.tv_service_skillName);
                tv_service_range = itemView.findViewById(R.id.tv_service_range);
                tv_service_address = itemView.findViewById(R.id.tv_service_address);
                tv_service_description = itemView.findViewById(R.id.tv_service_description);
                tv_service_state = itemView.findViewById(R.id.tv_service_state);
                tv_service_applyCheck = itemView.findViewById(R.id.tv_service_applyCheck);
                tv_service_applyCancel = itemView.findViewById(R.id.tv_service_applyCancel);
                history_service_circleiv = itemView.findViewById(R.id.history_service_circleiv);
                tv_serviceCancel = itemView.findViewById(R.id.tv_serviceCancel);
                tv_serviceTwo = itemView.findViewById(R.id.tv_serviceTwo);
                tv_one = itemView.findViewById(R.id.tv_one);
                ibt_historyPhone = itemView.findViewById(R.id.ibt_historyPhone);
                service_userName = itemView.findViewById(R.id.service_userName);
                history_tv_distance = itemView.findViewById(R.id.history_tv_distance);
                tv_service_copy = itemView.findViewById(R.id.tv_service_copy);

            }
        }


        /**
         * Callback for the first action button; position is the row index at bind time.
         */
        interface OnCheckItemClickListener {
            void onCheckItemListener(int position);
        }

        /**
         * Callback for the second action button, whose meaning the activity picks from the row's
         * codes.
         */
        interface OnCancelItemClickListener {
            void onCancelItemListener(int position);
        }

        /**
         * Callback for the copy text; the activity copies that row's description.
         */
        interface OnCopyClickListener {
            void onCopyItemClickListener(int position);
        }


    }
}
