/*
 * Binds the views of one inflated layout into fields of a UserHomeFindGrpFragment and sends clicks
 * on seven of them to that fragment's single onClick(View), which has to tell them apart by the
 * view it receives. The constructor looks up each view by resource id under source, casts it to
 * the field's type and assigns it, and throws if an id is missing or holds an incompatible view.
 * unbind() may run only once: it nulls every field it set on the fragment, then detaches the click
 * listeners through View references kept in this object.
 */
package user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class UserHomeFindGrpFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. The constructor sets it and unbind clears it, and unbind's
   * null check on it rejects a second call.
   */
  private UserHomeFindGrpFragment target;

  /**
   * Each of these View fields keeps the raw view behind a clickable binding, so unbind can remove
   * its listener after it has already nulled the fragment's own reference.
   */
  private View radioBanFireView;

  private View radioBanDistanceView;

  private View radioBanPayView;

  private View radioBanGradeView;

  private View radioBanScreenView;

  private View btnResetFindGrpView;

  private View btnSureFindGrpView;

  /**
   * The source root must contain every id below. Otherwise ButterKnife's lookup throws
   * IllegalStateException naming the field from the description string, and fields assigned before
   * the failure stay set on the fragment.
   */
  @UiThread
  public UserHomeFindGrpFragment_ViewBinding(final UserHomeFindGrpFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views use two steps, findRequiredView then castView, because the listener goes on
    // the plain View while the cast result fills the field. The message names both field and
    // method, so a missing id reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.radio_ban_fire, "field 'radioBanFire' and method 'onClick'");
    target.radioBanFire = Utils.castView(view, R.id.radio_ban_fire, "field 'radioBanFire'", UnderLineRadioBtn.class);
    radioBanFireView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its re-enable, so a rapid double tap reaches onClick once, with the tapped view as
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_ban_distance, "field 'radioBanDistance' and method 'onClick'");
    target.radioBanDistance = Utils.castView(view, R.id.radio_ban_distance, "field 'radioBanDistance'", UnderLineRadioBtn.class);
    radioBanDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_ban_pay, "field 'radioBanPay' and method 'onClick'");
    target.radioBanPay = Utils.castView(view, R.id.radio_ban_pay, "field 'radioBanPay'", UnderLineRadioBtn.class);
    radioBanPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_ban_grade, "field 'radioBanGrade' and method 'onClick'");
    target.radioBanGrade = Utils.castView(view, R.id.radio_ban_grade, "field 'radioBanGrade'", UnderLineRadioBtn.class);
    radioBanGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_ban_screen, "field 'radioBanScreen' and method 'onClick'");
    // radioBanScreen is cast to TextView, unlike its four UnderLineRadioBtn siblings, so the view
    // at that id only has to be a TextView or a subclass.
    target.radioBanScreen = Utils.castView(view, R.id.radio_ban_screen, "field 'radioBanScreen'", TextView.class);
    radioBanScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and cast in
    // one call. They need no kept View field because unbind has no listener to remove from them.
    target.findGrpDrawerLayout = Utils.findRequiredViewAsType(source, R.id.find_grp_DrawerLayout, "field 'findGrpDrawerLayout'", DrawerLayout.class);
    target.findRecycler = Utils.findRequiredViewAsType(source, R.id.find_recycler, "field 'findRecycler'", RecyclerView.class);
    target.findGrpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.find_grp_refreshLayout, "field 'findGrpRefreshLayout'", SmartRefreshLayout.class);
    target.findGrpMyGroup = Utils.findRequiredViewAsType(source, R.id.findGrp_myGroup, "field 'findGrpMyGroup'", MyRadioGroup.class);
    target.findGrpKeywordMyGroup = Utils.findRequiredViewAsType(source, R.id.findGrp_keyword_myGroup, "field 'findGrpKeywordMyGroup'", MyRadioGroup.class);
    target.findGrpWorkCondition = Utils.findRequiredViewAsType(source, R.id.findGrp_work_condition, "field 'findGrpWorkCondition'", MyRadioGroup.class);
    target.findGrpEdtStartDay = Utils.findRequiredViewAsType(source, R.id.findGrp_edt_start_day, "field 'findGrpEdtStartDay'", EditText.class);
    target.findGrpEdtEndDay = Utils.findRequiredViewAsType(source, R.id.findGrp_edt_end_day, "field 'findGrpEdtEndDay'", EditText.class);
    target.findGrpEdtMinxMoney = Utils.findRequiredViewAsType(source, R.id.findGrp_edt_minx_money, "field 'findGrpEdtMinxMoney'", EditText.class);
    target.findGrpEdtMaxMoney = Utils.findRequiredViewAsType(source, R.id.findGrp_edt_max_money, "field 'findGrpEdtMaxMoney'", EditText.class);
    // The reset and sure buttons follow the same pattern and also land in the shared onClick.
    view = Utils.findRequiredView(source, R.id.btn_reset_findGrp, "field 'btnResetFindGrp' and method 'onClick'");
    target.btnResetFindGrp = Utils.castView(view, R.id.btn_reset_findGrp, "field 'btnResetFindGrp'", Button.class);
    btnResetFindGrpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_findGrp, "field 'btnSureFindGrp' and method 'onClick'");
    target.btnSureFindGrp = Utils.castView(view, R.id.btn_sure_findGrp, "field 'btnSureFindGrp'", Button.class);
    btnSureFindGrpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six radioService distance buttons are bound only as fields, and this binding attaches no
    // listener to them.
    target.userServiceIvNot = Utils.findRequiredViewAsType(source, R.id.user_service_ivNot, "field 'userServiceIvNot'", ImageView.class);
    target.userHomeEdt = Utils.findRequiredViewAsType(source, R.id.user_home_edt, "field 'userHomeEdt'", EditText.class);
    target.groupAddress = Utils.findRequiredViewAsType(source, R.id.group_address, "field 'groupAddress'", TextView.class);
    target.radioServiceDistanceOne = Utils.findRequiredViewAsType(source, R.id.radioService_distanceOne, "field 'radioServiceDistanceOne'", RadioButton.class);
    target.radioServiceDistanceTwo = Utils.findRequiredViewAsType(source, R.id.radioService_distanceTwo, "field 'radioServiceDistanceTwo'", RadioButton.class);
    target.radioServiceDistanceThree = Utils.findRequiredViewAsType(source, R.id.radioService_distanceThree, "field 'radioServiceDistanceThree'", RadioButton.class);
    target.radioServiceDistanceFour = Utils.findRequiredViewAsType(source, R.id.radioService_distanceFour, "field 'radioServiceDistanceFour'", RadioButton.class);
    target.radioServiceDistanceFive = Utils.findRequiredViewAsType(source, R.id.radioService_distanceFive, "field 'radioServiceDistanceFive'", RadioButton.class);
    target.radioServiceDistanceSix = Utils.findRequiredViewAsType(source, R.id.radioService_distanceSix, "field 'radioServiceDistanceSix'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeFindGrpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the fragment so it stops holding the view tree. Fragment code that
    // reads these fields after unbind gets null.
    target.radioBanFire = null;
    target.radioBanDistance = null;
    target.radioBanPay = null;
    target.radioBanGrade = null;
    target.radioBanScreen = null;
    target.findGrpDrawerLayout = null;
    target.findRecycler = null;
    target.findGrpRefreshLayout = null;
    target.findGrpMyGroup = null;
    target.findGrpKeywordMyGroup = null;
    target.findGrpWorkCondition = null;
    target.findGrpEdtStartDay = null;
    target.findGrpEdtEndDay = null;
    target.findGrpEdtMinxMoney = null;
    target.findGrpEdtMaxMoney = null;
    target.btnResetFindGrp = null;
    target.btnSureFindGrp = null;
    target.userServiceIvNot = null;
    target.userHomeEdt = null;
    target.groupAddress = null;
    target.radioServiceDistanceOne = null;
    target.radioServiceDistanceTwo = null;
    target.radioServiceDistanceThree = null;
    target.radioServiceDistanceFour = null;
    target.radioServiceDistanceFive = null;
    target.radioServiceDistanceSix = null;

    // Listeners are cleared through this object's own View copies because the fragment fields were
    // nulled just above. Clearing them drops the anonymous listeners that capture the fragment, so
    // the views no longer reference it.
    radioBanFireView.setOnClickListener(null);
    radioBanFireView = null;
    radioBanDistanceView.setOnClickListener(null);
    radioBanDistanceView = null;
    radioBanPayView.setOnClickListener(null);
    radioBanPayView = null;
    radioBanGradeView.setOnClickListener(null);
    radioBanGradeView = null;
    radioBanScreenView.setOnClickListener(null);
    radioBanScreenView = null;
    btnResetFindGrpView.setOnClickListener(null);
    btnResetFindGrpView = null;
    btnSureFindGrpView.setOnClickListener(null);
    btnSureFindGrpView = null;
  }
}
