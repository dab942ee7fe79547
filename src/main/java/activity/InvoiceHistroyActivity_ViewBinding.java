/*
 * Binds the invoice history screen's list, refresh layout and empty-state image to fields of an
 * InvoiceHistroyActivity and routes the back button's clicks to its onClick; unbind reverses this
 * and throws if called twice.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceHistroyActivity_ViewBinding implements Unbinder {
  private InvoiceHistroyActivity target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view2131296352;

  @UiThread
  public InvoiceHistroyActivity_ViewBinding(InvoiceHistroyActivity target) {
    // Searches ids from the window's decor view, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHistroyActivity_ViewBinding(final InvoiceHistroyActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerInvoice = Utils.findRequiredViewAsType(source, R.id.recycler_invoice, "field 'recyclerInvoice'", RecyclerView.class);
    target.smartRefreshInvoice = Utils.findRequiredViewAsType(source, R.id.smartRefresh_invoice, "field 'smartRefreshInvoice'", SmartRefreshLayout.class);
    target.ivHisInvoice = Utils.findRequiredViewAsType(source, R.id.iv_his_invoice, "field 'ivHisInvoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibt_history_finish, "method 'onClick'");
    view2131296352 = view;
    // The debouncing listener drops rapid repeat taps on the back button.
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
    InvoiceHistroyActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerInvoice = null;
    target.smartRefreshInvoice = null;
    target.ivHisInvoice = null;

    // Removing the listener stops the back button from referring to the activity.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
