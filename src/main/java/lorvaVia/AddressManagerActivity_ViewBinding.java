// Generated code from Butter Knife. Do not modify!
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores the address list and add button on AddressManagerActivity, and sends clicks on the back,
 * share and close views to its one onClick method.
 */
public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  /**
   * The three view fields hold the clicked views only so that unbind can detach their listeners.
   */
  private View view2131689978;

  private View view2131689979;

  private View view2131689980;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    target.addressRecycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'addressRecycler'", RecyclerView.class);
    // btnAddAddress is bound as a field only; no click listener is set for it here.
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
    view = Utils.findRequiredView(source, R.id.relative_address_back, "method 'onClick'");
    view2131689978 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled, so a quick double tap reaches onClick once. onClick must tell the three views apart
    // by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_share, "method 'onClick'");
    view2131689979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_close, "method 'onClick'");
    view2131689980 = view;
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
    AddressManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRecycler = null;
    target.btnAddAddress = null;

    // Each listener is removed before its reference is dropped; the views themselves stay in the
    // layout.
    view2131689978.setOnClickListener(null);
    view2131689978 = null;
    view2131689979.setOnClickListener(null);
    view2131689979 = null;
    view2131689980.setOnClickListener(null);
    view2131689980 = null;
  }
}
