/*
 * Connects SkillActivity's annotated fields to the views found under a source view and sends
 * clicks on ibt_skill_finish to the activity's onClick(); unbind() reverses both. The one-argument
 * constructor uses the activity window's decor view as the source, so the activity's layout must
 * already be set.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class SkillActivity_ViewBinding implements Unbinder {
  private SkillActivity target;

  /**
   * Kept so unbind() can remove the click listener from this view.
   */
  private View view2131690806;

  @UiThread
  public SkillActivity_ViewBinding(SkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillActivity_ViewBinding(final SkillActivity target, View source) {
    this.target = target;

    View view;
    target.skillLvOne = Utils.findRequiredViewAsType(source, R.id.skillLv_One, "field 'skillLvOne'", ListView.class);
    target.skillLvTwo = Utils.findRequiredViewAsType(source, R.id.skillLv_Two, "field 'skillLvTwo'", ListView.class);
    target.tvSkillSure = Utils.findRequiredViewAsType(source, R.id.tv_skill_sure, "field 'tvSkillSure'", TextView.class);
    target.skillTitle = Utils.findRequiredViewAsType(source, R.id.skill_title, "field 'skillTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_skill_finish, "method 'onClick'");
    view2131690806 = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a double tap calls onClick() once.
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
    SkillActivity target = this.target;
    // unbind() works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skillLvOne = null;
    target.skillLvTwo = null;
    target.tvSkillSure = null;
    target.skillTitle = null;

    view2131690806.setOnClickListener(null);
    view2131690806 = null;
  }
}
