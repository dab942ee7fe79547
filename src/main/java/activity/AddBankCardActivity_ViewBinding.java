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
 * Fills AddBankCardActivity's four EditText fields and routes clicks from three views to its
 * single onClick(View).
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * These three fields keep the views that received listeners, so unbind can detach exactly those.
   */
  private View view2131689968;

  private View view2131689970;

  private View view2131689974;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The binding searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // the layout or the view is not an EditText.
    target.edtBindCard = Utils.findRequiredViewAsType(source, R.id.edt_bindCard, "field 'edtBindCard'", EditText.class);
    target.edtBindPerson = Utils.findRequiredViewAsType(source, R.id.edt_bindPerson, "field 'edtBindPerson'", EditText.class);
    target.edtBindNumber = Utils.findRequiredViewAsType(source, R.id.edt_bindNumber, "field 'edtBindNumber'", EditText.class);
    target.edtBindPhone = Utils.findRequiredViewAsType(source, R.id.edt_bindPhone, "field 'edtBindPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_bank_back, "method 'onClick'");
    view2131689968 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its pending
    // re-enable, so quick double taps fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back, select-card and add-card views all reach the same onClick(View), which has to
        // tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_select_card, "method 'onClick'");
    view2131689970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addCard, "method 'onClick'");
    view2131689974 = view;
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
    AddBankCardActivity target = this.target;
    // Reading the target into a local and nulling the field first makes unbind run once; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBindCard = null;
    target.edtBindPerson = null;
    target.edtBindNumber = null;
    target.edtBindPhone = null;

    // Each stored view loses its listener, so no listener keeps the activity reachable after
    // unbind.
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
    view2131689974.setOnClickListener(null);
    view2131689974 = null;
  }
}
