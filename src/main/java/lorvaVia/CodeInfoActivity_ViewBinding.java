/*
 * Connects a CodeInfoActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also attaches debounced click listeners to five views,
 * and all five forward to the activity's single onClick. Those five clickable views are also kept
 * in this object so that unbind can detach their listeners later. unbind must run exactly once
 * after binding: it nulls the activity's view fields and listeners, and it refuses a second call.
 */
package lorvaVia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

import utils.NoScrollListView;

/**
 * Holds only the target and the clickable views; views used purely for display live solely in the
 * activity's fields.
 */
public class CodeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how unbind detects a
   * repeat call.
   */
  private CodeInfoActivity target;

  /**
   * Clicked views are kept here only so unbind can remove their listeners. The back, share and
   * close views have no activity field, so these are the only references to them.
   */
  private View tvCodeDetailsOneView;
  private View tvCodeDetailsTwoView;
  private View codeDetailsBackView;
  private View codeDetailsShareView;
  private View codeDetailsCloseView;

  @UiThread
  public CodeInfoActivity_ViewBinding(CodeInfoActivity target) {
    // Searches from the window's decor view, so any id inside the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeInfoActivity_ViewBinding(final CodeInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivStateImage = Utils.findRequiredViewAsType(source, R.id.iv_stateImage, "field 'ivStateImage'", ImageView.class);
    target.tvCodeDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_codeDetailsTitle, "field 'tvCodeDetailsTitle'", TextView.class);
    target.codeInfoLv = Utils.findRequiredViewAsType(source, R.id.code_info_lv, "field 'codeInfoLv'", NoScrollListView.class);
    // Found untyped first so the same view can be both cast into the field and given a listener;
    // the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_codeDetails_one, "field 'tvCodeDetailsOne' and method 'onClick'");
    target.tvCodeDetailsOne = Utils.castView(view, R.id.tv_codeDetails_one, "field 'tvCodeDetailsOne'", TextView.class);
    tvCodeDetailsOneView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, which then
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_codeDetails_two, "field 'tvCodeDetailsTwo' and method 'onClick'");
    target.tvCodeDetailsTwo = Utils.castView(view, R.id.tv_codeDetails_two, "field 'tvCodeDetailsTwo'", TextView.class);
    tvCodeDetailsTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCodeInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_codeInfo_address, "field 'tvCodeInfoAddress'", TextView.class);
    target.tvCodeInfoName = Utils.findRequiredViewAsType(source, R.id.tv_codeInfo_Name, "field 'tvCodeInfoName'", TextView.class);
    target.tvCodeInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_codeInfo_phone, "field 'tvCodeInfoPhone'", TextView.class);
    target.tvCodeInfoNo = Utils.findRequiredViewAsType(source, R.id.tv_codeInfo_no, "field 'tvCodeInfoNo'", TextView.class);
    target.tvInfoTop = Utils.findRequiredViewAsType(source, R.id.tv_info_top, "field 'tvInfoTop'", TextView.class);
    target.tvInfoBootem = Utils.findRequiredViewAsType(source, R.id.tv_info_bootem, "field 'tvInfoBootem'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    // Back, share and close are bound for clicks only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.code_details_back, "method 'onClick'");
    codeDetailsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_codeDetails_share, "method 'onClick'");
    codeDetailsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_codeDetails_close, "method 'onClick'");
    codeDetailsCloseView = view;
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
    CodeInfoActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its references to views from a layout that is
    // gone.
    target.ivStateImage = null;
    target.tvCodeDetailsTitle = null;
    target.codeInfoLv = null;
    target.tvCodeDetailsOne = null;
    target.tvCodeDetailsTwo = null;
    target.tvCodeInfoAddress = null;
    target.tvCodeInfoName = null;
    target.tvCodeInfoPhone = null;
    target.tvCodeInfoNo = null;
    target.tvInfoTop = null;
    target.tvInfoBootem = null;
    target.tvOrderTime = null;
    target.tvSendTime = null;
    target.tvKefu = null;
    target.tvCopy = null;

    // Each listener's closure holds the activity, so the listener is removed before the view
    // reference is dropped.
    tvCodeDetailsOneView.setOnClickListener(null);
    tvCodeDetailsOneView = null;
    tvCodeDetailsTwoView.setOnClickListener(null);
    tvCodeDetailsTwoView = null;
    codeDetailsBackView.setOnClickListener(null);
    codeDetailsBackView = null;
    codeDetailsShareView.setOnClickListener(null);
    codeDetailsShareView = null;
    codeDetailsCloseView.setOnClickListener(null);
    codeDetailsCloseView = null;
  }
}
