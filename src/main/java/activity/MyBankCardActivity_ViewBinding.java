// Generated code from Butter Knife. Do not modify!
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills MyBankCardActivity's image, refresh layout and list fields, and routes clicks from the
 * back and add-card views to onClick(View).
 */
public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  /**
   * Kept for unbind; these are the only two views that get listeners.
   */
  private View view2131689968;

  private View view2131690431;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // Lookups use the decor view as root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with its description if the id is missing
    // or the type does not match.
    target.bankImage = Utils.findRequiredViewAsType(source, R.id.bank_image, "field 'bankImage'", ImageView.class);
    target.bankRefresh = Utils.findRequiredViewAsType(source, R.id.bank_refresh, "field 'bankRefresh'", SmartRefreshLayout.class);
    target.bankLv = Utils.findRequiredViewAsType(source, R.id.bank_lv, "field 'bankLv'", ListView.class);
    // The back view's id is shared with AddBankCardActivity's binder, so both layouts use the same
    // id for it.
    view = Utils.findRequiredView(source, R.id.ibt_bank_back, "method 'onClick'");
    view2131689968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both clickable views call the same onClick(View), which must tell them apart by the view.
    view = Utils.findRequiredView(source, R.id.ibt_add_card, "method 'onClick'");
    view2131690431 = view;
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
    MyBankCardActivity target = this.target;
    // Unbinding twice throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankImage = null;
    target.bankRefresh = null;
    target.bankLv = null;

    // Listeners are removed so the anonymous classes no longer keep the activity reachable.
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131690431.setOnClickListener(null);
    view2131690431 = null;
  }
}
