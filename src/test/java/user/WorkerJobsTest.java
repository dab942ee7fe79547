/*
 * Drives the worker side of the app end to end against the test backend. Each test first builds
 * server state through the Flows helpers (posting jobs, signing up, inviting, settling wages,
 * certifying a skill), then opens screens, taps views and checks both the shown text and the rows
 * the store holds. Before every test, people() logs in a fresh employer and then the worker, and
 * receipts() reads the worker's receipt rows straight from the store. Most tests call
 * Flows.certify first, because an uncertified worker's home buttons stay closed, as
 * homeButtonsWaitForACertifiedSkill shows. Screens load asynchronously, so results are waited for
 * with await rather than asserted at once.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import activity.MsgActivity;
import activity.MyAddressActivity;
import activity.NotAcceptedActivity;
import activity.OtherAddressActivity;
import activity.SearchWorkActivity;
import activity.WorkCommentActivity;
import activity.WorkdetailsActivity;
import activity.WorkingActivity;
import activity.YIBaoMingActivity;
import activity.YiFinishActivity;
import server.Store;
import support.AppTest;
import support.Flows;
import utils.SharedPreferencesHelper;

/** The worker finds jobs and team projects, signs up, answers invitations, reads messages. */
public class WorkerJobsTest extends AppTest {
    /**
     * The login maps of both users; Flows and the tests read their jwtToken, id, phone and
     * userName keys.
     */
    private Map<String, Object> employer;
    private Map<String, Object> worker;

    @Before
    public void people() throws Exception {
        // The worker signs in last. readNotifications shows that the last sign-in decides whose
        // data the screens load, so the screens opened later show the worker's side.
        employer = codeLogin("13900001201");
        worker = signIn("13900001202", 2);
    }

    /**
     * Selects receipts by staffId equal to the worker's id, so they count only this worker's
     * sign-ups and invitations; signingUpTwiceIsRefused relies on it returning exactly one row.
     */
    private List<Map<String, Object>> receipts() {
        return server.store.where("receipt", "staffId", worker.get("id"));
    }

    /** A job of another skill (102 木工) and pay, posted as SendWorkActivity posts it. */
    private void postCarpentry(String workName) throws Exception {
        // Unlike Flows.postJob, this job uses skill 102, pay 400-500, keyword 4 and condition 2,
        // and it starts now rather than yesterday. It returns nothing, because searchAndFilterJobs
        // only needs a second row to filter out.
        long now = System.currentTimeMillis() / 1000;
        call("api/work/addWork", (String) employer.get("jwtToken"), "userId", String.valueOf(employer.get("id")),
                "workName", workName, "skillId", "102", "startTime", String.valueOf(now), "endTime", String.valueOf(now + 86400),
                "perCount", "1", "startRange", "400", "endRange", "500", "keyWord", "4", "special", "2",
                "descriptions", "支模板", "address", "西安市碑林区", "longitude", "108.94", "latitude", "34.25", "image1", "");
    }

