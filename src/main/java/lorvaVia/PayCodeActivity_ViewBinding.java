// Generated code from Butter Knife. Do not modify!
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrovex.xian.biyingnetwork.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PayCodeActivity's image views, rate and price text views and pay button, and routes clicks
 * from seven views to its single onClick.
 */
public class PayCodeActivity_ViewBinding implements Unbinder {
  private PayCodeActivity target;

  /**
   * There is one field per clicked view, declared in binding order and held only so unbind can
   * detach its listener.
   */
  private View view2131690593;

  private View view2131690580;

  private View view2131690581;

  private View view2131690582;

  private View view2131690584;

  private View view2131690586;

  private View view2131690589;

  @UiThread
  public PayCodeActivity_ViewBinding(PayCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCodeActivity_ViewBinding(final PayCodeActivity target, View source) {
    this.target = target;

    View view;
    // ivYuePay, ivWeiXin and ivZfb are plain image fields; no listener is set on the images
    // themselves.
    target.ivYuePay = Utils.findRequiredViewAsType(source, R.id.iv_yuePay, "field 'ivYuePay'", ImageView.class);
    target.ivWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_weiXin, "field 'ivWeiXin'", ImageView.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    target.tvPaymentWxRate = Utils.findRequiredViewAsType(source, R.id.tv_payment_wxRate, "field 'tvPaymentWxRate'", TextView.class);
    target.tvPaymentZfbRate = Utils.findRequiredViewAsType(source, R.id.tv_payment_zfbRate, "field 'tvPaymentZfbRate'", TextView.class);
    // btnPayPrice is both a field and a click source. findRequiredView fetches it once, castView
    // checks that it is a Button, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_price, "field 'btnPayPrice' and method 'onClick'");
    target.btnPayPrice = Utils.castView(view, R.id.btn_pay_price, "field 'btnPayPrice'", Button.class);
    view2131690593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields are bound after the pay button's listener. The order of independent lookups
    // does not change the result, but any missing id still aborts the whole constructor.
    target.ivPingZheng = Utils.findRequiredViewAsType(source, R.id.iv_pingZheng, "field 'ivPingZheng'", ImageView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    // The back, share and close views follow the same route: a required lookup, storage for
    // unbind, and a debounced forward to onClick.
    view = Utils.findRequiredView(source, R.id.relative_payCode_back, "method 'onClick'");
    view2131690580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_payCode_share, "method 'onClick'");
    view2131690581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_payCode_close, "method 'onClick'");
    view2131690582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // liner_yueShopPay, liner_weiXinShopPay and liner_zhifuBaoeShopPay only send clicks and are
    // not kept as activity fields. onClick sees them only as p0 and must match on their ids.
    view = Utils.findRequiredView(source, R.id.liner_yueShopPay, "method 'onClick'");
    view2131690584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_weiXinShopPay, "method 'onClick'");
    view2131690586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_zhifuBaoeShopPay, "method 'onClick'");
    view2131690589 = view;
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
    PayCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws at the check above instead of running
    // twice.
    this.target = null;

    // All eight activity fields are cleared, including btnPayPrice, whose listener is removed
    // separately below.
    target.ivYuePay = null;
    target.ivWeiXin = null;
    target.ivZfb = null;
    target.tvPaymentWxRate = null;
    target.tvPaymentZfbRate = null;
    target.btnPayPrice = null;
    target.ivPingZheng = null;
    target.tvPayPrice = null;

    // Seven listeners are removed, one per view field, before each reference is dropped.
    view2131690593.setOnClickListener(null);
    view2131690593 = null;
    view2131690580.setOnClickListener(null);
    view2131690580 = null;
    view2131690581.setOnClickListener(null);
    view2131690581 = null;
    view2131690582.setOnClickListener(null);
    view2131690582 = null;
    view2131690584.setOnClickListener(null);
    view2131690584 = null;
    view2131690586.setOnClickListener(null);
    view2131690586 = null;
    view2131690589.setOnClickListener(null);
    view2131690589 = null;
  }
}
