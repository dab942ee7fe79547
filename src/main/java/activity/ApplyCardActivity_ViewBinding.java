/*
 * Connects ApplyCardActivity's annotated fields to the views of its layout and clears them again.
 * The two-argument constructor looks up each id with findRequiredViewAsType, which fails and names
 * the quoted field when a view is missing or has the wrong type. unbind must run at most once: it
 * drops the target reference first, then nulls each bound field, and a second call throws
 * IllegalStateException.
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
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class ApplyCardActivity_ViewBinding implements Unbinder {
  private ApplyCardActivity target;

  @UiThread
  public ApplyCardActivity_ViewBinding(ApplyCardActivity target) {
    // Searches from the window's decor view, so it must run after the layout has been set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCardActivity_ViewBinding(ApplyCardActivity target, View source) {
    this.target = target;

    target.ibtApplyFinish = Utils.findRequiredViewAsType(source, R.id.ibt_apply_finish, "field 'ibtApplyFinish'", ImageButton.class);
    target.tvApplyDaySalary = Utils.findRequiredViewAsType(source, R.id.tv_apply_daySalary, "field 'tvApplyDaySalary'", TextView.class);
    target.linerApplyDate = Utils.findRequiredViewAsType(source, R.id.liner_apply_date, "field 'linerApplyDate'", LinearLayout.class);
    target.applyWorkHour = Utils.findRequiredViewAsType(source, R.id.apply_work_hour, "field 'applyWorkHour'", TextView.class);
    target.applyWorkMinute = Utils.findRequiredViewAsType(source, R.id.apply_work_minute, "field 'applyWorkMinute'", TextView.class);
    target.linerApplyWorkTime = Utils.findRequiredViewAsType(source, R.id.liner_apply_workTime, "field 'linerApplyWorkTime'", LinearLayout.class);
    target.edtApplyWage = Utils.findRequiredViewAsType(source, R.id.edt_apply_wage, "field 'edtApplyWage'", EditText.class);
    target.btnApplyFinish = Utils.findRequiredViewAsType(source, R.id.btn_apply_finish, "field 'btnApplyFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeat call reach the exception above.
    this.target = null;

    target.ibtApplyFinish = null;
    target.tvApplyDaySalary = null;
    target.linerApplyDate = null;
    target.applyWorkHour = null;
    target.applyWorkMinute = null;
    target.linerApplyWorkTime = null;
    target.edtApplyWage = null;
    target.btnApplyFinish = null;
  }
}
