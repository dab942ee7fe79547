// Generated code from Butter Knife. Do not modify!
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ShopCarFragment's five view fields and three click-only views found inside the given root
 * view, and clears them all again in unbind().
 */
public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  /**
   * Kept only so unbind() can detach the share view's listener; the next two fields do the same
   * for the close and clearing views.
   */
  private View view2131690865;

  private View view2131690866;

  private View view2131690872;

  /**
   * This is the only constructor, so the caller must pass the view to search. Every lookup is
   * required and throws if an id is missing or has the wrong type.
   */
  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    View view;
    target.shopCarIv = Utils.findRequiredViewAsType(source, R.id.shop_car_iv, "field 'shopCarIv'", ImageView.class);
    target.shopCarRecycler = Utils.findRequiredViewAsType(source, R.id.shop_carRecycler, "field 'shopCarRecycler'", RecyclerView.class);
    target.shopBottomCheckBox = Utils.findRequiredViewAsType(source, R.id.shop_bottom_CheckBox, "field 'shopBottomCheckBox'", CheckBox.class);
    target.tvShopCarMoney = Utils.findRequiredViewAsType(source, R.id.tv_shopCar_money, "field 'tvShopCarMoney'", TextView.class);
    target.tvDeleteCar = Utils.findRequiredViewAsType(source, R.id.tv_deleteCar, "field 'tvDeleteCar'", TextView.class);
    // The share, close and clearing views get no target field; all three go through the debounced
    // listener to the fragment's one onClick.
    view = Utils.findRequiredView(source, R.id.iv_shopCar_share, "method 'onClick'");
    view2131690865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopCar_close, "method 'onClick'");
    view2131690866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopCar_clearing, "method 'onClick'");
    view2131690872 = view;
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
    ShopCarFragment target = this.target;
    // A second unbind() finds the target already null and throws instead of touching the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCarIv = null;
    target.shopCarRecycler = null;
    target.shopBottomCheckBox = null;
    target.tvShopCarMoney = null;
    target.tvDeleteCar = null;

    // Detaching the listeners drops their captured reference to the fragment.
    view2131690865.setOnClickListener(null);
    view2131690865 = null;
    view2131690866.setOnClickListener(null);
    view2131690866 = null;
    view2131690872.setOnClickListener(null);
    view2131690872 = null;
  }
}
