/*
 * Binds SheBaoActivity's recycler, refresh layout and empty-state image by id, and gives the back
 * button a debounced listener that calls the activity's no-argument onClick. unbind() clears these
 * and throws if it is called twice.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SheBaoActivity_ViewBinding implements Unbinder {
  private SheBaoActivity target;

  private View ibtSocialBackView;

  @UiThread
  public SheBaoActivity_ViewBinding(SheBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheBaoActivity_ViewBinding(final SheBaoActivity target, View source) {
    this.target = target;

    View view;
    target.socialRecycler = Utils.findRequiredViewAsType(source, R.id.social_recycler, "field 'socialRecycler'", RecyclerView.class);
    target.sheBaoRefresh = Utils.findRequiredViewAsType(source, R.id.sheBaoRefresh, "field 'sheBaoRefresh'", SmartRefreshLayout.class);
    target.shebaoIv = Utils.findRequiredViewAsType(source, R.id.shebao_iv, "field 'shebaoIv'", ImageView.class);
    // The back button has no activity field. Only its listener is bound, and the View is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ibt_social_back, "method 'onClick'");
    ibtSocialBackView = view;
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
    SheBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialRecycler = null;
    target.sheBaoRefresh = null;
    target.shebaoIv = null;

    // Detaching the listener drops the activity reference it captured from the view tree.
    ibtSocialBackView.setOnClickListener(null);
    ibtSocialBackView = null;
  }
}
