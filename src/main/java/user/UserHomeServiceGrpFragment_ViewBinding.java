/*
 * Binds the layout's views into fields of a UserHomeServiceGrpFragment and sends clicks on eight
 * of them to the fragment's one onClick(View): btnStartOrders, ibtStopOrders, ibtAlreadyOrders,
 * imageMoreService and the four liner views. The constructor resolves each id under source and
 * casts it to the field's type, failing fast on a missing or mismatched view. Clickable views are
 * also kept in this object's own fields. unbind() may run once: it nulls all eighteen fragment
 * fields, then removes the eight listeners through those kept views.
 */
package user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserHomeServiceGrpFragment_ViewBinding implements Unbinder {
  private UserHomeServiceGrpFragment target;

  /**
   * Raw View copies of the eight clickable views. unbind needs them because it nulls the
   * fragment's fields before it detaches the listeners.
   */
  private View btnStartOrdersView;

  private View ibtStopOrdersView;

  private View ibtAlreadyOrdersView;

  private View imageMoreServiceView;

  private View linerServiceTypeView;

  private View linerMoneyView;

  private View linerTimeView;

  private View linerDistanceView;

  /**
   * Each lookup is independent, but the first missing or mistyped id throws. Fields assigned
   * before it then stay set on the fragment.
   */
  @UiThread
  public UserHomeServiceGrpFragment_ViewBinding(final UserHomeServiceGrpFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_orders, "field 'btnStartOrders' and method 'onClick'");
    target.btnStartOrders = Utils.castView(view, R.id.btn_start_orders, "field 'btnStartOrders'", Button.class);
    btnStartOrdersView = view;
    // Clicks pass through a DebouncingOnClickListener, so a rapid double tap reaches onClick once.
    // The tapped view is passed on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeServiceOne = Utils.findRequiredViewAsType(source, R.id.relative_service_one, "field 'relativeServiceOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_stop_orders, "field 'ibtStopOrders' and method 'onClick'");
    target.ibtStopOrders = Utils.castView(view, R.id.ibt_stop_orders, "field 'ibtStopOrders'", ImageButton.class);
    ibtStopOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_already_orders, "field 'ibtAlreadyOrders' and method 'onClick'");
    target.ibtAlreadyOrders = Utils.castView(view, R.id.ibt_already_orders, "field 'ibtAlreadyOrders'", ImageButton.class);
    ibtAlreadyOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linerOrderTwo = Utils.findRequiredViewAsType(source, R.id.liner_order_two, "field 'linerOrderTwo'", LinearLayout.class);
    target.userServiceRecycler = Utils.findRequiredViewAsType(source, R.id.user_service_recycler, "field 'userServiceRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_more_service, "field 'imageMoreService' and method 'onClick'");
    target.imageMoreService = Utils.castView(view, R.id.image_more_service, "field 'imageMoreService'", ImageView.class);
    imageMoreServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four liner rows are LinearLayouts. setOnClickListener also marks a view clickable, so
    // the layout does not need to declare them clickable.
    view = Utils.findRequiredView(source, R.id.liner_serviceType, "field 'linerServiceType' and method 'onClick'");
    target.linerServiceType = Utils.castView(view, R.id.liner_serviceType, "field 'linerServiceType'", LinearLayout.class);
    linerServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_money, "field 'linerMoney' and method 'onClick'");
    target.linerMoney = Utils.castView(view, R.id.liner_money, "field 'linerMoney'", LinearLayout.class);
    linerMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_time, "field 'linerTime' and method 'onClick'");
    target.linerTime = Utils.castView(view, R.id.liner_time, "field 'linerTime'", LinearLayout.class);
    linerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_distance, "field 'linerDistance' and method 'onClick'");
    target.linerDistance = Utils.castView(view, R.id.liner_distance, "field 'linerDistance'", LinearLayout.class);
    linerDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only bound to fields, with the lookup and cast done in one call and
    // no kept View copy.
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_serviceType, "field 'tvServiceType'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvHomeTime = Utils.findRequiredViewAsType(source, R.id.tv_home_time, "field 'tvHomeTime'", TextView.class);
    target.serviceRefresh = Utils.findRequiredViewAsType(source, R.id.service_Refresh, "field 'serviceRefresh'", SmartRefreshLayout.class);
    target.honeFindNotImage = Utils.findRequiredViewAsType(source, R.id.hone_find_NotImage, "field 'honeFindNotImage'", ImageView.class);
    target.tvUserHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_userHome_title, "field 'tvUserHomeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeServiceGrpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartOrders = null;
    target.relativeServiceOne = null;
    target.ibtStopOrders = null;
    target.ibtAlreadyOrders = null;
    target.linerOrderTwo = null;
    target.userServiceRecycler = null;
    target.imageMoreService = null;
    target.linerServiceType = null;
    target.linerMoney = null;
    target.linerTime = null;
    target.linerDistance = null;
    target.tvServiceMoney = null;
    target.tvServiceType = null;
    target.tvDistance = null;
    target.tvHomeTime = null;
    target.serviceRefresh = null;
    target.honeFindNotImage = null;
    target.tvUserHomeTitle = null;

    // Removing the listeners drops the anonymous classes that capture target, so the view tree no
    // longer references the fragment. None of these eight fields is null here, because a
    // constructor that returned has set all of them.
    btnStartOrdersView.setOnClickListener(null);
    btnStartOrdersView = null;
    ibtStopOrdersView.setOnClickListener(null);
    ibtStopOrdersView = null;
    ibtAlreadyOrdersView.setOnClickListener(null);
    ibtAlreadyOrdersView = null;
    imageMoreServiceView.setOnClickListener(null);
    imageMoreServiceView = null;
    linerServiceTypeView.setOnClickListener(null);
    linerServiceTypeView = null;
    linerMoneyView.setOnClickListener(null);
    linerMoneyView = null;
    linerTimeView.setOnClickListener(null);
    linerTimeView = null;
    linerDistanceView.setOnClickListener(null);
    linerDistanceView = null;
  }
}
