/*
 * Connects MerFindStaffFrt's five @BindView fields to views in a layout and releases them again.
 * The constructor looks up each id in source and casts the view to the field's type. unbind nulls
 * the same fields, and each instance can unbind only once.
 */
package merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MerFindStaffFrt_ViewBinding implements Unbinder {
  private MerFindStaffFrt target;

  @UiThread
  public MerFindStaffFrt_ViewBinding(MerFindStaffFrt target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.merFindRecycler = Utils.findRequiredViewAsType(source, R.id.mer_find_recycler, "field 'merFindRecycler'", RecyclerView.class);
    target.merfindRefresh = Utils.findRequiredViewAsType(source, R.id.merfind_Refresh, "field 'merfindRefresh'", SmartRefreshLayout.class);
    target.tvHistoryGrp = Utils.findRequiredViewAsType(source, R.id.tv_history_grp, "field 'tvHistoryGrp'", TextView.class);
    target.btnAddStaffGrp = Utils.findRequiredViewAsType(source, R.id.btn_addStaff_Grp, "field 'btnAddStaffGrp'", ImageButton.class);
    target.findIvNot = Utils.findRequiredViewAsType(source, R.id.find_iv_not, "field 'findIvNot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerFindStaffFrt target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merFindRecycler = null;
    target.merfindRefresh = null;
    target.tvHistoryGrp = null;
    target.btnAddStaffGrp = null;
    target.findIvNot = null;
  }
}
