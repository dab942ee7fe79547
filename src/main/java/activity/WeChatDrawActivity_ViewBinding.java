// Generated code from Butter Knife. Do not modify!
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills WeChatDrawActivity's three amount labels and routes its back and submit clicks to onClick;
 * unbind reverses every assignment.
 */
public class WeChatDrawActivity_ViewBinding implements Unbinder {
  private WeChatDrawActivity target;

  private View view2131691199;

  private View view2131691203;

  @UiThread
  public WeChatDrawActivity_ViewBinding(WeChatDrawActivity target) {
    // Delegates to the two-argument constructor, using the window's decor view as the view tree to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatDrawActivity_ViewBinding(final WeChatDrawActivity target, View source) {
    this.target = target;

    View view;
    // Each label lookup checks the view's type against TextView and fails right away if the id is
    // missing or the type differs.
    target.tvWithdrawPriceWeChat = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_price_weChat, "field 'tvWithdrawPriceWeChat'", TextView.class);
    target.tvShouxuPriceWeChat = Utils.findRequiredViewAsType(source, R.id.tv_shouxu_price_weChat, "field 'tvShouxuPriceWeChat'", TextView.class);
    target.tvToPriceWeChat = Utils.findRequiredViewAsType(source, R.id.tv_to_price_weChat, "field 'tvToPriceWeChat'", TextView.class);
    // The back button is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.ibt_withdraw_back_weChat, "method 'onClick'");
    view2131691199 = view;
    // A debounced listener, so a rapid second tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_submit_weChat, "method 'onClick'");
    view2131691203 = view;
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
    WeChatDrawActivity target = this.target;
    // Guards against a second unbind, which would otherwise run with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawPriceWeChat = null;
    target.tvShouxuPriceWeChat = null;
    target.tvToPriceWeChat = null;

    // Removing the listeners releases the anonymous handlers that capture the activity.
    view2131691199.setOnClickListener(null);
    view2131691199 = null;
    view2131691203.setOnClickListener(null);
    view2131691203 = null;
  }
}
