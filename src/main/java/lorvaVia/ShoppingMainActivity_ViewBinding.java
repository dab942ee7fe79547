/*
 * Finds the three radio buttons and the frame layout of a ShoppingMainActivity by id and writes
 * them into its fields, then nulls those fields on unbind. Each binding can be unbound once; a
 * second unbind throws IllegalStateException.
 */
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class ShoppingMainActivity_ViewBinding implements Unbinder {
  private ShoppingMainActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public ShoppingMainActivity_ViewBinding(ShoppingMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingMainActivity_ViewBinding(ShoppingMainActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, naming the field in the
    // message.
    target.shopBtnOne = Utils.findRequiredViewAsType(source, R.id.shop_btn_one, "field 'shopBtnOne'", RadioButton.class);
    target.shopBtnTwo = Utils.findRequiredViewAsType(source, R.id.shop_btn_two, "field 'shopBtnTwo'", RadioButton.class);
    target.shopBtnThree = Utils.findRequiredViewAsType(source, R.id.shop_btn_three, "field 'shopBtnThree'", RadioButton.class);
    target.frameShopLayout = Utils.findRequiredViewAsType(source, R.id.frame_shop_layout, "field 'frameShopLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the fields be cleared after the target field is nulled.
    ShoppingMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopBtnOne = null;
    target.shopBtnTwo = null;
    target.shopBtnThree = null;
    target.frameShopLayout = null;
  }
}
