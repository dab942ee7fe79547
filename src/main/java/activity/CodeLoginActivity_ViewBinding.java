// Generated code from Butter Knife. Do not modify!
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CodeLoginActivity's inputs, buttons, texts and checkbox, and routes clicks from six views
 * to its one onClick(View).
 */
public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  /**
   * These six fields keep every view that got a listener; they are declared in a different order
   * from the binding below, which does not matter because unbind clears each one.
   */
  private View view2131690138;

  private View view2131690139;

  private View view2131690140;

  private View view2131690144;

  private View view2131690141;

  private View view2131690143;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // Looks up views under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not an EditText throws IllegalStateException with this
    // description.
    target.codeLoginPhone = Utils.findRequiredViewAsType(source, R.id.code_login_phone, "field 'codeLoginPhone'", EditText.class);
    // One lookup serves both the field and the listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.tv_code_get, "field 'tvCodeGet' and method 'onClick'");
    // castView checks the type separately and fails with the field's description if the view is
    // not a TextView.
    target.tvCodeGet = Utils.castView(view, R.id.tv_code_get, "field 'tvCodeGet'", TextView.class);
    view2131690138 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap on get-code fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binder calls the same onClick(View), which must branch on the
        // view it gets.
        target.onClick(p0);
      }
    });
    // Field only, no listener: the code input is read, not clicked.
    target.codeLoginCode = Utils.findRequiredViewAsType(source, R.id.code_login_code, "field 'codeLoginCode'", EditText.class);
    // Found as any View, then cast to Button below, so the listener is attached to the same view
    // the field holds.
    view = Utils.findRequiredView(source, R.id.btn_code_login, "field 'btnCodeLogin' and method 'onClick'");
    target.btnCodeLogin = Utils.castView(view, R.id.btn_code_login, "field 'btnCodeLogin'", Button.class);
    view2131690139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onClick'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    view2131690140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Handled like get-code: kept both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_zhengce, "field 'tvZhengce' and method 'onClick'");
    target.tvZhengce = Utils.castView(view, R.id.tv_zhengce, "field 'tvZhengce'", TextView.class);
    view2131690144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is only bound as a field; no listener is attached, so its state has to be read
    // by the activity.
    target.loginCheckBox = Utils.findRequiredViewAsType(source, R.id.login_checkBox, "field 'loginCheckBox'", CheckBox.class);
    // Forgot-password and agreement views have no field; they are bound only to receive clicks.
    view = Utils.findRequiredView(source, R.id.tv_forget_passWord, "method 'onClick'");
    view2131690141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieYi, "method 'onClick'");
    view2131690143 = view;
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
    CodeLoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven view fields of the activity are nulled so it no longer holds views of the old
    // layout.
    target.codeLoginPhone = null;
    target.tvCodeGet = null;
    target.codeLoginCode = null;
    target.btnCodeLogin = null;
    target.tvCodeLogin = null;
    target.tvZhengce = null;
    target.loginCheckBox = null;

    // Each stored view loses its listener, releasing the anonymous listeners that captured the
    // target.
    view2131690138.setOnClickListener(null);
    view2131690138 = null;
    view2131690139.setOnClickListener(null);
    view2131690139 = null;
    view2131690140.setOnClickListener(null);
    view2131690140 = null;
    view2131690144.setOnClickListener(null);
    view2131690144 = null;
    view2131690141.setOnClickListener(null);
    view2131690141 = null;
    view2131690143.setOnClickListener(null);
    view2131690143 = null;
  }
}
