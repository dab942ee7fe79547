/*
 * Runs the job-in-progress screens end to end against the test backend. Each test hires a worker
 * on one of the employer's jobs through the Flows helpers, opens WorkingActivity as either side,
 * clicks its widgets, and then checks the rows the backend stored in its attendance, users and
 * workreview tables. The Before method logs both phones in by code. Each test then calls asWorker
 * or asEmployer before opening a page, so the device session belongs to that side. The Map each
 * login returns replaces the field, so later reads of jwtToken use the newest token. The page
 * helpers wait until the job title is filled before they return, so assertions never run against
 * an empty page.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calrovex.xian.biyingnetwork.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import support.AppTest;
import support.Flows;

/** A job in progress on WorkingActivity, attendance, ending the job, payments and reviews. */
public class WorkingJobsTest extends AppTest {
    /**
     * The employer's account map as the login helpers return it. Tests read its id and jwtToken,
     * and asEmployer replaces it with a fresh login.
     */
    private Map<String, Object> employer;
    /**
     * The worker's account map, used the same way as the employer's. asWorker replaces it, so
     * direct calls made with its token follow the newest login.
     */
    private Map<String, Object> worker;

    /**
     * Runs before each test, so both accounts exist and hold tokens before any screen opens. The
     * Flows helpers and direct calls can then act for either side.
     */
    @Before
    public void people() throws Exception {
        employer = codeLogin("13900000031");
        worker = codeLogin("13900000032");
    }

    /** The worker's session is stored as the login screens store it (a new login: a new token). */
    private void asWorker() throws Exception {
        // Role 2 is the worker side, as MainActivityTest shows by the tabs it gets. Assigning the
        // result keeps this field's token equal to the session the screens use.
        worker = signIn("13900000032", 2);
    }

    private void asEmployer() throws Exception {
        // Role 1 signs the employer in as the merchant side. Like asWorker, it replaces the field
        // so that its token stays the current one.
        employer = signIn("13900000031", 1);
    }

    /** The worker's page as the home tab's 打卡 button opens it. */
    private WorkingActivity workerPage() {
        // Type 1 with the worker's userId is the worker's own view of the job. Unlike the Intent
        // in employerPage, this one carries no receiptId.
        WorkingActivity a = start(WorkingActivity.class, new Intent().putExtra("userId", id(worker)).putExtra("type", 1));
        // Blocks until the title text is non-empty. Reading the grid or the state text before this
        // would race the page's load.
        await(() -> !a.tvWorkTitle.getText().toString().isEmpty());
        return a;
    }

