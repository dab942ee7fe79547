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
 * Connects UpdatePayPassWordActivity's view fields and its three click targets, all of which call
 * the activity's single onClick, and undoes all of it in unbind.
 */
public class UpdatePayPassWordActivity_ViewBinding implements Unbinder {
  private UpdatePayPassWordActivity target;

  /**
   * Each clicked view is kept in a field so that unbind can detach its listener later.
   */
  private View view2131691045;

  private View view2131691042;

  private View view2131691046;

  @UiThread
  public UpdatePayPassWordActivity_ViewBinding(UpdatePayPassWordActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must be inside
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePayPassWordActivity_ViewBinding(final UpdatePayPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so the same lookup feeds the field and the
    // listener; Utils.findRequiredView fails right away if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_SendPayCode, "field 'tvSendPayCode' and method 'onClick'");
    target.tvSendPayCode = Utils.castView(view, R.id.tv_SendPayCode, "field 'tvSendPayCode'", TextView.class);
    view2131691045 = view;
    // Butter Knife's debouncing listener drops a click that comes in while an earlier one is still
    // being handled, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_payPhoneCode, "field 'tvPayPhoneCode'", TextView.class);
    target.edtPayCode = Utils.findRequiredViewAsType(source, R.id.edt_payCode, "field 'edtPayCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_PayUpdateBack, "method 'onClick'");
    view2131691042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_sure, "method 'onClick'");
    view2131691046 = view;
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
    UpdatePayPassWordActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendPayCode = null;
    target.tvPayPhoneCode = null;
    target.edtPayCode = null;

    // Clearing the listeners stops the views from keeping a reference to the activity through the
    // anonymous click handlers.
    view2131691045.setOnClickListener(null);
    view2131691045 = null;
    view2131691042.setOnClickListener(null);
    view2131691042 = null;
    view2131691046.setOnClickListener(null);
    view2131691046 = null;
  }
}
