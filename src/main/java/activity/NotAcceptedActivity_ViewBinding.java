/*
 * Connects NotAcceptedActivity to its layout. The constructor looks up each view by resource id,
 * stores it in the activity's fields, and attaches click listeners that all forward to the
 * activity's single onClick(View). unbind() reverses this work. Construction must happen after the
 * activity's layout is in place, because every lookup is required and fails when an id is absent
 * or the view has the wrong type. The eight clickable views are also kept in this object's own
 * fields, which is the state unbind() needs to detach their listeners.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.coder.jerry.underlineradiobtnlib.UnderLineRadioBtn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import utils.MyRadioGroup;

public class NotAcceptedActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set by the constructor and nulled by unbind(), so a null value
   * means the bindings were already released.
   */
  private NotAcceptedActivity target;

  /**
   * Each of these eight fields holds a view that got a click listener, kept only so unbind() can
   * remove that listener later. Three of them (the back, reset and sure buttons) have no matching
   * field on the activity.
   */
  private View radioAcceptedAllView;
  private View radioAcceptedDistanceView;
  private View radioAcceptedCompensationView;
  private View radioAcceptedGradeView;
  private View radioAcceptedScreenView;
  private View ibtNotAcceptedBackView;
  private View btnResetAcceptedView;
  private View btnSureAcceptedView;

  @UiThread
  public NotAcceptedActivity_ViewBinding(NotAcceptedActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy, drawer
    // included, is searched. Call it only once the activity's layout is set, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotAcceptedActivity_ViewBinding(final NotAcceptedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts in one step. The quoted description appears
    // only in the exception message when the view is missing or has another type.
    target.acceptedRecycler = Utils.findRequiredViewAsType(source, R.id.accepted_recycler, "field 'acceptedRecycler'", RecyclerView.class);
    // For views that are both fields and click targets, the lookup and the cast are split. This
    // lets the same raw View be stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.radio_accepted_all, "field 'radioAcceptedAll' and method 'onClick'");
    target.radioAcceptedAll = Utils.castView(view, R.id.radio_accepted_all, "field 'radioAcceptedAll'", UnderLineRadioBtn.class);
    radioAcceptedAllView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onClick only once. All eight listeners call the same
    // target.onClick, which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_accepted_distance, "field 'radioAcceptedDistance' and method 'onClick'");
    target.radioAcceptedDistance = Utils.castView(view, R.id.radio_accepted_distance, "field 'radioAcceptedDistance'", UnderLineRadioBtn.class);
    radioAcceptedDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_accepted_compensation, "field 'radioAcceptedCompensation' and method 'onClick'");
    target.radioAcceptedCompensation = Utils.castView(view, R.id.radio_accepted_compensation, "field 'radioAcceptedCompensation'", UnderLineRadioBtn.class);
    radioAcceptedCompensationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_accepted_grade, "field 'radioAcceptedGrade' and method 'onClick'");
    target.radioAcceptedGrade = Utils.castView(view, R.id.radio_accepted_grade, "field 'radioAcceptedGrade'", UnderLineRadioBtn.class);
    radioAcceptedGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_accepted_screen, "field 'radioAcceptedScreen' and method 'onClick'");
    // The screen option is cast to TextView, unlike the four UnderLineRadioBtn options above it,
    // so the activity field must be declared with a type that a TextView fits.
    target.radioAcceptedScreen = Utils.castView(view, R.id.radio_accepted_screen, "field 'radioAcceptedScreen'", TextView.class);
    radioAcceptedScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields get no listeners; the activity reads or changes these views itself.
    target.acceptedRefresh = Utils.findRequiredViewAsType(source, R.id.accepted_Refresh, "field 'acceptedRefresh'", SmartRefreshLayout.class);
    target.acceptedMyGroup = Utils.findRequiredViewAsType(source, R.id.accepted_myGroup, "field 'acceptedMyGroup'", MyRadioGroup.class);
    target.acceptedKeywordMyGroup = Utils.findRequiredViewAsType(source, R.id.accepted_keyword_myGroup, "field 'acceptedKeywordMyGroup'", MyRadioGroup.class);
    target.acceptedWorkCondition = Utils.findRequiredViewAsType(source, R.id.accepted_work_condition, "field 'acceptedWorkCondition'", MyRadioGroup.class);
    target.acceptedEdtStartDay = Utils.findRequiredViewAsType(source, R.id.accepted_edt_start_day, "field 'acceptedEdtStartDay'", EditText.class);
    target.acceptedEdtEndDay = Utils.findRequiredViewAsType(source, R.id.accepted_edt_end_day, "field 'acceptedEdtEndDay'", EditText.class);
    target.acceptedEdtMinxMoney = Utils.findRequiredViewAsType(source, R.id.accepted_edt_minx_money, "field 'acceptedEdtMinxMoney'", EditText.class);
    target.acceptedEdtMaxMoney = Utils.findRequiredViewAsType(source, R.id.accepted_edt_max_money, "field 'acceptedEdtMaxMoney'", EditText.class);
    target.acceptedDrawerLayout = Utils.findRequiredViewAsType(source, R.id.accepted_drawerLayout, "field 'acceptedDrawerLayout'", DrawerLayout.class);
    target.ivNotAccepted = Utils.findRequiredViewAsType(source, R.id.iv_notAccepted, "field 'ivNotAccepted'", ImageView.class);
    // The six distance RadioButtons are bound one by one. Their order has no effect, because each
    // lookup is independent and failure on any one aborts the whole binding.
    target.accDistanceOne = Utils.findRequiredViewAsType(source, R.id.acc_distanceOne, "field 'accDistanceOne'", RadioButton.class);
    target.accDistanceTwo = Utils.findRequiredViewAsType(source, R.id.acc_distanceTwo, "field 'accDistanceTwo'", RadioButton.class);
    target.accDistanceThree = Utils.findRequiredViewAsType(source, R.id.acc_distanceThree, "field 'accDistanceThree'", RadioButton.class);
    target.accDistanceFour = Utils.findRequiredViewAsType(source, R.id.acc_distanceFour, "field 'accDistanceFour'", RadioButton.class);
    target.accDistanceFive = Utils.findRequiredViewAsType(source, R.id.acc_distanceFive, "field 'accDistanceFive'", RadioButton.class);
    target.accDistanceSix = Utils.findRequiredViewAsType(source, R.id.acc_distanceSix, "field 'accDistanceSix'", RadioButton.class);
    // The back, reset and sure buttons are looked up only to attach a listener. That is why the
    // description names just the method and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ibt_NotAcceptedBack, "method 'onClick'");
    ibtNotAcceptedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_accepted, "method 'onClick'");
    btnResetAcceptedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_accepted, "method 'onClick'");
    btnSureAcceptedView = view;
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
    // Reading target into a local and nulling the field first makes a second unbind() fail with
    // the exception below. Without this, it would null already cleared fields again, and calling
    // setOnClickListener on the nulled view fields would fail.
    NotAcceptedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's 22 view fields drops its references to the view hierarchy. Any
    // activity code that runs after unbind() sees null views.
    target.acceptedRecycler = null;
    target.radioAcceptedAll = null;
    target.radioAcceptedDistance = null;
    target.radioAcceptedCompensation = null;
    target.radioAcceptedGrade = null;
    target.radioAcceptedScreen = null;
    target.acceptedRefresh = null;
    target.acceptedMyGroup = null;
    target.acceptedKeywordMyGroup = null;
    target.acceptedWorkCondition = null;
    target.acceptedEdtStartDay = null;
    target.acceptedEdtEndDay = null;
    target.acceptedEdtMinxMoney = null;
    target.acceptedEdtMaxMoney = null;
    target.acceptedDrawerLayout = null;
    target.ivNotAccepted = null;
    target.accDistanceOne = null;
    target.accDistanceTwo = null;
    target.accDistanceThree = null;
    target.accDistanceFour = null;
    target.accDistanceFive = null;
    target.accDistanceSix = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the activity through the final target parameter. The view field is nulled right after.
    radioAcceptedAllView.setOnClickListener(null);
    radioAcceptedAllView = null;
    radioAcceptedDistanceView.setOnClickListener(null);
    radioAcceptedDistanceView = null;
    radioAcceptedCompensationView.setOnClickListener(null);
    radioAcceptedCompensationView = null;
    radioAcceptedGradeView.setOnClickListener(null);
    radioAcceptedGradeView = null;
    radioAcceptedScreenView.setOnClickListener(null);
    radioAcceptedScreenView = null;
    ibtNotAcceptedBackView.setOnClickListener(null);
    ibtNotAcceptedBackView = null;
    btnResetAcceptedView.setOnClickListener(null);
    btnResetAcceptedView = null;
    btnSureAcceptedView.setOnClickListener(null);
    btnSureAcceptedView = null;
  }
}
