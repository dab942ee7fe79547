/*
 * Shows a staff member's paged service-order history with a status filter, and lets them act on
 * each order. initView builds two dialogs: a top-anchored filter dialog of radio buttons, and a
 * reason dialog for cancel and refuse requests. onStart clicks the "全部" button, and each filter
 * click sets state and pageNum and then calls autoRefresh, which routes through the refresh
 * listener into GetAlreadyCodeData. The activity and HistoryServiceAdapter share one dataBeans
 * list; the adapter reports row taps back by position through four listener interfaces. The
 * order-update calls (applyAcceptInfo, SureCancelInfo, userRefuseCancelInfo) all post to one
 * endpoint and trigger autoRefresh when the server returns code 1.
 */
package activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutCompat;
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

import bean.UserAlreadCodeBean;

import butterknife.BindView;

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
import utils.MapUtils;
import utils.MyAutoDialogUtil;
import utils.MyDialog;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.TimeUtils;

//服务历史订单记录

public class UserHistoryServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibt_userHistory_back)
    ImageButton ibtUserHistoryBack;
    @BindView(R.id.tv_UserService_all)
    TextView tvUserServiceAll;
    @BindView(R.id.history_UserService_recycler)
    RecyclerView historyUserServiceRecycler;
    @BindView(R.id.history_UserService_Refresh)
    SmartRefreshLayout historyUserServiceRefresh;
    /**
     * Empty-state image: GetAlreadyCodeData shows it when the list is empty after a fetch and
     * hides it otherwise.
     */
    @BindView(R.id.user_iv_history)
    ImageView userIvHistory;
    /**
     * These radio buttons belong to the filter dialog's layout, not the activity layout, so
     * showBottomDialog looks them up by hand instead of through BindView.
     */
    private RadioButton radio_service_all;
    private RadioButton radio_service_service;
    private RadioButton radio_service_finish;
    private RadioButton radio_service_check;
    private RadioButton radio_service_evaluate;
    private RadioButton radio_service_cancel;
    private HistoryServiceAdapter serviceAdapter;
    /**
     * Next page to request: refresh and every filter click reset it to 1, load-more adds one, and
     * a failed load-more rolls it back.
     */
    private int pageNum = 1;
    /**
     * This is the same list instance handed to the adapter in initData, so every clear or addAll
     * here must be followed by notifyDataSetChanged to keep the RecyclerView in step.
     */
    private List<UserAlreadCodeBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Top filter dialog: opened by tapping tv_UserService_all, and closed when a filter is picked
     * or when a fetch finishes.
     */
    private Dialog dialog;
    private Context context = this;
    private int userId;
    private double longitude;
    private double latitude;
    /**
     * These three views live in view1, the reason dialog's content, not in the activity layout.
     */
    private EditText edt_cancelStr;
    private Button service_dialog_close;
    private Button service_dialog_call_sure;
    private View view1;
    /**
     * Reason dialog shared by all four cancel and refuse flows; the type field decides which
     * request its confirm button sends.
     */
    private MyDialog ApplyCheckDialog;
    /**
     * Status filter sent to the server: 0 is the "全部" choice and sends no status parameter; 4, 5,
     * 6, 7 and 8 come from the other radio buttons.
     */
    private int state = 0;
    /**
     * One Intent reused for the review screens; each use sets its extras and target class before
     * starting.
     */
    private Intent intent = new Intent();
    /**
     * orderId, status, cancelType and feedbackType are copied from the tapped row so that the
     * dialog confirm, which fires later, still knows which order it acts on.
     */
    private int orderId;
    private int status;
    private int cancelType;
    private int feedbackType;
    /**
     * Chosen in the cancel-button handler (1 to 4) and read by onClick and userRefuseCancelInfo to
     * choose the request body.
     */
    private int type;

    @Override
    protected int initLayout() {
        return R.layout.user_history_service_activity;
    }

    @Override
    protected void initView() {
        // -1 when the extra is absent; the value is still sent as staffId in that case.
        userId = getIntent().getIntExtra("userId", -1);
        // A missing coordinate falls back to 0, and GetAlreadyCodeData then leaves it out of the
        // request.
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        // Inflated once with no parent, so the same view and EditText persist across every showing
        // of the reason dialog.
        view1 = getLayoutInflater().inflate(R.layout.service_dialog_cancle, null);
        edt_cancelStr = (EditText) view1.findViewById(R.id.edt_cancelStr);
        service_dialog_close = (Button) view1.findViewById(R.id.service_dialog_close);
        service_dialog_call_sure = (Button) view1.findViewById(R.id.service_dialog_call_sure);
        service_dialog_close.setOnClickListener(this);
        service_dialog_call_sure.setOnClickListener(this);
        // The null check keeps a single reason dialog even if initView runs again.
        if (ApplyCheckDialog == null) {
            ApplyCheckDialog = new MyDialog(this, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 0, view1, R.style.DialogTheme);
        }

        // Only builds the filter dialog; it is shown later from the tv_UserService_all click.
        showBottomDialog();
    }

    /**
     * Reuses the Dialog object but inflates a fresh content view on each call and re-points the
     * six radio fields to it, so listeners must be attached after this runs.
     */
    private void showBottomDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.BottomDialogStyle);
        }
        View view = View.inflate(this, R.layout.user_service_top_service, null);
        radio_service_service = (RadioButton) view.findViewById(R.id.radio_service_service);
        radio_service_finish = (RadioButton) view.findViewById(R.id.radio_service_finish);
        radio_service_check = (RadioButton) view.findViewById(R.id.radio_service_check);
        radio_service_evaluate = (RadioButton) view.findViewById(R.id.radio_service_evaluate);
        radio_service_cancel = (RadioButton) view.findViewById(R.id.radio_service_cancel);
        radio_service_all = (RadioButton) view.findViewById(R.id.radio_service_all);

        dialog.setContentView(view);
        // A tap outside the dialog closes it without changing the current filter.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full-width, content-height window pinned to the top of the screen, so the filter list
        // drops down under the title bar.
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the rows before reloading so that data from before the activity was stopped is
        // not shown while the new request is running.
        dataBeans.clear();
        serviceAdapter.notifyDataSetChanged();
        // performClick runs the listener set in onListener; the "全部" case sets state 0 and pageNum
        // 1 and starts autoRefresh, which reloads page 1 unfiltered.
        radio_service_all.performClick();
    }

    @Override
    protected void onListener() {
        ibtUserHistoryBack.setOnClickListener(this);
        tvUserServiceAll.setOnClickListener(this);
        radio_service_service.setOnClickListener(this);
        radio_service_finish.setOnClickListener(this);
        radio_service_check.setOnClickListener(this);
        radio_service_evaluate.setOnClickListener(this);
        radio_service_cancel.setOnClickListener(this);
        radio_service_all.setOnClickListener(this);
        // Copies the tapped row's description to the system clipboard as plain text and confirms
        // with a toast.
        serviceAdapter.setCopyClickListener(new HistoryServiceAdapter.OnCopyClickListener() {
            @Override
            public void onCopyItemClickListener(int position) {
                String trim = dataBeans.get(position).getDescriptions();
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", trim);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        // Handles the right-hand action button, whose meaning depends on the row's (cancelType,
        // feedbackType, status). Each branch tests a different combination and the status 6 and 7
        // branches test status alone, so at most one branch runs per tap.
        serviceAdapter.setOnCancelItemClickListener(new HistoryServiceAdapter.OnCancelItemClickListener() {
            @Override
            public void onCancelItemListener(int position) {
                orderId = dataBeans.get(position).getOrderId();
                status = dataBeans.get(position).getStatus();
                cancelType = dataBeans.get(position).getCancelType();
                feedbackType = dataBeans.get(position).getFeedbackType();
                // Row labelled "申请取消" while in service: type 3 makes the confirm send cancelType 2
                // and feedbackType 1 with the typed reason.
                if (cancelType == 1 && feedbackType == 1 && status == 4) {
                    //申请取消
                    type = 3;
                    if (ApplyCheckDialog != null && !ApplyCheckDialog.isShowing()) {
                        ApplyCheckDialog.show();
                    }
                }
                // Completed order: review 0 opens WorkCommentActivity for request code 100 to
                // write a review, and review 1 or 2 opens AllCommentActivity to read reviews.
                if (status == 6) {
                    int review = dataBeans.get(position).getReview();
                    if (review == 0) {
                        //去评论
                        intent.putExtra("object", "service");
                        intent.putExtra("type", 1);//服务端
                        intent.putExtra("skillName", dataBeans.get(position).getSkillName());
                        intent.putExtra("descriptions", dataBeans.get(position).getDescriptions());
                        intent.putExtra("photo", dataBeans.get(position).getPhoto());
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.putExtra("userId", userId);
                        intent.setClass(context, WorkCommentActivity.class);
                        startActivityForResult(intent, 100);
                    }
                    // Review values 1 and 2 take the same path here.
                    if (review == 1) {
                        //查看评论
                        intent.putExtra("type", 1);//表示服务端
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                    if (review == 2) {
                        intent.putExtra("type", 1);//表示服务端
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                }

                // Status 7 handles review the same way as status 6 above.
                if (status == 7) {
                    int review = dataBeans.get(position).getReview();
                    if (review == 0) {
                        //去评论
                        intent.putExtra("object", "service");
                        intent.putExtra("type", 1);//服务端
                        intent.putExtra("skillName", dataBeans.get(position).getSkillName());
                        intent.putExtra("descriptions", dataBeans.get(position).getDescriptions());
                        intent.putExtra("photo", dataBeans.get(position).getPhoto());
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.putExtra("userId", userId);
                        intent.setClass(context, WorkCommentActivity.class);
                        startActivityForResult(intent, 100);
                    }
                    if (review == 1) {
                        //查看评论
                        LogUtils.i("dataBeans", "dataBeans==================");
                        intent.putExtra("type", 1);//表示服务端
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                    if (review == 2) {
                        intent.putExtra("type", 1);//表示服务端
                        intent.putExtra("orderId", dataBeans.get(position).getOrderId());
                        intent.setClass(context, AllCommentActivity.class);
                        startActivity(intent);
                    }
                }
                // Applying to cancel again after a refusal: type 2 sends the same body as type 3,
                // and this branch alone empties the reason box first.
                if (cancelType == 3 && feedbackType == 2 && status == 4) {
                    //申请取消
                    type = 2;
                    edt_cancelStr.setText("");
                    if (ApplyCheckDialog != null && !ApplyCheckDialog.isShowing()) {
                        ApplyCheckDialog.show();
                    }

                }
                // This row's right button reads "拒绝取消" (refuse cancel): type 1 sends the typed
                // text as feedback, with cancelType 3 and feedbackType 2.
                if (cancelType == 3 && feedbackType == 1 && status == 4) {
                    //拒绝取消订单
                    type = 1;
                    if (ApplyCheckDialog != null && !ApplyCheckDialog.isShowing()) {
                        ApplyCheckDialog.show();
                    }

                }
                // Type 4 sends cancelType 2 and feedbackType 1 with the reason, but no feedback
                // parameter.
                if (cancelType == 2 && feedbackType == 2 && status == 4) {
                    //再次申请取消
                    type = 4;
                    if (ApplyCheckDialog != null && !ApplyCheckDialog.isShowing()) {
                        ApplyCheckDialog.show();
                    }
                }
            }
        });
        serviceAdapter.setOnClickPhoneItemClickListener(new HistoryServiceAdapter.OnClickPhoneItemClickListener() {
            @Override
            public void OnClickPhinoItemListener(int position) {

                String phone = dataBeans.get(position).getPhone();
                LogUtils.i("phone", "phone=" + phone);
                // A null or empty phone does nothing; otherwise the dialer opens with the number
                // filled in, and no call is placed automatically.
                if (phone != null && phone.length() > 0) {
                    // This local Intent shadows the field of the same name, so dialing leaves the
                    // field's extras untouched.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    context.startActivity(intent);

                }
            }
        });
        // Handles the left-hand button. In three in-service states it applies for acceptance; in
        // the (3,1,4) state, where the button reads "确认取消", it confirms the cancellation.
        serviceAdapter.setOnCheckItemClickListener(new HistoryServiceAdapter.OnCheckItemClickListener() {
            @Override
            public void onCheckItemListener(int position) {
                cancelType = dataBeans.get(position).getCancelType();
                feedbackType = dataBeans.get(position).getFeedbackType();
                status = dataBeans.get(position).getStatus();
                orderId = dataBeans.get(position).getOrderId();
                // For example, a row with cancelType 1, feedbackType 1 and status 4 posts status 5
                // through applyAcceptInfo, and after success the refreshed row shows "验收中".
                if (cancelType == 1 && feedbackType == 1 && status == 4) {
                    //申请验收
                    applyAcceptInfo(orderId);
                }
                if (cancelType == 3 && feedbackType == 2 && status == 4) {
                    //申请验收
                    applyAcceptInfo(orderId);
                }
                if (cancelType == 2 && feedbackType == 2 && status == 4) {

                    applyAcceptInfo(orderId);
                }
                // The only state in which this button confirms a cancellation instead of applying
                // for acceptance.
                if (cancelType == 3 && feedbackType == 1 && status == 4) {
                    SureCancelInfo(orderId);
                }
            }
        });
        historyUserServiceRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the list before fetching, so the response replaces
                // the rows instead of being appended to them.
                pageNum = 1;
                dataBeans.clear();
                serviceAdapter.notifyDataSetChanged();
                GetAlreadyCodeData(pageNum);
            }
        });
        historyUserServiceRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before the request; onError undoes this if the page fails to load.
                pageNum++;
                GetAlreadyCodeData(pageNum);
            }
        });
    }

    /**
     * Confirms cancellation of one order. msg is read before code is checked, so a reply without
     * msg throws JSONException and only the failure toast is shown.
     */
    private void SureCancelInfo(int orderid) {
        String url = NetWork.getProt()+"servicesorder/updateServicesOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", orderid + "");
        // Sets status 8 and cancelType 3 with feedbackType 3, the combination the adapter renders
        // as "已取消".
        params.addBodyParameter("status", "8");
        params.addBodyParameter("cancelType", "3");
        params.addBodyParameter("feedbackType", "3");
        LogUtils.i("result", "确认取消 params=" + params);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "确认取消 result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                            // Triggers the refresh listener, which reloads page 1 under the
                            // current filter so the row shows its new state.
                            historyUserServiceRefresh.autoRefresh();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Applies for acceptance of order id: posts status 5 with cancelType and feedbackType both 1,
     * and empty reasons and feedback that overwrite any earlier cancel text.
     */
    private void applyAcceptInfo(int id) {
        String url = NetWork.getProt()+"servicesorder/updateServicesOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", "" + id);
        params.addBodyParameter("cancelType", "1");
        params.addBodyParameter("feedbackType", "1");
        params.addBodyParameter("status", "5");
        params.addBodyParameter("reasons", "");
        params.addBodyParameter("feedback", "");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // Code 1001 is checked before msg is read, so that reply needs no msg
                        // field; it shows MyAutoDialogUtil's dialog and does not refresh.
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            // For any other code, a reply without msg throws and leads to the
                            // failure toast.
                            String msg = object.getString("msg");
                            if (code == 1) {
                                Toast.makeText(context, "申请成功", Toast.LENGTH_SHORT).show();
                                historyUserServiceRefresh.autoRefresh();
                            } else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        historyUserServiceRecycler.setLayoutManager(manager);
        // The adapter receives dataBeans itself, not a copy, so later changes to the list in this
        // activity show up after notifyDataSetChanged.
        serviceAdapter = new HistoryServiceAdapter(context, dataBeans);
        historyUserServiceRecycler.setAdapter(serviceAdapter);
    }

    /**
     * Fetches one page of ten orders for this staff member with a GET and appends it to dataBeans;
     * callers clear the list first when they want page 1 to replace old rows.
     */
    private void GetAlreadyCodeData(final int index) {
        String url = NetWork.getProt()+"servicesorder/getServicesPageInfo";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // Only positive coordinates are sent; the default 0, and any negative value, leaves the
        // parameter out.
        if (longitude > 0) {
            params.addBodyParameter("longitude", longitude + "");
        }
        if (latitude > 0) {
            params.addBodyParameter("latitude", latitude + "");
        }
        // State 0 ("全部") sends no status, so the server's unfiltered list is requested.
        if (state != 0) {
            params.addBodyParameter("status", state + "");

        }
        params.addBodyParameter("staffId", userId + "");
        params.addBodyParameter("pageNum", index + "");
        params.addBodyParameter("pageSize", "10");
        LogUtils.i("result", "params=" + params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    UserAlreadCodeBean userAlreadCodeBean = gson.fromJson(result, UserAlreadCodeBean.class);
                    // On 1001 the page is not appended and the empty-state image keeps its current
                    // visibility.
                    if (userAlreadCodeBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<UserAlreadCodeBean.DataBean> data = userAlreadCodeBean.getData();
                        if (data != null) {
                            // A null data list adds nothing, but the empty-state check below still
                            // runs.
                            dataBeans.addAll(data);
                        }
                        // The check covers the whole accumulated list, not just this page, so an
                        // empty page 3 keeps the image hidden.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            userIvHistory.setVisibility(View.GONE);
                        } else {
                            userIvHistory.setVisibility(View.VISIBLE);
                        }
                        serviceAdapter.notifyDataSetChanged();

                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the load-more increment only if no refresh has reset pageNum since. For
                // example, a failed page 3 sets pageNum back to 2, so the next load-more asks for
                // 3 again; a failure on page 1 changes nothing.
                if (index > 1 && pageNum == index) {
                    pageNum--;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the filter dialog if it is still open once the fetch ends.
                if (dialog != null && dialog.isShowing()) {

                    dialog.dismiss();
                }

                // Both spinners are stopped because the same callback serves pull-to-refresh and
                // load-more.
                historyUserServiceRefresh.finishRefresh();
                historyUserServiceRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves the activity views, the reason dialog's buttons and the filter radio
        // buttons, since initView and onListener register this activity on all of them.
        switch (v.getId()) {
            case R.id.service_dialog_close:
                if (ApplyCheckDialog != null && ApplyCheckDialog.isShowing()) {
                    ApplyCheckDialog.dismiss();
                }
                break;
            case R.id.service_dialog_call_sure:
                // Trimmed, so input made only of spaces counts as empty.
                String reasons = edt_cancelStr.getText().toString().trim();
                if (reasons != null && reasons.length() > 0) {
                    // All four types call the same method, which reads the type field to build the
                    // request body; the dialog stays open until the server returns code 1.
                    if (type == 1) {
                        //拒绝取消
                        userRefuseCancelInfo(orderId, reasons);

                    }
                    if (type == 2) {
                        userRefuseCancelInfo(orderId, reasons);
                    }
                    if (type == 3) {
                        userRefuseCancelInfo(orderId, reasons);

                    }
                    if (type == 4) {
                        userRefuseCancelInfo(orderId, reasons);
                    }

                } else {
                    // Empty input closes the dialog and sends nothing; the user has to tap the row
                    // button again to reopen it.
                    if (ApplyCheckDialog != null && ApplyCheckDialog.isShowing()) {
                        ApplyCheckDialog.dismiss();
                    }
                    Toast.makeText(this, "请填写拒绝原因，否则无法取消", Toast.LENGTH_SHORT).show();
                }

                break;
            // Each filter case sets the title text, closes the dialog, checks only its own button,
            // resets pageNum and sets state, then starts autoRefresh so the list reloads from page
            // 1.
            case R.id.radio_service_all:
                tvUserServiceAll.setText("全部");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                radio_service_all.setChecked(true);
                radio_service_service.setChecked(false);
                radio_service_finish.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(false);
                pageNum = 1;
                state = 0;
                historyUserServiceRefresh.autoRefresh();
                break;
            case R.id.radio_service_service:
                tvUserServiceAll.setText("服务中");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                radio_service_all.setChecked(false);
                radio_service_service.setChecked(true);
                radio_service_finish.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(false);
                pageNum = 1;
                // "服务中" filters by status 4.
                state = 4;
                historyUserServiceRefresh.autoRefresh();
                break;
            case R.id.radio_service_finish:
                tvUserServiceAll.setText("已完成");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                radio_service_all.setChecked(false);
                radio_service_service.setChecked(false);
                radio_service_finish.setChecked(true);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(false);
                pageNum = 1;
                // "已完成" filters by status 6.
                state = 6;
                historyUserServiceRefresh.autoRefresh();
                break;
            case R.id.radio_service_check:
                radio_service_all.setChecked(false);
                tvUserServiceAll.setText("待验收");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                radio_service_service.setChecked(false);
                radio_service_finish.setChecked(false);
                radio_service_check.setChecked(true);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(false);
                pageNum = 1;
                // "待验收" filters by status 5.
                state = 5;
                historyUserServiceRefresh.autoRefresh();
                break;
            case R.id.radio_service_evaluate:
                tvUserServiceAll.setText("已评价");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                radio_service_all.setChecked(false);
                radio_service_service.setChecked(false);
                radio_service_finish.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(true);
                radio_service_cancel.setChecked(false);
                pageNum = 1;
                // "已评价" filters by status 7.
                state = 7;
                historyUserServiceRefresh.autoRefresh();
                break;

            case R.id.radio_service_cancel:
                tvUserServiceAll.setText("已取消");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                radio_service_all.setChecked(false);
                radio_service_service.setChecked(false);
                radio_service_finish.setChecked(false);
                radio_service_check.setChecked(false);
                radio_service_evaluate.setChecked(false);
                radio_service_cancel.setChecked(true);
                pageNum = 1;
                // "已取消" filters by status 8.
                state = 8;
                historyUserServiceRefresh.autoRefresh();
                break;
            case R.id.ibt_userHistory_back:
                finish();
                break;
            case R.id.tv_UserService_all:
                // Shows the filter dialog only if it exists and is not already open.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Posts a cancel-related update built from the type field: type 1 sends the reason as feedback
     * with cancelType 3 and feedbackType 2; types 2, 3 and 4 send it as reasons with cancelType 2
     * and feedbackType 1. Status stays 4 in every case.
     */
    private void userRefuseCancelInfo(int orderid, String reasons) {
        String url = NetWork.getProt()+"servicesorder/updateServicesOrder";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        if (type == 1) {
            params.addBodyParameter("id", orderid + "");
            params.addBodyParameter("status", "4");
            params.addBodyParameter("cancelType", "3");
            params.addBodyParameter("feedbackType", "2");
            params.addBodyParameter("feedback", reasons);
        }
        // Types 2 and 3 build identical bodies, with feedback sent as an empty string.
        if (type == 2) {
            params.addBodyParameter("id", orderid + "");
            params.addBodyParameter("status", "4");
            params.addBodyParameter("cancelType", "2");
            params.addBodyParameter("feedbackType", "1");
            params.addBodyParameter("reasons", reasons);
            params.addBodyParameter("feedback", "");
        }
        if (type == 3) {
            params.addBodyParameter("id", orderid + "");
            params.addBodyParameter("status", "4");
            params.addBodyParameter("cancelType", "2");
            params.addBodyParameter("feedbackType", "1");
            params.addBodyParameter("reasons", reasons);
            params.addBodyParameter("feedback", "");
        }
        // Unlike types 2 and 3, type 4 sends no feedback parameter at all.
        if (type == 4) {
            params.addBodyParameter("id", orderid + "");
            params.addBodyParameter("status", "4");
            params.addBodyParameter("cancelType", "2");
            params.addBodyParameter("feedbackType", "1");
            params.addBodyParameter("reasons", reasons);
        }
        LogUtils.i("result", "params=" + params);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // As in SureCancelInfo, msg is read before the code check.
                        String msg = object.getString("msg");
                        // On code 1 the reason dialog closes and the list reloads; on any other
                        // code it stays open with the text kept, so the user can retry.
                        if (code == 1) {
                            if (ApplyCheckDialog != null && ApplyCheckDialog.isShowing()) {
                                ApplyCheckDialog.dismiss();
                            }
                            historyUserServiceRefresh.autoRefresh();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }

    /**
     * Renders each order row from dataBeans and sends button taps back through optional listeners;
     * a listener left unset makes its button do nothing.
     */
    static class HistoryServiceAdapter extends RecyclerView.Adapter<HistoryServiceAdapter.myHolder> {
        Context context;
        List<UserAlreadCodeBean.DataBean> dataBeans;
        private OnCancelItemClickListener onCancelItemClickListener;
        private OnCheckItemClickListener onCheckItemClickListener;
        private OnClickPhoneItemClickListener onClickPhoneItemClickListener;
        private OnCopyClickListener copyClickListener;

        /**
         * Keeps the caller's list reference, so getItemCount and binding always reflect that
         * list's current contents.
         */
        public HistoryServiceAdapter(Context context, List<UserAlreadCodeBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        public void setCopyClickListener(OnCopyClickListener copyClickListener) {
            this.copyClickListener = copyClickListener;
        }

        public void setOnClickPhoneItemClickListener(OnClickPhoneItemClickListener onClickPhoneItemClickListener) {
            this.onClickPhoneItemClickListener = onClickPhoneItemClickListener;
        }

        public void setOnCancelItemClickListener(OnCancelItemClickListener onCancelItemClickListener) {
            this.onCancelItemClickListener = onCancelItemClickListener;
        }

        public void setOnCheckItemClickListener(OnCheckItemClickListener onCheckItemClickListener) {
            this.onCheckItemClickListener = onCheckItemClickListener;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, as RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.histroy_service_item, parent, false);
            myHolder holder = new myHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(myHolder holder, final int position) {
            // The startTime value is turned into a string and formatted with the pattern
            // "yyyy-MM-dd HH:mm".
            holder.tv_history_time.setText(TimeUtils.getTimeData(dataBeans.get(position).getStartTime() + "", "yyyy-MM-dd HH:mm"));
            holder.tv_service_skillName.setText(dataBeans.get(position).getSkillName());
            // Math.round rounds the amount to a whole number, for example 99.6 shows as "100元".
            holder.tv_service_range.setText(Math.round(dataBeans.get(position).getRange()) + "元");
            holder.tv_service_address.setText(dataBeans.get(position).getAddress());
            holder.service_userName.setText(dataBeans.get(position).getUserName());
            holder.tv_service_description.setText(dataBeans.get(position).getDescriptions());
            // position is captured when the row is bound and passed to the activity, which indexes
            // dataBeans with it.
            holder.tv_service_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (copyClickListener != null) {
                        copyClickListener.onCopyItemClickListener(position);

                    }
                }
            });
            // Shown as the raw double followed by "km", for example 2.5 shows as "2.5km"; zero or
            // negative clears the text.
            double distance = dataBeans.get(position).getDistance();
            if (distance > 0) {
                holder.history_tv_distance.setText(distance + "km");
            } else {
                holder.history_tv_distance.setText("");
            }

            // The touxiang image fills in while loading and on failure; the URL is the image base
            // from NetWork followed by the row's photo path.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.touxiang);
            options.error(R.mipmap.touxiang);
            options.fitCenter();
            Glide.with(context).setDefaultRequestOptions(options)
                    .load(NetWork.getImageUrl(context)+dataBeans.get(position).getPhoto())
                    .into(holder.history_service_circleiv);
            // Tapping the address starts navigation to the order's coordinates, passed to MapUtils
            // as strings.
            holder.tv_service_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double latitude = dataBeans.get(position).getLatitude();
                    double longitude = dataBeans.get(position).getLongitude();
                    MapUtils.startGuide(context, "" + latitude, "" + longitude);
                }
            });
            // The state blocks below each test a different (cancelType, feedbackType, status)
            // combination, or status alone for 6 and 7, so at most one runs for a row. A branch
            // only sets the views it names.
            int status = dataBeans.get(position).getStatus();
            int feedbackType = dataBeans.get(position).getFeedbackType();
            int cancelType = dataBeans.get(position).getCancelType();
            // In service with no pending cancel: both buttons shown. A refusal note appears only
            // when feedback is non-empty.
            if (cancelType == 1 && feedbackType == 1 && status == 4) {
                holder.tv_service_state.setText("服务中");
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setText("申请验收");
                holder.tv_service_applyCancel.setText("申请取消");
                String feedback = dataBeans.get(position).getFeedback();
                if (feedback != null && feedback.length() > 0) {
                    holder.tv_serviceTwo.setVisibility(View.VISIBLE);
                    holder.tv_serviceTwo.setText("拒绝原因:" + dataBeans.get(position).getFeedback());
                } else {
                    holder.tv_serviceTwo.setVisibility(View.GONE);
                }
            }
            // Completed: the right button reads "去评价" when review is 0 and "查看评价" otherwise,
            // matching the activity's handler that opens the write or view screen.
            if (status == 6) {
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_state.setText("已完成");
                int review = dataBeans.get(position).getReview();
                if (review == 0) {
                    //表示没有评论
                    holder.tv_service_applyCancel.setText("去评价");
                } else {
                    holder.tv_service_applyCancel.setText("查看评价");
                }
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }

            if (status == 7) {
                //已评论
                holder.tv_service_state.setText("已评论");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setText("查看评论");
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }
            // In service after a cancel request was refused: shows the cancel reason when present
            // and the refusal feedback, and offers acceptance or a new cancel request.
            if (cancelType == 3 && feedbackType == 2 && status == 4) {
                holder.tv_service_state.setText("服务中");
                if (dataBeans.get(position).getReasons() != null && dataBeans.get(position).getReasons().length() > 0) {
                    holder.tv_serviceCancel.setText("取消原因：" + dataBeans.get(position).getReasons());

                }
                holder.tv_serviceTwo.setText("拒绝原因:" + dataBeans.get(position).getFeedback());
                holder.tv_serviceCancel.setVisibility(View.VISIBLE);
                holder.tv_serviceTwo.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setText("申请验收");
                holder.tv_service_applyCancel.setText("申请取消");
            }
            // A cancel request is pending on this row: the left button confirms the cancel
            // (SureCancelInfo) and the right button refuses it with a reason.
            if (cancelType == 3 && feedbackType == 1 && status == 4) {
                //确认取消
                holder.tv_service_state.setText("服务中");
                holder.tv_serviceCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);

                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                if (dataBeans.get(position).getReasons() != null && dataBeans.get(position).getReasons().length() > 0) {
                    holder.tv_serviceCancel.setText("取消原因：" + dataBeans.get(position).getReasons());

                }
                holder.tv_service_applyCheck.setText("确认取消");
                holder.tv_service_applyCancel.setText("拒绝取消");
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }
            // Under acceptance (status 5): every action button and note is hidden; the same holds
            // for the other status 5 combinations below.
            if (cancelType == 1 && feedbackType == 1 && status == 5) {
                //验收中
                holder.tv_service_state.setText("验收中");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.GONE);
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }
            if (cancelType == 2 && feedbackType == 1 && status == 5) {
                holder.tv_service_state.setText("验收中");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }
            // Cancel requested and waiting: no action buttons, only the cancel reason when one
            // exists.
            if (cancelType == 2 && feedbackType == 1 && status == 4) {
                //取消中
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.VISIBLE);

                if (dataBeans.get(position).getReasons() != null && dataBeans.get(position).getReasons().length() > 0) {
                    holder.tv_serviceCancel.setText("取消原因：" + dataBeans.get(position).getReasons());

                }
                holder.tv_service_state.setText("取消中");
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }
            // Cancelled (status 8) via either the (3,3) or the (1,1) type pair: all actions and
            // notes hidden.
            if (cancelType == 3 && feedbackType == 3 && status == 8) {
                //已经取消
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.GONE);
                holder.tv_service_state.setText("已取消");
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }
            if (cancelType == 1 && feedbackType == 1 && status == 8) {
                //已经取消
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.GONE);
                holder.tv_service_state.setText("已取消");
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }
            // Same layout as the (3,2,4) state, and also makes the description visible.
            if (cancelType == 2 && feedbackType == 2 && status == 4) {
                //拒绝取消
                holder.tv_service_state.setText("服务中");
                if (dataBeans.get(position).getReasons() != null && dataBeans.get(position).getReasons().length() > 0) {
                    holder.tv_serviceCancel.setText("取消原因：" + dataBeans.get(position).getReasons());

                }
                holder.tv_serviceTwo.setText("拒绝原因:" + dataBeans.get(position).getFeedback());
                holder.tv_serviceCancel.setVisibility(View.VISIBLE);
                holder.tv_service_description.setVisibility(View.VISIBLE);
                holder.tv_serviceTwo.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setVisibility(View.VISIBLE);
                holder.tv_service_applyCancel.setVisibility(View.VISIBLE);
                holder.tv_service_applyCheck.setText("申请验收");
                holder.tv_service_applyCancel.setText("申请取消");
            }
            if (cancelType == 2 && feedbackType == 2 && status == 5) {
                holder.tv_service_state.setText("验收中");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.GONE);
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }
            if (cancelType == 3 && feedbackType == 2 && status == 5) {
                holder.tv_service_state.setText("验收中");
                holder.tv_service_applyCheck.setVisibility(View.GONE);
                holder.tv_service_applyCancel.setVisibility(View.GONE);
                holder.tv_one.setVisibility(View.GONE);
                holder.tv_serviceCancel.setVisibility(View.GONE);
                holder.tv_serviceTwo.setVisibility(View.GONE);
            }
            // Listeners are attached on every bind, so a recycled holder always reports its
            // current position.
            holder.tv_service_applyCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCheckItemClickListener != null) {
                        onCheckItemClickListener.onCheckItemListener(position);
                    }
                }
            });
            holder.tv_service_applyCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCancelItemClickListener != null) {
                        onCancelItemClickListener.onCancelItemListener(position);
                    }
                }
            });
            // The phone button is hidden only for status 3; every other status shows it.
            if (status == 3) {
                holder.ibt_historyPhone.setVisibility(View.GONE);
            } else {
                holder.ibt_historyPhone.setVisibility(View.VISIBLE);

            }
            holder.ibt_historyPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickPhoneItemClickListener != null) {
                        onClickPhoneItemClickListener.OnClickPhinoItemListener(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        /**
         * Caches the row's views once per holder, so onBindViewHolder does no view lookups.
         */
        class myHolder extends RecyclerView.ViewHolder {
            CircleImageView history_service_circleiv;
            TextView tv_history_time;
            TextView tv_service_skillName;
            TextView tv_service_range;
            TextView tv_service_address;
            TextView service_userName;
            TextView tv_service_description;
            TextView tv_service_state;
            TextView tv_serviceCancel;
            TextView tv_service_applyCheck;
            TextView tv_service_applyCancel;
            ImageView ibt_historyPhone;
            TextView tv_one;
            TextView tv_serviceTwo;
            TextView history_tv_distance;
            TextView tv_service_copy;

            public myHolder(View itemView) {
                super(itemView);
                tv_history_time = (TextView) itemView.findViewById(R.id.tv_history_time);
                tv_service_skillName = (TextView) itemView.findViewById(R.id.tv_service_skillName);
                tv_service_range = (TextView) itemView.findViewById(R.id.tv_service_range);
                tv_service_address = (TextView) itemView.findViewById(R.id.tv_service_address);
                tv_service_description = (TextView) itemView.findViewById(R.id.tv_service_description);
                tv_service_state = (TextView) itemView.findViewById(R.id.tv_service_state);
                tv_serviceCancel = (TextView) itemView.findViewById(R.id.tv_serviceCancel);
                tv_service_applyCheck = (TextView) itemView.findViewById(R.id.tv_service_applyCheck);
                tv_service_applyCancel = (TextView) itemView.findViewById(R.id.tv_service_applyCancel);
                history_service_circleiv = (CircleImageView) itemView.findViewById(R.id.history_service_circleiv);
                tv_one = (TextView) itemView.findViewById(R.id.tv_one);
                tv_serviceTwo = (TextView) itemView.findViewById(R.id.tv_serviceTwo);
                ibt_historyPhone = (ImageView) itemView.findViewById(R.id.ibt_historyPhone);
                service_userName = (TextView) itemView.findViewById(R.id.service_userName);
                history_tv_distance = (TextView) itemView.findViewById(R.id.history_tv_distance);
                tv_service_copy = (TextView) itemView.findViewById(R.id.tv_service_copy);
            }
        }

        /**
         * Each of these four interfaces receives the position of the tapped row; the activity uses
         * it to index dataBeans.
         */
        interface OnClickPhoneItemClickListener {
            void OnClickPhinoItemListener(int position);
        }

        interface OnCopyClickListener {
            void onCopyItemClickListener(int position);
        }

        interface OnCancelItemClickListener {
            void onCancelItemListener(int position);
        }

        interface OnCheckItemClickListener {
            void onCheckItemListener(int position);
        }
    }

}
