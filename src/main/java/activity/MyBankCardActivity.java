/*
 * Lists the bank cards of the staff id passed in the intent and lets the user switch a card
 * between normal and reported lost. onResume, pull-to-refresh and load-more all call
 * GetMyBankInfo, which replaces the whole list rather than paging it. A tap on a card with status
 * 2 or 3 posts the opposite status through updateCard, and a success triggers autoRefresh, which
 * reloads the list. BankAdapter reads the same list object the activity fills.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bean.BankCardBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.bumptech.glide.Glide;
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

import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;

/**
 * des：银行卡 信息
 */
public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.bank_image)
    ImageView bankImage;
    @BindView(R.id.bank_refresh)
    SmartRefreshLayout bankRefresh;
    @BindView(R.id.bank_lv)
    ListView bankLv;
    private int userId;
    private Context context = this;
    private BankAdapter bankAdapter;
    private Intent intent = new Intent();
    private List<BankCardBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.my_bank_card_activity;
    }

    @Override
    protected void initView() {
        // A missing extra gives -1, which onResume uses to skip loading.
        userId = getIntent().getIntExtra("userId", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once means the list is fetched again on return from
        // AddBankCardActivity, so a newly added card appears.
        if (userId != -1) {
            GetMyBankInfo();
        }
    }

    /**
     * des：获取我的银行卡信息
     */
    private void GetMyBankInfo() {
        // The list is emptied only when a response other than 1001 arrives, and the adapter is
        // notified right after it is filled again.
        String url = NetWork.getProt() + "bankcard/getMyBankCard";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        // The card list is keyed by the staff id under the "staffId" parameter.
        params.addBodyParameter("staffId", userId + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    BankCardBean bankCardBean = gson.fromJson(result, BankCardBean.class);
                    // Code 1001 opens the dialog from MyAutoDialogUtil and leaves the current list
                    // and empty-state image untouched.
                    if (bankCardBean.getCode() == 1001) {
                        MyAutoDialogUtil.showScanNumberDialog(context);
                    } else {
                        List<BankCardBean.DataBean> data = bankCardBean.getData();
                        dataBeans.clear();
                        if (data != null) {
                            dataBeans.addAll(data);
                        }
                        if (dataBeans != null && dataBeans.size() > 0) {
                            bankImage.setVisibility(View.GONE);
                        } else {
                            bankImage.setVisibility(View.VISIBLE);
                        }
                        bankAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both indicators are stopped after any outcome, since refresh and load-more start
                // the same request.
                bankRefresh.finishRefresh();
                bankRefresh.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    protected void onListener() {
        bankRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetMyBankInfo();
            }
        });
        // No page number is sent, so load-more simply reloads the full list and replaces it.
        bankRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                GetMyBankInfo();
            }
        });
        bankLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Status 2 is sent as 3 and status 3 as 2; statuses 1 and 4 cause no request. For
                // example, tapping a normal card posts status 3 for it.
                int bankCardId = dataBeans.get(position).getId();
                String bankName = dataBeans.get(position).getBankName();
                String cardNo = dataBeans.get(position).getCardNo();
                String code = dataBeans.get(position).getCode();
                int status = dataBeans.get(position).getStatus();
                if (status != 1) {
                    if (status == 2) {
                        updateCard(bankCardId, bankName, cardNo, code, 3);
                    } else if (status == 3) {
                        updateCard(bankCardId, bankName, cardNo, code, 2);
                    }
                }
            }
        });
    }

    /**
     * des：修改银行卡状态
     *
     * @param bankCardId
     * @param bankName
     * @param cardNo
     * @param code
     * @param status
     */
    private void updateCard(int bankCardId, String bankName, String cardNo, String code, int status) {
        // The name, number and code are sent back unchanged together with the new status and the
        // card id.
        String url = NetWork.getProt() + "bankcard/updateBankCard";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("id", bankCardId + "");
        params.addBodyParameter("status", status + "");
        params.addBodyParameter("bankName", bankName);
        params.addBodyParameter("cardNo", cardNo);
        params.addBodyParameter("code", code);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // getString and getInt throw if the key is missing. The catch below then
                        // shows the failure message.
                        String msg = object.getString("msg");
                        int resultCode = object.getInt("code");
                        if (resultCode == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else if (resultCode == 1) {
                            // autoRefresh starts the refresh listener, which reloads the list so
                            // the card shows its new status.
                            bankRefresh.autoRefresh();
                        } else {
                            // Any other code shows the server's message text.
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "网络异常，操作失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络异常，操作失败", Toast.LENGTH_SHORT).show();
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
        // The adapter is given the activity's list, so filling that list and notifying is enough
        // to update the ListView.
        bankAdapter = new BankAdapter(context, dataBeans);
        bankLv.setAdapter(bankAdapter);
    }

    @OnClick({R.id.ibt_bank_back, R.id.ibt_add_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_bank_back:
                finish();
                break;
            case R.id.ibt_add_card:
                // The add-card screen receives the same user id this screen was opened with.
                intent.putExtra("userId", userId);
                intent.setClass(MyBankCardActivity.this, AddBankCardActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * des：银行卡 绑定的adapter
     */
    class BankAdapter extends BaseAdapter {
        Context context;
        List<BankCardBean.DataBean> dataBeans;

        public BankAdapter(Context context, List<BankCardBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public int getCount() {
            return dataBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return dataBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // An existing row view is reused when the ListView passes one, and its children are
            // found again each time.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.my_bank_item, viewGroup, false);
            }
            LinearLayout liner_bank_bg = (LinearLayout) view.findViewById(R.id.liner_bank_bg);
            CircleImageView bank_image = (CircleImageView) view.findViewById(R.id.bank_image);
            TextView tv_bank_state = (TextView) view.findViewById(R.id.tv_bank_state);
            TextView tv_bank_update = (TextView) view.findViewById(R.id.tv_bank_update);
            int status = dataBeans.get(i).getStatus();//1 为新添加的 2 为正常 3 为挂失4.审核失败
            // Statuses 1 to 4 each set the two labels, background and bank icon; any other value
            // sets none of them, so a reused row keeps what it showed before.
            if (status == 1) {
                tv_bank_state.setText("审核中");
                tv_bank_update.setText("审核中");
                liner_bank_bg.setBackground(getResources().getDrawable(R.mipmap.beij));
                Glide.with(context).load(R.mipmap.jtyh).into(bank_image);
            }
            if (status == 2) {
                tv_bank_state.setText("正常");
                tv_bank_update.setText("挂失");
                liner_bank_bg.setBackground(getResources().getDrawable(R.mipmap.bank_bg_one));
                Glide.with(context).load(R.mipmap.bjyh).into(bank_image);
            }
            if (status == 3) {
                tv_bank_state.setText("挂失");
                tv_bank_update.setText("取消挂失");
                liner_bank_bg.setBackground(getResources().getDrawable(R.mipmap.beij));
                Glide.with(context).load(R.mipmap.jtyh).into(bank_image);
            }
            if (status == 4) {
                tv_bank_state.setText("审核失败");
                tv_bank_update.setText("查看原因");
                liner_bank_bg.setBackground(getResources().getDrawable(R.mipmap.beij));
                Glide.with(context).load(R.mipmap.jtyh).into(bank_image);
            }
            TextView tv_bankName = (TextView) view.findViewById(R.id.tv_bankName);
            String cardName = dataBeans.get(i).getCardName();
            // Cleared first so a reused row does not keep the previous card's name when this one
            // has none.
            tv_bankName.setText("");
            if (cardName != null && cardName.length() > 0) {
                tv_bankName.setText(cardName);
            }
            TextView tv_bankNumber = (TextView) view.findViewById(R.id.tv_bankNumber);
            String cardNo = dataBeans.get(i).getCardNo();
            tv_bankNumber.setText("");
            if (cardNo != null && cardNo.length() > 0) {
                // Only numbers longer than 8 characters are shown, masked to their last four
                // digits. For example, "6222020200112233" becomes "**** **** ****2233". Shorter
                // numbers leave the field blank.
                if (cardNo.length() > 8) {
                    String s = cardNo.substring(cardNo.length() - 4, cardNo.length());
                    tv_bankNumber.setText("**** **** ****" + s);
                }
            }
            return view;
        }
    }
}
