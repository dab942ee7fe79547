/*
 * Looks up HistoryServiceCodeActivity's five view fields under a root view and clears them again
 * on unbind. No click handlers are attached, so unbind has only fields to null. Calling unbind
 * twice throws IllegalStateException, because the first call clears target.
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
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryServiceCodeActivity_ViewBinding implements Unbinder {
  private HistoryServiceCodeActivity target;

  @UiThread
  public HistoryServiceCodeActivity_ViewBinding(HistoryServiceCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryServiceCodeActivity_ViewBinding(HistoryServiceCodeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if its id is absent or the view is
    // of another type.
    target.historyServiceRecycler = Utils.findRequiredViewAsType(source, R.id.history_service_recycler, "field 'historyServiceRecycler'", RecyclerView.class);
    target.ibtHistoryBack = Utils.findRequiredViewAsType(source, R.id.ibt_history_back, "field 'ibtHistoryBack'", ImageButton.class);
    target.tvServiceAll = Utils.findRequiredViewAsType(source, R.id.tv_service_all, "field 'tvServiceAll'", TextView.class);
    target.historyServiceRefresh = Utils.findRequiredViewAsType(source, R.id.history_service_Refresh, "field 'historyServiceRefresh'", SmartRefreshLayout.class);
    target.historyIv = Utils.findRequiredViewAsType(source, R.id.history_iv, "field 'historyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryServiceCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a later unbind hit the check above.
    this.target = null;

    target.historyServiceRecycler = null;
    target.ibtHistoryBack = null;
    target.tvServiceAll = null;
    target.historyServiceRefresh = null;
    target.historyIv = null;
  }
}
