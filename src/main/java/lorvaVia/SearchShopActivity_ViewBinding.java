// Generated code from Butter Knife. Do not modify!
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SearchShopActivity's refresh layout, list, search input, two radio buttons, two text views
 * and a LinearLayout, and routes clicks from seven views to its onClick.
 */
public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  /**
   * View fields are declared in binding order and exist only for listener removal in unbind.
   */
  private View view2131690730;

  private View view2131690731;

  private View view2131690725;

  private View view2131690727;

  private View view2131690732;

  private View view2131690728;

  private View view2131690729;

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopActivity_ViewBinding(final SearchShopActivity target, View source) {
    this.target = target;

    View view;
    // The refresh layout, list and search EditText are fields only; no listener is attached to
    // them here.
    target.ShopSearchRefresh = Utils.findRequiredViewAsType(source, R.id.ShopSearch_Refresh, "field 'ShopSearchRefresh'", SmartRefreshLayout.class);
    target.ShopRecycler = Utils.findRequiredViewAsType(source, R.id.ShopRecycler, "field 'ShopRecycler'", RecyclerView.class);
    target.EdtSearchShopName = Utils.findRequiredViewAsType(source, R.id.EdtSearch_ShopName, "field 'EdtSearchShopName'", EditText.class);
    // radioSynthesize and radioVolume are both fields and click sources. A RadioButton checks
    // itself before its click listener runs, so onClick already sees the new checked state.
    view = Utils.findRequiredView(source, R.id.radio_synthesize, "field 'radioSynthesize' and method 'onClick'");
    target.radioSynthesize = Utils.castView(view, R.id.radio_synthesize, "field 'radioSynthesize'", RadioButton.class);
    view2131690730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_volume, "field 'radioVolume' and method 'onClick'");
    target.radioVolume = Utils.castView(view, R.id.radio_volume, "field 'radioVolume'", RadioButton.class);
    view2131690731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // radioPrice and radioJuli are bound as TextView, so the layout views only need to be
    // TextViews or a subclass such as RadioButton. Neither gets a listener.
    target.radioPrice = Utils.findRequiredViewAsType(source, R.id.radio_price, "field 'radioPrice'", TextView.class);
    target.radioJuli = Utils.findRequiredViewAsType(source, R.id.radio_juli, "field 'radioJuli'", TextView.class);
    // linerJuli is kept as a field but is not clickable through this binding.
    target.linerJuli = Utils.findRequiredViewAsType(source, R.id.liner_juli, "field 'linerJuli'", LinearLayout.class);
    // iv_searchShop_finish and iv_shopShop_finish are two distinct views that both forward to
    // onClick, so onClick must handle each by its own id.
    view = Utils.findRequiredView(source, R.id.iv_searchShop_finish, "method 'onClick'");
    view2131690725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // TvShop_search and liner_perice are click-only views with no activity field.
    view = Utils.findRequiredView(source, R.id.TvShop_search, "method 'onClick'");
    view2131690727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on liner_perice, not on radioPrice, are what reach onClick.
    view = Utils.findRequiredView(source, R.id.liner_perice, "method 'onClick'");
    view2131690732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopShop_share, "method 'onClick'");
    view2131690728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopShop_finish, "method 'onClick'");
    view2131690729 = view;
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
    SearchShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes this binding single-use; a second unbind throws at the check above.
    this.target = null;

    // All eight fields are nulled, including the two radio buttons whose listeners are removed
    // below.
    target.ShopSearchRefresh = null;
    target.ShopRecycler = null;
    target.EdtSearchShopName = null;
    target.radioSynthesize = null;
    target.radioVolume = null;
    target.radioPrice = null;
    target.radioJuli = null;
    target.linerJuli = null;

    // Seven listeners are detached in declaration order, and then each view reference is dropped.
    view2131690730.setOnClickListener(null);
    view2131690730 = null;
    view2131690731.setOnClickListener(null);
    view2131690731 = null;
    view2131690725.setOnClickListener(null);
    view2131690725 = null;
    view2131690727.setOnClickListener(null);
    view2131690727 = null;
    view2131690732.setOnClickListener(null);
    view2131690732 = null;
    view2131690728.setOnClickListener(null);
    view2131690728 = null;
    view2131690729.setOnClickListener(null);
    view2131690729 = null;
  }
}
