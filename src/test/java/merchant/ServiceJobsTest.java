/*
 * Drives the app's screens under Robolectric through team projects on the second tab and service
 * orders on the third, then checks what the backend's store holds. Each test saves a session with
 * signIn (type 1 for employer tabs, 2 for worker tabs), seeds state through Flows helpers or
 * direct call() posts, and opens screens with tab, start, next or child. Requests answer on other
 * threads, so every check after a click waits with await or awaitToast. The asserts pin the
 * service status codes this flow expects: 1 published, 3 paid, 4 grabbed, 5 acceptance asked, 6
 * accepted, 7 both reviewed, 8 cancelled. For team projects, 4 is finished and 2 is republished.
 */
package merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import activity.AllCommentActivity;
import activity.ConditionAndKeyActivity;
import activity.HistoryGrpActivity;
import activity.HistoryServiceCodeActivity;
import activity.MyAddressActivity;
import activity.MyVisitingCardActivity;
import activity.PaymentCodeActivity;
import activity.SendWorkActivity;
import activity.SkillActivity;
import activity.UserHistoryServiceActivity;
import activity.WorkCommentActivity;
import activity.WorkdetailsActivity;
import server.Store;
import support.AppTest;
import support.Flows;

/** Team projects (merchant tab ②) and on-demand service orders (tab ③ of both sides). */
public class ServiceJobsTest extends AppTest {

    /**
     * Reads a text view from row 0 of a RecyclerView; listId must name a RecyclerView, because
     * row() casts it. The tests call this only after awaiting a count of one, so row 0 is the only
     * row; a row not yet bound would be null and throw here.
     */
    private static String rowText(Activity a, int listId, int viewId) {
        return text(row(a, listId, 0), viewId);
    }

    /**
     * home() has already settled the first tab. The radio click loads a different tab, so the loop
     * is settled again to let that tab's first request answer before any check. signIn must run
     * before this, or MainActivity starts without a session.
     */
    private MainActivity tab(int radio) {
        MainActivity main = home();
        main.findViewById(radio).performClick();
        settle();
        return main;
    }

    @Test
    public void postATeamProject() throws Exception {
        Map<String, Object> me = signIn("13900000041", 1);
        MainActivity main = tab(R.id.radio_btn_two);
        // The add button opens the form for a result; child() builds that screen from the parent's
        // pending for-result intent, so the click must come first.
        click(main, R.id.btn_addStaff_Grp);
        SendWorkActivity send = child(main, SendWorkActivity.class);
        assertEquals("劳务费(万元)", text(send, R.id.tv_send_name));
        type(send, R.id.edt_WorkName, "主体施工");
        // The time field opens a dialog. "确定" is clicked twice, each time in whichever dialog is
        // latest at that moment, so the second click reaches what is shown after the first.
        click(send, R.id.tv_work_time);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Sending before the labour fee is typed must end in the "请输入劳务费" toast, which shows the
        // fee is checked before anything is posted.
        click(send, R.id.btn_sureSend);
        awaitToast("请输入劳务费");
        type(send, R.id.edt_lwf, "60");
        type(send, R.id.edt_personNum, "12");

        // Picking row 0 in both skill lists and confirming finishes SkillActivity; back() then
        // hands its result to the form, which is why the label reads 土建劳务 and the stored skillId
        // later is 301.
        click(send, R.id.tv_selectSkill);
        SkillActivity skill = child(send, SkillActivity.class);
        ((ListView) skill.findViewById(R.id.skillLv_One)).performItemClick(null, 0, 0);
        ((ListView) skill.findViewById(R.id.skillLv_Two)).performItemClick(null, 0, 0);
        click(skill, R.id.tv_skill_sure);
        back(send, skill);
        assertEquals("土建劳务", text(send, R.id.tv_selectSkill));
        // The key-skill and condition screens are the same class, opened one after the other. Each
        // back() delivers one screen's result before the next screen is opened, so each choice
        // reaches the form in turn.
        click(send, R.id.tv_keySkill);
        ConditionAndKeyActivity key = child(send, ConditionAndKeyActivity.class);
        ((CheckBox) ((ViewGroup) key.findViewById(R.id.conditionMyRadioGrp)).getChildAt(0)).setChecked(true);
        click(key, R.id.tv_skill_sure);
        back(send, key);
        click(send, R.id.tv_conditionSkill);
        ConditionAndKeyActivity cond = child(send, ConditionAndKeyActivity.class);
        ((CheckBox) ((ViewGroup) cond.findViewById(R.id.conditionMyRadioGrp)).getChildAt(0)).setChecked(true);
        click(cond, R.id.tv_skill_sure);
        back(send, cond);
        type(send, R.id.edtWork_explain, "主体结构");
        click(send, R.id.tvWork_address);
        MyAddressActivity address = child(send, MyAddressActivity.class);
        // The confirm button is clicked again on each looper pass until the screen finishes. A
        // click that comes before the screen's address data has arrived would not close it, so a
        // single click could leave the test stuck.
        await(() -> {
            click(address, R.id.btn_myAddress_sure);
            return address.isFinishing();
        });
        back(send, address);

        // The row is found by the signed-in user's id; startCost holds the 60 typed into the
        // labour-fee field. Store.dbl and Store.id turn the map's loosely typed values into
        // numbers for the compare.
        click(send, R.id.btn_sureSend);
        awaitToast("发布成功");
        Map<String, Object> w = server.store.where("teamwork", "userId", me.get("id")).get(0);
        assertEquals("主体施工", w.get("workName"));
        assertEquals(60.0, Store.dbl(w.get("startCost")), 0);
        assertEquals(301L, Store.id(w.get("skillId")));
    }

