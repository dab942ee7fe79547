// Generated code from Butter Knife. Do not modify!
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds two labels and the pay-back button of PayResultActivity, and routes clicks on btn_payBack
 * and ibt_pay_back to the same onClick(View).
 */
public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * The two click views are kept so unbind can remove their listeners.
   */
  private View view2131690597;

  private View view2131690594;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_PaySuccess, "field 'tvPaySuccess'", TextView.class);
    target.tvPayFailure = Utils.findRequiredViewAsType(source, R.id.tv_PayFailure, "field 'tvPayFailure'", TextView.class);
    // btn_payBack is looked up once and used for both the field and the click listener. castView
    // throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_payBack, "field 'btnPayBack' and method 'onClick'");
    target.btnPayBack = Utils.castView(view, R.id.btn_payBack, "field 'btnPayBack'", Button.class);
    view2131690597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell the two buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_pay_back, "method 'onClick'");
    view2131690594 = view;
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
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call throws IllegalStateException.
    this.target = null;

    target.tvPaySuccess = null;
    target.tvPayFailure = null;
    target.btnPayBack = null;

    // Each click view has its listener removed before its reference is dropped.
    view2131690597.setOnClickListener(null);
    view2131690597 = null;
    view2131690594.setOnClickListener(null);
    view2131690594 = null;
  }
}
