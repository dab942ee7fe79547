// Generated code from Butter Knife. Do not modify!
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores an image view, the list and the SmartRefreshLayout on CommentActivity, and sends clicks
 * on the back, share and close views to its single onClick.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View view2131690145;

  private View view2131690146;

  private View view2131690147;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Binds against the decor view, so call this only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // commentNotIv, commentRecycler and commentRefresh are fields only; none of them gets a
    // listener here.
    target.commentNotIv = Utils.findRequiredViewAsType(source, R.id.comment_not_iv, "field 'commentNotIv'", ImageView.class);
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", SmartRefreshLayout.class);
    // Each clickable view is found by id and kept in a field for unbind. It is wrapped in a
    // debouncing listener that forwards the view itself to target.onClick, so onClick switches on
    // the view's id.
    view = Utils.findRequiredView(source, R.id.relative_comment_back, "method 'onClick'");
    view2131690145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_share, "method 'onClick'");
    view2131690146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_close, "method 'onClick'");
    view2131690147 = view;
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
    CommentActivity target = this.target;
    // Throws on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentNotIv = null;
    target.commentRecycler = null;
    target.commentRefresh = null;

    // Detaching the three listeners stops later clicks from reaching the unbound activity.
    view2131690145.setOnClickListener(null);
    view2131690145 = null;
    view2131690146.setOnClickListener(null);
    view2131690146 = null;
    view2131690147.setOnClickListener(null);
    view2131690147 = null;
  }
}
