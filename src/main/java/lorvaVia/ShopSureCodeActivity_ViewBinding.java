/*
 * Looks up thirteen views of a ShopSureCodeActivity by resource id and stores each in the matching
 * activity field, then clears them all on unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any given root view. Each binding can
 * be unbound once only.
 */
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class ShopSureCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value marks this binding as already
   * cleared.
   */
  private ShopSureCodeActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup below fails.
   */
  @UiThread
  public ShopSureCodeActivity_ViewBinding(ShopSureCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSureCodeActivity_ViewBinding(ShopSureCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent under source or the
    // view is of another class. A layout change that drops or retypes one of these views therefore
    // breaks here, when binding, rather than later when the field is used.
    target.linerSureAddress = Utils.findRequiredViewAsType(source, R.id.liner_sure_address, "field 'linerSureAddress'", LinearLayout.class);
    target.btnSubmitCode = Utils.findRequiredViewAsType(source, R.id.btn_submit_code, "field 'btnSubmitCode'", Button.class);
    target.relativeSureCodeFinish = Utils.findRequiredViewAsType(source, R.id.relative_sureCode_finish, "field 'relativeSureCodeFinish'", RelativeLayout.class);
    target.ivSureCodeShare = Utils.findRequiredViewAsType(source, R.id.iv_sureCode_share, "field 'ivSureCodeShare'", ImageView.class);
    target.ivSureCodeClose = Utils.findRequiredViewAsType(source, R.id.iv_sureCode_close, "field 'ivSureCodeClose'", ImageView.class);
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'tvCodeTitle'", TextView.class);
    target.tvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_Name, "field 'tvCodeName'", TextView.class);
    target.tvCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_code_phone, "field 'tvCodePhone'", TextView.class);
    target.linerSure = Utils.findRequiredViewAsType(source, R.id.liner_sure, "field 'linerSure'", LinearLayout.class);
    target.tvAddressTop = Utils.findRequiredViewAsType(source, R.id.tv_address_top, "field 'tvAddressTop'", TextView.class);
    target.shopSureLv = Utils.findRequiredViewAsType(source, R.id.shop_sure_lv, "field 'shopSureLv'", ListView.class);
    target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
    target.tvCodePrice = Utils.findRequiredViewAsType(source, R.id.tv_Code_price, "field 'tvCodePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field so the activity's fields can still be
    // cleared; a second call finds null and throws.
    ShopSureCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released even while the activity object itself
    // stays alive.
    target.linerSureAddress = null;
    target.btnSubmitCode = null;
    target.relativeSureCodeFinish = null;
    target.ivSureCodeShare = null;
    target.ivSureCodeClose = null;
    target.tvCodeTitle = null;
    target.tvCodeName = null;
    target.tvCodePhone = null;
    target.linerSure = null;
    target.tvAddressTop = null;
    target.shopSureLv = null;
    target.tvCodeNumber = null;
    target.tvCodePrice = null;
  }
}
