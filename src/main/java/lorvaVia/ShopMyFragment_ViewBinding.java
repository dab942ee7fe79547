/*
 * Binds the views of ShopMyFragment's layout to its fields and later clears them. The constructor
 * looks up each view under the source view by resource id, checks its type, and assigns it to the
 * matching target field. unbind then nulls those same fields and drops the target. The constructor
 * must run before unbind, and unbind may run only once per binding.
 */
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.coder.jerry.underlineradiobtnlib.UnderLineRadioBtn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopMyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while it is bound; a null here marks the binding as already released.
   */
  private ShopMyFragment target;

  /**
   * Each lookup is required: ButterKnife's Utils.findRequiredViewAsType throws, naming the field
   * in its message, when the id is absent under source or the view has another type. A layout edit
   * that drops or retypes one of these ids therefore fails here at binding time, not later when
   * the field is used.
   */
  @UiThread
  public ShopMyFragment_ViewBinding(ShopMyFragment target, View source) {
    this.target = target;

    target.shopRecycler = Utils.findRequiredViewAsType(source, R.id.shop_recycler, "field 'shopRecycler'", RecyclerView.class);
    target.radioBtnAll = Utils.findRequiredViewAsType(source, R.id.radioBtn_all, "field 'radioBtnAll'", UnderLineRadioBtn.class);
    target.radioBtnNoPay = Utils.findRequiredViewAsType(source, R.id.radioBtn_noPay, "field 'radioBtnNoPay'", UnderLineRadioBtn.class);
    target.radioBtnNoSend = Utils.findRequiredViewAsType(source, R.id.radioBtn_noSend, "field 'radioBtnNoSend'", UnderLineRadioBtn.class);
    target.radioBtnNoGet = Utils.findRequiredViewAsType(source, R.id.radioBtn_noGet, "field 'radioBtnNoGet'", UnderLineRadioBtn.class);
    target.radioBtnNoComment = Utils.findRequiredViewAsType(source, R.id.radioBtn_noComment, "field 'radioBtnNoComment'", UnderLineRadioBtn.class);
    target.radioBtnExit = Utils.findRequiredViewAsType(source, R.id.radioBtn_Exit, "field 'radioBtnExit'", UnderLineRadioBtn.class);
    target.myShopRefresh = Utils.findRequiredViewAsType(source, R.id.my_shop_Refresh, "field 'myShopRefresh'", SmartRefreshLayout.class);
    target.shopMyHorizontal = Utils.findRequiredViewAsType(source, R.id.shop_my_horizontal, "field 'shopMyHorizontal'", HorizontalScrollView.class);
    target.shopMyGroup = Utils.findRequiredViewAsType(source, R.id.shop_my_group, "field 'shopMyGroup'", RadioGroup.class);
    target.ivShopMyShare = Utils.findRequiredViewAsType(source, R.id.iv_shopMy_share, "field 'ivShopMyShare'", ImageView.class);
    target.ivShopMyClose = Utils.findRequiredViewAsType(source, R.id.iv_shopMy_close, "field 'ivShopMyClose'", ImageView.class);
    target.linerShopMyAddress = Utils.findRequiredViewAsType(source, R.id.liner_shopMy_address, "field 'linerShopMyAddress'", LinearLayout.class);
    target.shopMyIvNot = Utils.findRequiredViewAsType(source, R.id.shop_my_ivNot, "field 'shopMyIvNot'", ImageView.class);
    target.tvMyAddressTop = Utils.findRequiredViewAsType(source, R.id.tv_my_address_top, "field 'tvMyAddressTop'", TextView.class);
    target.tvMyCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_code_title, "field 'tvMyCodeTitle'", TextView.class);
    target.tvMyCodeName = Utils.findRequiredViewAsType(source, R.id.tv_my_code_Name, "field 'tvMyCodeName'", TextView.class);
    target.tvMyCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_my_code_phone, "field 'tvMyCodePhone'", TextView.class);
    target.linerMySure = Utils.findRequiredViewAsType(source, R.id.liner_my_sure, "field 'linerMySure'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind finds null and throws instead of quietly running again.
    ShopMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the fragment's old view tree be released; any field added in
    // the constructor needs a matching line here.
    target.shopRecycler = null;
    target.radioBtnAll = null;
    target.radioBtnNoPay = null;
    target.radioBtnNoSend = null;
    target.radioBtnNoGet = null;
    target.radioBtnNoComment = null;
    target.radioBtnExit = null;
    target.myShopRefresh = null;
    target.shopMyHorizontal = null;
    target.shopMyGroup = null;
    target.ivShopMyShare = null;
    target.ivShopMyClose = null;
    target.linerShopMyAddress = null;
    target.shopMyIvNot = null;
    target.tvMyAddressTop = null;
    target.tvMyCodeTitle = null;
    target.tvMyCodeName = null;
    target.tvMyCodePhone = null;
    target.linerMySure = null;
  }
}
