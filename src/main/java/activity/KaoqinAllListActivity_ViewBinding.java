/*
 * Binds KaoqinAllListActivity's back button, month label and list by id, and routes clicks on the
 * first two to the activity's onClick through debouncing listeners. unbind clears the three fields
 * and both listeners, and it refuses a second call.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class KaoqinAllListActivity_ViewBinding implements Unbinder {
  private KaoqinAllListActivity target;

  private View ibtKaoqinFinishView;
  private View tvKaoqinTimeView;

  @UiThread
  public KaoqinAllListActivity_ViewBinding(KaoqinAllListActivity target) {
    // Lookups start from the window's decor view, which must already contain the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoqinAllListActivity_ViewBinding(final KaoqinAllListActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field type, and
    // also kept here so unbind can detach its listener. A wrong type throws with a message naming
    // the field.
    view = Utils.findRequiredView(source, R.id.ibt_kaoqin_finish, "field 'ibtKaoqinFinish' and method 'onClick'");
    target.ibtKaoqinFinish = Utils.castView(view, R.id.ibt_kaoqin_finish, "field 'ibtKaoqinFinish'", ImageButton.class);
    ibtKaoqinFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_time, "field 'tvKaoqinTime' and method 'onClick'");
    target.tvKaoqinTime = Utils.castView(view, R.id.tv_kaoqin_time, "field 'tvKaoqinTime'", TextView.class);
    tvKaoqinTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvKaoqin = Utils.findRequiredViewAsType(source, R.id.lv_kaoqin, "field 'lvKaoqin'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaoqinAllListActivity target = this.target;
    // A null target means unbind already ran, so it throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtKaoqinFinish = null;
    target.tvKaoqinTime = null;
    target.lvKaoqin = null;

    ibtKaoqinFinishView.setOnClickListener(null);
    ibtKaoqinFinishView = null;
    tvKaoqinTimeView.setOnClickListener(null);
    tvKaoqinTimeView = null;
  }
}
