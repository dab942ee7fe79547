/*
 * Connects YiFinishActivity's annotated fields to the views in its layout, sends the back button's
 * click to its onClick method, and clears all of them in unbind. The one-argument constructor
 * searches the activity's window decor view. The two-argument constructor does the lookups, and
 * each lookup fails if the id is missing or the view has another type.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YiFinishActivity_ViewBinding implements Unbinder {
  private YiFinishActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view2131691205;

  @UiThread
  public YiFinishActivity_ViewBinding(YiFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiFinishActivity_ViewBinding(final YiFinishActivity target, View source) {
    this.target = target;

    View view;
    target.homeFinishRecycler = Utils.findRequiredViewAsType(source, R.id.home_finish_recycler, "field 'homeFinishRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibt_home_finish, "field 'ibtHomeFinish' and method 'onClick'");
    target.ibtHomeFinish = Utils.castView(view, R.id.ibt_home_finish, "field 'ibtHomeFinish'", ImageButton.class);
    view2131691205 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the first one is handled,
    // so finish() is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.finishWorkRefresh = Utils.findRequiredViewAsType(source, R.id.finishWork_Refresh, "field 'finishWorkRefresh'", SmartRefreshLayout.class);
    target.finishIv = Utils.findRequiredViewAsType(source, R.id.finish_iv, "field 'finishIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiFinishActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFinishRecycler = null;
    target.ibtHomeFinish = null;
    target.finishWorkRefresh = null;
    target.finishIv = null;

    view2131691205.setOnClickListener(null);
    view2131691205 = null;
  }
}
