/*
 * Finds the group screen's recycler, invite text field, dissolve label and bottom layout under a
 * root view and stores them in the activity's fields. It sends clicks on the dissolve label, the
 * finish button and the invite button to the activity's one onClick method, so that method must
 * tell them apart by the view it receives. The three clicked views are also kept here so that
 * unbind can detach their listeners. After unbind clears target, a second unbind call fails.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  private View tvGroupDissolveView;
  private View ibtGroupFinishView;
  private View btnInviteView;

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    // Searches under the window's decor view, so the activity must have set its content layout
    // first or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupActivity_ViewBinding(final MyGroupActivity target, View source) {
    this.target = target;

    target.groupRecycler = Utils.findRequiredViewAsType(source, R.id.group_recycler, "field 'groupRecycler'", RecyclerView.class);
    target.grpInviteEdt = Utils.findRequiredViewAsType(source, R.id.grp_invite_edt, "field 'grpInviteEdt'", EditText.class);
    // The view is fetched untyped first because it serves two roles, a field and a click source;
    // the description string names both roles in the error raised when the ID is missing.
    View view = Utils.findRequiredView(source, R.id.tv_GroupDissolve, "field 'tvGroupDissolve' and method 'onClick'");
    target.tvGroupDissolve = Utils.castView(view, R.id.tv_GroupDissolve, "field 'tvGroupDissolve'", TextView.class);
    tvGroupDissolveView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so onClick is not
    // fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linerGroupBootem = Utils.findRequiredViewAsType(source, R.id.liner_group_bootem, "field 'linerGroupBootem'", LinearLayout.class);
    // No activity field receives this button, so the only reference kept to it is
    // ibtGroupFinishView, which unbind needs to clear its listener.
    view = Utils.findRequiredView(source, R.id.ibt_group_finish, "method 'onClick'");
    ibtGroupFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
    btnInviteView = view;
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
    MyGroupActivity target = this.target;
    // Failing here rather than returning stops a double unbind from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupRecycler = null;
    target.grpInviteEdt = null;
    target.tvGroupDissolve = null;
    target.linerGroupBootem = null;

    // Listeners are removed because each one holds the activity, and views that outlive this
    // binding would otherwise keep it reachable.
    tvGroupDissolveView.setOnClickListener(null);
    tvGroupDissolveView = null;
    ibtGroupFinishView.setOnClickListener(null);
    ibtGroupFinishView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}