    /** The employer's page, opened from the worker's row under the job in MoreWorkActivity (更多). */
    private WorkingActivity employerPage(long receiptId) {
        // MoreWorkActivity lists the employer's jobs as groups with the hired workers as children.
        // The wait expects exactly one job with one worker, which is what the callers set up.
        MoreWorkActivity more = start(MoreWorkActivity.class, new Intent().putExtra("userId", id(employer)));
        ExpandableListView list = more.findViewById(R.id.work_ExpandLv);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1 && list.getExpandableListAdapter().getChildrenCount(0) == 1);
        // The group must be expanded first, or its child has no flat position. Once it is
        // expanded, position 0 is the group row and position 1 is its first child.
        list.expandGroup(0);
        list.performItemClick(null, 1, 0);
        // awaitStarted returns the Intent the list launched. Checking its receiptId ties the
        // tapped row to the hired receipt, and the page is then started from that same Intent.
        Intent page = awaitStarted(more);
        assertEquals(receiptId, page.getIntExtra("receiptId", -1));
        WorkingActivity a = start(WorkingActivity.class, page);
        await(() -> !a.tvWorkTitle.getText().toString().isEmpty());
        return a;
    }

    /** The worker hired on a job of the employer and clocked in today for 200; returns the receipt id. */
    private long clockedIn() throws Exception {
        // Leaves one open day to work on: a 砌墙 job with this worker hired, plus today's clock-in
        // at wage 200.
        long receiptId = Flows.hired(this, employer, worker, "砌墙");
        Flows.clockIn(this, worker, receiptId, "200");
        return receiptId;
    }

    private List<Map<String, Object>> days(long receiptId) {
        // Reads attendance rows straight from the backend's in-memory store, filtered on
        // receiptId, to see what the screens sent.
        return server.store.where("attendance", "receiptId", receiptId);
    }

    /** A cell of the attendance grid's row, as the grid binds it. */
    private static View cell(WorkingActivity a, int row, int id) {
        // Builds a fresh row view from the grid's adapter instead of reading on-screen children.
        // Clicks therefore reach the listeners the adapter binds, whether or not the grid has been
        // laid out.
        return a.workingMyGrd.getAdapter().getView(row, null, a.workingMyGrd).findViewById(id);
    }

    /** Confirms the hours wheel popup at its current choice. */
    private static void popupSure() {
        // Clicks the sure button without turning any wheel, so the popup's current choice is
        // accepted. workerCorrectsWageAndHours expects that to store 0:0.
        popup().findViewById(R.id.btn_working_sure).performClick();
    }

    private static Dialog dialog() {
        // Robolectric keeps only the most recently created dialog. Each call re-reads it, so a
        // reference held across a new dialog goes stale.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void workerClocksInToday() throws Exception {
        asWorker();
        long receiptId = Flows.hired(this, employer, worker, "砌墙");
        WorkingActivity a = workerPage();
        // A freshly hired job reads 已确认. After the first clock-in, the test waits for it to turn
        // into 工作中.
        assertEquals("已确认", text(a, R.id.tv_work_state));
        type(a, R.id.work_hour, "8");
        type(a, R.id.work_minute, "30");
        click(a, R.id.btn_work_daka);
        // The button turns to 打卡成功 once the call has returned. The grid wait then confirms that
        // the new day was reloaded.
        await(() -> "打卡成功".equals(a.btnWorkDaka.getText().toString()));
        await(() -> a.workingMyGrd.getAdapter().getCount() == 1);
        Map<String, Object> day = days(receiptId).get(0);
        // With the worker's session, entries go to the staff columns: hour 8 and minute 30 are
        // stored as "8:30". The wage is not typed, so the stored 200 is whatever the wage field
        // held when the page opened.
        assertEquals("8:30", day.get("staffDuration"));
        assertEquals("200", day.get("staffWages"));
        await(() -> "工作中".equals(text(a, R.id.tv_work_state)));
    }

    @Test
    public void employerClocksInForTheWorker() throws Exception {
        asEmployer();
        long receiptId = Flows.hired(this, employer, worker, "砌墙");
        WorkingActivity a = employerPage(receiptId);
        // Opened from the employer's list, the same activity labels its button 给他打卡. Entries made
        // here land in the user columns instead of the staff ones.
        assertEquals("给他打卡", a.btnWorkDaka.getText().toString());
        type(a, R.id.work_hour, "9");
        type(a, R.id.work_minute, "0");
        type(a, R.id.work_daySalary, "260");
        click(a, R.id.btn_work_daka);
        await(() -> "打卡成功".equals(a.btnWorkDaka.getText().toString()));
        Map<String, Object> day = days(receiptId).get(0);
        // The minute is not zero-padded: hour 9 with minute 0 is stored as "9:0".
        assertEquals("9:0", day.get("userDuration"));
        assertEquals("260", day.get("userWages"));
    }

    @Test
    public void clockInNeedsAWageAndIsOncePerDay() throws Exception {
        asWorker();
        Flows.hired(this, employer, worker, "砌墙");
        WorkingActivity a = workerPage();
        // An empty wage field triggers 请输入当日工资. Typing 200 and clicking again then succeeds.
        type(a, R.id.work_daySalary, "");
        click(a, R.id.btn_work_daka);
        awaitToast("请输入当日工资");
        type(a, R.id.work_daySalary, "200");
        click(a, R.id.btn_work_daka);
        await(() -> "打卡成功".equals(a.btnWorkDaka.getText().toString()));
        // settle lets the reload after the success finish. The third click then sees today's
        // record and is refused with 今日已打卡.
        settle();
        click(a, R.id.btn_work_daka);
        awaitToast("今日已打卡");
    }

    @Test
    public void workerCorrectsWageAndHours() throws Exception {
        asWorker();
        long receiptId = clockedIn();
        WorkingActivity a = workerPage();
        await(() -> a.workingMyGrd.getAdapter().getCount() == 1);
        // Row 0's wage cell opens a price dialog. The new wage is saved through the dialog's sure
        // button and lands in staffWages, because the session is the worker's.
        cell(a, 0, R.id.tv_userSalary).performClick();
        Dialog price = dialog();
        assertTrue(price.isShowing());
        ((TextView) price.findViewById(R.id.edt_workingPrice)).setText("280");
        price.findViewById(R.id.working_dialog_sure).performClick();
        awaitToast("修改成功");
        assertEquals("280", days(receiptId).get(0).get("staffWages"));

        // The hours cell opens the wheel popup rather than a dialog. Accepting it unchanged writes
        // 0:0 over the hours the clock-in stored.
        cell(a, 0, R.id.tv_userTime).performClick();
        popupSure();
        await(() -> "0:0".equals(days(receiptId).get(0).get("staffDuration")));
    }

    @Test
    public void employerConfirmsARecord() throws Exception {
        asEmployer();
        long receiptId = clockedIn();
        WorkingActivity a = employerPage(receiptId);
        await(() -> a.workingMyGrd.getAdapter().getCount() == 1);
        // tv_sure_finish asks for confirmation in a dialog. After work_kaoqin_sure, the employer's
        // grid drops the row, so it lists only days still waiting to be confirmed.
        cell(a, 0, R.id.tv_sure_finish).performClick();
        dialog().findViewById(R.id.work_kaoqin_sure).performClick();
        await(() -> a.workingMyGrd.getAdapter().getCount() == 0);
        Map<String, Object> day = days(receiptId).get(0);
        // confirmed is stored as the Long 1. The employer confirmed without editing, and userWages
        // ends up holding the worker's 200.
        assertEquals(1L, day.get("confirmed"));
        assertEquals("200", day.get("userWages"));
    }

    @Test
    public void workerAddsAMissedDay() throws Exception {
        asWorker();
        long receiptId = Flows.hired(this, employer, worker, "砌墙");
        WorkingActivity w = workerPage();
        // btn_applyCard only fires an Intent. The test starts ApplyCardActivity itself from that
        // Intent, because Robolectric does not run started activities on its own.
        click(w, R.id.btn_applyCard);
        Intent next = awaitStarted(w);
        ApplyCardActivity a = start(ApplyCardActivity.class, next);
        click(a, R.id.tv_apply_daySalary);
        // Accepts the date picker's preset date. The last assertion only needs that date to lie
        // more than an hour before now.
        clickText(dialog().getWindow().getDecorView(), "确定");
        click(a, R.id.apply_work_hour);
        popupSure();
        type(a, R.id.edt_apply_wage, "180");
        click(a, R.id.btn_apply_finish);
        awaitToast("补卡成功");
        assertTrue(a.isFinishing());
        Map<String, Object> day = days(receiptId).get(0);
        // repair is 1 for a day added this way. staffTime is in seconds, so it is compared with
        // the current milliseconds divided by 1000, minus 3600.
        assertEquals(1L, day.get("repair"));
        assertEquals("180", day.get("staffWages"));
        assertTrue(((Number) day.get("staffTime")).longValue() < System.currentTimeMillis() / 1000 - 3600);
    }

    @Test
    public void missedDayNeedsDateHoursAndWage() throws Exception {
        asWorker();
        // Fixed ids of 1 are enough here, because every click is refused before all the fields are
        // filled. The fields are filled one at a time, so each gap gives its own toast: date
        // first, then hours, then wage.
        ApplyCardActivity a = start(ApplyCardActivity.class, new Intent().putExtra("staffId", 1).putExtra("receiptId", 1));
        click(a, R.id.btn_apply_finish);
        awaitToast("请选择补卡日期");
        // type writes the date text straight into the field, skipping the picker.
        type(a, R.id.tv_apply_daySalary, "2020-01-02");
        click(a, R.id.btn_apply_finish);
        awaitToast("请选择补卡工时");
        type(a, R.id.apply_work_hour, "8");
        click(a, R.id.btn_apply_finish);
        awaitToast("请输入补卡工资");
    }

    @Test
    public void monthAttendance() throws Exception {
        asWorker();
        long receiptId = clockedIn();
        WorkingActivity w = workerPage();
        // tv_all_kaoqin opens the month list. Its one row shows the 200 clocked in today.
        click(w, R.id.tv_all_kaoqin);
        KaoqinAllListActivity a = start(KaoqinAllListActivity.class, awaitStarted(w));
        await(() -> a.lvKaoqin.getAdapter().getCount() == 1);
        View row = a.lvKaoqin.getAdapter().getView(0, null, a.lvKaoqin);
        assertEquals("200", text(row, R.id.tv_userSalary));
        // another month that fails to load shows no rows of the month before
        server.stop();
        click(a, R.id.tv_kaoqin_time);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The failure toast is awaited first, so the count is read only after the failed load has
        // been handled.
        awaitToast("加载失败");
        assertEquals(0, a.lvKaoqin.getAdapter().getCount());
    }

    @Test
    public void endTheJobByAgreement() throws Exception {
        asWorker();
        long receiptId = clockedIn();
        // The employer confirms the day first. Ending is refused while any record is still open,
        // as the next test shows.
        Flows.confirmDays(this, employer, receiptId);
        WorkingActivity w = workerPage();
        click(w, R.id.btn_work_finish);
        await(() -> dialog() != null && dialog().isShowing());
        // work_tv_dialog_sure sends the worker's request to end the job. On success the toast 成功
        // shows and the page finishes.
        dialog().findViewById(R.id.work_tv_dialog_sure).performClick();
        awaitToast("成功");
        assertTrue(w.isFinishing());

        asEmployer();
        WorkingActivity a = employerPage(receiptId);
        await(() -> dialog().findViewById(R.id.tv_dialog_body) != null && dialog().isShowing());
        // Opening the same receipt as the employer pops a dialog whose body starts with 对方申请结束工作.
        // staff_dialog_sure accepts the request.
        assertTrue(((TextView) dialog().findViewById(R.id.tv_dialog_body)).getText().toString().startsWith("对方申请结束工作"));
        dialog().findViewById(R.id.staff_dialog_sure).performClick();
        await(() -> "已完成".equals(text(a, R.id.tv_work_state)));
        // Accepting pays out the confirmed wages. The worker's balance becomes 200.0, the single
        // confirmed day at 200.
        assertEquals(200.0, (Double) server.store.byId("users", id(worker)).get("balance"), 0.001);
    }

    @Test
    public void endingIsBlockedByOpenRecordsAndARefusalIsShown() throws Exception {
        asWorker();
        long receiptId = clockedIn();
        WorkingActivity w = workerPage();
        click(w, R.id.btn_work_finish);
        await(() -> dialog() != null && dialog().isShowing());
        // Without the employer's confirmation the day stays open, so the finish button only shows
        // this message.
        assertEquals("您还有未处理的异常考勤记录，处理完才能结束工作",
                ((TextView) dialog().findViewById(R.id.tv_dialog_body)).getText().toString());

        Flows.confirmDays(this, employer, receiptId);
        // Posts applyType 2 on the receipt with the worker's token, without going through the
        // screens. The employer's page then opens the request dialog, and staff_dialog_close
        // refuses it.
        call("api/receipt/updateReceipt", (String) worker.get("jwtToken"), "id", "" + receiptId, "applyType", "2");
        asEmployer();
        employerPage(receiptId);
        await(() -> dialog().isShowing());
        dialog().findViewById(R.id.staff_dialog_close).performClick();
        await(() -> !dialog().isShowing());
        asWorker();
        workerPage();
        await(() -> dialog().isShowing());
        // On the worker's next visit, the page shows the refusal as 对方拒绝结束工作.
        assertEquals("对方拒绝结束工作", ((TextView) dialog().findViewById(R.id.tv_dialog_body)).getText().toString());
    }

    @Test
    public void paymentRecords() throws Exception {
        asEmployer();
        long receiptId = Flows.hired(this, employer, worker, "砌墙");
        // Records a payment of 300 with a voucher image against this receipt. This is the one
        // record the payment list must later show.
        call("api/reorder/payOrder", (String) employer.get("jwtToken"), "orderType", "3", "type", "4",
                "receiptId", "" + receiptId, "amount", "300", "voucher", "upload/v.png");
        Flows.clockIn(this, worker, receiptId, "200");
        Flows.confirmDays(this, employer, receiptId);
        // Status 7 with feedbackType 3 puts the receipt in the state the page shows as 已完成.
        call("api/receipt/updateReceipt", (String) employer.get("jwtToken"), "id", "" + receiptId, "status", "7", "feedbackType", "3");
        WorkingActivity w = employerPage(receiptId);
        await(() -> "已完成".equals(text(w, R.id.tv_work_state)));
        click(w, R.id.tv_checkMoney);
        Intent next = awaitStarted(w);
        assertEquals(CheckPayMoney.class.getName(), next.getComponent().getClassName());
        CheckPayMoney a = start(CheckPayMoney.class, next);
        await(() -> a.checkRecycler.getAdapter().getItemCount() == 1);
        // checkIvNot stays GONE once the list holds the payment.
        assertEquals(View.GONE, a.checkIvNot.getVisibility());
    }

    @Test
    public void workerReviewsTheEmployer() throws Exception {
        asWorker();
        long receiptId = Flows.earnWages(this, employer, worker, "200");
        // As the worker's finished list (YiFinishActivity) opens the job.
        WorkingActivity w = start(WorkingActivity.class, new Intent().putExtra("receiptId", (int) receiptId)
                .putExtra("review", 0).putExtra("type", 2).putExtra("userId", id(worker)).putExtra("comeType", 4));
        // Opened with review 0 and comeType 4 on a receipt whose wages were paid, the button reads
        // 去评论 and leads to WorkCommentActivity.
        await(() -> "去评论".equals(w.btnWorkDaka.getText().toString()));
        click(w, R.id.btn_work_daka);
        WorkCommentActivity a = start(WorkCommentActivity.class, awaitStarted(w));
        click(a, R.id.btn_submit_evaluate);
        // Submitting without stars is refused with 请选择星级评价. radio_evaluate_four then stores star
        // as the Double 4.0.
        awaitToast("请选择星级评价");
        click(a, R.id.radio_evaluate_four);
        type(a, R.id.edt_comment_info, "按时结算");
        click(a, R.id.btn_submit_evaluate);
        awaitToast("评价成功");
        Map<String, Object> review = server.store.where("workreview", "receiptId", receiptId).get(0);
        // type 1 is the kind the worker files. readBothReviews posts type 1 with the worker's
        // token.
        assertEquals(1L, review.get("type"));
        assertEquals(4.0, (Double) review.get("star"), 0.001);
        assertEquals("按时结算", review.get("evaluation"));
    }

    @Test
    public void readBothReviews() throws Exception {
        asEmployer();
        long receiptId = Flows.earnWages(this, employer, worker, "200");
        // Both evaluations are posted straight to the endpoint, type 1 with the worker's token and
        // type 2 with the employer's. The page then reads 已评论, and its button opens
        // AllCommentActivity.
        call("api/workreview/addWorkReview", (String) worker.get("jwtToken"), "receiptId", "" + receiptId,
                "workId", "0", "staffId", "" + id(worker), "type", "1", "star", "4", "evaluation", "按时结算", "image1", "");
        call("api/workreview/addWorkReview", (String) employer.get("jwtToken"), "receiptId", "" + receiptId,
                "workId", "0", "staffId", "" + id(employer), "type", "2", "star", "5", "evaluation", "干活利索", "image1", "");
        WorkingActivity w = employerPage(receiptId);
        await(() -> "已评论".equals(text(w, R.id.tv_work_state)));
        click(w, R.id.btn_work_daka);
        AllCommentActivity a = start(AllCommentActivity.class, awaitStarted(w));
        // The top text holds the employer's evaluation (干活利索) and the bottom one the worker's
        // (按时结算).
        await(() -> "干活利索".equals(text(a, R.id.tv_TopEdt_msg)));
        assertEquals("按时结算", text(a, R.id.tv_bottomEdt_msg));
    }
}
