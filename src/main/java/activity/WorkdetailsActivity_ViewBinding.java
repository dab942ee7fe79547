/*
 * Connects a WorkdetailsActivity to its layout views. The constructor finds each required view by
 * id, casts it to the type of the matching activity field, and wires three clickable views to the
 * activity. Two of them forward the clicked view to onClick(View), while the navigation button
 * calls the activity's no-argument onClick(), so both overloads must exist on the activity.
 * unbind() undoes both the field assignments and the three listeners and may be called only once.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.calrovex.xian.biyingnetwork.R;

import de.hdodenhof.circleimageview.CircleImageView;

import utils.MyGridView;
import utils.MyRadioGroup;

/**
 * Keeps the bound activity until unbind() plus the three views that receive click listeners.
 */
public class WorkdetailsActivity_ViewBinding implements Unbinder {
  private WorkdetailsActivity target;

  /**
   * Each stored View is set only in the constructor and used only by unbind() to detach its
   * listener.
   */
  private View view2131230766;

  private View view2131230813;

  private View view2131230757;

  @UiThread
  public WorkdetailsActivity_ViewBinding(WorkdetailsActivity target) {
    // Uses the decor view as the search root, so every id in the window is reachable once the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkdetailsActivity_ViewBinding(final WorkdetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming this field, if the id is missing
    // or the view has a different class.
    target.wkDetailsName = Utils.findRequiredViewAsType(source, R.id.wkDetails_name, "field 'wkDetailsName'", TextView.class);
    target.wkDetailsTvCompensation = Utils.findRequiredViewAsType(source, R.id.wkDetails_tv_compensation, "field 'wkDetailsTvCompensation'", TextView.class);
    target.wkDetailsSendTime = Utils.findRequiredViewAsType(source, R.id.wkDetails_sendTime, "field 'wkDetailsSendTime'", TextView.class);
    target.wkDetailsPersonNum = Utils.findRequiredViewAsType(source, R.id.wkDetails_personNum, "field 'wkDetailsPersonNum'", TextView.class);
    target.wkDetailsNewsTitle = Utils.findRequiredViewAsType(source, R.id.wkDetails_newsTitle, "field 'wkDetailsNewsTitle'", TextView.class);
    target.wkDetailsNewsDetails = Utils.findRequiredViewAsType(source, R.id.wkDetails_newsDetails, "field 'wkDetailsNewsDetails'", TextView.class);
    target.wkDetailsForecastTime = Utils.findRequiredViewAsType(source, R.id.wkDetails_forecastTime, "field 'wkDetailsForecastTime'", TextView.class);
    target.wkDetailsDescribe = Utils.findRequiredViewAsType(source, R.id.wkDetails_describe, "field 'wkDetailsDescribe'", TextView.class);
    // The description names both the field and the method, since this view is assigned to a field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_workDetails_bao, "field 'btnWorkDetailsBao' and method 'onClick'");
    target.btnWorkDetailsBao = Utils.castView(view, R.id.btn_workDetails_bao, "field 'btnWorkDetailsBao'", Button.class);
    view2131230766 = view;
    // The debouncing listener ignores a second click arriving before its posted reset runs; the
    // anonymous class keeps a reference to target until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view is only assigned to a field here; this class makes no map lifecycle calls.
    target.workMap = Utils.findRequiredViewAsType(source, R.id.work_map, "field 'workMap'", TextureMapView.class);
    target.tvWorkJuli = Utils.findRequiredViewAsType(source, R.id.tv_work_juli, "field 'tvWorkJuli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigation, "field 'btnNavigation' and method 'onClick'");
    target.btnNavigation = Utils.castView(view, R.id.btn_navigation, "field 'btnNavigation'", Button.class);
    view2131230813 = view;
    // Unlike the other two listeners, this one discards the clicked view and calls the no-argument
    // onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_workDetails_finish, "field 'ibtWorkDetailsFinish' and method 'onClick'");
    target.ibtWorkDetailsFinish = Utils.castView(view, R.id.ibt_workDetails_finish, "field 'ibtWorkDetailsFinish'", ImageButton.class);
    view2131230757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.workPicGrid = Utils.findRequiredViewAsType(source, R.id.workPic_Grid, "field 'workPicGrid'", MyGridView.class);
    target.workHeadCircleView = Utils.findRequiredViewAsType(source, R.id.work_head_circleView, "field 'workHeadCircleView'", CircleImageView.class);
    target.workDetailsGrp = Utils.findRequiredViewAsType(source, R.id.work_detailsGrp, "field 'workDetailsGrp'", MyRadioGroup.class);
    target.linerWork = Utils.findRequiredViewAsType(source, R.id.liner_work, "field 'linerWork'", LinearLayout.class);
    target.workTitle = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'workTitle'", TextView.class);
    target.keyDetailsGrp = Utils.findRequiredViewAsType(source, R.id.key_detailsGrp, "field 'keyDetailsGrp'", MyRadioGroup.class);
    target.skillName = Utils.findRequiredViewAsType(source, R.id.skill_name, "field 'skillName'", TextView.class);
    // These last three controls are bound as plain fields and get no listener from this class.
    target.tvCancelSend = Utils.findRequiredViewAsType(source, R.id.tv_cancel_send, "field 'tvCancelSend'", TextView.class);
    target.ibtDetailsPhone = Utils.findRequiredViewAsType(source, R.id.ibt_details_phone, "field 'ibtDetailsPhone'", ImageButton.class);
    target.btnCancelWork = Utils.findRequiredViewAsType(source, R.id.btn_cancelWork, "field 'btnCancelWork'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkdetailsActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity's view fields read null after
    // unbinding.
    target.wkDetailsName = null;
    target.wkDetailsTvCompensation = null;
    target.wkDetailsSendTime = null;
    target.wkDetailsPersonNum = null;
    target.wkDetailsNewsTitle = null;
    target.wkDetailsNewsDetails = null;
    target.wkDetailsForecastTime = null;
    target.wkDetailsDescribe = null;
    target.btnWorkDetailsBao = null;
    target.workMap = null;
    target.tvWorkJuli = null;
    target.btnNavigation = null;
    target.ibtWorkDetailsFinish = null;
    target.workPicGrid = null;
    target.workHeadCircleView = null;
    target.workDetailsGrp = null;
    target.linerWork = null;
    target.workTitle = null;
    target.keyDetailsGrp = null;
    target.skillName = null;
    target.tvCancelSend = null;
    target.ibtDetailsPhone = null;
    target.btnCancelWork = null;

    // Detaching each listener breaks the chain from the view back to the activity captured in the
    // anonymous listener.
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230757.setOnClickListener(null);
    view2131230757 = null;
  }
}
