// Generated code from Butter Knife. Do not modify!
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Implements Unbinder: it stores six PeiXunApplyActivity fields and routes six clickable views to
 * target.onClick until unbind is called.
 */
public class PeiXunApplyActivity_ViewBinding implements Unbinder {
  private PeiXunApplyActivity target;

  /**
   * Click views are kept in fields only so unbind can remove their listeners later.
   */
  private View view2131690646;

  private View view2131690657;

  private View view2131690649;

  private View view2131690651;

  private View view2131690653;

  private View view2131690655;

  @UiThread
  public PeiXunApplyActivity_ViewBinding(PeiXunApplyActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeiXunApplyActivity_ViewBinding(final PeiXunApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change shows up at bind time.
    target.tvBaomingJilu = Utils.findRequiredViewAsType(source, R.id.tv_baoming_jilu, "field 'tvBaomingJilu'", TextView.class);
    target.image_renzhen = Utils.findRequiredViewAsType(source, R.id.image_renzhen, "field 'image_renzhen'", ImageView.class);
    target.tvStudyAddress = Utils.findRequiredViewAsType(source, R.id.tv_study_address, "field 'tvStudyAddress'", TextView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    target.tvPeixunSkillName = Utils.findRequiredViewAsType(source, R.id.tv_peixun_skillName, "field 'tvPeixunSkillName'", TextView.class);
    target.tvIntimacy = Utils.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'tvIntimacy'", TextView.class);
    // All six click views share one handler, so target.onClick must tell them apart by the id of
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.ibt_peixun_back, "method 'onClick'");
    view2131690646 = view;
    // Butter Knife's debouncing listener drops further clicks until its re-enable runnable posted
    // to the main thread has run, then forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_study_submit, "method 'onClick'");
    view2131690657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_study_skill, "method 'onClick'");
    view2131690649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_intimacy, "method 'onClick'");
    view2131690651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_study_time, "method 'onClick'");
    view2131690653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_study_address, "method 'onClick'");
    view2131690655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeiXunApplyActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.tvBaomingJilu = null;
    target.image_renzhen = null;
    target.tvStudyAddress = null;
    target.tvStudyTime = null;
    target.tvPeixunSkillName = null;
    target.tvIntimacy = null;

    // Removing the listeners breaks the reference from each view back to target.
    view2131690646.setOnClickListener(null);
    view2131690646 = null;
    view2131690657.setOnClickListener(null);
    view2131690657 = null;
    view2131690649.setOnClickListener(null);
    view2131690649 = null;
    view2131690651.setOnClickListener(null);
    view2131690651 = null;
    view2131690653.setOnClickListener(null);
    view2131690653 = null;
    view2131690655.setOnClickListener(null);
    view2131690655 = null;
  }
}
