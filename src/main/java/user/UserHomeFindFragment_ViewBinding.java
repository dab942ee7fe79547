/*
 * Binds the fragment's six annotated view fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in the source view and casts it to the field's
 * type. unbind nulls the target reference and every bound field.
 */
package user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import utils.MyGridView;

public class UserHomeFindFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private UserHomeFindFragment target;

  @UiThread
  public UserHomeFindFragment_ViewBinding(UserHomeFindFragment target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.recyclerViewFind = Utils.findRequiredViewAsType(source, R.id.RecyclerView_find, "field 'recyclerViewFind'", RecyclerView.class);
    target.upView = Utils.findRequiredViewAsType(source, R.id.up_view, "field 'upView'", ViewFlipper.class);
    target.findBottomGrid = Utils.findRequiredViewAsType(source, R.id.find_bottom_grid, "field 'findBottomGrid'", MyGridView.class);
    target.findRefreshLayout = Utils.findRequiredViewAsType(source, R.id.findRefreshLayout, "field 'findRefreshLayout'", SmartRefreshLayout.class);
    target.tvFindTitle = Utils.findRequiredViewAsType(source, R.id.tv_find_title, "field 'tvFindTitle'", TextView.class);
    target.findIvShop = Utils.findRequiredViewAsType(source, R.id.find_iv_shop, "field 'findIvShop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeFindFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFind = null;
    target.upView = null;
    target.findBottomGrid = null;
    target.findRefreshLayout = null;
    target.tvFindTitle = null;
    target.findIvShop = null;
  }
}
