/*
 * Binds the pay-password screen's views into the activity's fields and sends clicks from the back
 * button, the confirm button, ten digit keys and the delete key to the activity's single
 * onClick(View), which tells them apart by the view it is passed. All binding happens once, in the
 * constructor, against a root view. unbind() later clears every field and listener. The class
 * keeps both the activity and each clickable view so that unbind can detach the listeners, and a
 * second unbind throws. The six password EditTexts and the message TextView are bound without
 * listeners.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class SettingPayPassWordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity: set in the constructor and nulled by unbind, which treats null as the sign
   * that bindings were already cleared.
   */
  private SettingPayPassWordActivity target;

  /**
   * Kept only so unbind can remove the click listener; it is the same object as the activity's
   * ImageButton field, held as a plain View.
   */
  private View ibtSetPayUpdateBackView;

  private View btnSettingPaySureView;

  /**
   * Each clickable widget has one such View reference, mirroring the activity field of the same
   * name, so that unbind can detach its listener without going through the activity.
   */
  private View tvNumberOneView;

  private View tvNumberTwoView;

  private View tvNumberThreeView;

  private View tvNumberFourView;

  private View tvNumberFiveView;

  private View tvNumberSixView;

  private View tvNumberSevenView;

  private View tvNumberEightView;

  private View tvNumberNineView;

  private View tvNumberZeroView;

  private View tvDeletePassWordView;

  @UiThread
  public SettingPayPassWordActivity_ViewBinding(SettingPayPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPassWordActivity_ViewBinding(final SettingPayPassWordActivity target,
      View source) {
    this.target = target;

    // Reused as scratch for every clickable widget in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_setPayUpdateBack, "field 'ibtSetPayUpdateBack' and method 'onClick'");
    target.ibtSetPayUpdateBack = Utils.castView(view, R.id.ibt_setPayUpdateBack, "field 'ibtSetPayUpdateBack'", ImageButton.class);
    ibtSetPayUpdateBackView = view;
    // ButterKnife's debounced listener drops a click that arrives while an earlier debounced click
    // is still pending, so a fast double tap delivers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity's onClick can branch on which widget
        // fired.
        target.onClick(p0);
      }
    });
    // The six password boxes get only field bindings and no listener here.
    target.edtPayPassWordOne = Utils.findRequiredViewAsType(source, R.id.edt_payPassWordOne, "field 'edtPayPassWordOne'", EditText.class);
    target.edtPayPassWordTwo = Utils.findRequiredViewAsType(source, R.id.edt_payPassWordTwo, "field 'edtPayPassWordTwo'", EditText.class);
    target.edtPayPassWordThree = Utils.findRequiredViewAsType(source, R.id.edt_payPassWordThree, "field 'edtPayPassWordThree'", EditText.class);
    target.edtPayPassWordFour = Utils.findRequiredViewAsType(source, R.id.edt_payPassWordFour, "field 'edtPayPassWordFour'", EditText.class);
    target.edtPayPassWordFive = Utils.findRequiredViewAsType(source, R.id.edt_payPassWordFive, "field 'edtPayPassWordFive'", EditText.class);
    target.edtPayPassWordSix = Utils.findRequiredViewAsType(source, R.id.edt_payPassWordSix, "field 'edtPayPassWordSix'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_settingPay_sure, "field 'btnSettingPaySure' and method 'onClick'");
    target.btnSettingPaySure = Utils.castView(view, R.id.btn_settingPay_sure, "field 'btnSettingPaySure'", Button.class);
    btnSettingPaySureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The digit keys and the delete key all share the same onClick target, with p0 identifying
    // which key was pressed.
    view = Utils.findRequiredView(source, R.id.tv_NumberOne, "field 'tvNumberOne' and method 'onClick'");
    target.tvNumberOne = Utils.castView(view, R.id.tv_NumberOne, "field 'tvNumberOne'", TextView.class);
    tvNumberOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_NumberTwo, "field 'tvNumberTwo' and method 'onClick'");
    target.tvNumberTwo = Utils.castView(view, R.id.tv_NumberTwo, "field 'tvNumberTwo'", TextView.class);
    tvNumberTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_NumberThree, "field 'tvNumberThree' and method 'onClick'");
    target.tvNumberThree = Utils.castView(view, R.id.tv_NumberThree, "field 'tvNumberThree'", TextView.class);
    tvNumberThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_NumberFour, "field 'tvNumberFour' and method 'onClick'");
    target.tvNumberFour = Utils.castView(view, R.id.tv_NumberFour, "field 'tvNumberFour'", TextView.class);
    tvNumberFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_NumberFive, "field 'tvNumberFive' and method 'onClick'");
    target.tvNumberFive = Utils.castView(view, R.id.tv_NumberFive, "field 'tvNumberFive'", TextView.class);
    tvNumberFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_NumberSix, "field 'tvNumberSix' and method 'onClick'");
    target.tvNumberSix = Utils.castView(view, R.id.tv_NumberSix, "field 'tvNumberSix'", TextView.class);
    tvNumberSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_NumberSeven, "field 'tvNumberSeven' and method 'onClick'");
    target.tvNumberSeven = Utils.castView(view, R.id.tv_NumberSeven, "field 'tvNumberSeven'", TextView.class);
    tvNumberSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_NumberEight, "field 'tvNumberEight' and method 'onClick'");
    target.tvNumberEight = Utils.castView(view, R.id.tv_NumberEight, "field 'tvNumberEight'", TextView.class);
    tvNumberEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_NumberNine, "field 'tvNumberNine' and method 'onClick'");
    target.tvNumberNine = Utils.castView(view, R.id.tv_NumberNine, "field 'tvNumberNine'", TextView.class);
    tvNumberNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_NumberZero, "field 'tvNumberZero' and method 'onClick'");
    target.tvNumberZero = Utils.castView(view, R.id.tv_NumberZero, "field 'tvNumberZero'", TextView.class);
    tvNumberZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deletePassWord, "field 'tvDeletePassWord' and method 'onClick'");
    target.tvDeletePassWord = Utils.castView(view, R.id.tv_deletePassWord, "field 'tvDeletePassWord'", TextView.class);
    tvDeletePassWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and without a listener, completing the twenty activity fields that unbind clears.
    target.tvPayMsg = Utils.findRequiredViewAsType(source, R.id.tv_payMsg, "field 'tvPayMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPayPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty activity view fields so the activity no longer references the layout;
    // activity code touching them after unbind gets null.
    target.ibtSetPayUpdateBack = null;
    target.edtPayPassWordOne = null;
    target.edtPayPassWordTwo = null;
    target.edtPayPassWordThree = null;
    target.edtPayPassWordFour = null;
    target.edtPayPassWordFive = null;
    target.edtPayPassWordSix = null;
    target.btnSettingPaySure = null;
    target.tvNumberOne = null;
    target.tvNumberTwo = null;
    target.tvNumberThree = null;
    target.tvNumberFour = null;
    target.tvNumberFive = null;
    target.tvNumberSix = null;
    target.tvNumberSeven = null;
    target.tvNumberEight = null;
    target.tvNumberNine = null;
    target.tvNumberZero = null;
    target.tvDeletePassWord = null;
    target.tvPayMsg = null;

    // Listeners are removed from the views themselves because each anonymous listener captures the
    // activity and would otherwise keep it reachable from the view tree.
    ibtSetPayUpdateBackView.setOnClickListener(null);
    ibtSetPayUpdateBackView = null;
    btnSettingPaySureView.setOnClickListener(null);
    btnSettingPaySureView = null;
    tvNumberOneView.setOnClickListener(null);
    tvNumberOneView = null;
    tvNumberTwoView.setOnClickListener(null);
    tvNumberTwoView = null;
    tvNumberThreeView.setOnClickListener(null);
    tvNumberThreeView = null;
    tvNumberFourView.setOnClickListener(null);
    tvNumberFourView = null;
    tvNumberFiveView.setOnClickListener(null);
    tvNumberFiveView = null;
    tvNumberSixView.setOnClickListener(null);
    tvNumberSixView = null;
    tvNumberSevenView.setOnClickListener(null);
    tvNumberSevenView = null;
    tvNumberEightView.setOnClickListener(null);
    tvNumberEightView = null;
    tvNumberNineView.setOnClickListener(null);
    tvNumberNineView = null;
    tvNumberZeroView.setOnClickListener(null);
    tvNumberZeroView = null;
    tvDeletePassWordView.setOnClickListener(null);
    tvDeletePassWordView = null;
  }
}
