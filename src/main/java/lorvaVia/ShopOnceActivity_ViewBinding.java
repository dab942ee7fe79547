/*
 * Connects a ShopOnceActivity to the views in its layout through Butter Knife. The two-argument
 * constructor looks up each required view by id under the source view, casts it to the field's
 * type and stores it on the activity. It also gives five views a debounced click listener, and
 * every one of these listeners forwards to the activity's single onClick. unbind may run only once
 * after binding: it nulls the activity's view fields and removes the listeners, so this object no
 * longer links the activity to its views.
 */
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class ShopOnceActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ShopOnceActivity target;

  /**
   * These hold the views that were given click listeners, kept only so unbind can remove those
   * listeners again.
   */
  private View btnOnceSubmitCodeView;
  private View relativeOnceCodeFinishView;
  private View ivSureOnceShareView;
  private View ivSureOnceCloseView;
  private View linerOnceSureAddressView;

  @UiThread
  public ShopOnceActivity_ViewBinding(ShopOnceActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOnceActivity_ViewBinding(final ShopOnceActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.sureOnceIvBg = Utils.findRequiredViewAsType(source, R.id.sureOnce_iv_bg, "field 'sureOnceIvBg'", ImageView.class);
    target.tvOnceSureTitle = Utils.findRequiredViewAsType(source, R.id.tv_OnceSure_title, "field 'tvOnceSureTitle'", TextView.class);
    target.tvSureOnceCodeNature = Utils.findRequiredViewAsType(source, R.id.tv_sureOnceCode_nature, "field 'tvSureOnceCodeNature'", TextView.class);
    target.tvSureOnceCodePrice = Utils.findRequiredViewAsType(source, R.id.tv_sureOnceCode_price, "field 'tvSureOnceCodePrice'", TextView.class);
    target.tvSureOnceNum = Utils.findRequiredViewAsType(source, R.id.tv_sureOnce_num, "field 'tvSureOnceNum'", TextView.class);
    target.edtOnceBz = Utils.findRequiredViewAsType(source, R.id.edt_OnceBz, "field 'edtOnceBz'", EditText.class);
    target.tvOnceCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_OnceCode_number, "field 'tvOnceCodeNumber'", TextView.class);
    target.tvOnceCodePrice = Utils.findRequiredViewAsType(source, R.id.tv_OnceCode_price, "field 'tvOnceCodePrice'", TextView.class);
    target.tvOnceCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_OnceCode_title, "field 'tvOnceCodeTitle'", TextView.class);
    target.tvOnceCodeName = Utils.findRequiredViewAsType(source, R.id.tv_OnceCode_Name, "field 'tvOnceCodeName'", TextView.class);
    target.tvOnceCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_OnceCode_phone, "field 'tvOnceCodePhone'", TextView.class);
    target.linerOnceSure = Utils.findRequiredViewAsType(source, R.id.liner_OnceSure, "field 'linerOnceSure'", LinearLayout.class);
    target.tvOnceAddressTop = Utils.findRequiredViewAsType(source, R.id.tv_OnceAddress_top, "field 'tvOnceAddressTop'", TextView.class);
    target.tvShopOnce = Utils.findRequiredViewAsType(source, R.id.tv_shopOnce, "field 'tvShopOnce'", TextView.class);
    // The submit button is both a field and a click source, so it is looked up once untyped, cast
    // separately for the field, and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_OnceSubmit_code, "field 'btnOnceSubmitCode' and method 'onClick'");
    target.btnOnceSubmitCode = Utils.castView(view, R.id.btn_OnceSubmit_code, "field 'btnOnceSubmitCode'", Button.class);
    btnOnceSubmitCodeView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the three after it are not stored on the activity; only their listeners
    // matter, and all of them call the same onClick with the clicked view as the argument.
    view = Utils.findRequiredView(source, R.id.relative_onceCode_finish, "method 'onClick'");
    relativeOnceCodeFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sureOnce_share, "method 'onClick'");
    ivSureOnceShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sureOnce_close, "method 'onClick'");
    ivSureOnceCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_OnceSure_address, "method 'onClick'");
    linerOnceSureAddressView = view;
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
    ShopOnceActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running again
    // on a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that it no longer holds the views once bindings are
    // cleared.
    target.sureOnceIvBg = null;
    target.tvOnceSureTitle = null;
    target.tvSureOnceCodeNature = null;
    target.tvSureOnceCodePrice = null;
    target.tvSureOnceNum = null;
    target.edtOnceBz = null;
    target.tvOnceCodeNumber = null;
    target.tvOnceCodePrice = null;
    target.tvOnceCodeTitle = null;
    target.tvOnceCodeName = null;
    target.tvOnceCodePhone = null;
    target.linerOnceSure = null;
    target.tvOnceAddressTop = null;
    target.tvShopOnce = null;
    target.btnOnceSubmitCode = null;

    // Each anonymous listener refers to target, so the listeners are removed and the stored views
    // dropped to end that link as well.
    btnOnceSubmitCodeView.setOnClickListener(null);
    btnOnceSubmitCodeView = null;
    relativeOnceCodeFinishView.setOnClickListener(null);
    relativeOnceCodeFinishView = null;
    ivSureOnceShareView.setOnClickListener(null);
    ivSureOnceShareView = null;
    ivSureOnceCloseView.setOnClickListener(null);
    ivSureOnceCloseView = null;
    linerOnceSureAddressView.setOnClickListener(null);
    linerOnceSureAddressView = null;
  }
}
