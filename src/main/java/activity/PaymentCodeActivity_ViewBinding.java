/*
 * Binds views from PaymentCodeActivity's window into that activity's fields and sends clicks from
 * nine views to its single onClick method. The two-argument constructor does all the work: each
 * view is looked up by resource id, cast where a field needs it, and assigned. Views that take
 * clicks are also kept in this object's own fields so their listeners can be removed later. unbind
 * reverses this by nulling the activity's fields and detaching every listener. It may run only
 * once per binding, because a second call throws.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class PaymentCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as meaning the bindings are
   * already cleared.
   */
  private PaymentCodeActivity target;

  /**
   * One reference per clickable view. Several of these views (the back button and the
   * payment-method rows) have no field on the activity, so only these references let unbind reach
   * them to detach their listeners.
   */
  private View btnSurePayView;
  private View linerPingZhengPayView;
  private View ibtPayBackView;
  private View linerYuePayView;
  private View linerWeiXinPayView;
  private View linerZhifuBaoePayView;
  private View linerBankOneView;
  private View linerBanTwoView;
  private View linerBankThreeView;

  @UiThread
  public PaymentCodeActivity_ViewBinding(PaymentCodeActivity target) {
    // Searches the whole window hierarchy from the decor view. The activity's layout must already
    // be set, or the required lookups below fail for ids that are not yet present.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentCodeActivity_ViewBinding(final PaymentCodeActivity target, View source) {
    // Stored first so unbind can later find the activity whose fields were filled here.
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. If the id is absent or the
    // type does not match, ButterKnife's Utils throws, and the quoted text names the failing field
    // in the error message.
    target.payLv = Utils.findRequiredViewAsType(source, R.id.pay_lv, "field 'payLv'", ListView.class);
    target.ivYuePay = Utils.findRequiredViewAsType(source, R.id.iv_yuePay, "field 'ivYuePay'", ImageView.class);
    target.ivPingZheng = Utils.findRequiredViewAsType(source, R.id.iv_pingZheng, "field 'ivPingZheng'", ImageView.class);
    target.ivWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_weiXin, "field 'ivWeiXin'", ImageView.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    target.ivBankOne = Utils.findRequiredViewAsType(source, R.id.iv_BankOne, "field 'ivBankOne'", ImageView.class);
    target.ivBankTwo = Utils.findRequiredViewAsType(source, R.id.iv_bankTwo, "field 'ivBankTwo'", ImageView.class);
    target.ivBankThree = Utils.findRequiredViewAsType(source, R.id.iv_BankThree, "field 'ivBankThree'", ImageView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_MoneyNum, "field 'tvMoneyNum'", TextView.class);
    target.paymentTitle = Utils.findRequiredViewAsType(source, R.id.payment_title, "field 'paymentTitle'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.linerRecharge = Utils.findRequiredViewAsType(source, R.id.liner_Recharge, "field 'linerRecharge'", LinearLayout.class);
    target.linerPay = Utils.findRequiredViewAsType(source, R.id.liner_pay, "field 'linerPay'", LinearLayout.class);
    // The view is found once and then cast separately because this one view fills a field and also
    // gets a click listener. The description string names both uses.
    View view = Utils.findRequiredView(source, R.id.btn_sure_pay, "field 'btnSurePay' and method 'onClick'");
    target.btnSurePay = Utils.castView(view, R.id.btn_sure_pay, "field 'btnSurePay'", Button.class);
    btnSurePayView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before an earlier click has been
    // handled. All nine listeners call the same target.onClick, so the activity must tell the
    // sources apart by the passed view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_allMoney, "field 'tvAllMoney'", TextView.class);
    target.tvUsableMoney = Utils.findRequiredViewAsType(source, R.id.tv_usableMoney, "field 'tvUsableMoney'", TextView.class);
    target.linerWorkingMoney = Utils.findRequiredViewAsType(source, R.id.liner_workingMoney, "field 'linerWorkingMoney'", LinearLayout.class);
    target.edtWorkDay = Utils.findRequiredViewAsType(source, R.id.edt_workDay, "field 'edtWorkDay'", EditText.class);
    target.tvDayPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_DayPayNumber, "field 'tvDayPayNumber'", TextView.class);
    target.tvWorkAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_WorkAllMoney, "field 'tvWorkAllMoney'", TextView.class);
    target.linerYinlian = Utils.findRequiredViewAsType(source, R.id.liner_yinlian, "field 'linerYinlian'", LinearLayout.class);
    target.yinlianImage = Utils.findRequiredViewAsType(source, R.id.yinlian_image, "field 'yinlianImage'", ImageView.class);
    // This payment row is bound both as a field and as a click source, like the confirm button
    // above.
    view = Utils.findRequiredView(source, R.id.liner_pingZhengPay, "field 'linerPingZhengPay' and method 'onClick'");
    target.linerPingZhengPay = Utils.castView(view, R.id.liner_pingZhengPay, "field 'linerPingZhengPay'", LinearLayout.class);
    linerPingZhengPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPaymentWxRate = Utils.findRequiredViewAsType(source, R.id.tv_payment_wxRate, "field 'tvPaymentWxRate'", TextView.class);
    target.tvPaymentZfbRate = Utils.findRequiredViewAsType(source, R.id.tv_payment_zfbRate, "field 'tvPaymentZfbRate'", TextView.class);
    target.tvPaymentRate = Utils.findRequiredViewAsType(source, R.id.tv_payment_rate, "field 'tvPaymentRate'", TextView.class);
    // No field exists on the activity for this view; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ibt_payBack, "method 'onClick'");
    ibtPayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the next five rows are click-only payment choices. They are found by id and wired
    // to onClick, with their references kept only in this binding.
    view = Utils.findRequiredView(source, R.id.liner_yuePay, "method 'onClick'");
    linerYuePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_weiXinPay, "method 'onClick'");
    linerWeiXinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_zhifuBaoePay, "method 'onClick'");
    linerZhifuBaoePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_BankOne, "method 'onClick'");
    linerBankOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The resource id and field name are used exactly as spelled here; renaming either one means
    // changing the layout id or this field together with it.
    view = Utils.findRequiredView(source, R.id.liner_BanTwo, "method 'onClick'");
    linerBanTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_BankThree, "method 'onClick'");
    linerBankThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local, then the field is cleared, so a second unbind sees null and
    // throws instead of nulling fields twice.
    PaymentCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null. Any activity code that runs later and
    // touches them will throw a NullPointerException.
    target.payLv = null;
    target.ivYuePay = null;
    target.ivPingZheng = null;
    target.ivWeiXin = null;
    target.ivZfb = null;
    target.ivBankOne = null;
    target.ivBankTwo = null;
    target.ivBankThree = null;
    target.tvOrderCode = null;
    target.tvMoneyNum = null;
    target.paymentTitle = null;
    target.tvRecharge = null;
    target.linerRecharge = null;
    target.linerPay = null;
    target.btnSurePay = null;
    target.tvAllMoney = null;
    target.tvUsableMoney = null;
    target.linerWorkingMoney = null;
    target.edtWorkDay = null;
    target.tvDayPayNumber = null;
    target.tvWorkAllMoney = null;
    target.linerYinlian = null;
    target.yinlianImage = null;
    target.linerPingZhengPay = null;
    target.tvPaymentWxRate = null;
    target.tvPaymentZfbRate = null;
    target.tvPaymentRate = null;

    // Each listener is removed before its reference is dropped, so the view can no longer forward
    // clicks into the unbound activity.
    btnSurePayView.setOnClickListener(null);
    btnSurePayView = null;
    linerPingZhengPayView.setOnClickListener(null);
    linerPingZhengPayView = null;
    ibtPayBackView.setOnClickListener(null);
    ibtPayBackView = null;
    linerYuePayView.setOnClickListener(null);
    linerYuePayView = null;
    linerWeiXinPayView.setOnClickListener(null);
    linerWeiXinPayView = null;
    linerZhifuBaoePayView.setOnClickListener(null);
    linerZhifuBaoePayView = null;
    linerBankOneView.setOnClickListener(null);
    linerBankOneView = null;
    linerBanTwoView.setOnClickListener(null);
    linerBanTwoView = null;
    linerBankThreeView.setOnClickListener(null);
    linerBankThreeView = null;
  }
}
