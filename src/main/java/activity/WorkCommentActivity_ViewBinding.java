/*
 * Connects a WorkCommentActivity to the views of its layout. The constructor looks up each
 * required view by id and casts it into the matching activity field. For eight clickable views it
 * also installs a debouncing listener that forwards the clicked view to the activity's
 * onClick(View), and keeps each of those views in a field of its own so unbind() can detach the
 * listener later. Construct it only once the activity's layout is in place. unbind() may run only
 * once; it clears every activity field set here and every listener installed here.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

import de.hdodenhof.circleimageview.CircleImageView;

import utils.MyRadioGroup;

/**
 * Holds the bound activity, which is non-null from construction until unbind(), plus one stored
 * View for each view that received a click listener.
 */
public class WorkCommentActivity_ViewBinding implements Unbinder {
  private WorkCommentActivity target;

  /**
   * The View fields are assigned only in the constructor and read only by unbind(), which needs
   * them to remove the listeners.
   */
  private View view2131230755;

  private View view2131230959;

  private View view2131230975;

  private View view2131230974;

  private View view2131230973;

  private View view2131230970;

  private View view2131230771;

  private View view2131230765;

  @UiThread
  public WorkCommentActivity_ViewBinding(WorkCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkCommentActivity_ViewBinding(final WorkCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent, and castView throws when the view is not of the requested class, so a mismatched
    // layout fails here at construction rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.ibt_pingjia_back, "field 'ibtPingjiaBack' and method 'onClick'");
    target.ibtPingjiaBack = Utils.castView(view, R.id.ibt_pingjia_back, "field 'ibtPingjiaBack'", ImageButton.class);
    view2131230755 = view;
    // The anonymous listener captures target. DebouncingOnClickListener drops a click that arrives
    // while an earlier bound click is still pending its posted reset, so a quick double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so no View field is
    // kept for them.
    target.userHomeFen = Utils.findRequiredViewAsType(source, R.id.user_home_fen, "field 'userHomeFen'", TextView.class);
    // All five rating radio buttons route to the same onClick(View), so the passed view is the
    // only thing that tells the activity which one was tapped.
    view = Utils.findRequiredView(source, R.id.radio_evaluate_one, "field 'radioEvaluateOne' and method 'onClick'");
    target.radioEvaluateOne = Utils.castView(view, R.id.radio_evaluate_one, "field 'radioEvaluateOne'", RadioButton.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_evaluate_two, "field 'radioEvaluateTwo' and method 'onClick'");
    target.radioEvaluateTwo = Utils.castView(view, R.id.radio_evaluate_two, "field 'radioEvaluateTwo'", RadioButton.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_evaluate_three, "field 'radioEvaluateThree' and method 'onClick'");
    target.radioEvaluateThree = Utils.castView(view, R.id.radio_evaluate_three, "field 'radioEvaluateThree'", RadioButton.class);
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_evaluate_four, "field 'radioEvaluateFour' and method 'onClick'");
    target.radioEvaluateFour = Utils.castView(view, R.id.radio_evaluate_four, "field 'radioEvaluateFour'", RadioButton.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_evaluate_five, "field 'radioEvaluateFive' and method 'onClick'");
    target.radioEvaluateFive = Utils.castView(view, R.id.radio_evaluate_five, "field 'radioEvaluateFive'", RadioButton.class);
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_add_picture, "field 'ibtAddPicture' and method 'onClick'");
    target.ibtAddPicture = Utils.castView(view, R.id.ibt_add_picture, "field 'ibtAddPicture'", ImageButton.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridSendPicEvaluate = Utils.findRequiredViewAsType(source, R.id.grid_sendPic_evaluate, "field 'gridSendPicEvaluate'", GridView.class);
    // The submit button uses the same shared onClick(View) as the back, rating and add-picture
    // views.
    view = Utils.findRequiredView(source, R.id.btn_submit_evaluate, "field 'btnSubmitEvaluate' and method 'onClick'");
    target.btnSubmitEvaluate = Utils.castView(view, R.id.btn_submit_evaluate, "field 'btnSubmitEvaluate'", Button.class);
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCommentInfo = Utils.findRequiredViewAsType(source, R.id.edt_comment_info, "field 'edtCommentInfo'", EditText.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCommentWorkName = Utils.findRequiredViewAsType(source, R.id.tv_comment_workName, "field 'tvCommentWorkName'", TextView.class);
    target.tvCommentDetails = Utils.findRequiredViewAsType(source, R.id.tv_comment_details, "field 'tvCommentDetails'", TextView.class);
    target.commendHeadFace = Utils.findRequiredViewAsType(source, R.id.commend_headFace, "field 'commendHeadFace'", CircleImageView.class);
    // The radio group is bound as a plain field with no listener.
    target.commentRadioGrp = Utils.findRequiredViewAsType(source, R.id.comment_radioGrp, "field 'commentRadioGrp'", MyRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the fields can still be cleared after this.target is nulled.
    WorkCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent, so any later unbind() call throws at the
    // check above.
    this.target = null;

    // After this, the activity's view fields read null, so code that runs after unbind() must not
    // touch them.
    target.ibtPingjiaBack = null;
    target.userHomeFen = null;
    target.radioEvaluateOne = null;
    target.radioEvaluateTwo = null;
    target.radioEvaluateThree = null;
    target.radioEvaluateFour = null;
    target.radioEvaluateFive = null;
    target.ibtAddPicture = null;
    target.gridSendPicEvaluate = null;
    target.btnSubmitEvaluate = null;
    target.edtCommentInfo = null;
    target.tvCommentName = null;
    target.tvCommentWorkName = null;
    target.tvCommentDetails = null;
    target.commendHeadFace = null;
    target.commentRadioGrp = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // listener; these fields are non-null because the constructor either set every one of them or
    // threw.
    view2131230755.setOnClickListener(null);
    view2131230755 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
  }
}
