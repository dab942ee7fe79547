/*
 * Wires ConditionAndKeyActivity to its layout for ButterKnife. The constructor looks up each bound
 * view in the source view, stores it in the activity's field, and routes clicks on the back and
 * confirm views to the activity's onClick. unbind undoes this by nulling the fields and removing
 * both click listeners.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

import utils.MyRadioGroup;

public class ConditionAndKeyActivity_ViewBinding implements Unbinder {
  private ConditionAndKeyActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these two views.
   */
  private View ibtMerBackView;
  private View tvSkillSureView;

  @UiThread
  public ConditionAndKeyActivity_ViewBinding(ConditionAndKeyActivity target) {
    // With only an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionAndKeyActivity_ViewBinding(final ConditionAndKeyActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.conditionMyRadioGrp = Utils.findRequiredViewAsType(source, R.id.conditionMyRadioGrp, "field 'conditionMyRadioGrp'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ibt_MerBack, "field 'ibtMerBack' and method 'onClick'");
    target.ibtMerBack = Utils.castView(view, R.id.ibt_MerBack, "field 'ibtMerBack'", ImageButton.class);
    ibtMerBackView = view;
    // Clicks are debounced, so a quick double tap on either view calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill_sure, "field 'tvSkillSure' and method 'onClick'");
    target.tvSkillSure = Utils.castView(view, R.id.tv_skill_sure, "field 'tvSkillSure'", Button.class);
    tvSkillSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edt_keyword, "field 'edtKeyword'", EditText.class);
    target.btnAddKeyword = Utils.findRequiredViewAsType(source, R.id.btn_add_keyword, "field 'btnAddKeyword'", TextView.class);
    target.linerTopSearch = Utils.findRequiredViewAsType(source, R.id.liner_top_search, "field 'linerTopSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionAndKeyActivity target = this.target;
    // A second unbind throws, since the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionMyRadioGrp = null;
    target.ibtMerBack = null;
    target.tvSkillSure = null;
    target.tvTitleTop = null;
    target.edtKeyword = null;
    target.btnAddKeyword = null;
    target.linerTopSearch = null;

    ibtMerBackView.setOnClickListener(null);
    ibtMerBackView = null;
    tvSkillSureView.setOnClickListener(null);
    tvSkillSureView = null;
  }
}
