/*
 * Links MySkillActivity's three view fields and its back-button click to the views in the window,
 * following ButterKnife's Unbinder contract. The constructor fills the fields and routes
 * back-button clicks to target.onClick. unbind clears the fields, removes that listener, and can
 * run only once.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class MySkillActivity_ViewBinding implements Unbinder {
  private MySkillActivity target;

  private View view2131690231;

  @UiThread
  public MySkillActivity_ViewBinding(MySkillActivity target) {
    // The window's decor view is used as the search root, so the activity's content must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySkillActivity_ViewBinding(final MySkillActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with that id and type to exist. The text argument names the
    // field or method in the error raised when it is missing.
    target.skillRecycler = Utils.findRequiredViewAsType(source, R.id.skill_recycler, "field 'skillRecycler'", RecyclerView.class);
    target.tvSkillApply = Utils.findRequiredViewAsType(source, R.id.tv_skill_apply, "field 'tvSkillApply'", TextView.class);
    target.skillNotIv = Utils.findRequiredViewAsType(source, R.id.skill_not_iv, "field 'skillNotIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibt_skill_back, "method 'onClick'");
    // The back button is kept in a field so unbind can remove its listener later.
    view2131690231 = view;
    // A click calls the activity's onClick, which finishes the activity.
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
    MySkillActivity target = this.target;
    // The target is read and cleared before the views are released, so a second unbind call meets
    // null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skillRecycler = null;
    target.tvSkillApply = null;
    target.skillNotIv = null;

    // The listener is removed so the button no longer refers back to this binding or its activity.
    view2131690231.setOnClickListener(null);
    view2131690231 = null;
  }
}