    @Test
    public void finishAnActiveTeamProject() throws Exception {
        Map<String, Object> me = signIn("13900000041", 1);
        // postTeamWork returns the id of the active project it seeds for this user, so the list on
        // tab two should hold exactly that one row.
        long id = Flows.postTeamWork(this, me, "厂房主体");
        MainActivity main = tab(R.id.radio_btn_two);
        await(() -> count(main, R.id.mer_find_recycler) == 1);
        assertEquals("厂房主体", rowText(main, R.id.mer_find_recycler, R.id.tv_mer_find_title));
        // The fee column shows the seeded amount with its unit, 50 followed by 万元.
        assertEquals("50万元", rowText(main, R.id.mer_find_recycler, R.id.finGrp_money));
        // The row's button finishes the project: the active list empties, and the stored status
        // becomes 4.
        row(main, R.id.mer_find_recycler, 0).findViewById(R.id.btn_finGrp_send).performClick();
        await(() -> count(main, R.id.mer_find_recycler) == 0);
        assertEquals(4, status("teamwork", id));
    }

    @Test
    public void republishAFinishedTeamProject() throws Exception {
        Map<String, Object> me = signIn("13900000041", 1);
        long id = Flows.postTeamWork(this, me, "厂房主体");
        // The project is moved to status 4 directly with the owner's token, so the history screen
        // has a finished row to show.
        call("api/teamwork/updateTeamWork", (String) me.get("jwtToken"), "id", String.valueOf(id), "status", "4");
        MainActivity main = tab(R.id.radio_btn_two);
        click(main, R.id.tv_history_grp);
        HistoryGrpActivity history = next(main, HistoryGrpActivity.class);
        await(() -> count(history, R.id.history_findGrp_recycler) == 1);
        // The same button id on the history row republishes: the row leaves history, and the
        // status goes back to 2.
        row(history, R.id.history_findGrp_recycler, 0).findViewById(R.id.btn_finGrp_send).performClick();
        await(() -> count(history, R.id.history_findGrp_recycler) == 0);
        assertEquals(2, status("teamwork", id));
    }

    @Test
    public void teamProjectAndPublisherDetails() throws Exception {
        Map<String, Object> me = signIn("13900000041", 1);
        Flows.postTeamWork(this, me, "厂房主体");
        MainActivity main = tab(R.id.radio_btn_two);
        await(() -> count(main, R.id.mer_find_recycler) == 1);
        // A plain row tap starts the details screen with startActivity, so next() is used rather
        // than child(). The name fills in only after its request answers, hence await.
        row(main, R.id.mer_find_recycler, 0).performClick();
        WorkdetailsActivity details = next(main, WorkdetailsActivity.class);
        await(() -> "厂房主体".equals(text(details, R.id.wkDetails_name)));
        click(details, R.id.liner_work);
        MyVisitingCardActivity card = next(details, MyVisitingCardActivity.class);
        // The publisher card must show the userName from the login data that signIn returned.
        await(() -> String.valueOf(me.get("userName")).equals(text(card, R.id.tv_visitingName)));
    }

