// Generated code from Butter Knife. Do not modify!
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds no fields on ExpressInfoActivity; it only routes clicks on the back, share and close views
 * to the activity's onClick.
 */
public class ExpressInfoActivity_ViewBinding implements Unbinder {
  private ExpressInfoActivity target;

  private View view2131690192;

  private View view2131690193;

  private View view2131690194;

  @UiThread
  public ExpressInfoActivity_ViewBinding(ExpressInfoActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressInfoActivity_ViewBinding(final ExpressInfoActivity target, View source) {
    this.target = target;

    View view;
    // This lookup is required: if the layout lacks this id, binding throws instead of skipping the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_express_back, "method 'onClick'");
    view2131690192 = view;
    // Debounced, so a click arriving before the previous one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_express_share, "method 'onClick'");
    view2131690193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_express_close, "method 'onClick'");
    view2131690194 = view;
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
    // Checks and clears the target field directly. With no activity fields bound, there is nothing
    // to null on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Only listener cleanup remains: each of the three views loses its listener and its reference.
    view2131690192.setOnClickListener(null);
    view2131690192 = null;
    view2131690193.setOnClickListener(null);
    view2131690193 = null;
    view2131690194.setOnClickListener(null);
    view2131690194 = null;
  }
}
