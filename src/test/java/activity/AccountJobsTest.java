/*
 * Robolectric tests that drive the account and settings screens against AppTest's backend
 * (server), then check the result on screen, in the login preferences, or on the server through
 * call and server.store. Most tests sign in first with signIn. They reach a screen by clicking a
 * row and starting the Intent that click launched, through open. Helpers chain into longer flows:
 * resetPassword, payKeypad and newPhoneScreen each walk several screens and return the last one,
 * so a test can end with either a good or a bad entry. SMS codes are never made up; each flow
 * reads the last code the server issued to that phone.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import lorvaVia.ShoppingMainActivity;
import support.AppTest;
import utils.MD5Util;
import utils.SharedPreferencesHelper;

/** Account and settings jobs: passwords, phone, version, logout, the "我的" tab, roles, about, dialing. */
public class AccountJobsTest extends AppTest {
    /** Seeded demo user, password 123456. */
    private static final String DEMO = "13800000001";

    /**
     * Passwords reach the server as characters 8 to 23 of MD5Util.MD5's output, lower-cased. The
     * same form is compared with the stored payPassword.
     */
    private static String hash(String password) {
        return MD5Util.MD5(password).substring(8, 24).toLowerCase();
    }

    /**
     * Reads from the "login" preferences file, where the session is kept. The value none comes
     * back when the key is absent.
     */
    private Object prefs(String key, Object none) {
        return new SharedPreferencesHelper(app(), "login").getSharedPreference(key, none);
    }

    private boolean loginWorks(String phone, String password) throws Exception {
        // The reply code is read through Number because it may arrive as a Double. Only a code of
        // 1 counts as a successful login.
        return ((Number) call("api/users/login", null, "phone", phone, "loginType", "Password",
                "password", hash(password), "registrationID", "").get("code")).intValue() == 1;
    }

    /** The activity the row opens, asserted to be of class c, started with the Intent it was given. */
    private <T extends Activity> T open(Activity from, int row, Class<T> c) {
        click(from, row);
        // The Intent the click launched is started again as given, so its extras reach the new
        // screen.
        Intent next = awaitStarted(from);
        assertEquals(c.getName(), next.getComponent().getClassName());
        return start(c, next);
    }

