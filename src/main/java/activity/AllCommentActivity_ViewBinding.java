/*
 * Connects AllCommentActivity's fields to views in its layout and sends clicks on the
 * ibt_remark_finish button to target.onClick(). The constructor looks up every view id and fails
 * if any is missing or of the wrong type. unbind undoes this work, so it must run exactly once
 * after construction and before the views are discarded.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

import utils.MyGridView;

public class AllCommentActivity_ViewBinding implements Unbinder {
  private AllCommentActivity target;

  /**
   * Holds the finish button so unbind can detach the click listener set on it.
   */
  private View view2131689692;

  @UiThread
  public AllCommentActivity_ViewBinding(AllCommentActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCommentActivity_ViewBinding(final AllCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ibt_remark_finish, "field 'ibtRemarkFinish' and method 'onClick'");
    target.ibtRemarkFinish = Utils.castView(view, R.id.ibt_remark_finish, "field 'ibtRemarkFinish'", ImageButton.class);
    view2131689692 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, throwing if the view is
    // absent or not of the given class, for example MyGridView for the two grids.
    target.ivTopRemarkOne = Utils.findRequiredViewAsType(source, R.id.iv_TopRemark_one, "field 'ivTopRemarkOne'", ImageView.class);
    target.ivTopRemarkTwo = Utils.findRequiredViewAsType(source, R.id.iv_TopRemark_two, "field 'ivTopRemarkTwo'", ImageView.class);
    target.ivTopRemarkThree = Utils.findRequiredViewAsType(source, R.id.iv_TopRemark_three, "field 'ivTopRemarkThree'", ImageView.class);
    target.ivTopRemarkFour = Utils.findRequiredViewAsType(source, R.id.iv_TopRemark_four, "field 'ivTopRemarkFour'", ImageView.class);
    target.ivTopRemarkFive = Utils.findRequiredViewAsType(source, R.id.iv_TopRemark_five, "field 'ivTopRemarkFive'", ImageView.class);
    target.tvTopEdtMsg = Utils.findRequiredViewAsType(source, R.id.tv_TopEdt_msg, "field 'tvTopEdtMsg'", TextView.class);
    target.topGridView = Utils.findRequiredViewAsType(source, R.id.top_gridView, "field 'topGridView'", MyGridView.class);
    target.ivBottomRemarkOne = Utils.findRequiredViewAsType(source, R.id.iv_bottomRemark_one, "field 'ivBottomRemarkOne'", ImageView.class);
    target.ivBottomRemarkTwo = Utils.findRequiredViewAsType(source, R.id.iv_bottomRemark_two, "field 'ivBottomRemarkTwo'", ImageView.class);
    target.ivBottomRemarkThree = Utils.findRequiredViewAsType(source, R.id.iv_bottomRemark_three, "field 'ivBottomRemarkThree'", ImageView.class);
    target.ivBottomRemarkFour = Utils.findRequiredViewAsType(source, R.id.iv_bottomRemark_four, "field 'ivBottomRemarkFour'", ImageView.class);
    target.ivBottomRemarkFive = Utils.findRequiredViewAsType(source, R.id.iv_bottomRemark_five, "field 'ivBottomRemarkFive'", ImageView.class);
    target.tvBottomEdtMsg = Utils.findRequiredViewAsType(source, R.id.tv_bottomEdt_msg, "field 'tvBottomEdtMsg'", TextView.class);
    target.bottomGridView = Utils.findRequiredViewAsType(source, R.id.bottom_gridView, "field 'bottomGridView'", MyGridView.class);
    target.allCommentIv = Utils.findRequiredViewAsType(source, R.id.allComment_iv, "field 'allCommentIv'", ImageView.class);
    target.linerBootemAppraise = Utils.findRequiredViewAsType(source, R.id.liner_bootem_appraise, "field 'linerBootemAppraise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCommentActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity's views be released even if the activity object is
    // still referenced.
    target.ibtRemarkFinish = null;
    target.ivTopRemarkOne = null;
    target.ivTopRemarkTwo = null;
    target.ivTopRemarkThree = null;
    target.ivTopRemarkFour = null;
    target.ivTopRemarkFive = null;
    target.tvTopEdtMsg = null;
    target.topGridView = null;
    target.ivBottomRemarkOne = null;
    target.ivBottomRemarkTwo = null;
    target.ivBottomRemarkThree = null;
    target.ivBottomRemarkFour = null;
    target.ivBottomRemarkFive = null;
    target.tvBottomEdtMsg = null;
    target.bottomGridView = null;
    target.allCommentIv = null;
    target.linerBootemAppraise = null;

    // Removing the listener means the finish button no longer keeps target reachable through the
    // anonymous click handler.
    view2131689692.setOnClickListener(null);
    view2131689692 = null;
  }
}
