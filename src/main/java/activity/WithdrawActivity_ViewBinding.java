/*
 * Connects WithdrawActivity's bound fields to the views in its layout and sends taps on the back
 * and submit buttons to its onClick. Each view is looked up by ID under source and cast to the
 * field's type. unbind later nulls those fields and detaches both listeners, after which the
 * binding cannot be used again.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private WithdrawActivity target;

    /**
     * Kept only so unbind can remove the listener it was given.
     */
    private View ibtWithdrawBackView;
    private View btnWithdrawSubmitView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // With no source given, views are found under the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the ID is missing; the description string names the field and method for that
        // error message.
        view = Utils.findRequiredView(source, R.id.ibt_withdraw_back, "field 'ibtWithdrawBack' and method 'onClick'");
        target.ibtWithdrawBack = Utils.castView(view, R.id.ibt_withdraw_back, "field 'ibtWithdrawBack'", ImageButton.class);
        ibtWithdrawBackView = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so one double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These views get no click handler; they are only looked up and cast.
        target.tvWithdrawPrice = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_price, "field 'tvWithdrawPrice'", TextView.class);
        target.linerStudySkill = Utils.findRequiredViewAsType(source, R.id.liner_study_skill, "field 'linerStudySkill'", LinearLayout.class);
        target.tvWithdrawName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_name, "field 'tvWithdrawName'", EditText.class);
        target.linerStudyTime = Utils.findRequiredViewAsType(source, R.id.liner_study_time, "field 'linerStudyTime'", LinearLayout.class);
        target.tvWithdrawZfb = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_zfb, "field 'tvWithdrawZfb'", EditText.class);
        target.linerStudyAddress = Utils.findRequiredViewAsType(source, R.id.liner_study_address, "field 'linerStudyAddress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_withdraw_submit, "field 'btnWithdrawSubmit' and method 'onClick'");
        target.btnWithdrawSubmit = Utils.castView(view, R.id.btn_withdraw_submit, "field 'btnWithdrawSubmit'", Button.class);
        btnWithdrawSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvShouxuPrice = Utils.findRequiredViewAsType(source, R.id.tv_shouxu_price, "field 'tvShouxuPrice'", TextView.class);
        target.tvToPrice = Utils.findRequiredViewAsType(source, R.id.tv_to_price, "field 'tvToPrice'", TextView.class);
        target.tvMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_money_name, "field 'tvMoneyName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind fails immediately instead of nulling fields of an already released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtWithdrawBack = null;
        target.tvWithdrawPrice = null;
        target.linerStudySkill = null;
        target.tvWithdrawName = null;
        target.linerStudyTime = null;
        target.tvWithdrawZfb = null;
        target.linerStudyAddress = null;
        target.btnWithdrawSubmit = null;
        target.tvShouxuPrice = null;
        target.tvToPrice = null;
        target.tvMoneyName = null;

        // Removing the listeners stops later taps from reaching the released activity's onClick.
        ibtWithdrawBackView.setOnClickListener(null);
        ibtWithdrawBackView = null;
        btnWithdrawSubmitView.setOnClickListener(null);
        btnWithdrawSubmitView = null;
    }
}
