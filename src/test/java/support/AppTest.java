package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/** Base of the job tests: a fresh backend stand-in per test, the app pointed at it, helpers to wait for requests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(0);
        server.start();
        System.setProperty("biying.backend", "http://127.0.0.1:" + server.getPort() + "/");
        Field f = RequestParamUtils.class.getDeclaredField("sharedPreferencesHelper");
        f.setAccessible(true);
        f.set(null, null);
        // the user has granted what BaseActivity asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.INTERNET", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CALL_PHONE",
                "android.permission.MOUNT_UNMOUNT_FILESYSTEMS", "android.permission.ACCESS_FINE_LOCATION");
    }

    @After
    public void stopBackend() {
        server.stop();
        // A GET that finds its answer in xUtils' cache waits for the main looper to take it; the looper of a finished
        // test never will, so such requests are let go here, or they would fill xUtils' thread pool.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals("org.xutils.http.HttpTask") && t.getState() == Thread.State.WAITING) {
                    t.interrupt();
                    break;
                }
            }
        }
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (requests run on xUtils' threads). */
    protected void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until a Toast with this text is shown. */
    protected void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one, and returns its Intent. */
    protected Intent awaitStarted(Activity a) {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets pending requests finish for a moment, then idles the looper. */
    protected void settle() {
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> c, Intent extras) {
        Intent i = extras == null ? new Intent(app(), c) : extras.setClass(app(), c);
        ActivityController<T> ac = Robolectric.buildActivity(c, i).setup();
        return ac.get();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
    }

    /** Calls the backend directly, as the app does, and returns the parsed envelope. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> call(String path, String token, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("authorization", token);
        }
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
        }
        return new Gson().fromJson(b.toString("UTF-8"), Map.class);
    }

    /** A user made by a code login, as CodeLoginActivity makes one; returns its login data (id, jwtToken, ...). */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> codeLogin(String phone) throws Exception {
        call("api/users/registerCode", null, "phone", phone);
        Map<String, Object> r = call("api/users/login", null, "phone", phone, "loginType", "Code",
                "code", server.lastSmsCode(phone), "registrationID", "");
        return (Map<String, Object>) r.get("data");
    }

    /** Stores a session in prefs "login" as the login screens do; type 1 = employer tabs, 2 = worker tabs. */
    protected Map<String, Object> signIn(String phone, int type) throws Exception {
        Map<String, Object> d = codeLogin(phone);
        SharedPreferencesHelper p = new SharedPreferencesHelper(app(), "login");
        p.put("jwtToken", (String) d.get("jwtToken"));
        p.put("userId", ((Number) d.get("id")).intValue());
        p.put("phone", phone);
        p.put("userName", String.valueOf(d.get("userName")));
        p.put("type", type);
        p.put("isFirst", 1);
        return d;
    }
}
