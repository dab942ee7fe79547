/*
 * Binds the views of MerFindGroupFrt's layout into the fragment's fields and wires a single click
 * handler, on the ibt_sendWork button, to the fragment's onClick(). The constructor looks up each
 * widget by id under the given root, casts it and assigns it. For the click target it also keeps
 * the raw view in a field of its own, so the listener can be removed later. unbind() nulls all 28
 * bound fields, detaches that listener and forgets the fragment; calling it again throws.
 */
package merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.coder.jerry.underlineradiobtnlib.UnderLineRadioBtn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import utils.DragFloatActionButton;

/**
 * Acts as an Unbinder, so the fragment releases both its views and the click listener through a
 * single unbind() call.
 */
public class MerFindGroupFrt_ViewBinding implements Unbinder {
    private MerFindGroupFrt target;

    /**
     * Holds the same view as target.ibtSendWork, but in this object, so unbind() can still detach
     * the listener after the fragment field is cleared.
     */
    private View ibtSendWorkView;

    /**
     * target is final because the anonymous listener below captures it; every id looked up must
     * exist under source.
     */
    @UiThread
    public MerFindGroupFrt_ViewBinding(final MerFindGroupFrt target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
        // or the view is not of the stated class.
        target.homeFrtRecycler = Utils.findRequiredViewAsType(source, R.id.home_frt_recycler, "field 'homeFrtRecycler'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.layHeader = Utils.findRequiredViewAsType(source, R.id.layHeader, "field 'layHeader'", LinearLayout.class);
        target.merFindGrp = Utils.findRequiredViewAsType(source, R.id.merFind_grp, "field 'merFindGrp'", RadioGroup.class);
        target.tvMerSynthesize = Utils.findRequiredViewAsType(source, R.id.tv_mer_synthesize, "field 'tvMerSynthesize'", TextView.class);
        target.tvMerPay = Utils.findRequiredViewAsType(source, R.id.tv_mer_pay, "field 'tvMerPay'", TextView.class);
        target.tvMerSex = Utils.findRequiredViewAsType(source, R.id.tv_mer_sex, "field 'tvMerSex'", TextView.class);
        target.tvMerDistance = Utils.findRequiredViewAsType(source, R.id.tv_mer_distance, "field 'tvMerDistance'", TextView.class);
        target.tvTimeCountdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown, "field 'tvTimeCountdown'", TextView.class);
        // These four radio buttons are bound separately from the RadioGroup above; this class
        // keeps no link between them.
        target.radioYuZhao = Utils.findRequiredViewAsType(source, R.id.radio_yuZhao, "field 'radioYuZhao'", UnderLineRadioBtn.class);
        target.radioBaoMing = Utils.findRequiredViewAsType(source, R.id.radio_BaoMing, "field 'radioBaoMing'", UnderLineRadioBtn.class);
        target.radioYaoQing = Utils.findRequiredViewAsType(source, R.id.radio_YaoQing, "field 'radioYaoQing'", UnderLineRadioBtn.class);
        target.radioQueRen = Utils.findRequiredViewAsType(source, R.id.radio_queRen, "field 'radioQueRen'", UnderLineRadioBtn.class);
        target.tvMerCancel = Utils.findRequiredViewAsType(source, R.id.tv_mer_cancel, "field 'tvMerCancel'", TextView.class);
        target.ibtHomeMore = Utils.findRequiredViewAsType(source, R.id.ibt_HomeMore, "field 'ibtHomeMore'", ImageButton.class);
        target.tvLookOver = Utils.findRequiredViewAsType(source, R.id.tv_lookOver, "field 'tvLookOver'", TextView.class);
        target.homeCheckAgree = Utils.findRequiredViewAsType(source, R.id.home_check_agree, "field 'homeCheckAgree'", CheckBox.class);
        target.homeTvXieyi = Utils.findRequiredViewAsType(source, R.id.home_tv_xieyi, "field 'homeTvXieyi'", TextView.class);
        target.tvHomePay = Utils.findRequiredViewAsType(source, R.id.tv_home_pay, "field 'tvHomePay'", TextView.class);
        target.linerPayLayout = Utils.findRequiredViewAsType(source, R.id.liner_payLayout, "field 'linerPayLayout'", LinearLayout.class);
        target.ibtSystemMsg = Utils.findRequiredViewAsType(source, R.id.ibt_systemMsg, "field 'ibtSystemMsg'", ImageButton.class);
        target.btnUserSendWork = Utils.findRequiredViewAsType(source, R.id.btn_userSendWork, "field 'btnUserSendWork'", Button.class);
        target.relaUserlayout = Utils.findRequiredViewAsType(source, R.id.rela_userlayout, "field 'relaUserlayout'", RelativeLayout.class);
        // Looked up without a cast first; the description names both the field and the method, so
        // a missing id reports both uses.
        View view = Utils.findRequiredView(source, R.id.ibt_sendWork, "field 'ibtSendWork' and method 'onClick'");
        // Checks the type of the same view before storing it in the fragment.
        target.ibtSendWork = Utils.castView(view, R.id.ibt_sendWork, "field 'ibtSendWork'", ImageButton.class);
        ibtSendWorkView = view;
        // ButterKnife's debouncing listener ignores further clicks until its re-enable step has
        // been posted to the main thread, so a fast double tap reaches onClick() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, so the fragment's onClick() takes no
                // parameters and must be visible to this class in the same package.
                target.onClick();
            }
        });
        target.imageViewNot = Utils.findRequiredViewAsType(source, R.id.imageView_Not, "field 'imageViewNot'", ImageView.class);
        target.tvFindUserName = Utils.findRequiredViewAsType(source, R.id.tv_find_userName, "field 'tvFindUserName'", TextView.class);
        // A view class from the utils package, bound by type like the others.
        target.homeBtnFind = Utils.findRequiredViewAsType(source, R.id.home_btn_find, "field 'homeBtnFind'", DragFloatActionButton.class);
        target.linerSelecterPerson = Utils.findRequiredViewAsType(source, R.id.liner_selecter_person, "field 'linerSelecterPerson'", LinearLayout.class);
    }

    /**
     * Overriding subclasses must call this version, or the listener below would stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        MerFindGroupFrt target = this.target;
        // Guards against a second unbind(), after which ibtSendWorkView is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marked as spent before any field is reset.
        this.target = null;

        // Clearing the fields lets the old view hierarchy be collected while the fragment instance
        // lives on.
        target.homeFrtRecycler = null;
        target.smartRefresh = null;
        target.layHeader = null;
        target.merFindGrp = null;
        target.tvMerSynthesize = null;
        target.tvMerPay = null;
        target.tvMerSex = null;
        target.tvMerDistance = null;
        target.tvTimeCountdown = null;
        target.radioYuZhao = null;
        target.radioBaoMing = null;
        target.radioYaoQing = null;
        target.radioQueRen = null;
        target.tvMerCancel = null;
        target.ibtHomeMore = null;
        target.tvLookOver = null;
        target.homeCheckAgree = null;
        target.homeTvXieyi = null;
        target.tvHomePay = null;
        target.linerPayLayout = null;
        target.ibtSystemMsg = null;
        target.btnUserSendWork = null;
        target.relaUserlayout = null;
        target.ibtSendWork = null;
        target.imageViewNot = null;
        target.tvFindUserName = null;
        target.homeBtnFind = null;
        target.linerSelecterPerson = null;

        // Removing the listener breaks the reference from the button to this listener, which
        // captures the fragment.
        ibtSendWorkView.setOnClickListener(null);
        // Dropped last, once its listener is gone, so this object no longer holds any view.
        ibtSendWorkView = null;
    }
}
