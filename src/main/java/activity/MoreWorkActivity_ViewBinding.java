/*
 * Connects MoreWorkActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the back and filter buttons to the activity's onClick. Each view is looked up as
 * required, so a missing id or wrong view type fails at binding time. unbind nulls the bound
 * fields and detaches both click listeners, and throws if it runs a second time. The two button
 * views are kept in their own fields so their listeners can be cleared after the target is
 * released.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreWorkActivity_ViewBinding implements Unbinder {
  private MoreWorkActivity target;

  private View ibtMoreBackView;

  private View itbMoreWorkView;

  @UiThread
  public MoreWorkActivity_ViewBinding(MoreWorkActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreWorkActivity_ViewBinding(final MoreWorkActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the expected type; the message names the
    // field.
    target.workExpandLv = Utils.findRequiredViewAsType(source, R.id.work_ExpandLv, "field 'workExpandLv'", ExpandableListView.class);
    target.WorkRefresh = Utils.findRequiredViewAsType(source, R.id.WorkRefresh, "field 'WorkRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_more_back, "field 'ibtMoreBack' and method 'onClick'");
    target.ibtMoreBack = Utils.castView(view, R.id.ibt_more_back, "field 'ibtMoreBack'", ImageButton.class);
    ibtMoreBackView = view;
    // DebouncingOnClickListener forwards the click to the activity's shared onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itb_moreWork, "field 'itbMoreWork' and method 'onClick'");
    target.itbMoreWork = Utils.castView(view, R.id.itb_moreWork, "field 'itbMoreWork'", ImageButton.class);
    itbMoreWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreWorkNot = Utils.findRequiredViewAsType(source, R.id.more_work_not, "field 'moreWorkNot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreWorkActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the same fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workExpandLv = null;
    target.WorkRefresh = null;
    target.ibtMoreBack = null;
    target.itbMoreWork = null;
    target.moreWorkNot = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    ibtMoreBackView.setOnClickListener(null);
    ibtMoreBackView = null;
    itbMoreWorkView.setOnClickListener(null);
    itbMoreWorkView = null;
  }
}
