/*
 * Connects UserVisitingCardActivity's many view fields to its layout by id and clears them again
 * in unbind. The constructor assigns every field in one pass from the given source view. The
 * single-argument form uses the activity window's decor view, so it only works after the activity
 * has set its content view. unbind releases each reference so the activity's views are no longer
 * reachable from these fields once it returns. No click listeners are attached here, so unbind has
 * nothing to detach beyond the fields.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class UserVisitingCardActivity_ViewBinding implements Unbinder {
  private UserVisitingCardActivity target;

  @UiThread
  public UserVisitingCardActivity_ViewBinding(UserVisitingCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVisitingCardActivity_ViewBinding(UserVisitingCardActivity target, View source) {
    this.target = target;

    // Every lookup throws with the quoted field name when source lacks the id or the found view is
    // not an instance of the class given, so a renamed id or changed widget type fails here at
    // bind time, not later on use.
    target.userVisitingBack = Utils.findRequiredViewAsType(source, R.id.user_visitingBack, "field 'userVisitingBack'", ImageButton.class);
    target.userVisitingCircleIv = Utils.findRequiredViewAsType(source, R.id.user_visiting_CircleIv, "field 'userVisitingCircleIv'", CircleImageView.class);
    target.linerRevampName = Utils.findRequiredViewAsType(source, R.id.liner_revampName, "field 'linerRevampName'", LinearLayout.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserNation = Utils.findRequiredViewAsType(source, R.id.tv_user_nation, "field 'tvUserNation'", TextView.class);
    target.tvUserWorkAge = Utils.findRequiredViewAsType(source, R.id.tv_user_workAge, "field 'tvUserWorkAge'", TextView.class);
    target.tvUserPlace = Utils.findRequiredViewAsType(source, R.id.tv_user_place, "field 'tvUserPlace'", TextView.class);
    // NoScrollListView and MyGridView are project classes; the layout must declare these exact
    // types at these ids or the cast check fails.
    target.userVisitingSkill = Utils.findRequiredViewAsType(source, R.id.user_visitingSkill, "field 'userVisitingSkill'", NoScrollListView.class);
    target.userIntroduce = Utils.findRequiredViewAsType(source, R.id.user_introduce, "field 'userIntroduce'", TextView.class);
    target.userVisitingManger = Utils.findRequiredViewAsType(source, R.id.user_visitingManger, "field 'userVisitingManger'", TextView.class);
    target.userVisitingPicture = Utils.findRequiredViewAsType(source, R.id.user_visitingPicture, "field 'userVisitingPicture'", MyGridView.class);
    target.userTvVideo = Utils.findRequiredViewAsType(source, R.id.user_tvVideo, "field 'userTvVideo'", TextView.class);
    target.userVisitingVideo = Utils.findRequiredViewAsType(source, R.id.user_visitingVideo, "field 'userVisitingVideo'", MyGridView.class);
    // The scroll and refresh containers are bound like the leaf views; their children are found
    // through source directly, not through these containers.
    target.userVisitingScroll = Utils.findRequiredViewAsType(source, R.id.user_visitingScroll, "field 'userVisitingScroll'", ScrollView.class);
    target.userVisitingRefresh = Utils.findRequiredViewAsType(source, R.id.user_visitingRefresh, "field 'userVisitingRefresh'", SmartRefreshLayout.class);
    target.userIbtVisitingSend = Utils.findRequiredViewAsType(source, R.id.user_ibt_visitingSend, "field 'userIbtVisitingSend'", ImageButton.class);
    target.userVisitingName = Utils.findRequiredViewAsType(source, R.id.user_visitingName, "field 'userVisitingName'", TextView.class);
    target.userVisitingGrade = Utils.findRequiredViewAsType(source, R.id.user_visitingGrade, "field 'userVisitingGrade'", TextView.class);
    target.tvSocialState = Utils.findRequiredViewAsType(source, R.id.tv_socialState, "field 'tvSocialState'", TextView.class);
    target.linerSkillShow = Utils.findRequiredViewAsType(source, R.id.liner_skill_show, "field 'linerSkillShow'", LinearLayout.class);
    target.linerPersonInfo = Utils.findRequiredViewAsType(source, R.id.liner_person_info, "field 'linerPersonInfo'", LinearLayout.class);
    target.linerView = Utils.findRequiredViewAsType(source, R.id.liner_view, "field 'linerView'", LinearLayout.class);
    target.tvVisitingTitle = Utils.findRequiredViewAsType(source, R.id.tv_visiting_title, "field 'tvVisitingTitle'", TextView.class);
    target.linerMoreSkill = Utils.findRequiredViewAsType(source, R.id.liner_more_skill, "field 'linerMoreSkill'", LinearLayout.class);
    // The four skill rows each bind a title and a price view; adding a fifth row needs a new pair
    // of ids in the layout and a matching pair here and in unbind.
    target.tvSkillTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_skill_titleOne, "field 'tvSkillTitleOne'", TextView.class);
    target.tvSkillPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_skill_priceOne, "field 'tvSkillPriceOne'", TextView.class);
    target.tvSkillTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_skill_titleTwo, "field 'tvSkillTitleTwo'", TextView.class);
    target.tvSkillPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_skill_priceTwo, "field 'tvSkillPriceTwo'", TextView.class);
    target.tvSkillTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_skill_titleThree, "field 'tvSkillTitleThree'", TextView.class);
    target.tvSkillPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_skill_priceThree, "field 'tvSkillPriceThree'", TextView.class);
    target.tvSkillTitleFour = Utils.findRequiredViewAsType(source, R.id.tv_skill_titleFour, "field 'tvSkillTitleFour'", TextView.class);
    target.tvSkillPriceFour = Utils.findRequiredViewAsType(source, R.id.tv_skill_priceFour, "field 'tvSkillPriceFour'", TextView.class);
    // linerSkillThree (id liner_skillThree) and linerSkillthree (id liner_skill_three) are
    // separate fields bound to separate views, so they must not be merged.
    target.linerSkillThree = Utils.findRequiredViewAsType(source, R.id.liner_skillThree, "field 'linerSkillThree'", LinearLayout.class);
    target.tvSkillState = Utils.findRequiredViewAsType(source, R.id.tv_skillState, "field 'tvSkillState'", TextView.class);
    target.linerSkillOne = Utils.findRequiredViewAsType(source, R.id.liner_skill_one, "field 'linerSkillOne'", LinearLayout.class);
    target.linerSkillTwo = Utils.findRequiredViewAsType(source, R.id.liner_skill_two, "field 'linerSkillTwo'", LinearLayout.class);
    target.linerSkillthree = Utils.findRequiredViewAsType(source, R.id.liner_skill_three, "field 'linerSkillthree'", LinearLayout.class);
    target.linerSkillFour = Utils.findRequiredViewAsType(source, R.id.liner_skill_four, "field 'linerSkillFour'", LinearLayout.class);
    // Bound as an ImageView despite its tv prefix; the view at tv_attenttion must be an ImageView
    // or a subclass of it.
    target.tvAttenttion = Utils.findRequiredViewAsType(source, R.id.tv_attenttion, "field 'tvAttenttion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVisitingCardActivity target = this.target;
    // Guards against a second unbind; the first call nulls target, so a repeat call throws rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself stops referencing the activity even if a
    // later step throws.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added above must also be added to
    // this list, or its view stays referenced after unbind.
    target.userVisitingBack = null;
    target.userVisitingCircleIv = null;
    target.linerRevampName = null;
    target.tvUserSex = null;
    target.tvUserAge = null;
    target.tvUserNation = null;
    target.tvUserWorkAge = null;
    target.tvUserPlace = null;
    target.userVisitingSkill = null;
    target.userIntroduce = null;
    target.userVisitingManger = null;
    target.userVisitingPicture = null;
    target.userTvVideo = null;
    target.userVisitingVideo = null;
    target.userVisitingScroll = null;
    target.userVisitingRefresh = null;
    target.userIbtVisitingSend = null;
    target.userVisitingName = null;
    target.userVisitingGrade = null;
    target.tvSocialState = null;
    target.linerSkillShow = null;
    target.linerPersonInfo = null;
    target.linerView = null;
    target.tvVisitingTitle = null;
    target.linerMoreSkill = null;
    target.tvSkillTitleOne = null;
    target.tvSkillPriceOne = null;
    target.tvSkillTitleTwo = null;
    target.tvSkillPriceTwo = null;
    target.tvSkillTitleThree = null;
    target.tvSkillPriceThree = null;
    target.tvSkillTitleFour = null;
    target.tvSkillPriceFour = null;
    target.linerSkillThree = null;
    target.tvSkillState = null;
    target.linerSkillOne = null;
    target.linerSkillTwo = null;
    target.linerSkillthree = null;
    target.linerSkillFour = null;
    target.tvAttenttion = null;
  }
}
