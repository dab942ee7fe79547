/*
 * Shows whether a payment succeeded and sends the user on from there. initView reads type to
 * choose the success or failure message and the button text. payType decides where both the back
 * icon and the main button lead.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;

import utils.SharedPreferencesHelper;

public class PayResultActivity extends BaseActivity {

  @BindView(R.id.tv_PaySuccess)
  TextView tvPaySuccess;
  @BindView(R.id.tv_PayFailure)
  TextView tvPayFailure;
  @BindView(R.id.btn_payBack)
  Button btnPayBack;

  private int type, payType, userId;
  private Intent intent = new Intent();

  private SharedPreferencesHelper sharedPreferencesHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected int initLayout() {
    return R.layout.pay_result_activity;
  }

  @Override
  protected void initView() {
    sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
    // Each time this screen is built, type 1 is written to the "login" preferences. The stored
    // userId is then read, with -1 as the fallback.
    sharedPreferencesHelper.put("type", 1);

    userId = (int) sharedPreferencesHelper.getSharedPreference("userId", -1);

    type = getIntent().getIntExtra("type", -1);
    payType = getIntent().getIntExtra("payType", -1);

    // A missing type extra defaults to -1, so anything other than 1, including no extra at all,
    // shows the failure message.
    if (type == 1) {
      tvPaySuccess.setVisibility(View.VISIBLE);
      tvPayFailure.setVisibility(View.GONE);
      btnPayBack.setText("返回");
    } else {
      tvPaySuccess.setVisibility(View.GONE);
      tvPayFailure.setVisibility(View.VISIBLE);
      btnPayBack.setText("重新支付");
    }
  }

  @Override
  protected void onListener() {

  }

  @Override
  protected void initData() {

  }

  @OnClick({R.id.ibt_pay_back, R.id.btn_payBack})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ibt_pay_back:
      case R.id.btn_payBack:
        // With payType 1, the user goes to HistoryServiceCodeActivity carrying the userId. Any
        // other value, including a missing extra (-1), opens MainActivity with request code 100.
        // Both paths finish this screen.
        if (payType == 1) {
          intent.putExtra("userId", userId);
          intent.setClass(this, HistoryServiceCodeActivity.class);
          startActivity(intent);
          finish();
        } else {
          intent.setClass(this, MainActivity.class);
          startActivityForResult(intent, 100);
          finish();
        }
        break;
    }
  }
}
