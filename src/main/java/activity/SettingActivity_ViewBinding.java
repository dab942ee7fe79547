// Generated code from Butter Knife. Do not modify!
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven SettingActivity fields. Five of those views also send clicks to target.onClick, and
 * unbind clears everything.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131690847;

  private View view2131690848;

  private View view2131690849;

  private View view2131690852;

  /**
   * Each click view is kept so unbind can remove its listener.
   */
  private View view2131690846;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The constructor uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView then checks that the view is a
    // LinearLayout and throws if it is not.
    view = Utils.findRequiredView(source, R.id.liner_setting_phone, "field 'linerSettingPhone' and method 'onClick'");
    target.linerSettingPhone = Utils.castView(view, R.id.liner_setting_phone, "field 'linerSettingPhone'", LinearLayout.class);
    view2131690847 = view;
    // The debouncing listener drops repeat clicks until its reset has run on the main thread, then
    // calls target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_setting_loginPass, "field 'linerSettingLoginPass' and method 'onClick'");
    target.linerSettingLoginPass = Utils.castView(view, R.id.liner_setting_loginPass, "field 'linerSettingLoginPass'", LinearLayout.class);
    view2131690848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_setting_payPass, "field 'linerSettingPayPass' and method 'onClick'");
    target.linerSettingPayPass = Utils.castView(view, R.id.liner_setting_payPass, "field 'linerSettingPayPass'", LinearLayout.class);
    view2131690849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_exitLogin, "field 'linerExitLogin' and method 'onClick'");
    target.linerExitLogin = Utils.castView(view, R.id.liner_exitLogin, "field 'linerExitLogin'", LinearLayout.class);
    view2131690852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_setting_finish, "field 'ibtSettingFinish' and method 'onClick'");
    // The back control is checked as an ImageButton rather than a LinearLayout.
    target.ibtSettingFinish = Utils.castView(view, R.id.ibt_setting_finish, "field 'ibtSettingFinish'", ImageButton.class);
    view2131690846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // liner_xieyi and liner_zhengce are bound as fields only and get no click listener here.
    target.liner_xieyi = Utils.findRequiredViewAsType(source, R.id.liner_xieyi, "field 'liner_xieyi'", LinearLayout.class);
    target.liner_zhengce = Utils.findRequiredViewAsType(source, R.id.liner_zhengce, "field 'liner_zhengce'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the seven fields releases the activity's view references.
    target.linerSettingPhone = null;
    target.linerSettingLoginPass = null;
    target.linerSettingPayPass = null;
    target.linerExitLogin = null;
    target.ibtSettingFinish = null;
    target.liner_xieyi = null;
    target.liner_zhengce = null;

    // Only the five views that were given listeners are detached here.
    view2131690847.setOnClickListener(null);
    view2131690847 = null;
    view2131690848.setOnClickListener(null);
    view2131690848 = null;
    view2131690849.setOnClickListener(null);
    view2131690849 = null;
    view2131690852.setOnClickListener(null);
    view2131690852 = null;
    view2131690846.setOnClickListener(null);
    view2131690846 = null;
  }
}
