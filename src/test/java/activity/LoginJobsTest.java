/*
 * Robolectric tests of the signed-out flows: requesting an SMS code, logging in with it, setting
 * the initial password in the dialog that follows, and logging in with a password.
 * codeLoginWithCode fills the code-login screen up to, but not including, pressing login, so each
 * test decides what happens next. Results are checked on screen, in the "login" preferences and,
 * for passwords, by calling the login API directly.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.calrovex.xian.biyingnetwork.welcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import support.AppTest;
import utils.MD5Util;
import utils.SharedPreferencesHelper;

/** Start and account jobs: SMS code, code login, initial password, password login. */
public class LoginJobsTest extends AppTest {
    private static final String PHONE = "13912345678";

    /**
     * The code is typed only after the server has recorded one for PHONE. The agreement box is
     * ticked before the screen is returned.
     */
    private CodeLoginActivity codeLoginWithCode() {
        CodeLoginActivity a = start(CodeLoginActivity.class, null);
        type(a, R.id.code_login_phone, PHONE);
        click(a, R.id.tv_code_get);
        await(() -> server.lastSmsCode(PHONE) != null);
        type(a, R.id.code_login_code, server.lastSmsCode(PHONE));
        ((CheckBox) a.findViewById(R.id.login_checkBox)).setChecked(true);
        return a;
    }

    private Dialog awaitDialog() {
        // Waits until the newest dialog exists and is showing. After a code login this is the
        // initial-password dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void passwords(Dialog d, String one, String two) {
        ((EditText) d.findViewById(R.id.edt_initializePassOne)).setText(one);
        ((EditText) d.findViewById(R.id.edt_initializePassTwo)).setText(two);
        d.findViewById(R.id.btn_initializePass).performClick();
    }

    @Test
    public void startFromTheLandingPageToTheMerchantTabs() {
        MainActivity main = start(MainActivity.class, null);
        // With no session, MainActivity starts the landing screen, and that Intent is used to
        // start it.
        HomeAnimationActivity home = start(HomeAnimationActivity.class, awaitStarted(main));
        click(home, R.id.btn_home_code_login);
        assertEquals(CodeLoginActivity.class.getName(), awaitStarted(home).getComponent().getClassName());
        CodeLoginActivity login = codeLoginWithCode();
        click(login, R.id.btn_code_login);
        // Matching passwords in the dialog lead on to the welcome screen.
        passwords(awaitDialog(), "abc123", "abc123");
        Intent welcome = awaitStarted(login);
        assertEquals(welcomeActivity.class.getName(), welcome.getComponent().getClassName());
        welcomeActivity w = start(welcomeActivity.class, welcome);
        click(w, R.id.btn_welcome_start);
        Intent next = awaitStarted(w);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity tabs = start(MainActivity.class, next);
        settle();
        // The first tab's label is checked once the welcome screen's start button has reached
        // MainActivity.
        assertEquals("找员工", text(tabs, R.id.radio_btn_one));
    }

    @Test
    public void getSmsCode() {
        CodeLoginActivity a = start(CodeLoginActivity.class, null);
        click(a, R.id.tv_code_get);
        awaitToast("手机号不能为空");
        type(a, R.id.code_login_phone, PHONE);
        click(a, R.id.tv_code_get);
        await(() -> server.lastSmsCode(PHONE) != null);
        // While the countdown runs, the button is not clickable and its text ends with the seconds
        // suffix.
        assertFalse(a.findViewById(R.id.tv_code_get).isClickable());
        assertTrue(text(a, R.id.tv_code_get).endsWith("秒后获取"));
    }

    @Test
    public void codeLoginMakesTheUserAndStoresTheSession() {
        CodeLoginActivity a = codeLoginWithCode();
        click(a, R.id.btn_code_login);
        awaitDialog();
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app(), "login");
        assertFalse(((String) prefs.getSharedPreference("jwtToken", "")).isEmpty());
        // A new code-login user is stored with type 1 and the phone that was used.
        assertEquals(1, prefs.getSharedPreference("type", 0));
        assertEquals(PHONE, prefs.getSharedPreference("phone", ""));
    }

    @Test
    public void initialPasswordChecksThenSets() throws Exception {
        CodeLoginActivity a = codeLoginWithCode();
        click(a, R.id.btn_code_login);
        Dialog d = awaitDialog();
        passwords(d, "abc123", "abc124");
        // Differing entries get a toast, and the same dialog then takes matching ones.
        awaitToast("两次密码不一致");
        passwords(d, "abc123", "abc123");
        assertEquals(welcomeActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        Map<String, Object> r = call("api/users/login", null, "phone", PHONE, "loginType", "Password",
                "password", MD5Util.MD5("abc123").substring(8, 24).toLowerCase(), "registrationID", "");
        // The code compares as 1.0 because the parsed reply holds it as a Double.
        assertEquals(1.0, r.get("code"));
    }

    @Test
    public void passwordLogin() throws Exception {
        Map<String, Object> user = codeLogin(PHONE);
        // The password is set on the server directly, so the test can start at the password
        // screen.
        call("api//users/updateUser", (String) user.get("jwtToken"), "id", String.valueOf(((Number) user.get("id")).intValue()),
                "password", MD5Util.MD5("abc123").substring(8, 24).toLowerCase());
        AccountLoginActivity a = start(AccountLoginActivity.class, null);
        type(a, R.id.edt_phone, PHONE);
        type(a, R.id.edt_passWord, "wrong1");
        ((CheckBox) a.findViewById(R.id.accountLogin_checkBox)).setChecked(true);
        click(a, R.id.btn_pass_login);
        // A wrong password is refused with a toast, and the same fields then take the right one.
        awaitToast("密码错误");
        type(a, R.id.edt_passWord, "abc123");
        click(a, R.id.btn_pass_login);
        assertEquals(welcomeActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        assertNotNull(new SharedPreferencesHelper(app(), "login").getSharedPreference("jwtToken", null));
    }
}
