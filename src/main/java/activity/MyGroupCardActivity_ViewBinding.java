/*
 * Finds about thirty-five views of a group card screen under a root view, checks that each has the
 * expected class and stores it in the matching field of the activity. They include a scroll view
 * inside a refresh layout, a list and two grids that do not scroll on their own, four title and
 * price text pairs, and four row layouts. No click listeners are attached here, so this binding
 * keeps no views of its own and holds only the activity. Construction must happen after the layout
 * is inflated. unbind nulls every field in the same order and may be called only once.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import utils.MyGridView;
import utils.NoScrollListView;

public class MyGroupCardActivity_ViewBinding implements Unbinder {
  private MyGroupCardActivity target;

  @UiThread
  public MyGroupCardActivity_ViewBinding(MyGroupCardActivity target) {
    // Searches the whole window content under the decor view; the two-argument constructor lets a
    // caller pass a narrower root instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupCardActivity_ViewBinding(MyGroupCardActivity target, View source) {
    // target is kept only so that unbind can reach the activity later; the lookups below write
    // straight into its fields.
    this.target = target;

    // Each lookup throws if the ID is absent under source or if the view is not of the given
    // class, and the quoted text names the field in that error, so a layout change fails at bind
    // time rather than later with a null.
    target.myGroupIbtBack = Utils.findRequiredViewAsType(source, R.id.myGroup_ibt_back, "field 'myGroupIbtBack'", ImageButton.class);
    target.tvMyGroupMember = Utils.findRequiredViewAsType(source, R.id.tv_myGroup_member, "field 'tvMyGroupMember'", TextView.class);
    target.myGroupCircleIv = Utils.findRequiredViewAsType(source, R.id.myGroup_CircleIv, "field 'myGroupCircleIv'", CircleImageView.class);
    target.tvMyGroupVisitingName = Utils.findRequiredViewAsType(source, R.id.tv_myGroup_visitingName, "field 'tvMyGroupVisitingName'", TextView.class);
    target.tvMyGroupVisitingGrade = Utils.findRequiredViewAsType(source, R.id.tv_myGroup_visitingGrade, "field 'tvMyGroupVisitingGrade'", TextView.class);
    target.linerMyGroupName = Utils.findRequiredViewAsType(source, R.id.liner_myGroupName, "field 'linerMyGroupName'", LinearLayout.class);
    target.tvMyGroupVisitingState = Utils.findRequiredViewAsType(source, R.id.tv_myGroupVisitingState, "field 'tvMyGroupVisitingState'", TextView.class);
    target.ibtMyGroupVisitingMore = Utils.findRequiredViewAsType(source, R.id.ibt_myGroupVisitingMore, "field 'ibtMyGroupVisitingMore'", ImageButton.class);
    target.tvMyGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_myGroupIntroduce, "field 'tvMyGroupIntroduce'", TextView.class);
    // NoScrollListView and MyGridView are bound by their own classes, so the layout must declare
    // these exact types at these IDs, not a plain ListView or GridView.
    target.nvMyGroupSkill = Utils.findRequiredViewAsType(source, R.id.nv_myGroupSkill, "field 'nvMyGroupSkill'", NoScrollListView.class);
    target.tvMyGroupManger = Utils.findRequiredViewAsType(source, R.id.tv_myGroupManger, "field 'tvMyGroupManger'", TextView.class);
    target.nvMyGroupPicture = Utils.findRequiredViewAsType(source, R.id.nv_myGroupPicture, "field 'nvMyGroupPicture'", MyGridView.class);
    target.tvMyGroupVideo = Utils.findRequiredViewAsType(source, R.id.tv_myGroupVideo, "field 'tvMyGroupVideo'", TextView.class);
    target.nvMyGroupVideo = Utils.findRequiredViewAsType(source, R.id.nv_myGroupVideo, "field 'nvMyGroupVideo'", MyGridView.class);
    target.myGroupVisitingScroll = Utils.findRequiredViewAsType(source, R.id.myGroup_visitingScroll, "field 'myGroupVisitingScroll'", ScrollView.class);
    // The refresh layout is bound separately from the scroll view above, so the activity can drive
    // pull-to-refresh and scroll position independently.
    target.myGroupRefresh = Utils.findRequiredViewAsType(source, R.id.myGroup_Refresh, "field 'myGroupRefresh'", SmartRefreshLayout.class);
    target.ibtMyGroupSend = Utils.findRequiredViewAsType(source, R.id.ibt_myGroupSend, "field 'ibtMyGroupSend'", ImageButton.class);
    // The four title and price pairs are bound one by one rather than as a list, so adding a fifth
    // entry needs a new field here, a matching line in unbind and a new ID in the layout.
    target.tvGroupTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_group_titleOne, "field 'tvGroupTitleOne'", TextView.class);
    target.tvGroupPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_group_priceOne, "field 'tvGroupPriceOne'", TextView.class);
    target.tvGroupTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_group_titleTwo, "field 'tvGroupTitleTwo'", TextView.class);
    target.tvGroupPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_group_priceTwo, "field 'tvGroupPriceTwo'", TextView.class);
    target.tvGroupTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_group_titleThree, "field 'tvGroupTitleThree'", TextView.class);
    target.tvGroupPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_group_priceThree, "field 'tvGroupPriceThree'", TextView.class);
    target.tvGroupTitleFour = Utils.findRequiredViewAsType(source, R.id.tv_group_titleFour, "field 'tvGroupTitleFour'", TextView.class);
    target.tvGroupPriceFour = Utils.findRequiredViewAsType(source, R.id.tv_group_priceFour, "field 'tvGroupPriceFour'", TextView.class);
    target.linerGroupThree = Utils.findRequiredViewAsType(source, R.id.liner_groupThree, "field 'linerGroupThree'", LinearLayout.class);
    target.tvGroupState = Utils.findRequiredViewAsType(source, R.id.tv_groupState, "field 'tvGroupState'", TextView.class);
    target.linerMoreGroup = Utils.findRequiredViewAsType(source, R.id.liner_more_group, "field 'linerMoreGroup'", LinearLayout.class);
    // These four row layouts are separate from linerGroupThree and linerMoreGroup above; each
    // needs its own ID present in the layout.
    target.linerGrpOne = Utils.findRequiredViewAsType(source, R.id.liner_grp_one, "field 'linerGrpOne'", LinearLayout.class);
    target.linerGrpTwo = Utils.findRequiredViewAsType(source, R.id.liner_grp_two, "field 'linerGrpTwo'", LinearLayout.class);
    target.linerGrpThree = Utils.findRequiredViewAsType(source, R.id.liner_grp_three, "field 'linerGrpThree'", LinearLayout.class);
    target.linerGrpFour = Utils.findRequiredViewAsType(source, R.id.liner_grp_four, "field 'linerGrpFour'", LinearLayout.class);
    target.tvCadOne = Utils.findRequiredViewAsType(source, R.id.tv_cad_one, "field 'tvCadOne'", TextView.class);
    target.tvCadTwo = Utils.findRequiredViewAsType(source, R.id.tv_cad_two, "field 'tvCadTwo'", TextView.class);
    target.tvCadThree = Utils.findRequiredViewAsType(source, R.id.tv_cad_three, "field 'tvCadThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupCardActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the binding no longer refers to the activity
    // even if a later line throws.
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view references
    // after unbind; a field added above must also be added to this list.
    target.myGroupIbtBack = null;
    target.tvMyGroupMember = null;
    target.myGroupCircleIv = null;
    target.tvMyGroupVisitingName = null;
    target.tvMyGroupVisitingGrade = null;
    target.linerMyGroupName = null;
    target.tvMyGroupVisitingState = null;
    target.ibtMyGroupVisitingMore = null;
    target.tvMyGroupIntroduce = null;
    target.nvMyGroupSkill = null;
    target.tvMyGroupManger = null;
    target.nvMyGroupPicture = null;
    target.tvMyGroupVideo = null;
    target.nvMyGroupVideo = null;
    target.myGroupVisitingScroll = null;
    target.myGroupRefresh = null;
    target.ibtMyGroupSend = null;
    target.tvGroupTitleOne = null;
    target.tvGroupPriceOne = null;
    target.tvGroupTitleTwo = null;
    target.tvGroupPriceTwo = null;
    target.tvGroupTitleThree = null;
    target.tvGroupPriceThree = null;
    target.tvGroupTitleFour = null;
    target.tvGroupPriceFour = null;
    target.linerGroupThree = null;
    target.tvGroupState = null;
    target.linerMoreGroup = null;
    target.linerGrpOne = null;
    target.linerGrpTwo = null;
    target.linerGrpThree = null;
    target.linerGrpFour = null;
    target.tvCadOne = null;
    target.tvCadTwo = null;
    target.tvCadThree = null;
  }
}
