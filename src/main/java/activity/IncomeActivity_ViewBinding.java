/*
 * Connects IncomeActivity's annotated fields and its onClick handler to views in a layout tree.
 * The constructor looks up each required view by id, casts it, stores it on the activity and, for
 * the back button and the filter label, installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses all of this and may be called only once.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  /**
   * Keeps the two clickable views so unbind can detach their listeners.
   */
  private View view2131689910;

  private View view2131689911;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // With no root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, so a layout without
    // these views breaks binding at once.
    view = Utils.findRequiredView(source, R.id.ibt_income_back, "field 'ibtIncomeBack' and method 'onClick'");
    target.ibtIncomeBack = Utils.castView(view, R.id.ibt_income_back, "field 'ibtIncomeBack'", ImageButton.class);
    view2131689910 = view;
    // The debouncing wrapper filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The views below are bound without click handlers and are only cast and assigned.
    target.incomeRecycler = Utils.findRequiredViewAsType(source, R.id.income_recycler, "field 'incomeRecycler'", RecyclerView.class);
    target.incomeRefresh = Utils.findRequiredViewAsType(source, R.id.income_Refresh, "field 'incomeRefresh'", SmartRefreshLayout.class);
    target.incomeIvNotIV = Utils.findRequiredViewAsType(source, R.id.income_ivNotIV, "field 'incomeIvNotIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_income_all, "field 'tvIncomeAll' and method 'onClick'");
    target.tvIncomeAll = Utils.castView(view, R.id.tv_income_all, "field 'tvIncomeAll'", TextView.class);
    view2131689911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtIncomeBack = null;
    target.incomeRecycler = null;
    target.incomeRefresh = null;
    target.incomeIvNotIV = null;
    target.tvIncomeAll = null;

    // Removes the listeners so the stored views no longer refer back to the activity.
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
    view2131689911.setOnClickListener(null);
    view2131689911 = null;
  }
}