    // With the payment step (PaymentCodeActivity type 2) that puts the order in the grab pool
    @Test
    public void publishAServiceOrderOnTheMapAndPayIt() throws Exception {
        Map<String, Object> me = signIn("13900000041", 1);
        // earnWages credits 500 to the signed-in user, and setPayPassword sets the keypad
        // password. Paying 80 later leaves 500 - 80 = 420.
        Flows.earnWages(this, codeLogin("13900000042"), me, "500");
        Flows.setPayPassword(this, me, "123456");
        MainActivity main = tab(R.id.radio_btn_three);
        // The address field fills in asynchronously. Sending is tried only once it is filled, so
        // the refusal checked next comes from the missing service type.
        await(() -> !text(main, R.id.tv_service_address).isEmpty());
        click(main, R.id.tv_send);
        awaitToast("请选择服务类型");

        click(main, R.id.liner_service_type);
        // Confirming the type popup without moving its wheel keeps the wheel's current entry,
        // shown as 保洁.
        popup().findViewById(R.id.btn_pop_sure).performClick();
        assertEquals("保洁", text(main, R.id.tv_service_typeName));
        click(main, R.id.liner_service_time);
        View time = popup();
        // Moves the time wheel one row below its middle before confirming.
        tapRow(time.findViewById(R.id.loopView_one), 1);
        time.findViewById(R.id.btn_popTime_sure).performClick();
        type(main, R.id.tv_serviceMoney, "80");
        click(main, R.id.liner_service_explain);
        // The explain dialog is found once. The empty confirm is refused with a toast, and the
        // same view is reused after that, so the dialog must still be open for the second confirm.
        View explain = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        explain.findViewById(R.id.explain_dialog_sure).performClick();
        awaitToast("请输入详细说明");
        ((TextView) explain.findViewById(R.id.edt_explain)).setText("打扫两居室");
        explain.findViewById(R.id.explain_dialog_sure).performClick();

        click(main, R.id.tv_send);
        awaitToast("发布成功");
        // Publishing opens PaymentCodeActivity with plain startActivity. The new services row has
        // status 1, its range holds the 80 typed as the price, and the pay screen shows that row's
        // number.
        PaymentCodeActivity pay = next(main, PaymentCodeActivity.class);
        Map<String, Object> v = server.store.where("services", "userId", me.get("id")).get(0);
        assertEquals(1, Store.id(v.get("status")));
        assertEquals(80.0, Store.dbl(v.get("range")), 0);
        assertEquals("订单编号：" + v.get("number"), text(pay, R.id.tv_orderCode));

        click(pay, R.id.liner_yuePay);
        click(pay, R.id.btn_sure_pay);
        // Balance pay asks for the password on the keypad popup; keypad() clicks one digit view
        // per character.
        keypad(popup(), "123456");
        awaitToast("支付成功");
        // After success the order is paid (status 3), and the balance is 500 - 80 = 420.
        assertEquals(3, Store.id(v.get("status")));
        assertEquals(420.0, Store.dbl(server.store.byId("users", Store.id(me.get("id"))).get("balance")), 0);
    }

    // A wrong pay password is refused in the keypad, and the order stays unpaid
    @Test
    public void wrongPayPasswordLeavesTheServiceUnpaid() throws Exception {
        Map<String, Object> me = signIn("13900000041", 1);
        Flows.earnWages(this, codeLogin("13900000042"), me, "500");
        Flows.setPayPassword(this, me, "123456");
        long id = Flows.postService(this, me, "80");
        // The pay screen is started directly with the same extras the publish step sends: type 2,
        // the service id as workId, the range and an order number.
        PaymentCodeActivity pay = start(PaymentCodeActivity.class, new Intent().putExtra("type", 2)
                .putExtra("workId", (int) id).putExtra("range", 80).putExtra("number", "1"));
        click(pay, R.id.liner_yuePay);
        click(pay, R.id.btn_sure_pay);
        keypad(popup(), "999999");
        // A wrong password is reported inside the popup's error text, not as a toast, so the test
        // polls that view. The row stays at status 1.
        TextView err = popup().findViewById(R.id.tv_pay_errMsg);
        await(() -> "支付密码错误".equals(err.getText().toString()));
        assertEquals(1, status("services", id));
    }

