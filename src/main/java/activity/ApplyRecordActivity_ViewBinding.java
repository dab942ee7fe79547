// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ApplyRecordActivity's list, refresh layout and image fields, plus a back view wired to its
 * no-argument onClick().
 */
public class ApplyRecordActivity_ViewBinding implements Unbinder {
  private ApplyRecordActivity target;

  /**
   * The only view that gets a listener; unbind needs it to detach that listener.
   */
  private View view2131690014;

  @UiThread
  public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target) {
    // Lookups run against the window's decor view, so the activity's content must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRecordActivity_ViewBinding(final ApplyRecordActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recyclerRecord'", RecyclerView.class);
    // The required lookup also checks that the view is a SmartRefreshLayout and throws with this
    // description otherwise.
    target.smartRefreshInvoice = Utils.findRequiredViewAsType(source, R.id.smartRefresh_invoice, "field 'smartRefreshInvoice'", SmartRefreshLayout.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibt_apply_back, "method 'onClick'");
    view2131690014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, since onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRecordActivity target = this.target;
    // A target already cleared means unbind ran before, which is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRecord = null;
    target.smartRefreshInvoice = null;
    target.ivRecord = null;

    // Removing the listener matters because the anonymous listener captured the final target.
    view2131690014.setOnClickListener(null);
    view2131690014 = null;
  }
}
