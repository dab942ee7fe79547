/*
 * Lets the user request after-sales service for one order line. It shows the item passed in the
 * intent extras, lets the user pick a service type and a reason from two bottom pop-ups, and posts
 * the request to the shop server. initView fills the display and builds the type pop-up, and
 * onListener opens that pop-up from the type row. initData builds the reason pop-up and fetches
 * the reasons into the dataBeans list that the adapter reads. The fields type and numberId start
 * at -1 and are set only by pop-up clicks, and submission is refused until both are set. Both
 * pop-ups dim the window through the shared lp, which initView must set before either is shown.
 */
package lorvaVia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bean.CauseBean;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mob.MobSDK;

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
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

public class ApplyRefundActivity extends BaseActivity {
    @BindView(R.id.iv_after_title)
    TextView ivAfterTitle;
    @BindView(R.id.iv_afterImage)
    ImageView ivAfterImage;
    @BindView(R.id.tv_afterTitle)
    TextView tvAfterTitle;
    @BindView(R.id.tv_after_specification)
    TextView tvAfterSpecification;
    @BindView(R.id.tv_afterExit_money)
    TextView tvAfterExitMoney;
    @BindView(R.id.tv_afterPrice)
    TextView tvAfterPrice;
    @BindView(R.id.edt_afterRefund)
    EditText edtAfterRefund;
    @BindView(R.id.tv_buy_type)
    TextView tvBuyType;
    @BindView(R.id.liner_buy_type)
    LinearLayout linerBuyType;
    @BindView(R.id.tv_buyNum)
    TextView tvBuyNum;
    private String title;
    private String spec;
    private String image;
    private double price;
    private String TopTitle;
    /**
     * Pop-up for choosing the service type (refund only, or refund and return). It is separate
     * from the lower-case popupWindow field, which lists the reasons.
     */
    private PopupWindow PopupWindow;
    private Context context = this;
    private ApplyAdapter applyAdapter;
    /**
     * Window attributes of this activity. Both pop-ups set alpha 0.4 on the same object when shown
     * and 1.0 on dismiss, then reapply it.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Reasons from the server. The same list instance is given to ApplyAdapter, so it is cleared
     * and refilled in place, never replaced, and list click positions index straight into it.
     */
    private List<CauseBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Read from the "orderId" extra (-1 if absent) and sent as orderDetailId on submit.
     */
    private int orderDetailId;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read from the "login" preferences under "userId", with -1 passed as the default.
     */
    private int userId;
    /**
     * Id of the chosen reason. -1 means none is chosen and blocks submit.
     */
    private int numberId = -1;
    private View RefundVTypeView;
    /**
     * 0 for refund only, 1 for refund and return, -1 until the user picks one.
     */
    private int type = -1;
    /**
     * Quantity from the "buyNumber" extra. It is shown only when positive, so the -1 default
     * leaves the quantity text untouched.
     */
    private int buyNumber = -1;
    private PopupWindow popupWindow;

    @Override
    protected int initLayout() {
        return R.layout.apply_refund_activity;
    }

