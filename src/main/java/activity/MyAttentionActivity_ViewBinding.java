/*
 * Connects MyAttentionActivity's annotated fields to views found by id in a root view, and routes
 * clicks on the back button to the activity's onClick through a debounced listener. unbind
 * reverses this and may run only once.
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

public class MyAttentionActivity_ViewBinding implements Unbinder {
  private MyAttentionActivity target;

  private View view2131690162;

  @UiThread
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
    // With no root given, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttentionActivity_ViewBinding(final MyAttentionActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerAttention = Utils.findRequiredViewAsType(source, R.id.recycler_attention, "field 'recyclerAttention'", RecyclerView.class);
    target.attentionRefresh = Utils.findRequiredViewAsType(source, R.id.attention_Refresh, "field 'attentionRefresh'", SmartRefreshLayout.class);
    target.attentionNotDate = Utils.findRequiredViewAsType(source, R.id.attention_notDate, "field 'attentionNotDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibt_my_attention, "method 'onClick'");
    // The back button is kept so unbind can remove its listener later.
    view2131690162 = view;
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
    MyAttentionActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAttention = null;
    target.attentionRefresh = null;
    target.attentionNotDate = null;

    view2131690162.setOnClickListener(null);
    view2131690162 = null;
  }
}
