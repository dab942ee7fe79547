/*
 * Connects InvoiceInfoActivity to its layout. The constructor looks up the six invoice TextViews
 * by id and stores them in the activity's fields, then wires the back and copy views to the
 * activity's onClick through debouncing listeners. unbind undoes this by nulling the fields and
 * detaching both listeners, and it may run only once per binding.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
  private InvoiceInfoActivity target;

  private View ibtInvoiceBackView;
  private View tvInvoiceCopyView;

  @UiThread
  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoActivity_ViewBinding(final InvoiceInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or is not a TextView, and the message names the
    // field.
    target.tvInvoiceName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_name, "field 'tvInvoiceName'", TextView.class);
    target.tvInvoiceTaxno = Utils.findRequiredViewAsType(source, R.id.tv_invoice_taxno, "field 'tvInvoiceTaxno'", TextView.class);
    target.tvInvoiceBank = Utils.findRequiredViewAsType(source, R.id.tv_invoice_bank, "field 'tvInvoiceBank'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
    target.tvInvoiceAccount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_account, "field 'tvInvoiceAccount'", TextView.class);
    target.tvInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_invoice_address, "field 'tvInvoiceAddress'", TextView.class);
    // Both clickable views are kept in fields so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ibt_invoice_back, "method 'onClick'");
    ibtInvoiceBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_copy, "method 'onClick'");
    tvInvoiceCopyView = view;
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
    InvoiceInfoActivity target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of touching already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvoiceName = null;
    target.tvInvoiceTaxno = null;
    target.tvInvoiceBank = null;
    target.tvInvoiceNumber = null;
    target.tvInvoiceAccount = null;
    target.tvInvoiceAddress = null;

    ibtInvoiceBackView.setOnClickListener(null);
    ibtInvoiceBackView = null;
    tvInvoiceCopyView.setOnClickListener(null);
    tvInvoiceCopyView = null;
  }
}
