/*
 * Finds the invoice screen's views under a root view, among them a refresh layout wrapping a
 * recycler, a select-all checkbox, a money total label and an image for the empty state, and
 * stores each in the activity's fields. No listeners are attached, so the finish and next buttons
 * are only referenced here. unbind clears all ten fields and may run once.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInvoiceActivity_ViewBinding implements Unbinder {
  private MyInvoiceActivity target;

  @UiThread
  public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target) {
    // The decor view is the search root, so setContentView must come before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target, View source) {
    this.target = target;

    target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
    target.ibtRemarkFinish = Utils.findRequiredViewAsType(source, R.id.ibt_remark_finish, "field 'ibtRemarkFinish'", ImageButton.class);
    target.recyclerInvoice = Utils.findRequiredViewAsType(source, R.id.recycler_invoice, "field 'recyclerInvoice'", RecyclerView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.btnInvoiceNext = Utils.findRequiredViewAsType(source, R.id.btn_invoice_next, "field 'btnInvoiceNext'", Button.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // The field name starts with a capital letter; the activity must declare it as RefreshInvoice
    // exactly, or this assignment will not compile.
    target.RefreshInvoice = Utils.findRequiredViewAsType(source, R.id.Refresh_invoice, "field 'RefreshInvoice'", SmartRefreshLayout.class);
    target.ivInvoiceNot = Utils.findRequiredViewAsType(source, R.id.iv_invoice_not, "field 'ivInvoiceNot'", ImageView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoiceType, "field 'tvInvoiceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvoiceActivity target = this.target;
    // A repeated unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all ten references lets the views be released after unbind even while the activity
    // object itself is still held.
    target.tvInvoiceTime = null;
    target.ibtRemarkFinish = null;
    target.recyclerInvoice = null;
    target.checkAll = null;
    target.tvInvoiceMoney = null;
    target.btnInvoiceNext = null;
    target.tvHistory = null;
    target.RefreshInvoice = null;
    target.ivInvoiceNot = null;
    target.tvInvoiceType = null;
  }
}
