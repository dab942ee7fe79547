/*
 * Binds the login screen's views the ButterKnife way. The constructor finds each view by id in the
 * source view and stores it in the matching field of the activity; findRequiredViewAsType throws
 * when a view is missing or of the wrong type. unbind clears those fields and forgets the target.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target, View source) {
    this.target = target;

    target.tvCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_codeAccount_login, "field 'tvCodeLogin'", TextView.class);
    target.btnPassLogin = Utils.findRequiredViewAsType(source, R.id.btn_pass_login, "field 'btnPassLogin'", Button.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPassWord = Utils.findRequiredViewAsType(source, R.id.edt_passWord, "field 'edtPassWord'", EditText.class);
    target.accountLoginCheckBox = Utils.findRequiredViewAsType(source, R.id.accountLogin_checkBox, "field 'accountLoginCheckBox'", CheckBox.class);
    target.tvAccountPassWord = Utils.findRequiredViewAsType(source, R.id.tv_accountPassWord, "field 'tvAccountPassWord'", TextView.class);
    target.tvAccountXieyi = Utils.findRequiredViewAsType(source, R.id.tv_account_xieyi, "field 'tvAccountXieyi'", TextView.class);
    target.tvAccountZhengce = Utils.findRequiredViewAsType(source, R.id.tv_account_zhengce, "field 'tvAccountZhengce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginActivity target = this.target;
    // Bindings can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeLogin = null;
    target.btnPassLogin = null;
    target.edtPhone = null;
    target.edtPassWord = null;
    target.accountLoginCheckBox = null;
    target.tvAccountPassWord = null;
    target.tvAccountXieyi = null;
    target.tvAccountZhengce = null;
  }
}
