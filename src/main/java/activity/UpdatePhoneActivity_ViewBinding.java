// Generated code from Butter Knife. Do not modify!
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills UpdatePhoneActivity's title and phone-input fields and sends the back and next clicks to
 * its onClick; unbind clears both fields and detaches both listeners.
 */
public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View view2131691035;

  private View view2131691037;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // The decor view is used as the root, so the lookups cover the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.updateTitle = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'updateTitle'", TextView.class);
    target.updateEdtPhone = Utils.findRequiredViewAsType(source, R.id.update_edt_phone, "field 'updateEdtPhone'", EditText.class);
    // This view is looked up only to attach a click listener, so it does not need to match a field
    // type.
    view = Utils.findRequiredView(source, R.id.ibt_update_finish, "method 'onClick'");
    view2131691035 = view;
    // The debounced listener forwards the clicked view, letting the activity's onClick switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_next, "method 'onClick'");
    view2131691037 = view;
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
    UpdatePhoneActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateTitle = null;
    target.updateEdtPhone = null;

    // Both listeners are detached before the fields are cleared, so no handler can call the
    // activity after unbind.
    view2131691035.setOnClickListener(null);
    view2131691035 = null;
    view2131691037.setOnClickListener(null);
    view2131691037 = null;
  }
}