    @Override
    protected void initView() {
        ActivityCollector.addOtherActivity(this);
        TopTitle = getIntent().getStringExtra("TopTitle");
        if (TopTitle != null && TopTitle.length() > 0) ivAfterTitle.setText(TopTitle);
        title = getIntent().getStringExtra("title");
        if (title != null && title.length() > 0) tvAfterTitle.setText(title);
        spec = getIntent().getStringExtra("spec");
        image = getIntent().getStringExtra("image");
        orderDetailId = getIntent().getIntExtra("orderId", -1);
        if (spec != null && spec.length() > 0) {
            if (spec != null && spec.length() > 0) {
                //处理显示的规格
                try {
                    // spec must be a JSON array of objects, each with a string "value". For
                    // example [{"value":"Red"},{"value":"XL"}] displays "  Red   XL   ". On a
                    // parse error the stack trace is printed and the spec text is left as the
                    // layout set it.
                    JSONArray array = new JSONArray(spec);
                    String title = "";
                    for (int i = 0; i < array.length(); i++) {
                        String value = array.getJSONObject(i).getString("value");
                        title = title + value + "   ";
                    }
                    tvAfterSpecification.setText("  " + title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (image != null && image.length() > 0) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.color.iv_back);
            options.error(R.color.iv_back);
            // image is a relative path appended to the base image URL. The placeholder and error
            // images are the same colour.
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(NetWork.getImageUrl(context) + image)//加载链接获取图片
                    .into(ivAfterImage);
        }
        // A missing price defaults to 0, so the label then reads "¥0.0".
        price = getIntent().getDoubleExtra("price", 0);
        tvAfterPrice.setText("¥" + price);
        buyNumber = getIntent().getIntExtra("buyNumber", -1);
        if (buyNumber > 0) {
            tvBuyNum.setText("*" + buyNumber);
        }
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        userId = (Integer) sharedPreferencesHelper.getSharedPreference("userId", -1);
        // Captured once here. Both show handlers and both dismiss listeners mutate and reapply
        // this same object.
        lp = getWindow().getAttributes();
        initTypeView();
    }

    /**
     * 初始化refund的pop
     */
    private void initTypeView() {
        // Inflated with no parent, so the pop-up's own MATCH_PARENT by WRAP_CONTENT size governs
        // the view.
        RefundVTypeView = LayoutInflater.from(context).inflate(R.layout.refund_item, null, false);
        PopupWindow = new PopupWindow(RefundVTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        PopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        PopupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        PopupWindow.setFocusable(true);
        // 设置PopupWindow的动画
        PopupWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        //设置消失监听
        PopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                // This runs on every dismissal, whether from an outside touch or from picking an
                // option, so the dim is always undone.
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        TextView tv_refund = (TextView) RefundVTypeView.findViewById(R.id.tv_refund);
        TextView tv_sales = (TextView) RefundVTypeView.findViewById(R.id.tv_sales);
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is set before dismissing. The dismiss listener only restores the window and
                // does not touch the choice.
                type = 0;
                if (PopupWindow != null && PopupWindow.isShowing()) PopupWindow.dismiss();
                tvBuyType.setText("仅退款");
            }
        });
        tv_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                if (PopupWindow != null && PopupWindow.isShowing()) PopupWindow.dismiss();
                tvBuyType.setText("退款退货");
            }
        });
    }

    @Override
    protected void onListener() {
        //售后类型
        linerBuyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a second tap from showing the pop-up again while it is
                // open.
                if (PopupWindow != null && !PopupWindow.isShowing()) {
                    // The pop-up is anchored to the type row, but BOTTOM gravity places it at the
                    // bottom of the window.
                    PopupWindow.showAtLocation(linerBuyType, Gravity.BOTTOM, 0, 0);
                    //设置背景为半透明灰色
                    lp.alpha = 0.4f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // This builds the reason pop-up and creates applyAdapter; it does not show anything. The
        // adapter must exist before GetCauseData's success callback calls notifyDataSetChanged.
        showBottomDialog();
        GetCauseData();
    }

    private void showBottomDialog() {
        View view = View.inflate(this, R.layout.apply_dialog_item, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        // 设置PopupWindow的动画
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        ListView apply_lv = (ListView) view.findViewById(R.id.apply_lv);
        //item click
        apply_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataBeans directly, which holds because the adapter renders the
                // same list.
                numberId = dataBeans.get(position).getId();
                String pValueName = dataBeans.get(position).getPValueName();
                // numberId is set even when the name is empty. Only the label update is skipped in
                // that case.
                if (pValueName != null && pValueName.length() > 0) {
                    tvAfterExitMoney.setText(pValueName);
                }
                if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
            }
        });
        //设置消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        applyAdapter = new ApplyAdapter(context, dataBeans);
        apply_lv.setAdapter(applyAdapter);
    }

    /**
     * 获取原因数据
     */
    private void GetCauseData() {
        // Fetches reasons by GET. Returning false from onCache rejects any cached result, so the
        // network response is used.
        String url = NetWork.getShopProt() + "orderAfterSales/getGoodsReson";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    // The data list of CauseBean replaces dataBeans. A null list leaves it empty,
                    // and an empty response string leaves the previous contents untouched.
                    CauseBean causeBean = gson.fromJson(result, CauseBean.class);
                    List<CauseBean.DataBean> data = causeBean.getData();
                    dataBeans.clear();
                    if (data != null) {
                        dataBeans.addAll(data);
                    }
                    applyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After a failure the list keeps its previous contents (empty on first load), so
                // the reason pop-up can show no rows.
                Toast.makeText(context, "获取原因失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @OnClick({R.id.iv_after_back, R.id.iv_after_share, R.id.iv_after_close, R.id.btn_afterSubmit, R.id.tv_afterExit_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_after_back:
                finish();
                break;
            case R.id.iv_after_share:
                shareApp();
                break;
            case R.id.iv_after_close:
                // Closes the activities collected by ActivityCollector. This one registered itself
                // with addOtherActivity in initView.
                ActivityCollector.ExitOtherFinishAll();
                break;
            case R.id.tv_afterExit_money:
                // Opens the reason pop-up with the same dim-and-restore handling as the type
                // pop-up.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    lp.alpha = 0.4f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
                break;
            case R.id.btn_afterSubmit:
                // The type is checked before the reason, so with neither chosen only the type
                // prompt appears.
                if (type == -1) {
                    Toast.makeText(context, "请选择售后类型", Toast.LENGTH_SHORT).show();
                } else if (numberId == -1) {
                    Toast.makeText(context, "请选择原因", Toast.LENGTH_SHORT).show();
                } else {
                    ApplyAfterData();
                }
                break;
        }
    }

    /**
     * 申请售后
     */
    private void ApplyAfterData() {
        // Posts the request as form fields, each converted to a string. For example, reason id 3
        // with type 1 sends number=3 and type=1. The description text is trimmed and may be empty.
        String url = NetWork.getShopProt() + "orderAfterSales/addAftersale";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("orderDetailId", orderDetailId + "");
        params.addBodyParameter("msg", edtAfterRefund.getText().toString().trim());
        params.addBodyParameter("number", numberId + "");
        params.addBodyParameter("userId", userId + "");
        params.addBodyParameter("type", type + "");
        LogUtils.i("result", "params=" + params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("result", "result=" + result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The response must have an integer "code" and a string "msg". Code 1
                        // means success and closes the screen, and any other code shows the
                        // server's msg. If either field is missing, the JSONException is caught
                        // and logged with no toast.
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 1) {
                            Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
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
                Toast.makeText(context, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Shares a fixed title, text, link and the bundled share_logo bitmap through OnekeyShare,
     * shown with the MobSDK context rather than this activity.
     */
    private void shareApp() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("聚才-找工作 找员工");
        oks.setTitleUrl("http://download.example/index/upload/download.html");
        oks.setText("”聚才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。" + "立即点击->");
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        oks.setImageData(bmp);
        oks.setUrl("http://download.example/index/upload/download.html");
        oks.setComment("”聚才”是一款为企业提供人才招聘、培训、测评的全方位人力资源服务，帮助个人求职者与企业搭建最佳的人才招募和人才培养渠道。 企业在线发布招聘信息，为求职者提供最新招聘信息。" + "立即点击->");
        oks.show(MobSDK.getContext());
    }

    /**
     * apply adapter
     */
    class ApplyAdapter extends BaseAdapter {
        Context context;
        List<CauseBean.DataBean> dataBeans;

        public ApplyAdapter(Context context, List<CauseBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public int getCount() {
            return dataBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return dataBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.apply_item_tv, parent, false);
            }
            TextView apply_title = (TextView) convertView.findViewById(R.id.apply_title);
            apply_title.setText(dataBeans.get(position).getPValueName());
            return convertView;
        }
    }
}
