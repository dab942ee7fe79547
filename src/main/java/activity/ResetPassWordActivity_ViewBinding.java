// Generated code from Butter Knife. Do not modify!
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the two password EditTexts and sends the back and submit clicks to target.onClick until
 * unbind is called.
 */
public class ResetPassWordActivity_ViewBinding implements Unbinder {
  private ResetPassWordActivity target;

  private View view2131690712;

  private View view2131690715;

  @UiThread
  public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassWordActivity_ViewBinding(final ResetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or is not an EditText.
    target.edtResetPassWordOne = Utils.findRequiredViewAsType(source, R.id.edt_reset_passWordOne, "field 'edtResetPassWordOne'", EditText.class);
    target.edtResetNewPassWordTwo = Utils.findRequiredViewAsType(source, R.id.edt_reset_new_passWordTwo, "field 'edtResetNewPassWordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_resetPass_finish, "method 'onClick'");
    view2131690712 = view;
    // Both click views call the same onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_NewsPassWord, "method 'onClick'");
    view2131690715 = view;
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
    ResetPassWordActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtResetPassWordOne = null;
    target.edtResetNewPassWordTwo = null;

    // Detaching listeners drops the views' references back to the activity.
    view2131690712.setOnClickListener(null);
    view2131690712 = null;
    view2131690715.setOnClickListener(null);
    view2131690715 = null;
  }
}
