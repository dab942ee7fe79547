/*
 * Robolectric tests that drive the employer-side screens and check each outcome both on screen and
 * in the rows of server.store. Most tests sign in as the employer with phone 13900000011 and seed
 * jobs, sign-ups and hires through Flows. They then act on views by id and assert toasts, text and
 * stored fields. Under Robolectric, a started activity is only recorded as an intent, so the tests
 * take that intent and start the target themselves with start or child, then hand the result back
 * with back. row, rows and tick read the merchant home list and the condition checkboxes, and
 * repost prepares the filled-in repost screen shared by two tests.
 */
package merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import activity.ConditionAndKeyActivity;
import activity.MoreWorkActivity;
import activity.MyAddressActivity;
import activity.PayResultActivity;
import activity.PaymentCodeActivity;
import activity.SendOnceActivity;
import activity.SendWorkActivity;
import activity.SkillActivity;
import activity.UserVisitingCardActivity;
import activity.WorkdetailsActivity;
import server.Store;
import support.AppTest;
import support.Flows;

/** The employer posts jobs, handles candidates and pays workers (merchant tab ①). */
public class HiringJobsTest extends AppTest {

    /**
     * Ticks the child at index inside conditionMyRadioGrp, counted in layout order; the cast fails
     * if that child is not a CheckBox. In postAJob, ticking index 1 on the keyword screen is
     * expected to store keyWord "2", and index 0 on the condition screen to store special "1".
     */
    private static void tick(Activity a, int index) {
        ((CheckBox) ((ViewGroup) a.findViewById(R.id.conditionMyRadioGrp)).getChildAt(index)).setChecked(true);
    }

