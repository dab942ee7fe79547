/*
 * Connects YIBaoMingActivity's view fields to its layout through ButterKnife. The constructor
 * looks up each required view, assigns it to the activity and wires the back button to onClick,
 * which finishes the activity. unbind reverses all of this. When only the activity is passed, the
 * window's decor view is searched.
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

public class YIBaoMingActivity_ViewBinding implements Unbinder {
  private YIBaoMingActivity target;

  private View ibtBaomingBackView;

  @UiThread
  public YIBaoMingActivity_ViewBinding(YIBaoMingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YIBaoMingActivity_ViewBinding(final YIBaoMingActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout stops binding with an exception instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.ibt_baoming_back, "field 'ibtBaomingBack' and method 'onClick'");
    target.ibtBaomingBack = Utils.castView(view, R.id.ibt_baoming_back, "field 'ibtBaomingBack'", ImageButton.class);
    ibtBaomingBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.baomingRecycler = Utils.findRequiredViewAsType(source, R.id.baoming_recycler, "field 'baomingRecycler'", RecyclerView.class);
    target.baoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bao_refreshLayout, "field 'baoRefreshLayout'", SmartRefreshLayout.class);
    target.ivBaomingNot = Utils.findRequiredViewAsType(source, R.id.iv_baoming_Not, "field 'ivBaomingNot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YIBaoMingActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtBaomingBack = null;
    target.baomingRecycler = null;
    target.baoRefreshLayout = null;
    target.ivBaomingNot = null;

    // Removing the listener drops the button's last hold on the activity.
    ibtBaomingBackView.setOnClickListener(null);
    ibtBaomingBackView = null;
  }
}
