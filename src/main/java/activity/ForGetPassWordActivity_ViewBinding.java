/*
 * Looks up five required views of ForGetPassWordActivity in the given source view and stores them
 * in its fields, attaching no click handlers; unbind nulls the same fields and may be called once.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class ForGetPassWordActivity_ViewBinding implements Unbinder {
  private ForGetPassWordActivity target;

  @UiThread
  public ForGetPassWordActivity_ViewBinding(ForGetPassWordActivity target) {
    // Uses the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForGetPassWordActivity_ViewBinding(ForGetPassWordActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, naming the field, before the remaining fields are
    // assigned.
    target.edtPhoneCodeNumber = Utils.findRequiredViewAsType(source, R.id.edt_PhoneCode_number, "field 'edtPhoneCodeNumber'", EditText.class);
    target.edtPhoneCodeCode = Utils.findRequiredViewAsType(source, R.id.edt_PhoneCode_Code, "field 'edtPhoneCodeCode'", EditText.class);
    target.ibtPhoneCodeFinish = Utils.findRequiredViewAsType(source, R.id.ibt_PhoneCode_finish, "field 'ibtPhoneCodeFinish'", ImageButton.class);
    target.tvCodeGet = Utils.findRequiredViewAsType(source, R.id.tv_code_get, "field 'tvCodeGet'", TextView.class);
    target.btnPhoneCodeNext = Utils.findRequiredViewAsType(source, R.id.btn_PhoneCode_next, "field 'btnPhoneCodeNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForGetPassWordActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneCodeNumber = null;
    target.edtPhoneCodeCode = null;
    target.ibtPhoneCodeFinish = null;
    target.tvCodeGet = null;
    target.btnPhoneCodeNext = null;
  }
}
