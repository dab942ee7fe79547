/*
 * Connects ApplyRefundActivity to its layout. It assigns the activity's view fields from a root
 * view and sends clicks on five views to its onClick, and unbind undoes all of it. The
 * one-argument constructor uses the window's decor view as the root. Required lookups mean a
 * missing or wrongly typed view fails at bind time, with the quoted field or method text in the
 * error. Each clickable view is kept in its own field so unbind can detach its listener.
 */
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  private View viewAfterExitMoney;
  private View viewAfterBack;
  private View viewAfterShare;
  private View viewAfterClose;
  private View viewAfterSubmit;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // Delegates to the two-argument constructor, passing the whole window content as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    target.ivAfterTitle = Utils.findRequiredViewAsType(source, R.id.iv_after_title, "field 'ivAfterTitle'", TextView.class);
    target.ivAfterImage = Utils.findRequiredViewAsType(source, R.id.iv_afterImage, "field 'ivAfterImage'", ImageView.class);
    target.tvAfterTitle = Utils.findRequiredViewAsType(source, R.id.tv_afterTitle, "field 'tvAfterTitle'", TextView.class);
    target.tvAfterSpecification = Utils.findRequiredViewAsType(source, R.id.tv_after_specification, "field 'tvAfterSpecification'", TextView.class);
    // This view is both a bound field and a click target. It is looked up once, cast for the
    // field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_afterExit_money, "field 'tvAfterExitMoney' and method 'onClick'");
    target.tvAfterExitMoney = Utils.castView(view, R.id.tv_afterExit_money, "field 'tvAfterExitMoney'", TextView.class);
    viewAfterExitMoney = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAfterPrice = Utils.findRequiredViewAsType(source, R.id.tv_afterPrice, "field 'tvAfterPrice'", TextView.class);
    target.edtAfterRefund = Utils.findRequiredViewAsType(source, R.id.edt_afterRefund, "field 'edtAfterRefund'", EditText.class);
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuyType'", TextView.class);
    target.linerBuyType = Utils.findRequiredViewAsType(source, R.id.liner_buy_type, "field 'linerBuyType'", LinearLayout.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buyNum, "field 'tvBuyNum'", TextView.class);
    // The back, share, close and submit views are click targets only, with no matching field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_after_back, "method 'onClick'");
    viewAfterBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_after_share, "method 'onClick'");
    viewAfterShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_after_close, "method 'onClick'");
    viewAfterClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_afterSubmit, "method 'onClick'");
    viewAfterSubmit = view;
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
    ApplyRefundActivity target = this.target;
    // target is cleared before the work, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAfterTitle = null;
    target.ivAfterImage = null;
    target.tvAfterTitle = null;
    target.tvAfterSpecification = null;
    target.tvAfterExitMoney = null;
    target.tvAfterPrice = null;
    target.edtAfterRefund = null;
    target.tvBuyType = null;
    target.linerBuyType = null;
    target.tvBuyNum = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous click handlers.
    viewAfterExitMoney.setOnClickListener(null);
    viewAfterExitMoney = null;
    viewAfterBack.setOnClickListener(null);
    viewAfterBack = null;
    viewAfterShare.setOnClickListener(null);
    viewAfterShare = null;
    viewAfterClose.setOnClickListener(null);
    viewAfterClose = null;
    viewAfterSubmit.setOnClickListener(null);
    viewAfterSubmit = null;
  }
}
