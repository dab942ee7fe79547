// Generated code from Butter Knife. Do not modify!
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills BalanceActivity's balance text, detail text and refresh layout, and sends clicks from the
 * back, recharge and withdraw views to onClick(View).
 */
public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * One field for each view with a listener, in the order they are bound below; unbind clears
   * each.
   */
  private View view2131690042;

  private View view2131690046;

  private View view2131690047;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Binding against the decor view requires the activity's layout to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balanceMoney, "field 'tvBalanceMoney'", TextView.class);
    target.tvYueDetail = Utils.findRequiredViewAsType(source, R.id.tv_yue_detail, "field 'tvYueDetail'", TextView.class);
    // Throws IllegalStateException naming the field if the view is missing or not a
    // SmartRefreshLayout.
    target.smartRefreshBalance = Utils.findRequiredViewAsType(source, R.id.smartRefresh_balance, "field 'smartRefreshBalance'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_balance_back, "method 'onClick'");
    view2131690042 = view;
    // The debouncing listener lets only one click through per main-thread cycle, across all
    // debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Recharge and withdraw share onClick(View) with the back view, so the handler must branch on
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.liner_recharge, "method 'onClick'");
    view2131690046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_withdraw, "method 'onClick'");
    view2131690047 = view;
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
    BalanceActivity target = this.target;
    // unbind may run only once; after the first call the target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceMoney = null;
    target.tvYueDetail = null;
    target.smartRefreshBalance = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131690042.setOnClickListener(null);
    view2131690042 = null;
    view2131690046.setOnClickListener(null);
    view2131690046 = null;
    view2131690047.setOnClickListener(null);
    view2131690047 = null;
  }
}
