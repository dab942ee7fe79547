/*
 * Connects a WorkingActivity to its layout views. Most views are found by id and cast straight
 * into activity fields, and two views get debouncing click listeners. The all-attendance text view
 * calls the activity's no-argument onClick(), while the back button forwards the clicked view to
 * onClick(View) and has no activity field, only the stored View that unbind() uses. Construct it
 * after the layout exists; unbind() clears every field it set, detaches both listeners, and throws
 * if called again.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import utils.MyGridView;

/**
 * Holds the bound activity until unbind() and the two views whose listeners must later be removed.
 */
public class WorkingActivity_ViewBinding implements Unbinder {
  private WorkingActivity target;

  /**
   * Set only in the constructor and read only in unbind().
   */
  private View view2131231136;

  private View view2131230758;

  @UiThread
  public WorkingActivity_ViewBinding(WorkingActivity target) {
    // Searches the whole window through its decor view, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkingActivity_ViewBinding(final WorkingActivity target, View source) {
    this.target = target;

    View view;
    // The finish, clock-in and apply-card buttons are bound as plain fields here with no listener
    // attached.
    target.btnWorkFinish = Utils.findRequiredViewAsType(source, R.id.btn_work_finish, "field 'btnWorkFinish'", Button.class);
    target.workingMyGrd = Utils.findRequiredViewAsType(source, R.id.working_myGrd, "field 'workingMyGrd'", MyGridView.class);
    // findRequiredView throws IllegalStateException with this description if the id is absent;
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_all_kaoqin, "field 'tvAllKaoqin' and method 'onClick'");
    target.tvAllKaoqin = Utils.castView(view, R.id.tv_all_kaoqin, "field 'tvAllKaoqin'", TextView.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener ignores the clicked view and calls the no-argument onClick(); debouncing
        // drops a repeat click that arrives before its posted reset.
        target.onClick();
      }
    });
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.tvWorkState = Utils.findRequiredViewAsType(source, R.id.tv_work_state, "field 'tvWorkState'", TextView.class);
    target.tvWorkFen = Utils.findRequiredViewAsType(source, R.id.tv_work_fen, "field 'tvWorkFen'", TextView.class);
    target.tvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tvWorkTitle'", TextView.class);
    target.tvWorkPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_price, "field 'tvWorkPrice'", TextView.class);
    target.tvWorkName = Utils.findRequiredViewAsType(source, R.id.tv_work_Name, "field 'tvWorkName'", TextView.class);
    target.tvWorkDistance = Utils.findRequiredViewAsType(source, R.id.tv_work_distance, "field 'tvWorkDistance'", TextView.class);
    target.tvWorkDescribe = Utils.findRequiredViewAsType(source, R.id.tv_work_describe, "field 'tvWorkDescribe'", TextView.class);
    target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", TextView.class);
    target.btnWorkDaka = Utils.findRequiredViewAsType(source, R.id.btn_work_daka, "field 'btnWorkDaka'", Button.class);
    // workDaySalary is cast to EditText, so the view under this id must be an EditText or castView
    // throws.
    target.workDaySalary = Utils.findRequiredViewAsType(source, R.id.work_daySalary, "field 'workDaySalary'", EditText.class);
    target.workHour = Utils.findRequiredViewAsType(source, R.id.work_hour, "field 'workHour'", TextView.class);
    target.workMinute = Utils.findRequiredViewAsType(source, R.id.work_minute, "field 'workMinute'", TextView.class);
    target.workingHead = Utils.findRequiredViewAsType(source, R.id.working_head, "field 'workingHead'", CircleImageView.class);
    target.tvCheckMoney = Utils.findRequiredViewAsType(source, R.id.tv_checkMoney, "field 'tvCheckMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_allMoney, "field 'tvAllMoney'", TextView.class);
    target.tvUsableMoney = Utils.findRequiredViewAsType(source, R.id.tv_usableMoney, "field 'tvUsableMoney'", TextView.class);
    target.linerWorkingMoney = Utils.findRequiredViewAsType(source, R.id.liner_workingMoney, "field 'linerWorkingMoney'", LinearLayout.class);
    target.tvUserLine = Utils.findRequiredViewAsType(source, R.id.tv_userLine, "field 'tvUserLine'", TextView.class);
    target.linerWorkMoney = Utils.findRequiredViewAsType(source, R.id.liner_workMoney, "field 'linerWorkMoney'", LinearLayout.class);
    target.linerWorkTime = Utils.findRequiredViewAsType(source, R.id.liner_workTime, "field 'linerWorkTime'", LinearLayout.class);
    target.btnApplyCard = Utils.findRequiredViewAsType(source, R.id.btn_applyCard, "field 'btnApplyCard'", Button.class);
    target.linerWorkHome = Utils.findRequiredViewAsType(source, R.id.liner_work_home, "field 'linerWorkHome'", LinearLayout.class);
    // The refresh layout is only assigned here; this class sets no refresh listener on it.
    target.smartWork = Utils.findRequiredViewAsType(source, R.id.smart_work, "field 'smartWork'", SmartRefreshLayout.class);
    // workingIvPhone is cast to TextView, so the layout must provide a TextView under this id.
    target.workingIvPhone = Utils.findRequiredViewAsType(source, R.id.working_iv_phone, "field 'workingIvPhone'", TextView.class);
    target.tvWorkingTitle = Utils.findRequiredViewAsType(source, R.id.tv_workingTitle, "field 'tvWorkingTitle'", TextView.class);
    target.tvNoSure = Utils.findRequiredViewAsType(source, R.id.tv_no_sure, "field 'tvNoSure'", TextView.class);
    // The description names only the method because this view is kept solely in the stored View
    // field, never in the activity.
    view = Utils.findRequiredView(source, R.id.ibt_work_back, "method 'onClick'");
    view2131230758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view to onClick(View), unlike the all-attendance listener above.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkingActivity target = this.target;
    // Throws on a second call because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor set, so those fields read null once unbind()
    // returns.
    target.btnWorkFinish = null;
    target.workingMyGrd = null;
    target.tvAllKaoqin = null;
    target.tvWorkTime = null;
    target.tvWorkState = null;
    target.tvWorkFen = null;
    target.tvWorkTitle = null;
    target.tvWorkPrice = null;
    target.tvWorkName = null;
    target.tvWorkDistance = null;
    target.tvWorkDescribe = null;
    target.tvWorkAddress = null;
    target.btnWorkDaka = null;
    target.workDaySalary = null;
    target.workHour = null;
    target.workMinute = null;
    target.workingHead = null;
    target.tvCheckMoney = null;
    target.tvAllMoney = null;
    target.tvUsableMoney = null;
    target.linerWorkingMoney = null;
    target.tvUserLine = null;
    target.linerWorkMoney = null;
    target.linerWorkTime = null;
    target.btnApplyCard = null;
    target.linerWorkHome = null;
    target.smartWork = null;
    target.workingIvPhone = null;
    target.tvWorkingTitle = null;
    target.tvNoSure = null;

    // Removing both listeners drops the references to the activity that the anonymous listeners
    // captured; both stored views are non-null because the constructor assigned them or threw.
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131230758.setOnClickListener(null);
    view2131230758 = null;
  }
}
