/*
 * Connects FirmApproveActivity to its layout: the constructor finds each required view in the
 * source view, stores it in the activity's fields, and attaches click listeners to the time field,
 * add button, submit button and close button, all forwarding to the activity's onClick. unbind
 * reverses this by clearing the fields and listeners, and may run only once.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

/**
 * Keeps the clicked views so unbind can detach their listeners after the activity's fields are
 * cleared.
 */
public class FirmApproveActivity_ViewBinding implements Unbinder {
  private FirmApproveActivity target;

  private View approveTimeView;
  private View approveAddView;
  private View approveButtonView;
  private View finishView;

  @UiThread
  public FirmApproveActivity_ViewBinding(FirmApproveActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmApproveActivity_ViewBinding(final FirmApproveActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field if the id is missing,
    // and castView throws if the view has another type.
    target.approveImage = Utils.findRequiredViewAsType(source, R.id.approve_image, "field 'approveImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_approveTime, "field 'tvApproveTime' and method 'onClick'");
    target.tvApproveTime = Utils.castView(view, R.id.tv_approveTime, "field 'tvApproveTime'", TextView.class);
    approveTimeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_approveAdd, "field 'ibtApproveAdd' and method 'onClick'");
    target.ibtApproveAdd = Utils.castView(view, R.id.ibt_approveAdd, "field 'ibtApproveAdd'", ImageButton.class);
    approveAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtQiyeName = Utils.findRequiredViewAsType(source, R.id.edt_qiyeName, "field 'edtQiyeName'", EditText.class);
    target.tvApproveState = Utils.findRequiredViewAsType(source, R.id.tv_approveState, "field 'tvApproveState'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_Remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_approve, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.btn_approve, "field 'btnApprove'", Button.class);
    approveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhizhaoState = Utils.findRequiredViewAsType(source, R.id.tv_zhizhao_state, "field 'tvZhizhaoState'", TextView.class);
    // The close button has no field; only its view is kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.ibt_approve_finish, "method 'onClick'");
    finishView = view;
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
    FirmApproveActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are nulled so the activity no longer points at its views; the listeners are
    // then removed so the views no longer point at the activity.
    target.approveImage = null;
    target.tvApproveTime = null;
    target.ibtApproveAdd = null;
    target.edtQiyeName = null;
    target.tvApproveState = null;
    target.tvRemark = null;
    target.btnApprove = null;
    target.tvZhizhaoState = null;

    approveTimeView.setOnClickListener(null);
    approveTimeView = null;
    approveAddView.setOnClickListener(null);
    approveAddView = null;
    approveButtonView.setOnClickListener(null);
    approveButtonView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
