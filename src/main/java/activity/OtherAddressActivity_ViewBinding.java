// Generated code from Butter Knife. Do not modify!
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds three views of OtherAddressActivity and its back-button click, and releases them all in
 * unbind.
 */
public class OtherAddressActivity_ViewBinding implements Unbinder {
  private OtherAddressActivity target;

  private View view2131690577;

  @UiThread
  public OtherAddressActivity_ViewBinding(OtherAddressActivity target) {
    // The one-argument form searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherAddressActivity_ViewBinding(final OtherAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and names the field
    // in the message.
    target.edtTvAddress = Utils.findRequiredViewAsType(source, R.id.edt_tv_address, "field 'edtTvAddress'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.addressLv = Utils.findRequiredViewAsType(source, R.id.address_lv, "field 'addressLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    // The clicked view is kept in view2131690577 so unbind can detach its listener.
    view2131690577 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. This target's onClick takes no
    // arguments.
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
    OtherAddressActivity target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTvAddress = null;
    target.tvAddress = null;
    target.addressLv = null;

    view2131690577.setOnClickListener(null);
    view2131690577 = null;
  }
}
