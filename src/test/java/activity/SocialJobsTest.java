/*
 * Robolectric tests that drive the app's screens against a local test server, sign in seeded phone
 * numbers, tap views, and then check toasts, started intents and rows held in server.store. Data
 * is set up through Flows helpers, through direct call(...) requests, or by the screens under
 * test. When one screen starts another for a result, the test starts the child itself with the
 * captured intent and then passes the child's result code and intent back through receiveResult.
 * The helpers row, dialog, pick, extras and list hide the Robolectric and JSON handling that every
 * test repeats.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

import support.AppTest;
import support.Flows;
import utils.SharedPreferencesHelper;

/** Skills and training, cards and showcase, videos, follows, discover and news. */
public class SocialJobsTest extends AppTest {

    /** The view of a list/grid row as the adapter draws it. */
    private static View row(AdapterView<?> list, int position) {
        // A null convertView makes the adapter inflate a fresh view with the current data. Clicks
        // on it reach the row's own listeners, and performItemClick receives it as the clicked
        // view.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Only the most recently created dialog is reachable, so each call must come after the action
     * that opens the dialog it means. Reading it again later may return a different dialog.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Answers the picker the screen opened (PictureSelector stand-in) with this file. */
    private static void pick(Activity a, File f) {
        // Robolectric returns null here when the screen started nothing for a result, and the next
        // line then throws instead of failing with a clear message.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /**
     * Keys sit at even indexes and values follow them. For example, extras("userId", 7, "title",
     * "x") gives an int extra userId=7 and a String extra title. Any value that is not an Integer
     * is cast to String, so other types throw ClassCastException, and an odd-length argument list
     * throws ArrayIndexOutOfBoundsException.
     */
    private Intent extras(Object... kv) {
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k + 1] instanceof Integer) {
                i.putExtra((String) kv[k], (Integer) kv[k + 1]);
            } else {
                i.putExtra((String) kv[k], (String) kv[k + 1]);
            }
        }
        return i;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String path, Map<String, Object> who, String... kv) throws Exception {
        // Sends the request with the given user's jwtToken and returns the response's data field.
        // The cast is unchecked, so a response whose data is not a list fails only when an element
        // is used.
        return (List<Map<String, Object>>) call(path, (String) who.get("jwtToken"), kv).get("data");
    }

    // 50
    @Test
    public void trainingSignUpCertifiesTheSkill() throws Exception {
        Map<String, Object> me = signIn("13900000501", 2);
        PeiXunApplyActivity a = start(PeiXunApplyActivity.class, null);
        click(a, R.id.liner_study_skill);
        // The skill screen is opened for a result. Starting SkillActivity with that same intent
        // and feeding its result back at the receiveResult step makes the two screens behave like
        // one flow.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        SkillActivity skills = start(SkillActivity.class, asked.intent);
        AdapterView<?> one = skills.findViewById(R.id.skillLv_One);
        // The first list fills from the server, so clicking before it loads would pick from an
        // empty adapter.
        await(() -> one.getAdapter().getCount() > 0);
        one.performItemClick(row(one, 0), 0, 0);
        AdapterView<?> two = skills.findViewById(R.id.skillLv_Two);
        two.performItemClick(row(two, 0), 0, 0);
        click(skills, R.id.tv_skill_sure);
        shadowOf(a).receiveResult(asked.intent, shadowOf(skills).getResultCode(), shadowOf(skills).getResultIntent());
        assertEquals("瓦工", text(a, R.id.tv_peixun_skillName));

        click(a, R.id.liner_intimacy);
        popup().findViewById(R.id.tv_macynTwo).performClick();
        click(a, R.id.liner_study_time);
        clickText(dialog(), "确定");
        // The address picker may not be ready on the first tap, so the block taps again until a
        // dialog is showing and its confirm button could be clicked.
        await(() -> {
            click(a, R.id.liner_study_address);
            return ShadowDialog.getLatestDialog().isShowing() && clickText(dialog(), "确定");
        });
        assertEquals("陕西省西安市新城区", text(a, R.id.tv_study_address));
        click(a, R.id.btn_study_submit);
        awaitToast("报名成功");
        // Checks the server side as well as the screen, reading the certification list as this
        // user.
        assertEquals("瓦工", list("api/attestation/getAttestationList", me, "userId", "" + id(me)).get(0).get("skillName"));
    }

    // 50: a skill picked under one category is dropped when another category is tapped
    @Test
    public void switchingTheSkillCategoryDropsTheEarlierPick() throws Exception {
        signIn("13900000503", 2);
        SkillActivity skills = start(SkillActivity.class, new Intent().putExtra("type", 1));
        AdapterView<?> one = skills.findViewById(R.id.skillLv_One);
        AdapterView<?> two = skills.findViewById(R.id.skillLv_Two);
        // More than one category is required because the test later taps category row 1.
        await(() -> one.getAdapter().getCount() > 1);
        one.performItemClick(row(one, 0), 0, 0);
        two.performItemClick(row(two, 0), 0, 0);
        // Tapping another category after a skill was chosen must clear that skill. Confirming is
        // then refused, the activity keeps running and the missing-skill toast appears.
        one.performItemClick(row(one, 1), 1, 0);
        click(skills, R.id.tv_skill_sure);
        assertFalse(skills.isFinishing());
        awaitToast("请选择技能");
        two.performItemClick(row(two, 1), 1, 0);
        click(skills, R.id.tv_skill_sure);
        Intent picked = shadowOf(skills).getResultIntent();
        assertEquals("搬运", picked.getStringExtra("skillNameTwo"));
        // These extras come from row 1 under category 1, so the expected id and name depend on the
        // seeded skill data.
        assertEquals(202, picked.getIntExtra("skillId", -1));
        assertEquals(1, picked.getIntExtra("skillPositionOne", -1));
    }

    // 50: input checks
    @Test
    public void trainingSignUpAsksForEachChoice() throws Exception {
        signIn("13900000502", 2);
        PeiXunApplyActivity a = start(PeiXunApplyActivity.class, null);
        // An empty form hits the skill check first. Only after the skill field has text does the
        // proficiency check come up, which fixes the order of the checks.
        click(a, R.id.btn_study_submit);
        awaitToast("请选择技能");
        // Typing into the skill name field is enough to pass the first check, so that check reads
        // the field's text rather than a stored selection.
        type(a, R.id.tv_peixun_skillName, "瓦工");
        click(a, R.id.btn_study_submit);
        awaitToast("请选择熟练程度");
    }

    // 51
    @Test
    public void mySignUpsListAndDialTheContact() throws Exception {
        Map<String, Object> me = signIn("13900000511", 2);
        // Seeds a certification for skill 101 so the record list and the skill list below each
        // have exactly one row.
        Flows.certified(this, me, 101);
        ApplyRecordActivity a = start(ApplyRecordActivity.class, null);
        await(() -> count(a, R.id.recycler_record) == 1);
        View r = row((RecyclerView) a.findViewById(R.id.recycler_record), 0);
        assertEquals("报名地址：陕西省西安市新城区", text(r, R.id.tv_apply_address));
        // The phone tap must start ACTION_DIAL with a tel: Uri. That only fills in the dialer and
        // needs no call permission.
        r.findViewById(R.id.tv_apply_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02988888888", dial.getData().toString());
    }

    // 52
    @Test
    public void setTheDailyPriceOfACertifiedSkill() throws Exception {
        Map<String, Object> me = signIn("13900000521", 2);
        Flows.certified(this, me, 101);
        MySkillActivity a = start(MySkillActivity.class, extras("userId", id(me)));
        await(() -> count(a, R.id.skill_recycler) == 1);
        row((RecyclerView) a.findViewById(R.id.skill_recycler), 0).performClick();
        View d = dialog();
        // Confirming with an empty amount must be refused before the amount is typed.
        d.findViewById(R.id.btn_skill_sure).performClick();
        awaitToast("请填写金额");
        ((TextView) d.findViewById(R.id.edt_skill_money)).setText("280");
        d.findViewById(R.id.btn_skill_sure).performClick();
        awaitToast("修改成功");
        // JSON numbers come back as Double, so the expected value is written as 280.0. An Integer
        // 280 would not equal it.
        assertEquals(280.0, list("api/attestation/getAttestationList", me, "userId", "" + id(me)).get(0).get("startWages"));
        // The list reloads after the edit. The block waits until the row text shows the new daily
        // price.
        await(() -> count(a, R.id.skill_recycler) == 1 && "280元/天".equals(((TextView) row((RecyclerView) a.findViewById(R.id.skill_recycler), 0)
                .findViewById(R.id.tv_skill_money)).getText().toString()));
    }

    // 53
    @Test
    public void socialInsurancePaymentsAreListed() throws Exception {
        Map<String, Object> me = signIn("13800000001", 2);
        SheBaoActivity a = start(SheBaoActivity.class, extras("userId", id(me)));
        // This pre-seeded account has two payment rows, and the test checks the balance text of
        // the first.
        await(() -> count(a, R.id.social_recycler) == 2);
        View r = row((RecyclerView) a.findViewById(R.id.social_recycler), 0);
        assertEquals("缴纳余额：320.5", text(r, R.id.tv_shebao_ye));
    }

    // 54
    @Test
    public void editMyPersonalCardNameAndAvatar() throws Exception {
        Map<String, Object> me = signIn("13900000541", 2);
        UserVisitingCardActivity a = start(UserVisitingCardActivity.class, extras("title", "我的名片", "uId", id(me)));
        settle();
        click(a, R.id.liner_revampName);
        View d = dialog();
        ((TextView) d.findViewById(R.id.edt_visitingName)).setText("李师傅");
        d.findViewById(R.id.visiting_dialog_sure).performClick();
        awaitToast("修改成功");
        // Tapping the avatar opens the picker, and the picked file is uploaded. The wait ends once
        // the stored photo path carries the upload/ prefix, and the stored name is checked only
        // after that.
        click(a, R.id.user_visiting_CircleIv);
        pick(a, file("head.png"));
        await(() -> String.valueOf(server.store.byId("users", id(me)).get("photo")).startsWith("upload/"));
        Map<String, Object> u = server.store.byId("users", id(me));
        assertEquals("李师傅", u.get("userName"));
    }

    // 55
    @Test
    public void editTheCompanyCardIntroduction() throws Exception {
        Map<String, Object> me = signIn("13900000551", 1);
        MyVisitingCardActivity a = start(MyVisitingCardActivity.class,
                extras("input", 1, "title", "企业名片", "classification", 2, "uId", id(me)));
        settle();
        click(a, R.id.tv_visitingIntroduce);
        View d = dialog();
        ((TextView) d.findViewById(R.id.edt_explain)).setText("承接室内装修");
        d.findViewById(R.id.explain_dialog_sure).performClick();
        awaitToast("修改成功");
        assertEquals("承接室内装修", server.store.byId("users", id(me)).get("introduce"));
    }

    // 55: another person's card leaves the signed-in user's stored name
    @Test
    public void anotherPersonsCardKeepsMyStoredName() throws Exception {
        // The other account is created without becoming the session. signIn then makes the second
        // account the current user.
        Map<String, Object> other = codeLogin("13900000552");
        signIn("13900000553", 1);
        MyVisitingCardActivity a = start(MyVisitingCardActivity.class,
                extras("title", "企业名片", "classification", 2, "uId", id(other)));
        // The expected names follow the last four digits of each phone number. The card shows the
        // other user, while the login preferences must still hold the signed-in user's name.
        await(() -> "用户0552".equals(text(a, R.id.tv_visitingName)));
        assertEquals("用户0553", new SharedPreferencesHelper(app(), "login").getSharedPreference("userName", ""));
    }

    // 56 (and the card's send sheet that opens it)
    @Test
    public void uploadShowcasePhotos() throws Exception {
        Map<String, Object> me = signIn("13900000561", 2);
        UserVisitingCardActivity card = start(UserVisitingCardActivity.class, extras("title", "我的名片", "uId", id(me)));
        click(card, R.id.user_ibt_visitingSend);
        // The card's send sheet starts SendPictureActivity with a plain startActivity, so the
        // intent is read with getNextStartedActivity and reused to start it.
        dialog().findViewById(R.id.tv_send_picture).performClick();
        Intent open = shadowOf(card).getNextStartedActivity();
        SendPictureActivity a = start(SendPictureActivity.class, open);
        // Submitting with no picture is refused first.
        click(a, R.id.btn_sendPic);
        awaitToast("请添加图片");
        AdapterView<?> grid = a.findViewById(R.id.grid_sendPic);
        row(grid, 0).findViewById(R.id.send_picture_iv).performClick();
        pick(a, file("work.png"));
        // One pick brings the grid to two entries, so the tile tapped at row 0 stays beside the
        // added picture.
        assertEquals(2, grid.getAdapter().getCount());
        click(a, R.id.btn_sendPic);
        awaitToast("上传成功");
        assertTrue(a.isFinishing());
        // Photos are stored as elegant rows with type 1 and videos with type 2. This split lets
        // the video test below query the same table.
        List<Map<String, Object>> photos = server.store.where("elegant", "staffId", id(me), "type", 1);
        assertEquals(1, photos.size());
        // Fetches the stored file back through the test server's /files/ path and checks by its
        // length that the content arrived whole.
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + server.getPort() + "/files/"
                + photos.get(0).get("enclosure")).openStream()) {
            assertEquals(3, in.readAllBytes().length);
        }
    }

    // 57
    @Test
    public void uploadAShowcaseVideoWithAPrice() throws Exception {
        Map<String, Object> me = signIn("13900000571", 2);
        SendVideoActivity a = start(SendVideoActivity.class, extras("userId", id(me), "classification", 1));
        // The checks run in this order: title, then video, then price and submit. Each toast is
        // awaited before the next field is filled.
        click(a, R.id.btn_uploading_video);
        awaitToast("请输入标题");
        type(a, R.id.send_edt_title, "砌墙演示");
        click(a, R.id.btn_uploading_video);
        awaitToast("请选择上传视频");
        click(a, R.id.send_image_cover);
        // Picking a video uploads it at once, which is why its own success toast comes before the
        // final submit.
        pick(a, file("work.mp4"));
        awaitToast("视频上传成功");
        type(a, R.id.send_edt_bi, "5");
        click(a, R.id.btn_uploading_video);
        awaitToast("成功");
        Map<String, Object> v = server.store.where("elegant", "staffId", id(me), "type", 2).get(0);
        assertEquals("砌墙演示", v.get("videoName"));
        // Read through Number because the JSON value may arrive as Integer or Double.
        assertEquals(5, ((Number) v.get("currency")).intValue());
        assertTrue(String.valueOf(v.get("videoCover")).startsWith("upload/"));
    }

    // 58 (and PhotoViewActivity opened from a showcase photo)
    @Test
    public void deleteAShowcasePhotoAndViewIt() throws Exception {
        Map<String, Object> me = signIn("13900000581", 2);
        Flows.photo(this, me, "upload/p.png");
        UserVisitingCardActivity a = start(UserVisitingCardActivity.class, extras("title", "我的名片", "uId", id(me)));
        AdapterView<?> grid = a.findViewById(R.id.user_visitingPicture);
        await(() -> grid.getAdapter().getCount() == 1);
        // Tapping a photo opens the viewer, whose index text shows the position over the total,
        // here 1/1 for a single photo.
        row(grid, 0).performClick();
        Intent photo = shadowOf(a).getNextStartedActivity();
        PhotoViewActivity p = start(PhotoViewActivity.class, photo);
        assertEquals("1/1", text(p, R.id.tv_photo_index));
        // Manage mode shows the per-item delete icon. Deleting must empty both the grid and the
        // server rows for this user.
        click(a, R.id.user_visitingManger);
        row(grid, 0).findViewById(R.id.image_delete).performClick();
        await(() -> grid.getAdapter().getCount() == 0);
        assertTrue(server.store.where("elegant", "staffId", id(me)).isEmpty());
    }

    // 59
    @Test
    public void watchAVideoLikeCollectReportAndBuy() throws Exception {
        Map<String, Object> owner = codeLogin("13900000591");
        long videoId = Flows.video(this, owner, "抹灰技巧", 5);
        Map<String, Object> me = signIn("13800000001", 2);
        UserVisitingCardActivity card = start(UserVisitingCardActivity.class, extras("inputType", 1, "userId", id(owner)));
        await(() -> count(card, R.id.user_visitingVideo) == 1);
        AdapterView<?> videos = card.findViewById(R.id.user_visitingVideo);
        // A null view is passed because only the position is used to find the video.
        videos.performItemClick(null, 0, 0);
        VideoDetailsActivity a = next(card, VideoDetailsActivity.class);
        await(() -> "5信币".equals(text(a, R.id.tv_video_xinbi)));
        click(a, R.id.liner_zan);
        await(() -> "1".equals(text(a, R.id.tv_video_zan)));
        click(a, R.id.liner_cang);
        await(() -> "1".equals(text(a, R.id.tv_video_cang)));
        click(a, R.id.tv_video_report);
        awaitToast("举报成功");
        click(a, R.id.tv_video_xinbi);
        dialog().findViewById(R.id.exchange_dialog_sure).performClick();
        // Both balances are checked as absolute values, so they depend on the seeded starting
        // coins of the buyer and the owner as well as the price of 5.
        await(() -> ((Number) server.store.byId("users", id(me)).get("currency")).intValue() == 15);
        assertEquals(5, ((Number) server.store.byId("users", id(owner)).get("currency")).intValue());

        MyCollectActivity c = start(MyCollectActivity.class, extras("userId", id(me)));
        await(() -> count(c, R.id.collect_lv) == 1);
        AdapterView<?> lv = c.findViewById(R.id.collect_lv);
        lv.performItemClick(row(lv, 0), 0, 0);
        // videoId is long from Flows but sent as an int extra, so it is cast before comparing.
        assertEquals((int) videoId, shadowOf(c).getNextStartedActivity().getIntExtra("videoId", -1));
    }

    // 59: buying with too few 信币
    @Test
    public void buyingAVideoWithoutEnoughCoinsIsRefused() throws Exception {
        // A freshly created buyer cannot afford the price of 5, and the exchange is refused with a
        // toast.
        long videoId = Flows.video(this, codeLogin("13900000592"), "贴砖", 5);
        Map<String, Object> me = signIn("13900000593", 2);
        VideoDetailsActivity a = start(VideoDetailsActivity.class, extras("userId", id(me), "videoId", (int) videoId));
        await(() -> "5信币".equals(text(a, R.id.tv_video_xinbi)));
        click(a, R.id.tv_video_xinbi);
        dialog().findViewById(R.id.exchange_dialog_sure).performClick();
        awaitToast("信币不足");
    }

    // 60
    @Test
    public void peopleIFollowOpenTheirCards() throws Exception {
        Map<String, Object> other = codeLogin("13900000601");
        Map<String, Object> me = signIn("13900000602", 2);
        // The follow is created straight through the API with type 2, so the follow list has one
        // row to open.
        call("api/follow/addFollow", (String) me.get("jwtToken"), "userId", "" + id(me), "followed", "" + id(other), "type", "2");
        MyAttentionActivity a = start(MyAttentionActivity.class, null);
        await(() -> count(a, R.id.recycler_attention) == 1);
        row((RecyclerView) a.findViewById(R.id.recycler_attention), 0).performClick();
        Intent card = shadowOf(a).getNextStartedActivity();
        assertEquals(MyVisitingCardActivity.class.getName(), card.getComponent().getClassName());
        // The opened card carries the followed user's id as the int extra uId.
        assertEquals(id(other), card.getIntExtra("uId", -1));
    }

    // 61 (and the member list, MyGroupActivity)
    @Test
    public void teamLeaderRenamesTheTeamAndSeesItsMembers() throws Exception {
        signIn("13800000001", 2);
        // Team 1 is seeded with this account as its leader, so the rename is allowed and is stored
        // on the team row.
        MyGroupCardActivity a = start(MyGroupCardActivity.class, extras("teamId", 1));
        await(() -> "西安建工一班".equals(text(a, R.id.tv_myGroup_visitingName)));
        click(a, R.id.liner_myGroupName);
        View d = dialog();
        ((TextView) d.findViewById(R.id.edt_visitingName)).setText("西安建工二班");
        d.findViewById(R.id.visiting_dialog_sure).performClick();
        awaitToast("修改成功");
        assertEquals("西安建工二班", server.store.byId("team", 1).get("name"));
        click(a, R.id.tv_myGroup_member);
        // The member list is started with the intent the card just fired, then waits for its
        // single member row.
        MyGroupActivity m = start(MyGroupActivity.class, shadowOf(a).getNextStartedActivity());
        await(() -> count(m, R.id.group_recycler) == 1);
    }

    // 61: a member opening the team card sees the videos the leader posted for the team
    @Test
    public void teamMemberSeesTheTeamVideos() throws Exception {
        Map<String, Object> leader = codeLogin("13800000001");
        // Classification 3 with type 2 posts the video for the team, and another member signed in
        // afterwards must see it on the team card.
        call("api/elegant/addElegant", (String) leader.get("jwtToken"), "staffId", "" + id(leader), "enclosure", "upload/v.mp4",
                "classification", "3", "type", "2", "videoCover", "upload/c.png", "videoName", "班组砌墙", "currency", "0");
        signIn("13900000611", 2);
        MyGroupCardActivity a = start(MyGroupCardActivity.class, extras("teamId", 1));
        await(() -> count(a, R.id.nv_myGroupVideo) == 1);
    }

    // 62
    @Test
    public void discoverShowsHeadlinesAndVideos() throws Exception {
        Map<String, Object> earner = codeLogin("13900000621");
        Flows.video(this, earner, "瓷砖铺贴", 0);
        // A wage payment to the video owner supplies the data for the ranking list checked further
        // down.
        Flows.earnWages(this, codeLogin("13900000623"), earner, "300");
        signIn("13900000622", 2);
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.radio_btn_four);
        // The discover views exist only after the tab switch, so the null check comes before the
        // flipper is cast. Three flipper children are expected from the seeded headlines.
        await(() -> main.findViewById(R.id.up_view) != null && ((ViewFlipper) main.findViewById(R.id.up_view)).getChildCount() == 3);
        await(() -> count(main, R.id.find_bottom_grid) == 1);
        AdapterView<?> grid = main.findViewById(R.id.find_bottom_grid);
        grid.performItemClick(row(grid, 0), 0, 0);
        assertEquals(VideoDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((ViewFlipper) main.findViewById(R.id.up_view)).getChildAt(0).findViewById(R.id.tv_more_news).performClick();
        assertEquals(CalroVexFirstNewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        await(() -> count(main, R.id.RecyclerView_find) == 1);
        // The first ranking row is expected to show this score text for the earner set up above,
        // and tapping it opens the earner's card.
        assertEquals("5分", text(row(main, R.id.RecyclerView_find, 0), R.id.find_fens));
        row(main, R.id.RecyclerView_find, 0).performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(MyVisitingCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(id(earner), card.getIntExtra("uId", -1));
    }

    // 63
    @Test
    public void newsListOpensTheDetail() throws Exception {
        signIn("13900000631", 2);
        CalroVexFirstNewsActivity a = start(CalroVexFirstNewsActivity.class, null);
        // Three seeded headlines fill the list. Tapping the first opens its detail, which shows
        // that headline's title.
        await(() -> count(a, R.id.toutiao_recycler) == 3);
        row((RecyclerView) a.findViewById(R.id.toutiao_recycler), 0).performClick();
        headlineDetailsActivity d = start(headlineDetailsActivity.class, shadowOf(a).getNextStartedActivity());
        await(() -> "职业技能培训补贴政策解读".equals(text(d, R.id.tv_headline_title)));
    }
}
