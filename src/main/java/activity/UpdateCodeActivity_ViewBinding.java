/*
 * Connects UpdateCodeActivity to its layout: each view is looked up by id under a root view and
 * stored in the activity's fields. Three views get click listeners that forward to the activity's
 * onClick. The clickable views are kept in fields so that unbind can detach their listeners and
 * null every reference; unbind may run only once.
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

public class UpdateCodeActivity_ViewBinding implements Unbinder {
  private UpdateCodeActivity target;

  private View view2131690894;

  private View view2131690890;

  private View view2131690895;

  @UiThread
  public UpdateCodeActivity_ViewBinding(UpdateCodeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCodeActivity_ViewBinding(final UpdateCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.edtUpdatePhone = Utils.findRequiredViewAsType(source, R.id.edt_UpdatePhone, "field 'edtUpdatePhone'", EditText.class);
    target.edtUpdateCode = Utils.findRequiredViewAsType(source, R.id.edt_UpdateCode, "field 'edtUpdateCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_PhoneCode, "field 'tvPhoneCode' and method 'onClick'");
    target.tvPhoneCode = Utils.castView(view, R.id.tv_PhoneCode, "field 'tvPhoneCode'", TextView.class);
    view2131690894 = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bindPhone, "field 'tvBindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_phone_back, "method 'onClick'");
    view2131690890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    view2131690895 = view;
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
    UpdateCodeActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUpdatePhone = null;
    target.edtUpdateCode = null;
    target.tvPhoneCode = null;
    target.tvBindPhone = null;

    view2131690894.setOnClickListener(null);
    view2131690894 = null;
    view2131690890.setOnClickListener(null);
    view2131690890 = null;
    view2131690895.setOnClickListener(null);
    view2131690895 = null;
  }
}
