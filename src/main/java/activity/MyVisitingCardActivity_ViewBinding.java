/*
 * Assigns nineteen view fields of MyVisitingCardActivity from views found by id in its window, and
 * sets them back to null in unbind, following ButterKnife's Unbinder contract. Unlike the skill
 * screen's binding, it attaches no click listeners. The constructor needs every id to be present
 * with the stated type. unbind releases the target and all nineteen references and can be called
 * only once.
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

public class MyVisitingCardActivity_ViewBinding implements Unbinder {
  /**
   * The target is kept so unbind can reach the same fields it filled.
   */
  private MyVisitingCardActivity target;

  @UiThread
  public MyVisitingCardActivity_ViewBinding(MyVisitingCardActivity target) {
    // The decor view serves as the search root, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVisitingCardActivity_ViewBinding(MyVisitingCardActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class. A missing view or a
    // different type fails at once, with the quoted field name in the message.
    target.nvVisitingBack = Utils.findRequiredViewAsType(source, R.id.nv_visitingBack, "field 'nvVisitingBack'", ImageButton.class);
    target.tvVisitingName = Utils.findRequiredViewAsType(source, R.id.tv_visitingName, "field 'tvVisitingName'", TextView.class);
    target.tvVisitingGrade = Utils.findRequiredViewAsType(source, R.id.tv_visitingGrade, "field 'tvVisitingGrade'", TextView.class);
    target.tvVisitingState = Utils.findRequiredViewAsType(source, R.id.tv_visitingState, "field 'tvVisitingState'", TextView.class);
    target.ibtVisitingMore = Utils.findRequiredViewAsType(source, R.id.ibt_visitingMore, "field 'ibtVisitingMore'", ImageButton.class);
    target.tvVisitingIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_visitingIntroduce, "field 'tvVisitingIntroduce'", TextView.class);
    // The skill, picture and video areas are bound to the custom NoScrollListView and MyGridView
    // classes, so the layout must use those classes for these ids.
    target.nvVisitingSkill = Utils.findRequiredViewAsType(source, R.id.nv_visitingSkill, "field 'nvVisitingSkill'", NoScrollListView.class);
    target.nvVisitingPicture = Utils.findRequiredViewAsType(source, R.id.nv_visitingPicture, "field 'nvVisitingPicture'", MyGridView.class);
    target.nvVisitingVideo = Utils.findRequiredViewAsType(source, R.id.nv_visitingVideo, "field 'nvVisitingVideo'", MyGridView.class);
    target.ibtVisitingSend = Utils.findRequiredViewAsType(source, R.id.ibt_visitingSend, "field 'ibtVisitingSend'", ImageButton.class);
    // The refresh container is a SmartRefreshLayout and the scroll area a plain ScrollView. Both
    // are found the same way as the simple labels.
    target.visitingRefresh = Utils.findRequiredViewAsType(source, R.id.visitingRefresh, "field 'visitingRefresh'", SmartRefreshLayout.class);
    target.visitingScroll = Utils.findRequiredViewAsType(source, R.id.visitingScroll, "field 'visitingScroll'", ScrollView.class);
    target.tvVisitingManger = Utils.findRequiredViewAsType(source, R.id.tv_visitingManger, "field 'tvVisitingManger'", TextView.class);
    target.tvVisitingVideo = Utils.findRequiredViewAsType(source, R.id.tv_visitingVideo, "field 'tvVisitingVideo'", TextView.class);
    // The avatar is bound as a CircleImageView, so the layout element for this id must be that
    // class or a subclass.
    target.visitingCircleIv = Utils.findRequiredViewAsType(source, R.id.visiting_CircleIv, "field 'visitingCircleIv'", CircleImageView.class);
    target.linerRevampName = Utils.findRequiredViewAsType(source, R.id.liner_revampName, "field 'linerRevampName'", LinearLayout.class);
    target.tvVisitingTitle = Utils.findRequiredViewAsType(source, R.id.tv_visitingTitle, "field 'tvVisitingTitle'", TextView.class);
    target.linerSkill = Utils.findRequiredViewAsType(source, R.id.liner_skill, "field 'linerSkill'", LinearLayout.class);
    // This id is bound as an ImageView despite its tv prefix, so the layout element must be an
    // ImageView.
    target.tvVisitingAttention = Utils.findRequiredViewAsType(source, R.id.tv_visiting_attention, "field 'tvVisitingAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVisitingCardActivity target = this.target;
    // The target is read and cleared first, so a second unbind call sees null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is set back to null here. The activity must not use
    // these views after unbind, or it will hit null references.
    target.nvVisitingBack = null;
    target.tvVisitingName = null;
    target.tvVisitingGrade = null;
    target.tvVisitingState = null;
    target.ibtVisitingMore = null;
    target.tvVisitingIntroduce = null;
    target.nvVisitingSkill = null;
    target.nvVisitingPicture = null;
    target.nvVisitingVideo = null;
    target.ibtVisitingSend = null;
    target.visitingRefresh = null;
    target.visitingScroll = null;
    target.tvVisitingManger = null;
    target.tvVisitingVideo = null;
    target.visitingCircleIv = null;
    target.linerRevampName = null;
    target.tvVisitingTitle = null;
    target.linerSkill = null;
    target.tvVisitingAttention = null;
  }
}
