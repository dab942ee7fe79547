/*
 * Connects SureBalanceActivity's annotated fields to the views found under a source view, and
 * routes clicks on liner_yue_select, btn_tixian and ibt_yue_finish to the activity's
 * onClick(View). unbind() nulls every field and detaches those listeners. Each listener passes the
 * clicked view, so the one handler tells the three apart by that view. The one-argument
 * constructor searches the window's decor view, so the layout must be set before binding.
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

public class SureBalanceActivity_ViewBinding implements Unbinder {
  private SureBalanceActivity target;

  /**
   * The three clickable views, held only so unbind() can remove their listeners.
   */
  private View view2131690827;

  private View view2131690825;

  private View view2131690815;

  @UiThread
  public SureBalanceActivity_ViewBinding(SureBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureBalanceActivity_ViewBinding(final SureBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist and have the given type; the quoted text names the
    // member in the error raised otherwise.
    target.lvBalance = Utils.findRequiredViewAsType(source, R.id.lv_balance, "field 'lvBalance'", ListView.class);
    target.tvBalanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_balanceNumber, "field 'tvBalanceNumber'", TextView.class);
    target.tvBalanceType = Utils.findRequiredViewAsType(source, R.id.tv_balanceType, "field 'tvBalanceType'", TextView.class);
    // This view is both a field and a click target, so it is found once, then cast to LinearLayout
    // for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.liner_yue_select, "field 'linerYueSelect' and method 'onClick'");
    target.linerYueSelect = Utils.castView(view, R.id.liner_yue_select, "field 'linerYueSelect'", LinearLayout.class);
    view2131690825 = view;
    // Debounced, so a repeat click arriving before the first is handled is ignored; the clicked
    // view p0 is passed on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above, with Button as the field type.
    view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onClick'");
    target.btnTixian = Utils.castView(view, R.id.btn_tixian, "field 'btnTixian'", Button.class);
    view2131690827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linerTixian = Utils.findRequiredViewAsType(source, R.id.liner_tixian, "field 'linerTixian'", LinearLayout.class);
    target.ivBalanceWx = Utils.findRequiredViewAsType(source, R.id.iv_balance_wx, "field 'ivBalanceWx'", ImageView.class);
    target.linerBalanceWeiXin = Utils.findRequiredViewAsType(source, R.id.liner_balanceWeiXin, "field 'linerBalanceWeiXin'", LinearLayout.class);
    target.ivBalanceZfb = Utils.findRequiredViewAsType(source, R.id.iv_balance_zfb, "field 'ivBalanceZfb'", ImageView.class);
    target.linerBalanceZfb = Utils.findRequiredViewAsType(source, R.id.liner_balanceZfb, "field 'linerBalanceZfb'", LinearLayout.class);
    target.ivBalanceYl = Utils.findRequiredViewAsType(source, R.id.iv_balance_yl, "field 'ivBalanceYl'", ImageView.class);
    target.linerBalanceYl = Utils.findRequiredViewAsType(source, R.id.liner_balanceYl, "field 'linerBalanceYl'", LinearLayout.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.tvVxRate = Utils.findRequiredViewAsType(source, R.id.tv_vx_rate, "field 'tvVxRate'", TextView.class);
    target.tvVxZfb = Utils.findRequiredViewAsType(source, R.id.tv_vx_zfb, "field 'tvVxZfb'", TextView.class);
    target.tvMoneyRate = Utils.findRequiredViewAsType(source, R.id.tv_money_rate, "field 'tvMoneyRate'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvAllTixian = Utils.findRequiredViewAsType(source, R.id.tv_all_tixian, "field 'tvAllTixian'", TextView.class);
    target.tvTixianType = Utils.findRequiredViewAsType(source, R.id.tv_tixian_type, "field 'tvTixianType'", TextView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    target.tvBalanceRate = Utils.findRequiredViewAsType(source, R.id.tv_balance_rate, "field 'tvBalanceRate'", TextView.class);
    target.tv_one_balance = Utils.findRequiredViewAsType(source, R.id.tv_one_balance, "field 'tv_one_balance'", TextView.class);
    // The finish button has only a click handler and no field, so nothing is assigned to target
    // here.
    view = Utils.findRequiredView(source, R.id.ibt_yue_finish, "method 'onClick'");
    view2131690815 = view;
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
    SureBalanceActivity target = this.target;
    // A second unbind() throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBalance = null;
    target.tvBalanceNumber = null;
    target.tvBalanceType = null;
    target.linerYueSelect = null;
    target.btnTixian = null;
    target.linerTixian = null;
    target.ivBalanceWx = null;
    target.linerBalanceWeiXin = null;
    target.ivBalanceZfb = null;
    target.linerBalanceZfb = null;
    target.ivBalanceYl = null;
    target.linerBalanceYl = null;
    target.edtMoney = null;
    target.tvVxRate = null;
    target.tvVxZfb = null;
    target.tvMoneyRate = null;
    target.tvBalance = null;
    target.tvAllTixian = null;
    target.tvTixianType = null;
    target.tvBalanceTitle = null;
    target.tvBalanceRate = null;
    target.tv_one_balance = null;

    // Listeners are cleared before the references are dropped, so these views no longer call into
    // the unbound activity.
    view2131690825.setOnClickListener(null);
    view2131690825 = null;
    view2131690827.setOnClickListener(null);
    view2131690827 = null;
    view2131690815.setOnClickListener(null);
    view2131690815 = null;
  }
}
