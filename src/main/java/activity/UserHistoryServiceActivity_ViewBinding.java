/*
 * Connects UserHistoryServiceActivity's view fields to the views in its layout and later
 * disconnects them. The constructor looks up five views by id and assigns them to the activity.
 * unbind nulls those fields and its own target reference. The one-argument constructor searches
 * the activity window's decor view, so the content view must already be set.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserHistoryServiceActivity_ViewBinding implements Unbinder {
  private UserHistoryServiceActivity target;

  @UiThread
  public UserHistoryServiceActivity_ViewBinding(UserHistoryServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHistoryServiceActivity_ViewBinding(UserHistoryServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view has
    // another type, so the layout and the field declarations must change together.
    target.ibtUserHistoryBack = Utils.findRequiredViewAsType(source, R.id.ibt_userHistory_back, "field 'ibtUserHistoryBack'", ImageButton.class);
    target.tvUserServiceAll = Utils.findRequiredViewAsType(source, R.id.tv_UserService_all, "field 'tvUserServiceAll'", TextView.class);
    target.historyUserServiceRecycler = Utils.findRequiredViewAsType(source, R.id.history_UserService_recycler, "field 'historyUserServiceRecycler'", RecyclerView.class);
    target.historyUserServiceRefresh = Utils.findRequiredViewAsType(source, R.id.history_UserService_Refresh, "field 'historyUserServiceRefresh'", SmartRefreshLayout.class);
    target.userIvHistory = Utils.findRequiredViewAsType(source, R.id.user_iv_history, "field 'userIvHistory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHistoryServiceActivity target = this.target;
    // A second call to unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtUserHistoryBack = null;
    target.tvUserServiceAll = null;
    target.historyUserServiceRecycler = null;
    target.historyUserServiceRefresh = null;
    target.userIvHistory = null;
  }
}
