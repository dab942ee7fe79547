/*
 * Connects TouchBalanceActivity's annotated fields and its onClick handler to views in a layout,
 * and undoes this in unbind. The constructor finds each required view by id and casts it to the
 * field's type. For the back button and the header text it installs a DebouncingOnClickListener
 * that forwards to target.onClick, and keeps those two views so their listeners can be removed
 * later. unbind may be called only once.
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

public class TouchBalanceActivity_ViewBinding implements Unbinder {
  private TouchBalanceActivity target;

  private View ibtTouchBackView;

  private View tvTouchAllView;

  @UiThread
  public TouchBalanceActivity_ViewBinding(TouchBalanceActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouchBalanceActivity_ViewBinding(final TouchBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.touchRecycler = Utils.findRequiredViewAsType(source, R.id.touch_recycler, "field 'touchRecycler'", RecyclerView.class);
    target.touchRefresh = Utils.findRequiredViewAsType(source, R.id.touch_Refresh, "field 'touchRefresh'", SmartRefreshLayout.class);
    // The message names both the field and the method, so a missing view reports what depended on
    // it.
    view = Utils.findRequiredView(source, R.id.ibt_touch_back, "field 'ibtTouchBack' and method 'onClick'");
    target.ibtTouchBack = Utils.castView(view, R.id.ibt_touch_back, "field 'ibtTouchBack'", ImageButton.class);
    // Kept so that unbind can detach the click listener.
    ibtTouchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_touch_all, "field 'tvTouchAll' and method 'onClick'");
    target.tvTouchAll = Utils.castView(view, R.id.tv_touch_all, "field 'tvTouchAll'", TextView.class);
    tvTouchAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.balanceIv = Utils.findRequiredViewAsType(source, R.id.balance_iv, "field 'balanceIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchBalanceActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchRecycler = null;
    target.touchRefresh = null;
    target.ibtTouchBack = null;
    target.tvTouchAll = null;
    target.balanceIv = null;

    // Removing the listeners drops the views' references to handlers that call back into the
    // activity.
    ibtTouchBackView.setOnClickListener(null);
    ibtTouchBackView = null;
    tvTouchAllView.setOnClickListener(null);
    tvTouchAllView = null;
  }
}
