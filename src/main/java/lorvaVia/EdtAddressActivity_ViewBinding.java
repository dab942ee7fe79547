// Generated code from Butter Knife. Do not modify!
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
 * Binds EdtAddressActivity's three text inputs, check box and two text views, and routes clicks on
 * six views to its onClick. Two of those six views are also stored as fields.
 */
public class EdtAddressActivity_ViewBinding implements Unbinder {
  private EdtAddressActivity target;

  /**
   * There are six view fields, one per clickable view, and they exist only so unbind can remove
   * each listener. Their declaration order follows the binding order below.
   */
  private View view2131689893;

  private View view2131689895;

  private View view2131689887;

  private View view2131689888;

  private View view2131689889;

  private View view2131689897;

  @UiThread
  public EdtAddressActivity_ViewBinding(EdtAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdtAddressActivity_ViewBinding(final EdtAddressActivity target, View source) {
    this.target = target;

    View view;
    // The three EditTexts and the CheckBox are bound as fields only; no listener watches their
    // text or checked state here.
    target.edtAddressName = Utils.findRequiredViewAsType(source, R.id.edt_addressName, "field 'edtAddressName'", EditText.class);
    target.edtAddressPhone = Utils.findRequiredViewAsType(source, R.id.edt_addressPhone, "field 'edtAddressPhone'", EditText.class);
    target.edtAddressRemark = Utils.findRequiredViewAsType(source, R.id.edt_addressRemark, "field 'edtAddressRemark'", EditText.class);
    target.boxAddress = Utils.findRequiredViewAsType(source, R.id.box_address, "field 'boxAddress'", CheckBox.class);
    // The description string names both the field and the method, so a failure message points to
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.tv_addressCity, "field 'tvAddressCity' and method 'onClick'");
    // castView converts the view already found to a TextView and throws if the layout holds
    // another type. The field and the click listener therefore share one view object.
    target.tvAddressCity = Utils.castView(view, R.id.tv_addressCity, "field 'tvAddressCity'", TextView.class);
    view2131689893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, share and close views and the save button get listeners but no activity field.
    view = Utils.findRequiredView(source, R.id.relative_dressManger_back, "method 'onClick'");
    view2131689887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dressManger_share, "method 'onClick'");
    view2131689888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dressManger_close, "method 'onClick'");
    view2131689889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the save button go to the same onClick as the other five views, so onClick must
    // branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_save_address, "method 'onClick'");
    view2131689897 = view;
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
    EdtAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAddressName = null;
    target.edtAddressPhone = null;
    target.edtAddressRemark = null;
    target.boxAddress = null;
    // tvAddressCity and tvDelete are nulled here as fields; their listeners are removed separately
    // below.
    target.tvAddressCity = null;
    target.tvDelete = null;

    // Removes all six listeners in binding order, then drops each reference.
    view2131689893.setOnClickListener(null);
    view2131689893 = null;
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131689887.setOnClickListener(null);
    view2131689887 = null;
    view2131689888.setOnClickListener(null);
    view2131689888 = null;
    view2131689889.setOnClickListener(null);
    view2131689889 = null;
    view2131689897.setOnClickListener(null);
    view2131689897 = null;
  }
}
