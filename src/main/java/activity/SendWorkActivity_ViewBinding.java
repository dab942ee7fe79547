/*
 * Fills SendWorkActivity's view fields from a root view: a back button, a send button, text
 * labels, text inputs, a custom grid and two custom radio groups, sixteen in all. No click
 * listeners are attached, so unbind has only fields to clear. Each lookup is required and throws
 * when the layout lacks the id.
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
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;

import utils.MyGridView;
import utils.MyRadioGroup;

public class SendWorkActivity_ViewBinding implements Unbinder {
    private SendWorkActivity target;

    @UiThread
    public SendWorkActivity_ViewBinding(SendWorkActivity target) {
        // The decor view is the default root, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendWorkActivity_ViewBinding(SendWorkActivity target, View source) {
        this.target = target;

        target.ibtSendBack = Utils.findRequiredViewAsType(source, R.id.ibt_SendBack, "field 'ibtSendBack'", ImageButton.class);
        // The requested class must match the view in the layout: if the view under this id is not
        // a MyGridView, the lookup throws an exception rather than returning a view of the wrong
        // type.
        target.sendWorkGridView = Utils.findRequiredViewAsType(source, R.id.sendWork_GridView, "field 'sendWorkGridView'", MyGridView.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
        target.tvSelectSkill = Utils.findRequiredViewAsType(source, R.id.tv_selectSkill, "field 'tvSelectSkill'", TextView.class);
        target.tvConditionSkill = Utils.findRequiredViewAsType(source, R.id.tv_conditionSkill, "field 'tvConditionSkill'", TextView.class);
        target.tvKeySkill = Utils.findRequiredViewAsType(source, R.id.tv_keySkill, "field 'tvKeySkill'", TextView.class);
        // Both radio groups are looked up as MyRadioGroup, so each of these two ids must map to
        // that class in the layout.
        target.myGrdCondition = Utils.findRequiredViewAsType(source, R.id.myGrd_condition, "field 'myGrdCondition'", MyRadioGroup.class);
        target.myGrdConditionKey = Utils.findRequiredViewAsType(source, R.id.myGrd_conditionKey, "field 'myGrdConditionKey'", MyRadioGroup.class);
        target.tvWorkMoney = Utils.findRequiredViewAsType(source, R.id.tv_workMoney, "field 'tvWorkMoney'", TextView.class);
        target.btnSureSend = Utils.findRequiredViewAsType(source, R.id.btn_sureSend, "field 'btnSureSend'", Button.class);
        target.edtWorkName = Utils.findRequiredViewAsType(source, R.id.edt_WorkName, "field 'edtWorkName'", EditText.class);
        target.edtPersonNum = Utils.findRequiredViewAsType(source, R.id.edt_personNum, "field 'edtPersonNum'", EditText.class);
        target.edtWorkExplain = Utils.findRequiredViewAsType(source, R.id.edtWork_explain, "field 'edtWorkExplain'", EditText.class);
        target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tvWork_address, "field 'tvWorkAddress'", TextView.class);
        target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
        target.edtLwf = Utils.findRequiredViewAsType(source, R.id.edt_lwf, "field 'edtLwf'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendWorkActivity target = this.target;
        // target serves as the bound marker: the first unbind nulls it, and a second call throws
        // rather than clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are all null, so any code that still reads them
        // after unbind would hit a NullPointerException.
        target.ibtSendBack = null;
        target.sendWorkGridView = null;
        target.tvWorkTime = null;
        target.tvSelectSkill = null;
        target.tvConditionSkill = null;
        target.tvKeySkill = null;
        target.myGrdCondition = null;
        target.myGrdConditionKey = null;
        target.tvWorkMoney = null;
        target.btnSureSend = null;
        target.edtWorkName = null;
        target.edtPersonNum = null;
        target.edtWorkExplain = null;
        target.tvWorkAddress = null;
        target.tvSendName = null;
        target.edtLwf = null;
    }
}
