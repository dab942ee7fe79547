/*
 * Connects MsgActivity's @BindView fields to views in its layout and routes the back button's
 * clicks to onClick; unbind undoes both and may be called only once.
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

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View ibtMsgBackView;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.msgRecycler = Utils.findRequiredViewAsType(source, R.id.msg_recycler, "field 'msgRecycler'", RecyclerView.class);
    target.msgRefresh = Utils.findRequiredViewAsType(source, R.id.msg_Refresh, "field 'msgRefresh'", SmartRefreshLayout.class);
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'msgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibt_msg_back, "method 'onClick'");
    ibtMsgBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so back fires
    // once.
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
    MsgActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRecycler = null;
    target.msgRefresh = null;
    target.msgIv = null;

    ibtMsgBackView.setOnClickListener(null);
    ibtMsgBackView = null;
  }
}
