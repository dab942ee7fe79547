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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills IdentityActivity's tvGoShop field and sends clicks from the work and user views to its
 * onClick(View).
 */
public class IdentityActivity_ViewBinding implements Unbinder {
  private IdentityActivity target;

  /**
   * The two views that received listeners, kept only so that unbind can detach them.
   */
  private View view2131690257;

  private View view2131690258;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    // Binds under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a field only; no listener is attached to it here.
    target.tvGoShop = Utils.findRequiredViewAsType(source, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
    // Throws IllegalStateException with this description if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.tv_work, "method 'onClick'");
    view2131690257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onClick(View), which has to branch on the view passed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'onClick'");
    view2131690258 = view;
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
    IdentityActivity target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoShop = null;

    // Removing the listeners releases the anonymous classes that hold the final target.
    view2131690257.setOnClickListener(null);
    view2131690257 = null;
    view2131690258.setOnClickListener(null);
    view2131690258 = null;
  }
}