    /** The "我的" tab (⑤) of a signed-in user, once its profile has loaded. */
    private MainActivity myTab(String phone, int type) throws Exception {
        signIn(phone, type);
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.radio_btn_five);
        // The name view is checked for null first because it may not exist until the tab's layout
        // is in place. A non-empty name means the profile reply has been applied.
        await(() -> main.findViewById(R.id.tv_userName) != null && text(main, R.id.tv_userName).length() > 0);
        return main;
    }

    private static Dialog dialogWith(int viewId) {
        // Searches every dialog shown so far and returns the first one still showing that contains
        // the view. Null means none, which updateCheckFindsTheInstalledVersionCurrent relies on.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    private static void keys(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            // Each digit indexes DIGITS by its value, so '0' presses DIGITS[0]. Only digit
            // characters are expected.
            click(a, DIGITS[c - '0']);
        }
    }

    private UpdateLoginPassWordActivity loginPasswordScreen(String phone) throws Exception {
        signIn(phone, 1);
        return open(start(SettingActivity.class, null), R.id.liner_setting_loginPass, UpdateLoginPassWordActivity.class);
    }

    private static void passwords(Activity a, String old, String one, String two) {
        type(a, R.id.edt_oldPassWord, old);
        type(a, R.id.edt_newsPassWord, one);
        type(a, R.id.edt_newsOnePassWord, two);
        click(a, R.id.btn_submitUpdate);
    }

    /** Resets the demo user's password through the forgot-password screens with these two entries. */
    private ResetPassWordActivity resetPassword(boolean rightCode, String one, String two) {
        // Starts signed out, from the password-login screen's forgot-password link, and always
        // uses the DEMO phone.
        ForGetPassWordActivity forgot = open(start(AccountLoginActivity.class, null), R.id.tv_accountPassWord,
                ForGetPassWordActivity.class);
        type(forgot, R.id.edt_PhoneCode_number, DEMO);
        click(forgot, R.id.tv_code_get);
        // The code is typed only after the server has recorded one for DEMO.
        await(() -> server.lastSmsCode(DEMO) != null);
        // Appending "0" makes the entry one character longer than the real code, so it can never
        // match.
        type(forgot, R.id.edt_PhoneCode_Code, server.lastSmsCode(DEMO) + (rightCode ? "" : "0"));
        ResetPassWordActivity reset = open(forgot, R.id.btn_PhoneCode_next, ResetPassWordActivity.class);
        type(reset, R.id.edt_reset_passWordOne, one);
        type(reset, R.id.edt_reset_new_passWordTwo, two);
        click(reset, R.id.btn_reset_NewsPassWord);
        return reset;
    }

    private SettingPayPassWordActivity payKeypad(String phone) throws Exception {
        signIn(phone, 2);
        UpdatePayPassWordActivity sms = open(start(SettingActivity.class, null), R.id.liner_setting_payPass,
                UpdatePayPassWordActivity.class);
        // The toast confirms the send before lastSmsCode is read for this phone.
        click(sms, R.id.tv_SendPayCode);
        awaitToast("发送成功");
        type(sms, R.id.edt_payCode, server.lastSmsCode(phone));
        return open(sms, R.id.btn_pay_sure, SettingPayPassWordActivity.class);
    }

    private UpdateCodeActivity newPhoneScreen() throws Exception {
        signIn(DEMO, 1);
        UpdatePhoneActivity check = open(start(SettingActivity.class, null), R.id.liner_setting_phone,
                UpdatePhoneActivity.class);
        assertEquals("修改注册手机", text(check, R.id.update_title));
        // The check screen must accept this entry before Next leads to the new-phone screen.
        type(check, R.id.update_edt_phone, "123456");
        return open(check, R.id.btn_update_next, UpdateCodeActivity.class);
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        // Both entries match, so the reset should succeed and the new password must log in.
        ResetPassWordActivity reset = resetPassword(true, "new666", "new666");
        awaitToast("修改成功");
        assertTrue(reset.isFinishing());
        assertTrue(loginWorks(DEMO, "new666"));
    }

    @Test
    public void agreementAndPrivacyPages() {
        // No sign-in is needed. The same H5 activity serves both pages; only its title and loaded
        // page differ.
        CalroVexUserH5Activity page = open(start(SettingActivity.class, null), R.id.liner_xieyi, CalroVexUserH5Activity.class);
        assertEquals("用户协议", text(page, R.id.tv_h5_title));
        assertEquals("http://www.app-site.example/index/UserAgreement.html",
                shadowOf((WebView) page.findViewById(R.id.h5_webView)).getLastLoadedUrl());
        page = open(start(AccountLoginActivity.class, null), R.id.tv_account_zhengce, CalroVexUserH5Activity.class);
        assertEquals("隐私政策", text(page, R.id.tv_h5_title));
    }

    @Test
    public void updateCheckFindsTheInstalledVersionCurrent() throws Exception {
        signIn(DEMO, 1);
        start(MainActivity.class, null);
        // The stored versions value becoming 1.0 shows the version check has answered. Settling
        // then lets any renewal dialog appear before the test asserts there is none.
        await(() -> "1.0".equals(prefs("versions", "")));
        settle();
        assertEquals(null, dialogWith(R.id.btn_main_renewal));
    }

    @Test
    public void backKeyOnceAsksToPressAgain() throws Exception {
        signIn(DEMO, 1);
        MainActivity main = start(MainActivity.class, null);
        // A single back press is sent directly. The screen must show the hint and stay open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        awaitToast("再按一次退出");
        assertFalse(main.isFinishing());
    }

    @Test
    public void logOut() throws Exception {
        SettingActivity settings = open(myTab(DEMO, 1), R.id.ibt_setting, SettingActivity.class);
        click(settings, R.id.liner_exitLogin);
        // Confirms in the exit dialog. Afterwards the login screen must be started and the stored
        // token emptied.
        dialogWith(R.id.btn_exit_yes).findViewById(R.id.btn_exit_yes).performClick();
        assertEquals(AccountLoginActivity.class.getName(), awaitStarted(settings).getComponent().getClassName());
        assertEquals("", prefs("jwtToken", ""));
    }

    @Test
    public void changeLoginPassword() throws Exception {
        UpdateLoginPassWordActivity a = loginPasswordScreen(DEMO);
        passwords(a, "123456", "abc789", "abc789");
        awaitToast("修改成功");
        assertTrue(loginWorks(DEMO, "abc789"));
        // The old password must stop working, not just the new one start working.
        assertFalse(loginWorks(DEMO, "123456"));
    }

    @Test
    public void setPayPasswordBySms() throws Exception {
        Map<String, Object> me = signIn("13900000111", 2);
        SettingPayPassWordActivity keypad = payKeypad("13900000111");
        keys(keypad, "258025");
        // After the first six digits the keypad asks for them again instead of saving.
        assertEquals("请再次输入支付密码", text(keypad, R.id.tv_payMsg));
        keys(keypad, "258025");
        awaitToast("设置成功");
        // The server stores the pay password in the same hashed form used for login.
        assertEquals(hash("258025"), server.store.byId("users", ((Number) me.get("id")).longValue()).get("payPassword"));
    }

    @Test
    public void changePayPasswordWithTheOldOne() throws Exception {
        Map<String, Object> me = signIn("13900000112", 1);
        // A pay password is set first through the API, with a fresh SMS code, so the old-password
        // route has one to check.
        call("api/users/registerCode", null, "phone", "13900000112");
        call("api/users/updatePayment", (String) me.get("jwtToken"), "phone", "13900000112",
                "code", server.lastSmsCode("13900000112"), "newPayment", hash("111111"));
        UpdateLoginPassWordActivity a = open(start(SettingActivity.class, null), R.id.liner_setting_oldPayPass,
                UpdateLoginPassWordActivity.class);
        // The pay-password row reuses the login-password screen under a different title.
        assertEquals("修改支付密码", text(a, R.id.update_title));
        passwords(a, "111111", "222222", "222222");
        awaitToast("修改成功");
        assertEquals(hash("222222"), server.store.byId("users", ((Number) me.get("id")).longValue()).get("payPassword"));
    }

    @Test
    public void changeRegisteredPhone() throws Exception {
        UpdateCodeActivity a = newPhoneScreen();
        type(a, R.id.edt_UpdatePhone, "13900000113");
        click(a, R.id.tv_PhoneCode);
        await(() -> server.lastSmsCode("13900000113") != null);
        type(a, R.id.edt_UpdateCode, server.lastSmsCode("13900000113"));
        click(a, R.id.btn_update);
        awaitToast("修改成功");
        // After the phone change the session ends: the login screen opens and the token is
        // cleared.
        assertEquals(AccountLoginActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        assertEquals("", prefs("jwtToken", ""));
        // The account keeps its password under the new phone, and the old phone no longer logs in.
        assertTrue(loginWorks("13900000113", "123456"));
        assertFalse(loginWorks(DEMO, "123456"));
    }

    @Test
    public void profileSummary() throws Exception {
        MainActivity main = myTab(DEMO, 2);
        // The expected values are the seeded profile of DEMO, signed in with type 2.
        assertEquals("王建国", text(main, R.id.tv_userName));
        assertEquals("西安建工一班", text(main, R.id.tv_teamName));
        assertEquals("260元/天", text(main, R.id.tv_skillPrice));
        assertEquals("找工作", text(main, R.id.tv_myStaffStatus));
        assertEquals("已通过", text(main, R.id.tv_myUserStatus));
        assertEquals("员工", text(main, R.id.tv_userRank));
    }

    @Test
    public void profileReplyAfterTheAppClosedIsDropped() throws Exception {
        signIn(DEMO, 2);
        // Built through a controller rather than start, so the activity can be paused, stopped and
        // destroyed while its request is pending.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // the backend answers only once the screen is gone
        whileBackendWaits(() -> {
            click(c.get(), R.id.radio_btn_five);
            // Idling the main looper runs the tab click before the screen is destroyed.
            shadowOf(Looper.getMainLooper()).idle();
            c.pause().stop().destroy();
        });
        // The held reply arrives here, after destruction. The test passes when handling it throws
        // nothing.
        settle();
    }

    @Test
    public void toggleWorkState() throws Exception {
        MainActivity main = myTab("13900000115", 2);
        assertEquals("找工作", text(main, R.id.tv_myStaffStatus));
        click(main, R.id.liner_state);
        Dialog d = dialogWith(R.id.btn_sureState);
        d.findViewById(R.id.radBtn_StateRest).performClick();
        d.findViewById(R.id.btn_sureState).performClick();
        // The label changes once the new state is accepted, and the dialog must also be closed by
        // then.
        await(() -> "休息中".equals(text(main, R.id.tv_myStaffStatus)));
        assertFalse(d.isShowing());
    }

    @Test
    public void applyToBeWorkerThenOpenRoleChooser() throws Exception {
        MainActivity main = myTab("13900000116", 2);
        assertEquals("未开启", text(main, R.id.tv_myUserStatus));
        click(main, R.id.liner_shenfen);
        // For a user whose status is not yet enabled, the row opens a confirmation dialog instead
        // of a screen.
        dialogWith(R.id.staff_dialog_sure).findViewById(R.id.staff_dialog_sure).performClick();
        await(() -> "已通过".equals(text(main, R.id.tv_myUserStatus)));
        // Once the status reads 已通过, the same row opens IdentityActivity.
        click(main, R.id.liner_shenfen);
        assertEquals(IdentityActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void chooseRoleOrOpenTheShop() throws Exception {
        signIn(DEMO, 1);
        IdentityActivity a = start(IdentityActivity.class, null);
        click(a, R.id.tv_go_shop);
        assertEquals(ShoppingMainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        click(a, R.id.tv_work);
        assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        // Choosing work stores type 2. Tabs started afterwards are checked for the type-2 label.
        assertEquals(2, prefs("type", 0));
        MainActivity tabs = start(MainActivity.class, null);
        settle();
        assertEquals("班组找活", text(tabs, R.id.radio_btn_two));
    }

    @Test
    public void aboutAndShare() throws Exception {
        MainActivity main = myTab(DEMO, 1);
        // The About screen shows the stored version, so it is opened only after the version check
        // has saved 1.0.
        await(() -> "1.0".equals(prefs("versions", "")));
        AboutMeActivity about = open(main, R.id.liner_about_me, AboutMeActivity.class);
        assertEquals("最新版本：1.0", text(about, R.id.tv_old_code));
        click(about, R.id.tv_invoiceInfo);
        // Sharing goes through a chooser that wraps an ACTION_SEND whose text ends with the
        // download page address.
        Intent chooser = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://jobapp.example/index/upload/download.html"));
    }

    @Test
    public void callCustomerService() throws Exception {
        MainActivity main = myTab(DEMO, 2);
        click(main, R.id.liner_phone);
        Intent dial = awaitStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer. The number must equal the one shown on the tab.
        assertEquals("tel:" + text(main, R.id.my_tv_phone), dial.getDataString());
    }

    @Test
    public void passwordAndPhoneScreensCheckTheirInput() throws Exception {
        // Each check runs on a fresh screen: differing reset entries, an empty old password, then
        // a ten-digit phone number, one digit short.
        resetPassword(true, "new666", "new667");
        awaitToast("两次密码输入不一致");
        passwords(loginPasswordScreen(DEMO), "", "abc789", "abc789");
        awaitToast("请输入旧密码");
        UpdateCodeActivity phone = newPhoneScreen();
        type(phone, R.id.edt_UpdatePhone, "1390000011");
        click(phone, R.id.btn_update);
        awaitToast("手机号无效");
    }

    @Test
    public void payKeypadClosesAfterTheThirdMismatch() throws Exception {
        SettingPayPassWordActivity keypad = payKeypad("13900000117");
        keys(keypad, "111111");
        // Two mismatches in a row keep the screen open. Six deletes clear the entry, so the next
        // six digits form a new confirmation.
        for (int i = 0; i < 2; i++) {
            keys(keypad, "222222");
            awaitToast("两次密码输入不一致，请重新输入");
            for (int k = 0; k < 6; k++) {
                click(keypad, R.id.tv_deletePassWord);
            }
            assertFalse(keypad.isFinishing());
        }
        // The third mismatch ends the flow: the toast asks for the password to be set again and
        // the screen finishes.
        keys(keypad, "333333");
        awaitToast("请重新设置密码");
        assertTrue(keypad.isFinishing());
    }

    @Test
    public void serverRefusalsAreShown() throws Exception {
        resetPassword(false, "new666", "new666");
        awaitToast("验证码错误");
        passwords(loginPasswordScreen(DEMO), "999999", "abc789", "abc789");
        awaitToast("旧密码错误");
        // codeLogin registers a second account with this phone, so the number is taken.
        String taken = (String) codeLogin("13900000118").get("phone");
        // That login already sent a code, so the new one is recognised by differing from it.
        String before = server.lastSmsCode(taken);
        UpdateCodeActivity phone = newPhoneScreen();
        type(phone, R.id.edt_UpdatePhone, taken);
        click(phone, R.id.tv_PhoneCode);
        await(() -> !before.equals(server.lastSmsCode(taken)));
        type(phone, R.id.edt_UpdateCode, server.lastSmsCode(taken));
        click(phone, R.id.btn_update);
        awaitToast("该手机号已注册");
    }
}
