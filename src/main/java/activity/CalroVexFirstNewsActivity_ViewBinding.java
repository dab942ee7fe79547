/*
 * Keeps the activity and the back button in fields so that unbind can detach both; the constructor
 * has to run after the layout is set, because each required-view lookup fails when its id is
 * missing.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binding for CalroVexFirstNewsActivity. It looks up the required views, routes the
 * back button to onClick, and releases them all in unbind.
 */
public class CalroVexFirstNewsActivity_ViewBinding implements Unbinder {
  private CalroVexFirstNewsActivity target;

  private View ibtToutiaoFinish;

  @UiThread
  public CalroVexFirstNewsActivity_ViewBinding(CalroVexFirstNewsActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalroVexFirstNewsActivity_ViewBinding(final CalroVexFirstNewsActivity target, View source) {
    this.target = target;

    View view;
    target.toutiaoRecycler = Utils.findRequiredViewAsType(source, R.id.toutiao_recycler, "field 'toutiaoRecycler'", RecyclerView.class);
    target.newsRefresh = Utils.findRequiredViewAsType(source, R.id.newsRefresh, "field 'newsRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_toutiao_finish, "method 'onClick'");
    ibtToutiaoFinish = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalroVexFirstNewsActivity target = this.target;
    // target is cleared on the first call, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toutiaoRecycler = null;
    target.newsRefresh = null;

    // Removing the listener drops the button's reference to the activity through the click
    // handler.
    ibtToutiaoFinish.setOnClickListener(null);
    ibtToutiaoFinish = null;
  }
}