    // An unpaid order offers pay (PaymentCodeActivity for that order) or cancel
    @Test
    public void employerPaysLaterOrCancelsAnUnpaidOrder() throws Exception {
        Map<String, Object> me = signIn("13900000041", 1);
        long id = Flows.postService(this, me, "80");
        MainActivity main = tab(R.id.radio_btn_three);
        click(main, R.id.itb_historyService);
        HistoryServiceCodeActivity list = next(main, HistoryServiceCodeActivity.class);
        await(() -> count(list, R.id.history_service_recycler) == 1);
        // For an unpaid order, the row's cancel-slot button reads "去支付".
        assertEquals("去支付", rowText(list, R.id.history_service_recycler, R.id.tv_service_applyCancel));
        row(list, R.id.history_service_recycler, 0).findViewById(R.id.tv_service_applyCancel).performClick();
        // getNextStartedActivity consumes the intent that the pay tap started. Type 2 and the
        // service id must match what the publish step passes.
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PaymentCodeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("type", 0));
        assertEquals(id, pay.getIntExtra("workId", 0));

        // The row's other button cancels the unpaid order, which sets status 8 once its request
        // answers.
        row(list, R.id.history_service_recycler, 0).findViewById(R.id.tv_service_applyCheck).performClick();
        await(() -> status("services", id) == 8);
    }

    // The employer accepts the finished work; the worker is paid
    @Test
    public void employerAcceptsTheFinishedService() throws Exception {
        Map<String, Object> me = signIn("13900000041", 1);
        Map<String, Object> worker = codeLogin("13900000043");
        long orderId = Flows.grabbedService(this, me, codeLogin("13900000042"), worker);
        // The worker posts status 5 (acceptance asked) with cancelType and feedbackType 1 and
        // empty reasons, as the app's own request does.
        call("api/servicesorder/updateServicesOrder", (String) worker.get("jwtToken"), "id", String.valueOf(orderId),
                "cancelType", "1", "feedbackType", "1", "status", "5", "reasons", "", "feedback", "");
        HistoryServiceCodeActivity list = start(HistoryServiceCodeActivity.class,
                new Intent().putExtra("userId", ((Number) me.get("id")).intValue()));
        await(() -> count(list, R.id.history_service_recycler) == 1);
        // The employer's row then offers "确认验收". Accepting sets the linked service to 6. The order
        // row points to that service through servicesId, and the status is read from the services
        // table.
        assertEquals("确认验收", rowText(list, R.id.history_service_recycler, R.id.tv_service_applyCheck));
        row(list, R.id.history_service_recycler, 0).findViewById(R.id.tv_service_applyCheck).performClick();
        awaitToast("成功");
        long serviceId = Store.id(server.store.byId("servicesorder", orderId).get("servicesId"));
        assertEquals(6, status("services", serviceId));
        // Acceptance credits the worker, whose balance then reads 100.
        assertEquals(100.0, Store.dbl(server.store.byId("users", Store.id(worker.get("id"))).get("balance")), 0);
    }

    @Test
    public void workerGrabsAnOrderFromThePool() throws Exception {
        // paidService leaves one paid order in the pool. Signing in as type 2 gives the worker
        // tabs.
        long serviceId = Flows.paidService(this, codeLogin("13900000041"), codeLogin("13900000042"));
        signIn("13900000043", 2);
        MainActivity main = tab(R.id.radio_btn_three);
        // Starting without a service type is refused. Once the popup's type is confirmed, the same
        // button lists matching orders.
        click(main, R.id.btn_start_orders);
        awaitToast("请选择服务类型");
        click(main, R.id.liner_serviceType);
        popup().findViewById(R.id.btn_pop_sure).performClick();
        assertEquals("保洁", text(main, R.id.tv_serviceType));
        click(main, R.id.btn_start_orders);
        await(() -> count(main, R.id.user_service_recycler) == 1);
        // Grabbing shows the "接单成功" toast, starts the worker's order history, and moves the
        // service to status 4.
        row(main, R.id.user_service_recycler, 0).findViewById(R.id.btn_order).performClick();
        awaitToast("接单成功");
        Intent next = awaitStarted(main);
        assertEquals(UserHistoryServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, status("services", serviceId));
        click(main, R.id.ibt_stop_orders);
    }

    // The worker asks for acceptance; a cancel request needs a reason
    @Test
    public void workerAsksForAcceptance() throws Exception {
        Map<String, Object> worker = signIn("13900000043", 2);
        long orderId = Flows.grabbedService(this, codeLogin("13900000041"), codeLogin("13900000042"), worker);
        UserHistoryServiceActivity list = start(UserHistoryServiceActivity.class,
                new Intent().putExtra("userId", ((Number) worker.get("id")).intValue()));
        await(() -> count(list, R.id.history_UserService_recycler) == 1);
        // The cancel path opens a dialog. Confirming it with no reason is refused with the
        // "请填写拒绝原因，否则无法取消" toast.
        row(list, R.id.history_UserService_recycler, 0).findViewById(R.id.tv_service_applyCancel).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.service_dialog_call_sure).performClick();
        awaitToast("请填写拒绝原因，否则无法取消");
        // Asking for acceptance moves the linked service to 5.
        row(list, R.id.history_UserService_recycler, 0).findViewById(R.id.tv_service_applyCheck).performClick();
        awaitToast("申请成功");
        long serviceId = Store.id(server.store.byId("servicesorder", orderId).get("servicesId"));
        assertEquals(5, status("services", serviceId));
    }

    // The employer asks to cancel while acceptance is pending; the worker may refuse
    @Test
    public void workerCanRefuseACancelThatFollowsAnAcceptanceRequest() throws Exception {
        Map<String, Object> worker = signIn("13900000043", 2);
        Map<String, Object> boss = codeLogin("13900000041");
        long orderId = Flows.grabbedService(this, boss, codeLogin("13900000042"), worker);
        call("api/servicesorder/updateServicesOrder", (String) worker.get("jwtToken"), "id", String.valueOf(orderId),
                "cancelType", "1", "feedbackType", "1", "status", "5", "reasons", "", "feedback", "");
        UserHistoryServiceActivity list = start(UserHistoryServiceActivity.class,
                new Intent().putExtra("userId", ((Number) worker.get("id")).intValue()));
        await(() -> count(list, R.id.history_UserService_recycler) == 1);
        // A status-5 order shows "验收中" to the worker.
        assertEquals("验收中", rowText(list, R.id.history_UserService_recycler, R.id.tv_service_state));
        // The employer posts a cancel (cancelType 3) with a reason and status 4. The screen learns
        // of it only through the refresh below.
        call("api/servicesorder/updateServicesOrder", (String) boss.get("jwtToken"), "id", String.valueOf(orderId),
                "cancelType", "3", "feedbackType", "1", "status", "4", "reasons", "价格没谈清楚");
        ((SmartRefreshLayout) list.findViewById(R.id.history_UserService_Refresh)).autoRefresh();
        // Both the row count and the button text are awaited, because the refresh replaces the
        // rows asynchronously and a count of one can still be the old row.
        await(() -> count(list, R.id.history_UserService_recycler) == 1
                && "确认取消".equals(rowText(list, R.id.history_UserService_recycler, R.id.tv_service_applyCheck)));
        // The worker is offered "拒绝取消" beside "确认取消", and the state label reads "服务中".
        View refuse = row(list, R.id.history_UserService_recycler, 0).findViewById(R.id.tv_service_applyCancel);
        assertEquals(View.VISIBLE, refuse.getVisibility());
        assertEquals("拒绝取消", ((TextView) refuse).getText().toString());
        assertEquals("服务中", rowText(list, R.id.history_UserService_recycler, R.id.tv_service_state));
    }

    // Each side reviews the other; with both reviews the order is reviewed (7)
    @Test
    public void bothSidesReviewTheService() throws Exception {
        Map<String, Object> worker = signIn("13900000043", 2);
        Map<String, Object> boss = codeLogin("13900000041");
        long orderId = Flows.grabbedService(this, boss, codeLogin("13900000042"), worker);
        // Setting status 6 makes the review button appear for both sides.
        call("api/servicesorder/updateServicesOrder", (String) boss.get("jwtToken"), "id", String.valueOf(orderId), "status", "6");
        UserHistoryServiceActivity list = start(UserHistoryServiceActivity.class,
                new Intent().putExtra("userId", ((Number) worker.get("id")).intValue()));
        await(() -> count(list, R.id.history_UserService_recycler) == 1);
        assertEquals("去评价", rowText(list, R.id.history_UserService_recycler, R.id.tv_service_applyCancel));
        row(list, R.id.history_UserService_recycler, 0).findViewById(R.id.tv_service_applyCancel).performClick();
        // The worker's list opens the review screen for a result (child), while the employer's
        // list below starts it plainly (next).
        WorkCommentActivity review = child(list, WorkCommentActivity.class);
        // Submitting with no star is refused, and picking five stars lets it through.
        click(review, R.id.btn_submit_evaluate);
        awaitToast("请选择星级评价");
        click(review, R.id.radio_evaluate_five);
        click(review, R.id.btn_submit_evaluate);
        awaitToast("评价成功");

        // signIn overwrites the saved session, so screens started after it run as the employer.
        signIn("13900000041", 1);
        HistoryServiceCodeActivity mine = start(HistoryServiceCodeActivity.class,
                new Intent().putExtra("userId", ((Number) boss.get("id")).intValue()));
        await(() -> count(mine, R.id.history_service_recycler) == 1);
        assertEquals("去评价", rowText(mine, R.id.history_service_recycler, R.id.tv_service_applyCancel));
        row(mine, R.id.history_service_recycler, 0).findViewById(R.id.tv_service_applyCancel).performClick();
        WorkCommentActivity back = next(mine, WorkCommentActivity.class);
        click(back, R.id.radio_evaluate_four);
        click(back, R.id.btn_submit_evaluate);
        long serviceId = Store.id(server.store.byId("servicesorder", orderId).get("servicesId"));
        // Once the second review is in, the service reaches 7, and two review rows exist for the
        // order.
        await(() -> status("services", serviceId) == 7);
        assertEquals(2, server.store.where("servicesreview", "orderId", orderId).size());
    }

    // A finished order whose cancel the employer refused; the employer's review is sent as theirs
    @Test
    public void employerReviewsAnOrderAfterARefusedCancel() throws Exception {
        Map<String, Object> boss = signIn("13900000041", 1);
        long orderId = Flows.grabbedService(this, boss, codeLogin("13900000042"), codeLogin("13900000043"));
        // This order is finished after a cancel that was refused (cancelType 3, feedbackType 2),
        // and the employer's row still offers "去评价".
        call("api/servicesorder/updateServicesOrder", (String) boss.get("jwtToken"), "id", String.valueOf(orderId),
                "cancelType", "3", "feedbackType", "2", "status", "6");
        HistoryServiceCodeActivity mine = start(HistoryServiceCodeActivity.class, new Intent().putExtra("userId", id(boss)));
        await(() -> count(mine, R.id.history_service_recycler) == 1);
        assertEquals("去评价", rowText(mine, R.id.history_service_recycler, R.id.tv_service_applyCancel));
        row(mine, R.id.history_service_recycler, 0).findViewById(R.id.tv_service_applyCancel).performClick();
        WorkCommentActivity review = child(mine, WorkCommentActivity.class);
        click(review, R.id.radio_evaluate_five);
        click(review, R.id.btn_submit_evaluate);
        awaitToast("评价成功");
        Map<String, Object> written = server.store.where("servicesreview", "orderId", orderId).get(0);
        // The review is stored with staffId set to the employer's own id.
        assertEquals((long) id(boss), Store.id(written.get("staffId")));
    }

    // Once the employer has reviewed an order that the worker asked to cancel, "查看评论" shows the review
    @Test
    public void employerSeesTheirReviewAfterACancelRequest() throws Exception {
        Map<String, Object> boss = signIn("13900000041", 1);
        long orderId = Flows.grabbedService(this, boss, codeLogin("13900000042"), codeLogin("13900000043"));
        call("api/servicesorder/updateServicesOrder", (String) boss.get("jwtToken"), "id", String.valueOf(orderId),
                "cancelType", "2", "feedbackType", "2", "status", "6");
        // The employer's review is added directly, so the row offers "查看评论" instead of a review
        // button.
        call("api/servicesreview/addServicesReview", (String) boss.get("jwtToken"), "orderId", String.valueOf(orderId),
                "staffId", String.valueOf(id(boss)), "type", "2", "evaluation", "干得不错", "star", "5", "image1", "");
        HistoryServiceCodeActivity mine = start(HistoryServiceCodeActivity.class, new Intent().putExtra("userId", id(boss)));
        await(() -> count(mine, R.id.history_service_recycler) == 1);
        assertEquals("查看评论", rowText(mine, R.id.history_service_recycler, R.id.tv_service_applyCancel));
        row(mine, R.id.history_service_recycler, 0).findViewById(R.id.tv_service_applyCancel).performClick();
        AllCommentActivity comments = next(mine, AllCommentActivity.class);
        // The comment screen loads the review text asynchronously, so the test waits for it to
        // show.
        await(() -> "干得不错".equals(text(comments, R.id.tv_TopEdt_msg)));
    }
}
