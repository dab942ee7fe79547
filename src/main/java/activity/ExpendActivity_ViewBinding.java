/*
 * Connects ExpendActivity to its layout: it assigns the activity's view fields by id and sends
 * taps on the filter label and the back button to onClick through debounced listeners. unbind
 * reverses this by nulling the fields and removing the listeners.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpendActivity_ViewBinding implements Unbinder {
  private ExpendActivity target;

  private View view2131689906;

  private View view2131689905;

  @UiThread
  public ExpendActivity_ViewBinding(ExpendActivity target) {
    // The window's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpendActivity_ViewBinding(final ExpendActivity target, View source) {
    this.target = target;

    View view;
    target.incomeRecycler = Utils.findRequiredViewAsType(source, R.id.income_recycler, "field 'incomeRecycler'", RecyclerView.class);
    target.incomeRefresh = Utils.findRequiredViewAsType(source, R.id.income_Refresh, "field 'incomeRefresh'", SmartRefreshLayout.class);
    target.expendIv = Utils.findRequiredViewAsType(source, R.id.expend_iv, "field 'expendIv'", ImageView.class);
    // The label is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_expend_all, "field 'tvExpendAll' and method 'onClick'");
    target.tvExpendAll = Utils.castView(view, R.id.tv_expend_all, "field 'tvExpendAll'", TextView.class);
    // The clicked views are kept in these fields so unbind can remove their listeners later.
    view2131689906 = view;
    // A debounced listener so that quick repeat taps do not call onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_expend_back, "method 'onClick'");
    view2131689905 = view;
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
    ExpendActivity target = this.target;
    // Calling unbind a second time throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incomeRecycler = null;
    target.incomeRefresh = null;
    target.expendIv = null;
    target.tvExpendAll = null;

    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689905.setOnClickListener(null);
    view2131689905 = null;
  }
}
