/*
 * Binds seventeen views from an inflated layout into fields of a UserHomeFragment and can clear
 * them again. It attaches no listeners, so any click handling for these views is set up elsewhere.
 * Each view is looked up by resource id under source and cast to the field type in one call, and
 * the call throws if the id is missing or the view has another type. unbind() may run once and
 * nulls the same seventeen fields.
 */
package user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import utils.DragFloatActionButton;

public class UserHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses its null state to detect a repeated call.
   */
  private UserHomeFragment target;

  @UiThread
  public UserHomeFragment_ViewBinding(UserHomeFragment target, View source) {
    this.target = target;

    target.ibtUserMsg = Utils.findRequiredViewAsType(source, R.id.ibt_user_msg, "field 'ibtUserMsg'", ImageButton.class);
    // userTvNoAccepted and userTvBaoMing are bound as LinearLayout, so the layout must hold a
    // LinearLayout or subclass at those ids, or the cast throws.
    target.userTvNoAccepted = Utils.findRequiredViewAsType(source, R.id.user_tv_NoAccepted, "field 'userTvNoAccepted'", LinearLayout.class);
    target.userTvBaoMing = Utils.findRequiredViewAsType(source, R.id.user_tv_BaoMing, "field 'userTvBaoMing'", LinearLayout.class);
    target.userTvWork = Utils.findRequiredViewAsType(source, R.id.user_tv_Work, "field 'userTvWork'", TextView.class);
    target.userTvFinish = Utils.findRequiredViewAsType(source, R.id.user_tv_finish, "field 'userTvFinish'", TextView.class);
    target.userFrtRecycler = Utils.findRequiredViewAsType(source, R.id.user_frt_recycler, "field 'userFrtRecycler'", RecyclerView.class);
    target.smartRefreshUser = Utils.findRequiredViewAsType(source, R.id.smartRefresh_user, "field 'smartRefreshUser'", SmartRefreshLayout.class);
    target.tvHomeCity = Utils.findRequiredViewAsType(source, R.id.tv_home_city, "field 'tvHomeCity'", TextView.class);
    target.linerSearch = Utils.findRequiredViewAsType(source, R.id.liner_search, "field 'linerSearch'", ImageView.class);
    target.userHoneIv = Utils.findRequiredViewAsType(source, R.id.user_hone_iv, "field 'userHoneIv'", ImageView.class);
    target.relativeOne = Utils.findRequiredViewAsType(source, R.id.relative_one, "field 'relativeOne'", RelativeLayout.class);
    target.imageJoin = Utils.findRequiredViewAsType(source, R.id.image_join, "field 'imageJoin'", ImageView.class);
    // homeBtnDaka must resolve to a DragFloatActionButton from the utils package, or a subclass of
    // it.
    target.homeBtnDaka = Utils.findRequiredViewAsType(source, R.id.home_btn_daka, "field 'homeBtnDaka'", DragFloatActionButton.class);
    target.homeAgree = Utils.findRequiredViewAsType(source, R.id.home_agree, "field 'homeAgree'", ImageView.class);
    target.homeBaoIv = Utils.findRequiredViewAsType(source, R.id.home_bao_iv, "field 'homeBaoIv'", ImageView.class);
    target.tvAcceptedNumber = Utils.findRequiredViewAsType(source, R.id.tv_accepted_number, "field 'tvAcceptedNumber'", TextView.class);
    target.tvBaomingNumber = Utils.findRequiredViewAsType(source, R.id.tv_baoming_number, "field 'tvBaomingNumber'", TextView.class);
  }

  /**
   * Nulls target before touching fields, so a second call throws IllegalStateException. Afterwards
   * each of the seventeen fragment fields below is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtUserMsg = null;
    target.userTvNoAccepted = null;
    target.userTvBaoMing = null;
    target.userTvWork = null;
    target.userTvFinish = null;
    target.userFrtRecycler = null;
    target.smartRefreshUser = null;
    target.tvHomeCity = null;
    target.linerSearch = null;
    target.userHoneIv = null;
    target.relativeOne = null;
    target.imageJoin = null;
    target.homeBtnDaka = null;
    target.homeAgree = null;
    target.homeBaoIv = null;
    target.tvAcceptedNumber = null;
    target.tvBaomingNumber = null;
  }
}
