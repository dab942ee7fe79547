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
 * Connects AboutMeActivity's three TextView fields and its no-argument onClick() to views found
 * under a root view, and undoes all of it in unbind.
 */
public class AboutMeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also makes a second unbind call fail.
   */
  private AboutMeActivity target;

  /**
   * Holds the close view so that unbind can remove the click listener this binder attached.
   */
  private View view2131689950;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // The search root is the window's decor view, so the activity's layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws IllegalStateException with this description if the id is missing or the
    // view has another type.
    target.tvOldCode = Utils.findRequiredViewAsType(source, R.id.tv_old_code, "field 'tvOldCode'", TextView.class);
    target.tvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoiceInfo, "field 'tvInvoiceInfo'", TextView.class);
    target.tvNewCode = Utils.findRequiredViewAsType(source, R.id.tv_new_code, "field 'tvNewCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
    view2131689950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument here, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldCode = null;
    target.tvInvoiceInfo = null;
    target.tvNewCode = null;

    // Clearing the listener drops the anonymous class's hold on the final target captured in the
    // constructor.
    view2131689950.setOnClickListener(null);
    view2131689950 = null;
  }
}
