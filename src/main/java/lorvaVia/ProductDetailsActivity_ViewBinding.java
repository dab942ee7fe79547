// Generated code from Butter Knife. Do not modify!
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores two views on ProductDetailsActivity, a LinearLayout and a ScrollView. It sets no click
 * listeners, so it keeps no view fields of its own.
 */
public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id, or a type other than LinearLayout or ScrollView,
    // makes the constructor throw.
    target.linerGuige = Utils.findRequiredViewAsType(source, R.id.liner_guige, "field 'linerGuige'", LinearLayout.class);
    target.scrollViewProduct = Utils.findRequiredViewAsType(source, R.id.scrollView_product, "field 'scrollViewProduct'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws because target is already null.
    this.target = null;

    target.linerGuige = null;
    // Only the two activity fields need clearing, since no listeners were set.
    target.scrollViewProduct = null;
  }
}
