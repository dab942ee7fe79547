/*
 * Connects HistoryGrpActivity's annotated fields and back-button handler to the views of its
 * layout, and undoes that on unbind. The constructor looks up each required view under the given
 * root and routes clicks on ibt_GrpBack to target.onClick. unbind nulls the fields and detaches
 * that listener.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryGrpActivity_ViewBinding implements Unbinder {
  private HistoryGrpActivity target;

  /**
   * Keeps the back button so that unbind can remove its listener.
   */
  private View view2131689945;

  @UiThread
  public HistoryGrpActivity_ViewBinding(HistoryGrpActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryGrpActivity_ViewBinding(final HistoryGrpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup raises an error naming the quoted field if the id is absent or the view has
    // another type.
    target.historyFindGrpRecycler = Utils.findRequiredViewAsType(source, R.id.history_findGrp_recycler, "field 'historyFindGrpRecycler'", RecyclerView.class);
    target.historyGrpRefresh = Utils.findRequiredViewAsType(source, R.id.history_grp_Refresh, "field 'historyGrpRefresh'", SmartRefreshLayout.class);
    target.historyNoData = Utils.findRequiredViewAsType(source, R.id.history_no_data, "field 'historyNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibt_GrpBack, "method 'onClick'");
    view2131689945 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so finish is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryGrpActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyFindGrpRecycler = null;
    target.historyGrpRefresh = null;
    target.historyNoData = null;

    view2131689945.setOnClickListener(null);
    view2131689945 = null;
  }
}
