// Generated code from Butter Knife. Do not modify!
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import utils.MyGridView;

/**
 * Binds SendCommentActivity's view fields and its click handler to the layout. The constructor
 * looks up each view by id, stores it on the target and attaches listeners, and unbind() undoes
 * all of it. A second unbind() call throws, so call it once per binding.
 */
public class SendCommentActivity_ViewBinding implements Unbinder {
  /**
   * The bound screen, which unbind() sets to null; a second unbind() notices that null and fails.
   */
  private SendCommentActivity target;

  /**
   * This field and the other view fields below each keep one view that got a click listener, nine
   * in all, so unbind() can detach them later.
   */
  private View view2131690773;

  private View view2131690774;

  private View view2131690775;

  private View view2131690776;

  private View view2131690777;

  private View view2131690767;

  private View view2131690768;

  private View view2131690769;

  private View view2131690780;

  @UiThread
  public SendCommentActivity_ViewBinding(SendCommentActivity target) {
    // With no separate root given, the window's decor view is searched, so the layout must already
    // be set as the content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id, or a view of the wrong type, ends binding with an
   * exception that quotes the field or method description. Views are assigned straight into the
   * target's fields, so those fields must be reachable from this class.
   */
  @UiThread
  public SendCommentActivity_ViewBinding(final SendCommentActivity target, View source) {
    this.target = target;

    View view;
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvCommentSpecification = Utils.findRequiredViewAsType(source, R.id.tv_comment_specification, "field 'tvCommentSpecification'", TextView.class);
    target.tvCommentState = Utils.findRequiredViewAsType(source, R.id.tv_comment_state, "field 'tvCommentState'", TextView.class);
    // The five check boxes are both fields and clickable, so each is first found as a plain View,
    // then cast for the field, then kept for listener removal.
    view = Utils.findRequiredView(source, R.id.comment_check_one, "field 'commentCheckOne' and method 'onClick'");
    target.commentCheckOne = Utils.castView(view, R.id.comment_check_one, "field 'commentCheckOne'", CheckBox.class);
    view2131690773 = view;
    // The debouncing listener drops clicks that arrive before the previous click has finished on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views share the target's single onClick, which has to tell them apart
        // by the view passed in, such as by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_check_two, "field 'commentCheckTwo' and method 'onClick'");
    target.commentCheckTwo = Utils.castView(view, R.id.comment_check_two, "field 'commentCheckTwo'", CheckBox.class);
    view2131690774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_check_three, "field 'commentCheckThree' and method 'onClick'");
    target.commentCheckThree = Utils.castView(view, R.id.comment_check_three, "field 'commentCheckThree'", CheckBox.class);
    view2131690775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_check_four, "field 'commentCheckFour' and method 'onClick'");
    target.commentCheckFour = Utils.castView(view, R.id.comment_check_four, "field 'commentCheckFour'", CheckBox.class);
    view2131690776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_check_five, "field 'commentCheckFive' and method 'onClick'");
    target.commentCheckFive = Utils.castView(view, R.id.comment_check_five, "field 'commentCheckFive'", CheckBox.class);
    view2131690777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are fields only, with no click handler, so the binding keeps nothing of its own
    // for them.
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    target.commentGridView = Utils.findRequiredViewAsType(source, R.id.comment_gridView, "field 'commentGridView'", MyGridView.class);
    // The four views from here on are click-only: the target gets no field for them, and the
    // binding's fields are the only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_comment_back, "method 'onClick'");
    view2131690767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopComment_share, "method 'onClick'");
    view2131690768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopComment_close, "method 'onClick'");
    view2131690769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    view2131690780 = view;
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
    // The target is read into a local first so the field can be cleared before the view fields are
    // nulled.
    SendCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views, so they can be freed even if
    // the screen object lives on.
    target.ivComment = null;
    target.tvCommentTitle = null;
    target.tvCommentSpecification = null;
    target.tvCommentState = null;
    target.commentCheckOne = null;
    target.commentCheckTwo = null;
    target.commentCheckThree = null;
    target.commentCheckFour = null;
    target.commentCheckFive = null;
    target.edtComment = null;
    target.commentGridView = null;

    // Each listener captures the target, so leaving one attached would keep the screen reachable
    // from its view.
    view2131690773.setOnClickListener(null);
    view2131690773 = null;
    view2131690774.setOnClickListener(null);
    view2131690774 = null;
    view2131690775.setOnClickListener(null);
    view2131690775 = null;
    view2131690776.setOnClickListener(null);
    view2131690776 = null;
    view2131690777.setOnClickListener(null);
    view2131690777 = null;
    view2131690767.setOnClickListener(null);
    view2131690767 = null;
    view2131690768.setOnClickListener(null);
    view2131690768 = null;
    view2131690769.setOnClickListener(null);
    view2131690769 = null;
    view2131690780.setOnClickListener(null);
    view2131690780 = null;
  }
}
