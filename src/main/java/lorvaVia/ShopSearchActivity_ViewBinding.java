/*
 * Binds seven ShopSearchActivity fields to views found by id under the given root, which defaults
 * to the activity's decor view, and throws if any id is missing or has the wrong type. unbind
 * nulls those same fields. No listeners are set here; the activity attaches its own click handlers
 * to these fields.
 */
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

import utils.MyRadioGroup;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target, View source) {
    this.target = target;

    target.searchEdtName = Utils.findRequiredViewAsType(source, R.id.search_edtName, "field 'searchEdtName'", EditText.class);
    target.shopSearch = Utils.findRequiredViewAsType(source, R.id.shop_search, "field 'shopSearch'", TextView.class);
    target.shopSearchFinish = Utils.findRequiredViewAsType(source, R.id.shop_search_finish, "field 'shopSearchFinish'", ImageView.class);
    target.shopDeteleTitle = Utils.findRequiredViewAsType(source, R.id.shop_detele_title, "field 'shopDeteleTitle'", ImageView.class);
    // The view at shopSearch_myGroup must be a MyRadioGroup, since bindData adds its chips through
    // this field.
    target.shopSearchMyGroup = Utils.findRequiredViewAsType(source, R.id.shopSearch_myGroup, "field 'shopSearchMyGroup'", MyRadioGroup.class);
    target.searchShare = Utils.findRequiredViewAsType(source, R.id.search_share, "field 'searchShare'", ImageView.class);
    target.ivSearchFinish = Utils.findRequiredViewAsType(source, R.id.iv_search_finish, "field 'ivSearchFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdtName = null;
    target.shopSearch = null;
    target.shopSearchFinish = null;
    target.shopDeteleTitle = null;
    target.shopSearchMyGroup = null;
    target.searchShare = null;
    target.ivSearchFinish = null;
  }
}
