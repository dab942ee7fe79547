/*
 * Connects the invoice details screen's widgets to fields of an InvoiceDetailsActivity, routes
 * clicks from four of those views to its onClick method, and undoes both in unbind. The
 * constructor finds each view by id under a root view and fails at once if a view is missing or
 * has the wrong class. It keeps the four clickable views in its own fields so that unbind can
 * detach their listeners later. unbind may run only once after construction, because a second call
 * throws when target is already cleared.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private InvoiceDetailsActivity target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners after the
   * activity's fields are nulled; view2131296603 holds the firm radio button.
   */
  private View view2131296603;

  private View view2131296649;

  private View view2131296356;

  private View view2131296376;

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(final InvoiceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated class, and the
    // quoted text names the field in that error.
    target.edtInvoiceHead = Utils.findRequiredViewAsType(source, R.id.edt_invoiceHead, "field 'edtInvoiceHead'", EditText.class);
    target.edtInvoiceTax = Utils.findRequiredViewAsType(source, R.id.edt_invoiceTax, "field 'edtInvoiceTax'", EditText.class);
    target.edtInvoiceRemark = Utils.findRequiredViewAsType(source, R.id.edt_invoiceRemark, "field 'edtInvoiceRemark'", EditText.class);
    target.edtInvoiceBank = Utils.findRequiredViewAsType(source, R.id.edt_invoiceBank, "field 'edtInvoiceBank'", EditText.class);
    target.edtInvoiceAccount = Utils.findRequiredViewAsType(source, R.id.edt_invoiceAccount, "field 'edtInvoiceAccount'", EditText.class);
    target.edtInvoicePhone = Utils.findRequiredViewAsType(source, R.id.edt_invoicePhone, "field 'edtInvoicePhone'", EditText.class);
    target.edtInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.edt_invoiceAddress, "field 'edtInvoiceAddress'", EditText.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoicePrice, "field 'tvInvoicePrice'", TextView.class);
    target.edtInvoiceMail = Utils.findRequiredViewAsType(source, R.id.edt_invoiceMail, "field 'edtInvoiceMail'", EditText.class);
    // Both radio buttons are stored as fields and wired to the same onClick, which gets the
    // clicked view as its argument; that view is all that tells the four click sources apart.
    view = Utils.findRequiredView(source, R.id.radio_invoice_firm, "field 'radioInvoiceFirm' and method 'onClick'");
    target.radioInvoiceFirm = Utils.castView(view, R.id.radio_invoice_firm, "field 'radioInvoiceFirm'", RadioButton.class);
    view2131296603 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_invoice_person, "field 'radioInvoicePerson' and method 'onClick'");
    target.radioInvoicePerson = Utils.castView(view, R.id.radio_invoice_person, "field 'radioInvoicePerson'", RadioButton.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStarThree = Utils.findRequiredViewAsType(source, R.id.tv_star_three, "field 'tvStarThree'", TextView.class);
    target.tvStarFour = Utils.findRequiredViewAsType(source, R.id.tv_star_four, "field 'tvStarFour'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_Money, "field 'tvServiceMoney'", TextView.class);
    target.tvFapiaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_fapiaoMoney, "field 'tvFapiaoMoney'", TextView.class);
    // The finish and submit buttons have no activity field; only their listener is bound, and the
    // view is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.ibt_invoiceFinish, "method 'onClick'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invoiceSubmit, "method 'onClick'");
    view2131296376 = view;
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
    // Copying target to a local and clearing the field before anything else makes a second unbind
    // fail fast with IllegalStateException instead of nulling the fields again.
    InvoiceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views so they are not used after
    // unbinding.
    target.edtInvoiceHead = null;
    target.edtInvoiceTax = null;
    target.edtInvoiceRemark = null;
    target.edtInvoiceBank = null;
    target.edtInvoiceAccount = null;
    target.edtInvoicePhone = null;
    target.edtInvoiceAddress = null;
    target.tvInvoicePrice = null;
    target.edtInvoiceMail = null;
    target.radioInvoiceFirm = null;
    target.radioInvoicePerson = null;
    target.tvStarThree = null;
    target.tvStarFour = null;
    target.tvServiceMoney = null;
    target.tvFapiaoMoney = null;

    // Each listener is removed before its view is released, because each anonymous listener holds
    // the activity and would keep it reachable through the view.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
