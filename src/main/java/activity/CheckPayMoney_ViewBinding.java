/*
 * Connects CheckPayMoney's annotated fields and back-button handler to views in its layout, and
 * undoes that link on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each view by id, failing if a view is missing or of the wrong
 * type, and wires the back button through a debouncing listener. unbind nulls the fields and the
 * click listener, and a second call throws.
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

public class CheckPayMoney_ViewBinding implements Unbinder {
  private CheckPayMoney target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view2131689819;

  @UiThread
  public CheckPayMoney_ViewBinding(CheckPayMoney target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPayMoney_ViewBinding(final CheckPayMoney target, View source) {
    this.target = target;

    target.checkRecycler = Utils.findRequiredViewAsType(source, R.id.check_recycler, "field 'checkRecycler'", RecyclerView.class);
    target.checkRefresh = Utils.findRequiredViewAsType(source, R.id.check_Refresh, "field 'checkRefresh'", SmartRefreshLayout.class);
    target.checkIvNot = Utils.findRequiredViewAsType(source, R.id.check_iv_not, "field 'checkIvNot'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_checkMoney_back, "method 'onClick'");
    view2131689819 = view;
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
    CheckPayMoney target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkRecycler = null;
    target.checkRefresh = null;
    target.checkIvNot = null;

    view2131689819.setOnClickListener(null);
    view2131689819 = null;
  }
}
