// Generated code from Butter Knife. Do not modify!
package com.calrovex.xian.biyingnetwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up MainActivity's frame layout and five radio buttons and stores them on the activity.
 * unbind reverses this and can run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing view, or one of another type, makes the constructor
    // throw rather than leave a field null.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.radioBtnOne = Utils.findRequiredViewAsType(source, R.id.radio_btn_one, "field 'radioBtnOne'", RadioButton.class);
    target.radioBtnTwo = Utils.findRequiredViewAsType(source, R.id.radio_btn_two, "field 'radioBtnTwo'", RadioButton.class);
    target.radioBtnThree = Utils.findRequiredViewAsType(source, R.id.radio_btn_three, "field 'radioBtnThree'", RadioButton.class);
    target.radioBtnFour = Utils.findRequiredViewAsType(source, R.id.radio_btn_four, "field 'radioBtnFour'", RadioButton.class);
    target.radioBtnFive = Utils.findRequiredViewAsType(source, R.id.radio_btn_five, "field 'radioBtnFive'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to these views after unbinding.
    target.frameLayout = null;
    target.radioBtnOne = null;
    target.radioBtnTwo = null;
    target.radioBtnThree = null;
    target.radioBtnFour = null;
    target.radioBtnFive = null;
  }
}
