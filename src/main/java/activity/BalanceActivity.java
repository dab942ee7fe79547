/*
 * Shows the signed-in user's balance and links to the balance detail, recharge and withdraw
 * screens. The balance is fetched in onResume, so it is reloaded each time the screen comes back
 * into view, such as after returning from SureBalanceActivity. Pull-to-refresh fetches it again
 * with the same user id, and load-more is switched off.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

public class BalanceActivity extends BaseActivity {

    @BindView(R.id.tv_balanceMoney)
    TextView tvBalanceMoney;
    @BindView(R.id.tv_yue_detail)
    TextView tvYueDetail;
    @BindView(R.id.smartRefresh_balance)
    SmartRefreshLayout smartRefreshBalance;
    /**
     * One Intent is used for every navigation click, so a ViewType extra put on it by the recharge
     * or withdraw button stays on it for later launches, including the detail screen.
     */
    private Intent intent = new Intent();
    private Context context = this;
    private int userId;
    /**
     * Holds the last balance string from the server, which is displayed as received, with no
     * number formatting.
     */
    private String balance;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected int initLayout() {
        return R.layout.balance_activity;
    }

    @Override
    protected void initView() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        // Falls back to -1 when no id is stored, and that value is still sent in the request.
        userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);
        GetMyMoney(userId);
    }
    /**
     * 查询用户的余额
     */
    private void GetMyMoney(int userId) {
        String url = NetWork.getProt() + "users/getUserBalance";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("userId", userId + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtils.i("result", "result=" + result);
                // An empty body changes nothing on screen; onFinished still stops the refresh
                // indicator.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A response without a "data" object or a "balance" field throws
                        // JSONException. The exception is caught, a toast is shown and the shown
                        // amount stays unchanged.
                        JSONObject data = jsonObject.getJSONObject("data");
                        balance = data.getString("balance");
                        // An empty balance string keeps whatever amount is already displayed.
                        if (balance != null && balance.length() > 0) {
                            tvBalanceMoney.setText(balance + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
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
                // Called after success and after failure, so a pull-to-refresh always ends its
                // animation.
                smartRefreshBalance.finishRefresh();
                smartRefreshBalance.finishLoadMore();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    protected void onListener() {
        tvYueDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(BalanceActivity.this, TouchBalanceActivity.class);
                startActivity(intent);
            }
        });
        smartRefreshBalance.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新余额
                GetMyMoney(userId);
            }
        });
        //把加载更多功能关闭
        smartRefreshBalance.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ibt_balance_back, R.id.liner_recharge, R.id.liner_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_balance_back:
                finish();
                break;
            // Both buttons open SureBalanceActivity, which tells them apart by the ViewType extra:
            // 1 for recharge, 2 for withdraw. Each button overwrites the extra before starting it.
            case R.id.liner_recharge:
                //充值
                intent.putExtra("ViewType", 1);
                intent.setClass(this, SureBalanceActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_withdraw:
                //提现
                intent.putExtra("ViewType", 2);
                intent.setClass(this, SureBalanceActivity.class);
                startActivity(intent);
                break;
        }
    }

}
