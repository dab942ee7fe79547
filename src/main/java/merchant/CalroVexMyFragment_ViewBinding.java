/*
 * Looks up each view that the fragment's layout needs by resource id, casts it to its widget type
 * and stores it directly in a field of CalroVexMyFragment, so the fragment can use its widgets
 * without doing its own lookups. The constructor does all the binding at once against a given root
 * view. unbind() later sets every one of those fields back to null and drops the link to the
 * fragment. The two must be called in that order, and unbind() only once, since a second call
 * finds no fragment and throws. No listeners are attached here, so unbinding only clears fields.
 */
package merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing Unbinder lets the fragment hold this object through that interface and release all
 * of its views with a single unbind() call.
 */
public class CalroVexMyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs; its null state is what marks the bindings as
     * already cleared.
     */
    private CalroVexMyFragment target;

    /**
     * Must run on the main thread because it reads views; source is the root of the inflated
     * layout, and every id below must exist somewhere under it.
     */
    @UiThread
    public CalroVexMyFragment_ViewBinding(CalroVexMyFragment target, View source) {
        // Kept so that unbind() can later reach the fragment whose fields it has to reset.
        this.target = target;

        // Each call finds the view with this id under source, checks that it is an instance of the
        // given class and casts it. If the id is absent or the view has another type, ButterKnife
        // throws an IllegalStateException whose message includes the quoted text, so that text
        // must keep naming the right field.
        target.linerShenfen = Utils.findRequiredViewAsType(source, R.id.liner_shenfen, "field 'linerShenfen'", LinearLayout.class);
        target.linerMyVisitingCard = Utils.findRequiredViewAsType(source, R.id.liner_my_visitingCard, "field 'linerMyVisitingCard'", LinearLayout.class);
        target.linerBalance = Utils.findRequiredViewAsType(source, R.id.liner_balance, "field 'linerBalance'", LinearLayout.class);
        target.linerIncome = Utils.findRequiredViewAsType(source, R.id.liner_income, "field 'linerIncome'", LinearLayout.class);
        target.linerMySocial = Utils.findRequiredViewAsType(source, R.id.liner_my_social, "field 'linerMySocial'", LinearLayout.class);
        target.linerMyCollect = Utils.findRequiredViewAsType(source, R.id.liner_my_collect, "field 'linerMyCollect'", LinearLayout.class);
        target.linerMySkill = Utils.findRequiredViewAsType(source, R.id.liner_my_skill, "field 'linerMySkill'", LinearLayout.class);
        target.linerAboutMe = Utils.findRequiredViewAsType(source, R.id.liner_about_me, "field 'linerAboutMe'", LinearLayout.class);
        target.myLinerGroup = Utils.findRequiredViewAsType(source, R.id.my_liner_group, "field 'myLinerGroup'", LinearLayout.class);
        // The class argument must match the widget declared in the layout; changing the XML tag
        // without changing it here makes binding fail as soon as the view is created.
        target.ibtSetting = Utils.findRequiredViewAsType(source, R.id.ibt_setting, "field 'ibtSetting'", ImageButton.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvUserGrade = Utils.findRequiredViewAsType(source, R.id.tv_userGrade, "field 'tvUserGrade'", TextView.class);
        target.tvUserCash = Utils.findRequiredViewAsType(source, R.id.tv_userCash, "field 'tvUserCash'", TextView.class);
        target.tvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_userBalance, "field 'tvUserBalance'", TextView.class);
        target.tvUserXinBi = Utils.findRequiredViewAsType(source, R.id.tv_userXinBi, "field 'tvUserXinBi'", TextView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_teamName, "field 'tvTeamName'", TextView.class);
        target.linerExpend = Utils.findRequiredViewAsType(source, R.id.liner_expend, "field 'linerExpend'", LinearLayout.class);
        // A library view type, bound like the platform widgets; the layout must declare this class
        // or a subclass of it.
        target.myCircleImageView = Utils.findRequiredViewAsType(source, R.id.my_circleImageView, "field 'myCircleImageView'", CircleImageView.class);
        target.tvMyIncome = Utils.findRequiredViewAsType(source, R.id.tv_myIncome, "field 'tvMyIncome'", TextView.class);
        target.tvMyExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_myExpenditure, "field 'tvMyExpenditure'", TextView.class);
        target.tvMyStaffStatus = Utils.findRequiredViewAsType(source, R.id.tv_myStaffStatus, "field 'tvMyStaffStatus'", TextView.class);
        target.tvMyUserStatus = Utils.findRequiredViewAsType(source, R.id.tv_myUserStatus, "field 'tvMyUserStatus'", TextView.class);
        target.tvMyRecord = Utils.findRequiredViewAsType(source, R.id.tv_myRecord, "field 'tvMyRecord'", TextView.class);
        target.linerQiye = Utils.findRequiredViewAsType(source, R.id.liner_qiye, "field 'linerQiye'", LinearLayout.class);
        target.linerVisiting = Utils.findRequiredViewAsType(source, R.id.liner_visiting, "field 'linerVisiting'", LinearLayout.class);
        target.linerUserType = Utils.findRequiredViewAsType(source, R.id.liner_userType, "field 'linerUserType'", LinearLayout.class);
        target.linerUserState = Utils.findRequiredViewAsType(source, R.id.liner_userState, "field 'linerUserState'", LinearLayout.class);
        target.linerState = Utils.findRequiredViewAsType(source, R.id.liner_state, "field 'linerState'", LinearLayout.class);
        target.linerRenzheng = Utils.findRequiredViewAsType(source, R.id.liner_renzheng, "field 'linerRenzheng'", LinearLayout.class);
        target.tvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_userRank, "field 'tvUserRank'", TextView.class);
        target.linerTopCard = Utils.findRequiredViewAsType(source, R.id.liner_topCard, "field 'linerTopCard'", LinearLayout.class);
        // The refresh container is bound as a plain field; any refresh listeners on it are set up
        // by the fragment, not here.
        target.mySmartRefresh = Utils.findRequiredViewAsType(source, R.id.my_SmartRefresh, "field 'mySmartRefresh'", SmartRefreshLayout.class);
        target.linerPhone = Utils.findRequiredViewAsType(source, R.id.liner_phone, "field 'linerPhone'", LinearLayout.class);
        target.myTvPhone = Utils.findRequiredViewAsType(source, R.id.my_tv_phone, "field 'myTvPhone'", TextView.class);
        target.tvSkillPrice = Utils.findRequiredViewAsType(source, R.id.tv_skillPrice, "field 'tvSkillPrice'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
        target.userState = Utils.findRequiredViewAsType(source, R.id.user_state, "field 'userState'", TextView.class);
        target.linerMyInvoice = Utils.findRequiredViewAsType(source, R.id.liner_my_invoice, "field 'linerMyInvoice'", LinearLayout.class);
        target.tvFapiaoView = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_view, "field 'tvFapiaoView'", TextView.class);
        target.tvSkillView = Utils.findRequiredViewAsType(source, R.id.tv_skill_view, "field 'tvSkillView'", TextView.class);
        target.linerPiao = Utils.findRequiredViewAsType(source, R.id.liner_piao, "field 'linerPiao'", LinearLayout.class);
        target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        target.tvViewCard = Utils.findRequiredViewAsType(source, R.id.tv_view_card, "field 'tvViewCard'", TextView.class);
        target.linerBaozheng = Utils.findRequiredViewAsType(source, R.id.liner_baozheng, "field 'linerBaozheng'", LinearLayout.class);
        // The constructor fills 45 fields and unbind() clears the same 45 in the same order, so a
        // field added here needs a matching null assignment below.
        target.linerAttention = Utils.findRequiredViewAsType(source, R.id.liner_attention, "field 'linerAttention'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalroVexMyFragment target = this.target;
        // A second call, such as unbinding twice while views are torn down, throws here instead of
        // silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so even a failure below leaves this binding marked as
        // spent.
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view hierarchy, so those
        // views can be garbage-collected while the fragment instance itself lives on.
        target.linerShenfen = null;
        target.linerMyVisitingCard = null;
        target.linerBalance = null;
        target.linerIncome = null;
        target.linerMySocial = null;
        target.linerMyCollect = null;
        target.linerMySkill = null;
        target.linerAboutMe = null;
        target.myLinerGroup = null;
        target.ibtSetting = null;
        target.tvUserName = null;
        target.tvUserGrade = null;
        target.tvUserCash = null;
        target.tvUserBalance = null;
        target.tvUserXinBi = null;
        target.tvTeamName = null;
        target.linerExpend = null;
        target.myCircleImageView = null;
        target.tvMyIncome = null;
        target.tvMyExpenditure = null;
        target.tvMyStaffStatus = null;
        target.tvMyUserStatus = null;
        target.tvMyRecord = null;
        target.linerQiye = null;
        target.linerVisiting = null;
        target.linerUserType = null;
        target.linerUserState = null;
        target.linerState = null;
        target.linerRenzheng = null;
        target.tvUserRank = null;
        target.linerTopCard = null;
        target.mySmartRefresh = null;
        target.linerPhone = null;
        target.myTvPhone = null;
        target.tvSkillPrice = null;
        target.tvUserType = null;
        target.userState = null;
        target.linerMyInvoice = null;
        target.tvFapiaoView = null;
        target.tvSkillView = null;
        target.linerPiao = null;
        target.tvInvoice = null;
        target.tvViewCard = null;
        target.linerBaozheng = null;
        // Last of the 45 resets; after this the fragment holds no views from the bound layout.
        target.linerAttention = null;
    }
}
