/*
 * Connects UpdateLoginPassWordActivity to its layout: the three password fields and the title are
 * found by id and assigned into the activity. The back and submit buttons get click listeners that
 * forward to its onClick. The two buttons are kept in fields so that unbind can remove their
 * listeners; unbind clears every reference and throws if called again.
 */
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

public class UpdateLoginPassWordActivity_ViewBinding implements Unbinder {
  private UpdateLoginPassWordActivity target;

  private View view2131690896;

  private View view2131690901;

  @UiThread
  public UpdateLoginPassWordActivity_ViewBinding(UpdateLoginPassWordActivity target) {
    // Searches for ids under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLoginPassWordActivity_ViewBinding(final UpdateLoginPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    target.edtOldPassWord = Utils.findRequiredViewAsType(source, R.id.edt_oldPassWord, "field 'edtOldPassWord'", EditText.class);
    target.edtNewsPassWord = Utils.findRequiredViewAsType(source, R.id.edt_newsPassWord, "field 'edtNewsPassWord'", EditText.class);
    target.edtNewsOnePassWord = Utils.findRequiredViewAsType(source, R.id.edt_newsOnePassWord, "field 'edtNewsOnePassWord'", EditText.class);
    target.updateTitle = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'updateTitle'", TextView.class);
    // findRequiredView throws when the id is absent from the layout; the text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ibt_UpdateBack, "method 'onClick'");
    view2131690896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submitUpdate, "method 'onClick'");
    view2131690901 = view;
    // Drops a click that comes before the previous click has been handled.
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
    UpdateLoginPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail at once.
    this.target = null;

    target.edtOldPassWord = null;
    target.edtNewsPassWord = null;
    target.edtNewsOnePassWord = null;
    target.updateTitle = null;

    view2131690896.setOnClickListener(null);
    view2131690896 = null;
    view2131690901.setOnClickListener(null);
    view2131690901 = null;
  }
}
