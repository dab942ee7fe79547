/*
 * Binds the views of ShopHomeFragment for Butter Knife: the constructor finds each view in source
 * by id, checks its type and assigns it to the fragment field named in the quoted string, failing
 * if a view is missing. unbind clears the stored target and nulls every one of those fields, and
 * can run only once per binding.
 */
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import utils.MyGridView;
import utils.ShopScrollView;

public class ShopHomeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is how a second unbind is detected.
   */
  private ShopHomeFragment target;

  @UiThread
  public ShopHomeFragment_ViewBinding(ShopHomeFragment target, View source) {
    this.target = target;

    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.shopHomeGroup = Utils.findRequiredViewAsType(source, R.id.shop_home_group, "field 'shopHomeGroup'", RadioGroup.class);
    target.shopHorizon = Utils.findRequiredViewAsType(source, R.id.shop_horizon, "field 'shopHorizon'", HorizontalScrollView.class);
    target.shopGrid = Utils.findRequiredViewAsType(source, R.id.shop_grid, "field 'shopGrid'", MyGridView.class);
    target.shopScroll = Utils.findRequiredViewAsType(source, R.id.shopScroll, "field 'shopScroll'", ShopScrollView.class);
    target.linerTop = Utils.findRequiredViewAsType(source, R.id.liner_top, "field 'linerTop'", HorizontalScrollView.class);
    target.shopIvSearch = Utils.findRequiredViewAsType(source, R.id.shop_iv_search, "field 'shopIvSearch'", ImageView.class);
    target.shopHomeShare = Utils.findRequiredViewAsType(source, R.id.shop_home_share, "field 'shopHomeShare'", ImageView.class);
    target.shopHomeColse = Utils.findRequiredViewAsType(source, R.id.shop_home_colse, "field 'shopHomeColse'", ImageView.class);
    target.shopBottemGroup = Utils.findRequiredViewAsType(source, R.id.shop_bottem_group, "field 'shopBottemGroup'", RadioGroup.class);
    target.shopHomeRefresh = Utils.findRequiredViewAsType(source, R.id.shopHome_Refresh, "field 'shopHomeRefresh'", SmartRefreshLayout.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeFragment target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the fragment is released even though the fields are reset
    // afterwards.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout has been torn
    // down.
    target.homeBanner = null;
    target.shopHomeGroup = null;
    target.shopHorizon = null;
    target.shopGrid = null;
    target.shopScroll = null;
    target.linerTop = null;
    target.shopIvSearch = null;
    target.shopHomeShare = null;
    target.shopHomeColse = null;
    target.shopBottemGroup = null;
    target.shopHomeRefresh = null;
    target.shopAddress = null;
  }
}