    /**
     * The pay cell is built from startRange and endRange (200 and 300 give "200-300元/天"), and
     * relative_one stays hidden because the worker is certified.
     */
    @Test
    public void browseNearbyJobs() throws Exception {
        Flows.certify(this, worker);
        Flows.postJob(this, employer, "砌墙工");
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.user_frt_recycler);
        await(() -> count(list) == 1);
        assertEquals("西安市", text(main, R.id.tv_home_city));
        assertEquals("砌墙工", text(row(list, 0), R.id.userHome_workName));
        assertEquals("200-300元/天", text(row(list, 0), R.id.userHome_pay));
        assertEquals(View.GONE, main.findViewById(R.id.relative_one).getVisibility());
        // while a pull-to-refresh loads, no row of the emptied list is left to tap
        whileBackendWaits(() -> {
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.smartRefresh_user)).autoRefresh();
            // whileBackendWaits holds the backend, so the refresh stays loading. Idling the main
            // looper runs the list clear, and laidOut then shows that no stale child is left to
            // tap.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, laidOut(list).getChildCount());
        });
    }

    /**
     * Tapping apply writes a receipt with status 4 for the job, the same status Flows.signUp
     * queries. It also drops the job from the list and raises the applied counter to 1.
     */
    @Test
    public void signUpFromTheList() throws Exception {
        Flows.certify(this, worker);
        long workId = Flows.postJob(this, employer, "砌墙工");
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.user_frt_recycler);
        await(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.btn_home_apply).performClick();
        awaitToast("报名成功");
        await(() -> count(list) == 0);
        assertEquals(workId, Store.id(receipts().get(0).get("workId")));
        assertEquals(4L, Store.id(receipts().get(0).get("status")));
        await(() -> "1".equals(text(main, R.id.tv_baoming_number)));
    }

    /**
     * Job ids become shown names: skill 101 shows as 瓦工 and keyword 1 as 砌墙. The keyword label is
     * found as the sibling just before the keyword group in its parent, and the news title shows
     * the employer's userName.
     */
    @Test
    public void viewJobDetails() throws Exception {
        Flows.certify(this, worker);
        Flows.postJob(this, employer, "砌墙工");
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.user_frt_recycler);
        await(() -> count(list) == 1);
        row(list, 0).performClick();
        WorkdetailsActivity detail = next(main, WorkdetailsActivity.class);
        await(() -> "砌墙工".equals(text(detail, R.id.wkDetails_name)));
        assertEquals("200-300元/天", text(detail, R.id.wkDetails_tv_compensation));
        assertEquals("瓦工", text(detail, R.id.skill_name));
        ViewGroup keywords = detail.findViewById(R.id.work_detailsGrp);
        assertEquals("砌墙", ((TextView) keywords.getChildAt(0)).getText().toString());
        ViewGroup box = (ViewGroup) keywords.getParent();
        assertEquals("关键词", ((TextView) box.getChildAt(box.indexOfChild(keywords) - 1)).getText().toString());
        assertEquals(String.valueOf(employer.get("userName")), text(detail, R.id.wkDetails_newsTitle));
    }

    /**
     * Both posted jobs show before any filter. The title search, sent with the IME search action,
     * keeps only 木工支模.
     */
    @Test
    public void searchAndFilterJobs() throws Exception {
        Flows.certify(this, worker);
        Flows.postJob(this, employer, "砌墙工");
        postCarpentry("木工支模");
        MainActivity main = home();
        click(main, R.id.liner_search);
        SearchWorkActivity search = next(main, SearchWorkActivity.class);
        assertEquals("西安市", text(search, R.id.search_tv_city));
        RecyclerView list = search.findViewById(R.id.search_recycler);
        await(() -> count(list) == 2);

        type(search, R.id.edt_search_title, "木工");
        ((TextView) search.findViewById(R.id.edt_search_title)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> count(list) == 1 && "木工支模".equals(text(row(list, 0), R.id.userHome_workName)));

        // Opening the filter panel, resetting and choosing the pay sort lists both jobs again,
        // with 砌墙工 first.
        click(search, R.id.tv_search_screen);
        click(search, R.id.btn_reset_search);
        click(search, R.id.radio_search_pay);
        await(() -> count(list) == 2 && "砌墙工".equals(text(row(list, 0), R.id.userHome_workName)));

        ViewGroup skills = search.findViewById(R.id.search_myGroup);
        // The skill checkboxes are filled asynchronously, so the test waits for all 6 before
        // checking one. With the first skill, the first keyword and a minimum of 100 checked, 砌墙工
        // is the only job left.
        await(() -> skills.getChildCount() == 6);
        ((CheckBox) skills.getChildAt(0)).setChecked(true);
        ((CheckBox) ((ViewGroup) search.findViewById(R.id.search_keyword_myGroup)).getChildAt(0)).setChecked(true);
        type(search, R.id.edt_minx_money, "100");
        click(search, R.id.btn_sure_search);
        await(() -> count(list) == 1 && "砌墙工".equals(text(row(list, 0), R.id.userHome_workName)));
    }

    /**
     * The picker starts at an address containing 东大街. Searching 大雁塔 yields one place, and picking
     * it changes the shown address.
     */
    @Test
    public void setMyWorkingArea() throws Exception {
        Flows.certify(this, worker);
        MainActivity main = home();
        await(() -> "西安市".equals(text(main, R.id.tv_home_city)));
        click(main, R.id.tv_home_city);
        MyAddressActivity pick = next(main, MyAddressActivity.class);
        await(() -> text(pick, R.id.tv_myAddress_address).contains("东大街"));
        click(pick, R.id.tv_myAddress_search);
        OtherAddressActivity poi = next(pick, OtherAddressActivity.class);
        assertEquals("西安市", text(poi, R.id.tv_address));
        type(poi, R.id.edt_tv_address, "大雁塔");
        ListView places = poi.findViewById(R.id.address_lv);
        await(() -> places.getAdapter().getCount() == 1);
        places.performItemClick(null, 0, 0);
        back(pick, poi);
        await(() -> text(pick, R.id.tv_myAddress_address).contains("雁塔"));
        click(pick, R.id.btn_myAddress_sure);
        back(main, pick);
        // Confirming stores the picked place on the user row: location contains 雁塔 and latitude is
        // 34.218256 within 1e-6. The home city label stays 西安市.
        Map<String, Object> me = server.store.byId("users", Store.id(worker.get("id")));
        await(() -> String.valueOf(me.get("location")).contains("雁塔"));
        assertEquals(34.218256, Store.dbl(me.get("latitude")), 1e-6);
        assertEquals("西安市", text(main, R.id.tv_home_city));
    }

    /**
     * The invitation has receipt status 3 and shows in the accepted counter. Tapping its 接受邀请
     * button sets status 5, the status Flows.confirm sets.
     */
    @Test
    public void acceptAnInvitation() throws Exception {
        Flows.certify(this, worker);
        long receiptId = Flows.invite(this, employer, Flows.postJob(this, employer, "砌墙工"), worker);
        MainActivity main = home();
        await(() -> "1".equals(text(main, R.id.tv_accepted_number)));
        click(main, R.id.user_tv_NoAccepted);
        NotAcceptedActivity invitations = next(main, NotAcceptedActivity.class);
        RecyclerView list = invitations.findViewById(R.id.accepted_recycler);
        await(() -> count(list) == 1);
        assertEquals("砌墙工", text(row(list, 0), R.id.accepted_title));
        TextView accept = row(list, 0).findViewById(R.id.btn_accepted_call);
        assertEquals("接受邀请", accept.getText().toString());
        accept.performClick();
        awaitToast("成功");
        await(() -> count(list) == 0);
        assertEquals(5L, status("receipt", receiptId));
    }

    /**
     * The same button id, btn_accepted_call, in the applied list cancels the sign-up: the row
     * leaves the list and the receipt's status becomes 9.
     */
    @Test
    public void seeAndCancelMyApplications() throws Exception {
        Flows.certify(this, worker);
        long receiptId = Flows.signUp(this, worker, Flows.postJob(this, employer, "砌墙工"));
        MainActivity main = home();
        click(main, R.id.user_tv_BaoMing);
        YIBaoMingActivity mine = next(main, YIBaoMingActivity.class);
        RecyclerView list = mine.findViewById(R.id.baoming_recycler);
        await(() -> count(list) == 1);
        assertEquals("砌墙工", text(row(list, 0), R.id.accepted_title));
        row(list, 0).findViewById(R.id.btn_accepted_call).performClick();
        awaitToast("成功");
        await(() -> count(list) == 0);
        assertEquals(9L, status("receipt", receiptId));
    }

    /**
     * earnWages leaves a receipt with status 7. Tapping the row starts WorkingActivity with
     * receiptId as an int extra, where -1 means the extra is missing. The evaluate button starts
     * WorkCommentActivity.
     */
    @Test
    public void seeMyFinishedJobs() throws Exception {
        Flows.certify(this, worker);
        long receiptId = Flows.earnWages(this, employer, worker, "260");
        MainActivity main = home();
        click(main, R.id.user_tv_finish);
        YiFinishActivity done = next(main, YiFinishActivity.class);
        RecyclerView list = done.findViewById(R.id.home_finish_recycler);
        await(() -> count(list) == 1);
        assertEquals("结算工作", text(row(list, 0), R.id.yiFinish_tv_name));
        row(list, 0).performClick();
        Intent working = screen(done);
        assertEquals(WorkingActivity.class.getName(), working.getComponent().getClassName());
        assertEquals(receiptId, working.getIntExtra("receiptId", -1));
        row(list, 0).findViewById(R.id.yiFinish_btn_pingjia).performClick();
        assertEquals(WorkCommentActivity.class.getName(), screen(done).getComponent().getClassName());
    }

    /**
     * An invitation followed by a settled job leaves the worker three messages, newest first.
     * 工作已结束 comes from ending the job (status 7), 工作已确认 from the employer's confirm (status 5)
     * inside hired, and 工作邀请 from the invitation. Each row opens the screen listed at the same
     * index in screens.
     */
    @Test
    public void readNotifications() throws Exception {
        Flows.certify(this, worker);
        Flows.invite(this, employer, Flows.postJob(this, employer, "邀请工作"), worker);
        Flows.earnWages(this, employer, worker, "260");
        MainActivity main = home();
        click(main, R.id.ibt_user_msg);
        MsgActivity msgs = next(main, MsgActivity.class);
        RecyclerView list = msgs.findViewById(R.id.msg_recycler);
        await(() -> count(list) == 3);
        String[] titles = {"工作已结束", "工作已确认", "工作邀请"};
        Class<?>[] screens = {YiFinishActivity.class, WorkingActivity.class, NotAcceptedActivity.class};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(row(list, i), R.id.msg_title));
            row(list, i).performClick();
            assertEquals(screens[i].getName(), screen(msgs).getComponent().getClassName());
        }

        // the employer, reading in worker mode, is told of the sign-up and switched to the employer tabs
        signIn("13900001201", 2);
        // The employer has one message, 新的报名, from the sign-up inside earnWages. Tapping it opens
        // MainActivity and sets the stored login type to 1.
        MsgActivity theirs = start(MsgActivity.class, null);
        RecyclerView their = theirs.findViewById(R.id.msg_recycler);
        await(() -> count(their) == 1);
        assertEquals("新的报名", text(row(their, 0), R.id.msg_title));
        row(their, 0).performClick();
        assertEquals(MainActivity.class.getName(), screen(theirs).getComponent().getClassName());
        assertEquals(1, new SharedPreferencesHelper(app(), "login").getSharedPreference("type", 0));
    }

    /**
     * Team projects need no certified skill. The second tab lists the project, and searching 精装修
     * matches nothing.
     */
    @Test
    public void findTeamProjectsAndSignTheTeamUp() throws Exception {
        long projectId = Flows.postTeamWork(this, employer, "主体结构劳务");
        MainActivity main = home();
        click(main, R.id.radio_btn_two);
        RecyclerView list = main.findViewById(R.id.find_recycler);
        await(() -> count(list) == 1);
        assertEquals("西安市", text(main, R.id.group_address));
        assertEquals("主体结构劳务", text(row(list, 0), R.id.findGrp_name));

        type(main, R.id.user_home_edt, "精装修");
        ((TextView) main.findViewById(R.id.user_home_edt)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> count(list) == 0);

        // With the search text cleared, checking the first category and a minimum of 40 (below the
        // project's startCost of 50) brings the project back. The test waits until both category
        // checkboxes exist before checking one.
        type(main, R.id.user_home_edt, "");
        click(main, R.id.radio_ban_screen);
        ViewGroup categories = main.findViewById(R.id.findGrp_myGroup);
        await(() -> categories.getChildCount() == 2);
        ((CheckBox) categories.getChildAt(0)).setChecked(true);
        type(main, R.id.findGrp_edt_minx_money, "40");
        click(main, R.id.btn_sure_findGrp);
        await(() -> count(list) == 1);

        // the first commit's row hides its 报名 button (and the type-4 detail its own); its handler is still wired
        View signUp = row(list, 0).findViewById(R.id.tv_service_baoming);
        // Although hidden, the button still signs up when clicked. The receipt stores the project
        // id as workId with status 4, and the row is gone by the time the toast shows.
        assertEquals(View.GONE, signUp.getVisibility());
        signUp.performClick();
        awaitToast("报名成功");
        assertEquals(0, count(list));
        assertEquals(projectId, Store.id(receipts().get(0).get("workId")));
        assertEquals(4L, Store.id(receipts().get(0).get("status")));
    }

    // Without a certified skill the page asks for training and its buttons do nothing;
    // once certified, a refresh opens them (no job yet: 我的工作 says so)
    @Test
    public void homeButtonsWaitForACertifiedSkill() throws Exception {
        // Without certification relative_one is visible, and tapping the applied entry may only
        // start intents that have no component.
        MainActivity main = home();
        await(() -> main.findViewById(R.id.relative_one).getVisibility() == View.VISIBLE);
        click(main, R.id.user_tv_BaoMing);
        settle();
        // Drains every queued started intent. Any intent that names a screen fails the test, while
        // an empty queue passes.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }

        Flows.certify(this, worker);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.smartRefresh_user)).autoRefresh();
        await(() -> main.findViewById(R.id.relative_one).getVisibility() == View.GONE);
        click(main, R.id.user_tv_Work);
        awaitToast("暂无工作，请先找份工作");
    }

    // The detail's 报名 signs up once; a second time the server's refusal is shown
    @Test
    public void signingUpTwiceIsRefused() throws Exception {
        // The detail screen is opened directly with the job id as an int extra and type 0, so no
        // certification is needed. A second tap shows the server's refusal, and only one receipt
        // exists afterwards.
        long workId = Flows.postJob(this, employer, "砌墙工");
        WorkdetailsActivity detail = start(WorkdetailsActivity.class,
                new Intent().putExtra("workId", (int) workId).putExtra("type", 0));
        await(() -> "砌墙工".equals(text(detail, R.id.wkDetails_name)));
        click(detail, R.id.btn_workDetails_bao);
        awaitToast("报名成功");
        click(detail, R.id.btn_workDetails_bao);
        awaitToast("已报名该工作");
        assertEquals(1, receipts().size());
    }

    // The place search asks for a keyword when the box is emptied
    @Test
    public void placeSearchNeedsAKeyword() {
        // Emptying the box shows the keyword toast and leaves the earlier single result in the
        // list.
        OtherAddressActivity poi = start(OtherAddressActivity.class, new Intent().putExtra("city", "西安市"));
        type(poi, R.id.edt_tv_address, "钟楼");
        ListView places = poi.findViewById(R.id.address_lv);
        await(() -> places.getAdapter().getCount() == 1);
        type(poi, R.id.edt_tv_address, "");
        awaitToast("请输入搜索关键字");
        assertEquals(1, places.getAdapter().getCount());
    }
}
