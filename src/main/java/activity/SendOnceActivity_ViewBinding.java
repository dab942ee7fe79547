/*
 * Binds SendOnceActivity's fields to the views of its layout and clears them on unbind. The
 * constructor finds each required id under a root view and assigns the cast view to the target's
 * field; unbind reverses this once, using the held target as its guard.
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

public class SendOnceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private SendOnceActivity target;

  /**
   * Searches the activity's decor view, covering every view in its window.
   */
  @UiThread
  public SendOnceActivity_ViewBinding(SendOnceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOnceActivity_ViewBinding(SendOnceActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, if the id is absent under source or
    // the view has another class.
    target.ibtSendOnceBack = Utils.findRequiredViewAsType(source, R.id.ibt_SendOnceBack, "field 'ibtSendOnceBack'", ImageButton.class);
    target.edtWorkNameOnce = Utils.findRequiredViewAsType(source, R.id.edt_WorkNameOnce, "field 'edtWorkNameOnce'", EditText.class);
    target.tvSendNameOnce = Utils.findRequiredViewAsType(source, R.id.tv_send_nameOnce, "field 'tvSendNameOnce'", TextView.class);
    target.tvWorkTimeOnce = Utils.findRequiredViewAsType(source, R.id.tv_work_timeOnce, "field 'tvWorkTimeOnce'", TextView.class);
    target.edtLwfOnce = Utils.findRequiredViewAsType(source, R.id.edt_lwfOnce, "field 'edtLwfOnce'", EditText.class);
    target.tvWorkMoneyOnce = Utils.findRequiredViewAsType(source, R.id.tv_workMoneyOnce, "field 'tvWorkMoneyOnce'", TextView.class);
    target.edtPersonNumOnce = Utils.findRequiredViewAsType(source, R.id.edt_personNumOnce, "field 'edtPersonNumOnce'", EditText.class);
    target.tvSelectSkillOnce = Utils.findRequiredViewAsType(source, R.id.tv_selectSkillOnce, "field 'tvSelectSkillOnce'", TextView.class);
    target.tvKeySkillOnce = Utils.findRequiredViewAsType(source, R.id.tv_keySkillOnce, "field 'tvKeySkillOnce'", TextView.class);
    target.tvConditionSkillOnce = Utils.findRequiredViewAsType(source, R.id.tv_conditionSkillOnce, "field 'tvConditionSkillOnce'", TextView.class);
    // Both condition groups are bound as MyRadioGroup, so the layout must declare that class at
    // these ids.
    target.myGrdConditionKeyOnce = Utils.findRequiredViewAsType(source, R.id.myGrd_conditionKeyOnce, "field 'myGrdConditionKeyOnce'", MyRadioGroup.class);
    target.myGrdConditionOnce = Utils.findRequiredViewAsType(source, R.id.myGrd_conditionOnce, "field 'myGrdConditionOnce'", MyRadioGroup.class);
    target.edtWorkExplainOnce = Utils.findRequiredViewAsType(source, R.id.edtWork_explainOnce, "field 'edtWorkExplainOnce'", EditText.class);
    // Bound as MyGridView; a plain GridView at this id would fail the class check.
    target.sendWorkGridViewOnce = Utils.findRequiredViewAsType(source, R.id.sendWork_GridViewOnce, "field 'sendWorkGridViewOnce'", MyGridView.class);
    target.tvWorkAddressOnce = Utils.findRequiredViewAsType(source, R.id.tvWork_addressOnce, "field 'tvWorkAddressOnce'", TextView.class);
    target.btnSureSendOnce = Utils.findRequiredViewAsType(source, R.id.btn_sureSendOnce, "field 'btnSureSendOnce'", Button.class);
  }

  /**
   * Overrides must call super so these fields are still nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field first makes any later call throw "Bindings already cleared."
    SendOnceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference the activity held.
    target.ibtSendOnceBack = null;
    target.edtWorkNameOnce = null;
    target.tvSendNameOnce = null;
    target.tvWorkTimeOnce = null;
    target.edtLwfOnce = null;
    target.tvWorkMoneyOnce = null;
    target.edtPersonNumOnce = null;
    target.tvSelectSkillOnce = null;
    target.tvKeySkillOnce = null;
    target.tvConditionSkillOnce = null;
    target.myGrdConditionKeyOnce = null;
    target.myGrdConditionOnce = null;
    target.edtWorkExplainOnce = null;
    target.sendWorkGridViewOnce = null;
    target.tvWorkAddressOnce = null;
    target.btnSureSendOnce = null;
  }
}