    /** The candidate row of this user on the merchant home list. */
    private View row(Activity main, Object userName) {
        // Only attached child views are searched, not every adapter item, so a candidate row that
        // is not laid out cannot be found here.
        RecyclerView rv = laidOut(main.findViewById(R.id.home_frt_recycler));
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            // String.valueOf lets callers pass the userName value straight from a login map,
            // whatever its type.
            if (String.valueOf(userName).equals(text(v, R.id.tv_merFrtName))) {
                return v;
            }
        }
        // Throwing AssertionError makes a missing row fail the test like a failed assertion;
        // myOpenJobAndItsCandidates relies on this to check that a row exists.
        throw new AssertionError("no row for " + userName);
    }

    /**
     * Unlike row, this counts adapter items, so it reflects loaded data even before layout; the
     * tests wait on it before looking for rows.
     */
    private int rows(Activity main) {
        return ((RecyclerView) main.findViewById(R.id.home_frt_recycler)).getAdapter().getItemCount();
    }

    @Test
    public void postAJob() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        SendWorkActivity send = start(SendWorkActivity.class, new Intent().putExtra("inputType", 1));
        type(send, R.id.edt_WorkName, "砌墙工");
        click(send, R.id.tv_work_time);
        // The start-time picker needs two confirmations; getLatestDialog is called again so the
        // second 确定 goes to whichever dialog is newest after the first.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(send, R.id.tv_workMoney);
        // The salary wheels are confirmed untouched, so the default range is posted; that is the
        // 100 asserted as startRange below.
        popup().findViewById(R.id.btn_Salary_sure).performClick();
        type(send, R.id.edt_personNum, "3");

        click(send, R.id.tv_selectSkill);
        SkillActivity skill = child(send, SkillActivity.class);
        ListView one = skill.findViewById(R.id.skillLv_One), two = skill.findViewById(R.id.skillLv_Two);
        // The first skill level fills in later, so clicking position 0 before it has items would
        // select nothing.
        await(() -> one.getAdapter().getCount() > 0);
        one.performItemClick(null, 0, 0);
        // Taking the first entry of both levels is what gives the label 瓦工 asserted below.
        two.performItemClick(null, 0, 0);
        click(skill, R.id.tv_skill_sure);
        // back returns the child's result to send, and only then does tv_selectSkill show the
        // chosen skill.
        back(send, skill);
        assertEquals("瓦工", text(send, R.id.tv_selectSkill));

        // The keyword screen is reached only after a skill is set; postingFormChecksComeInOrder
        // shows it is refused before that.
        click(send, R.id.tv_keySkill);
        ConditionAndKeyActivity key = child(send, ConditionAndKeyActivity.class);
        tick(key, 1);
        click(key, R.id.tv_skill_sure);
        back(send, key);
        click(send, R.id.tv_conditionSkill);
        ConditionAndKeyActivity cond = child(send, ConditionAndKeyActivity.class);
        tick(cond, 0);
        click(cond, R.id.tv_skill_sure);
        back(send, cond);

        type(send, R.id.edtWork_explain, "砌筑外墙");
        click(send, R.id.tvWork_address);
        MyAddressActivity address = child(send, MyAddressActivity.class);
        // The confirm click is repeated inside the wait, so it retries until one click finishes
        // the address screen rather than relying on a single early click.
        await(() -> {
            click(address, R.id.btn_myAddress_sure);
            return address.isFinishing();
        });
        back(send, address);

        click(send, R.id.btn_sureSend);
        awaitToast("发布成功");
        assertTrue(send.isFinishing());
        // Reads the first work row stored for this employer, the one this form just posted.
        Map<String, Object> work = server.store.where("work", "userId", me.get("id")).get(0);
        assertEquals("砌墙工", work.get("workName"));
        assertEquals("2", work.get("keyWord"));
        assertEquals("1", work.get("special"));
        assertEquals(100.0, Store.dbl(work.get("startRange")), 0);
    }

    @Test
    public void addAKeyword() throws Exception {
        signIn("13900000011", 1);
        // whereType 2 opens the keyword variant of the screen for skill 101, the same skill id a
        // repost of a Flows job carries.
        ConditionAndKeyActivity key = start(ConditionAndKeyActivity.class,
                new Intent().putExtra("whereType", 2).putExtra("skillId", 101).putExtra("inputType", 1));
        settle();
        ViewGroup group = key.findViewById(R.id.conditionMyRadioGrp);
        // The child count is taken first, so the new keyword's position is known to be index
        // before.
        int before = group.getChildCount();
        // An empty keyword field must be rejected with a toast and add no child.
        click(key, R.id.btn_add_keyword);
        awaitToast("请添加关键词");
        type(key, R.id.edt_keyword, "勾缝");
        click(key, R.id.btn_add_keyword);
        awaitToast("添加成功");
        await(() -> group.getChildCount() == before + 1);
        assertEquals("勾缝", ((TextView) group.getChildAt(before)).getText().toString());
    }

    @Test
    public void myOpenJobAndItsCandidates() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        Map<String, Object> worker = codeLogin("13900000012");
        // The worker signs up to a fresh job before the home screen opens, so the list and counter
        // already include the application.
        Flows.signUp(this, worker, Flows.postJob(this, me, "抹灰工"));
        MainActivity main = home();
        await(() -> rows(main) > 0);
        // Only checks that a row for 王建国 is on the default list; row throws if it is missing.
        row(main, "王建国");
        assertEquals("报名：1人", text(main, R.id.radio_BaoMing));
        click(main, R.id.radio_BaoMing);
        // Switching to the 报名 filter narrows the list to the single applicant, whose action button
        // reads 同意.
        await(() -> rows(main) == 1);
        assertEquals("同意", ((TextView) row(main, worker.get("userName")).findViewById(R.id.btn_mer_invite)).getText().toString());
    }

    // The chosen later job ends meanwhile; a refresh falls back to the first open job
    @Test
    public void refreshAfterTheChosenJobEnded() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        Flows.postJob(this, me, "抹灰工");
        long second = Flows.postJob(this, me, "砌墙工");
        MainActivity main = home();
        RadioGroup jobs = main.findViewById(R.id.merFind_grp);
        // There is one radio button per open job, so two posted jobs give two buttons.
        await(() -> jobs.getChildCount() == 2);
        RadioButton later = (RadioButton) jobs.getChildAt(1);
        later.performClick();
        settle();
        // Status 6 is the value the cancel flows store on a work row, so the selected later job
        // drops out of the open list.
        call("api/work/updateWork", (String) me.get("jwtToken"), "id", String.valueOf(second), "status", "6");
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefresh)).autoRefresh();
        // After the refresh, only the first job is left; the page must stay visible with that job
        // checked, not stay on the ended one.
        await(() -> jobs.getChildCount() == 1);
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.smartRefresh).getVisibility());
        assertTrue(((RadioButton) jobs.getChildAt(0)).isChecked());
    }

    @Test
    public void inviteACandidate() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        Map<String, Object> worker = codeLogin("13900000012");
        long workId = Flows.postJob(this, me, "抹灰工");
        MainActivity main = home();
        // Without any sign-up the default list holds two rows, the worker's and the 王建国 row seen
        // in other tests.
        await(() -> rows(main) == 2);
        row(main, worker.get("userName")).findViewById(R.id.btn_mer_invite).performClick();
        awaitToast("邀请成功");
        // An invite sets the job's receipt to status 3, and the 邀请 counter then reads 1.
        assertEquals(3L, Store.id(server.store.where("receipt", "workId", workId).get(0).get("status")));
        await(() -> text(main, R.id.radio_YaoQing).equals("邀请：1人"));
    }

    @Test
    public void acceptAnApplication() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        Map<String, Object> worker = codeLogin("13900000012");
        long receiptId = Flows.signUp(this, worker, Flows.postJob(this, me, "抹灰工"));
        MainActivity main = home();
        click(main, R.id.radio_BaoMing);
        await(() -> rows(main) == 1);
        row(main, worker.get("userName")).findViewById(R.id.btn_mer_invite).performClick();
        // Accepting an applicant from the 报名 list moves the receipt to status 5 and raises the 确认
        // counter.
        await(() -> status("receipt", receiptId) == 5);
        await(() -> text(main, R.id.radio_queRen).equals("确认：1人"));
    }

    @Test
    public void cancelAConfirmedWorker() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        Map<String, Object> worker = codeLogin("13900000012");
        long receiptId = Flows.hired(this, me, worker, "抹灰工");
        MainActivity main = home();
        click(main, R.id.radio_queRen);
        await(() -> rows(main) == 1);
        row(main, worker.get("userName")).findViewById(R.id.btn_mer_invite).performClick();
        // On the 确认 list the same button cancels the hired worker, which moves the receipt to
        // status 9.
        await(() -> status("receipt", receiptId) == 9);
    }

    @Test
    public void cancelRecruiting() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        long workId = Flows.postJob(this, me, "抹灰工");
        MainActivity main = home();
        await(() -> rows(main) > 0);
        click(main, R.id.tv_mer_cancel);
        awaitToast("取消成功");
        // Cancelling from the home card stores status 6 on the work row, after which
        // rela_userlayout is shown.
        assertEquals(6L, status("work", workId));
        await(() -> main.findViewById(R.id.rela_userlayout).getVisibility() == View.VISIBLE);
    }

    // Also cancels from the detail screen
    @Test
    public void myJobDetailsAndCancelThere() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        long workId = Flows.postJob(this, me, "抹灰工");
        MainActivity main = home();
        await(() -> rows(main) > 0);
        click(main, R.id.tv_lookOver);
        // 查看 starts the detail screen for a result with type 3; the test reuses that intent to
        // open it.
        Intent i = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(3, i.getIntExtra("type", 0));
        WorkdetailsActivity detail = start(WorkdetailsActivity.class, i);
        await(() -> text(detail, R.id.wkDetails_name).equals("抹灰工"));
        assertEquals("砌墙抹灰", text(detail, R.id.wkDetails_describe));
        click(detail, R.id.btn_cancelWork);
        await(detail::isFinishing);
        assertEquals(6L, status("work", workId));
    }

    @Test
    public void payConfirmedWorkersFromTheBalance() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        // With 1500 passed to earnWages and a final balance of 500 asserted, the test expects this
        // payment to draw 1000 from the employer's balance.
        Flows.earnWages(this, codeLogin("13900000013"), me, "1500");
        // The password set here is the one typed on the keypad further down.
        Flows.setPayPassword(this, me, "123456");
        long receiptId = Flows.hired(this, me, codeLogin("13900000012"), "抹灰工");
        MainActivity main = home();
        click(main, R.id.radio_queRen);
        await(() -> rows(main) == 1 && main.findViewById(R.id.liner_payLayout).getVisibility() == View.VISIBLE);
        click(main, R.id.tv_home_pay);
        // The first pay tap is refused until the agreement box is ticked.
        awaitToast("请阅读同意协议");
        ((CheckBox) main.findViewById(R.id.home_check_agree)).setChecked(true);
        click(main, R.id.tv_home_pay);
        PaymentCodeActivity pay = start(PaymentCodeActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        await(() -> !text(pay, R.id.tv_MoneyNum).isEmpty());
        // The balance option is chosen before confirming, so the payment goes through the
        // pay-password keypad.
        click(pay, R.id.liner_yuePay);
        click(pay, R.id.btn_sure_pay);
        keypad(popup(), "123456");
        awaitToast("支付成功");
        assertEquals(PayResultActivity.class.getName(), awaitStarted(pay).getComponent().getClassName());
        // After a balance payment the receipt must hold a positive residual, as opposed to 0 in
        // the WeChat and Alipay test.
        assertTrue(Store.dbl(server.store.byId("receipt", receiptId).get("residual")) > 0);
        assertEquals(500.0, Store.dbl(server.store.byId("users", Store.id(me.get("id"))).get("balance")), 0);
    }

    // The other ways to pay
    @Test
    public void wechatAndAlipayLeaveTheWorkersUnpaid() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        long workId = Flows.postJob(this, me, "抹灰工");
        long receiptId = Flows.signUp(this, codeLogin("13900000012"), workId);
        Flows.confirm(this, me, receiptId);
        // workId goes in as an int extra, while Flows returns a long.
        PaymentCodeActivity pay = start(PaymentCodeActivity.class, new Intent().putExtra("type", 1).putExtra("workId", (int) workId));
        await(() -> !text(pay, R.id.tv_MoneyNum).isEmpty());
        // The first confirm uses the default method named in the test title, WeChat; settle lets
        // it finish before switching to Alipay.
        click(pay, R.id.btn_sure_pay);
        settle();
        click(pay, R.id.liner_zhifuBaoePay);
        click(pay, R.id.btn_sure_pay);
        awaitToast("支付失败");
        // Neither attempt pays the worker, so the receipt's residual stays 0.
        assertEquals(0.0, Store.dbl(server.store.byId("receipt", receiptId).get("residual")), 0);
    }

    @Test
    public void candidateCardFollowAndUnfollow() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        Flows.postJob(this, me, "抹灰工");
        MainActivity main = home();
        await(() -> rows(main) > 0);
        row(main, "王建国").performClick();
        Intent i = awaitStarted(main);
        // Tapping a candidate row opens the visiting card with inputType 1.
        assertEquals(1, i.getIntExtra("inputType", 0));
        UserVisitingCardActivity card = start(UserVisitingCardActivity.class, i);
        settle();
        click(card, R.id.tv_attenttion);
        // The first tap must store one follow row with followed 1, and the second must remove
        // every follow row of this employer.
        await(() -> server.store.where("follow", "userId", me.get("id"), "followed", 1).size() == 1);
        settle();
        click(card, R.id.tv_attenttion);
        await(() -> server.store.where("follow", "userId", me.get("id")).isEmpty());
    }

    @Test
    public void allMyJobsFilteredByPhone() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        Flows.hired(this, me, codeLogin("13900000012"), "抹灰工");
        // Two hired jobs for two different workers give two groups before the filter is used.
        Flows.hired(this, me, codeLogin("13900000013"), "木工");
        MainActivity main = home();
        click(main, R.id.ibt_HomeMore);
        MoreWorkActivity more = start(MoreWorkActivity.class, awaitStarted(main));
        ExpandableListView list = more.findViewById(R.id.work_ExpandLv);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        click(more, R.id.itb_moreWork);
        View filter = popup();
        ((TextView) filter.findViewById(R.id.edt_work_phone)).setText("13900000013");
        filter.findViewById(R.id.btn_workSure).performClick();
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("木工", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.tv_work_workName)).getText().toString());
        assertEquals("已确认", ((TextView) list.getExpandableListAdapter().getChildView(0, 0, true, null, list)
                .findViewById(R.id.tv_workWorkState)).getText().toString());
    }

    @Test
    public void publishAPastJobAgain() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        SendOnceActivity once = repost(me);
        // the loaded job's conditions are offered for its own skill
        click(once, R.id.tv_conditionSkillOnce);
        // The repost screen opens the condition picker with the loaded job's skill id 101, not a
        // default.
        assertEquals(101, awaitStarted(once).getIntExtra("skillId", -1));
        click(once, R.id.btn_sureSendOnce);
        // The copied start time is refused as earlier than now, so a new time must be picked
        // before posting succeeds.
        awaitToast("开始时间不能小于当前时间，请重新选择");
        click(once, R.id.tv_work_timeOnce);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(once, R.id.btn_sureSendOnce);
        awaitToast("发布成功");
        assertEquals(MainActivity.class.getName(), awaitStarted(once).getComponent().getClassName());
        // Success returns to MainActivity and leaves two work rows with the same name, the
        // original and the repost.
        assertEquals(2, server.store.where("work", "userId", me.get("id"), "workName", "抹灰工").size());
    }

    // Photos picked for the repost, one of them removed again, are uploaded before the post
    @Test
    public void publishAPastJobAgainWithNewPhotos() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        SendOnceActivity once = repost(me);
        click(once, R.id.tv_work_timeOnce);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        AdapterView<?> grid = once.findViewById(R.id.sendWork_GridViewOnce);
        // Tapping the first grid cell opens the picker; its recorded intent is answered with two
        // picked files.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.send_picture_iv).performClick();
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(file("a.png"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(file("b.png"))));
        shadowOf(once).receiveResult(shadowOf(once).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The grid count goes to 3 after the two picks and back to 2 after one photo is deleted.
        assertEquals(3, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ibt_picture_delete).performClick();
        assertEquals(2, grid.getAdapter().getCount());

        click(once, R.id.btn_sureSendOnce);
        awaitToast("发布成功");
        // Index 1 is the repost; its image1 must be a single path under upload/ with no comma.
        String image1 = String.valueOf(server.store.where("work", "userId", me.get("id"), "workName", "抹灰工").get(1).get("image1"));
        assertTrue(image1, image1.startsWith("upload/") && !image1.contains(","));
    }

    // The pay range confirmed is the one the two wheels show after the start wheel moves
    @Test
    public void repostPayRangeFollowsTheWheels() throws Exception {
        signIn("13900000011", 1);
        SendOnceActivity once = start(SendOnceActivity.class, new Intent());
        click(once, R.id.tv_workMoneyOnce);
        View wheels = popup();
        LoopView end = wheels.findViewById(R.id.loopView_SalaryTwo);
        // The end wheel is moved first and then the start wheel; moving the start must reset the
        // end to row 0.
        tapRow(end, 3);
        tapRow(wheels.findViewById(R.id.loopView_SalaryOne), 2);
        assertEquals(0, end.getSelectedItem());
        wheels.findViewById(R.id.btn_Salary_sure).performClick();
        // Start row 2 with end row 0 is expected to read 300-400元/天, so the end wheel counts from
        // above the chosen start.
        assertEquals("300-400元/天", text(once, R.id.tv_workMoneyOnce));
    }

    /** Posts a job, then opens it again for a repost from 更多 (MoreWorkActivity), filled in. */
    private SendOnceActivity repost(Map<String, Object> me) throws Exception {
        Flows.postJob(this, me, "抹灰工");
        // The MoreWork screen is opened for this employer's id, passed as an int.
        MoreWorkActivity more = start(MoreWorkActivity.class, new Intent().putExtra("userId", ((Number) me.get("id")).intValue()));
        ExpandableListView list = more.findViewById(R.id.work_ExpandLv);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.tv_sendOnce).performClick();
        SendOnceActivity once = start(SendOnceActivity.class, awaitStarted(more));
        // Waiting for the job name ensures the loaded job has filled the form before the caller
        // starts acting on it.
        await(() -> text(once, R.id.edt_WorkNameOnce).equals("抹灰工"));
        return once;
    }

    // Rules of the posting form: checks in order, skill before keyword
    @Test
    public void postingFormChecksComeInOrder() throws Exception {
        signIn("13900000011", 1);
        SendWorkActivity send = start(SendWorkActivity.class, new Intent().putExtra("inputType", 1));
        // Each tap on the post button reports only the first missing field: name, then start time,
        // then salary range.
        click(send, R.id.btn_sureSend);
        awaitToast("请输入工作名称");
        type(send, R.id.edt_WorkName, "砌墙工");
        click(send, R.id.btn_sureSend);
        awaitToast("请选择开始时间");
        click(send, R.id.tv_work_time);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(send, R.id.btn_sureSend);
        awaitToast("请选择薪资范围");
        click(send, R.id.tv_keySkill);
        awaitToast("请选择技能");
        // Asking for keywords before a skill is chosen starts no activity at all.
        assertEquals(null, shadowOf(send).getNextStartedActivityForResult());
    }

    // Rule: a candidate who signed up while the list was open cannot be invited (server msg shown)
    @Test
    public void invitingSomeoneAlreadySignedUpShowsTheServerMessage() throws Exception {
        Map<String, Object> me = signIn("13900000011", 1);
        Map<String, Object> worker = codeLogin("13900000012");
        long workId = Flows.postJob(this, me, "抹灰工");
        MainActivity main = home();
        await(() -> rows(main) == 2);
        // The sign-up happens after the list is loaded, so the row still offers an invite.
        long receiptId = Flows.signUp(this, worker, workId);
        row(main, worker.get("userName")).findViewById(R.id.btn_mer_invite).performClick();
        awaitToast("已报名该工作");
        // The receipt is expected to hold status 4 after the rejected invite.
        assertEquals(4L, status("receipt", receiptId));
    }
}
