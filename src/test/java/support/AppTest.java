package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;

import com.google.gson.Gson;
import com.weigan.loopview.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.Store;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;

/** Base of the job tests: a fresh backend stand-in per test, the app pointed at it, helpers to wait for requests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final int[] DIGITS = {R.id.tv_NumberZero, R.id.tv_NumberOne, R.id.tv_NumberTwo, R.id.tv_NumberThree,
            R.id.tv_NumberFour, R.id.tv_NumberFive, R.id.tv_NumberSix, R.id.tv_NumberSeven, R.id.tv_NumberEight,
            R.id.tv_NumberNine};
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

    /** A small file in the app's cache, for a picker to hand back. */
    protected File file(String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    /** Taps the wheel {@code rows} rows below its middle, as a finger does. */
    protected static void tapRow(LoopView wheel, int rows) {
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, y, 0));
    }

    /**
     * Runs the steps while the backend stand-in holds every request: it answers each one under its store's lock, so
     * what the steps send is answered only after they end.
     */
    protected void whileBackendWaits(Runnable steps) {
        synchronized (server.store) {
            steps.run();
        }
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

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The status of a row of the backend stand-in's table. */
    protected long status(String table, long id) {
        return Store.id(server.store.byId(table, id).get("status"));
    }

    protected static int id(Map<String, Object> user) {
        return ((Number) user.get("id")).intValue();
    }

    /** MainActivity once its first tab has loaded. */
    protected MainActivity home() {
        MainActivity main = start(MainActivity.class, null);
        settle();
        return main;
    }

    /** The next screen the activity started, past the system's permission requests (BaseActivity asks on create). */
    protected Intent screen(Activity from) {
        Intent i = awaitStarted(from);
        while (i.getComponent() == null || !i.getComponent().getPackageName().equals(app().getPackageName())) {
            i = awaitStarted(from);
        }
        return i;
    }

    /** Starts the screen the activity opened (for a result or not), checking its class. */
    protected <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = screen(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle();
        return a;
    }

    /** Runs the screen the activity opened for a result, and returns it. */
    protected <T extends Activity> T child(Activity parent, Class<T> c) {
        Intent i = shadowOf(parent).peekNextStartedActivityForResult().intent;
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle();
        return a;
    }

    /** Hands the finished child's result back to the screen that opened it for a result. */
    protected static void back(Activity parent, Activity child) {
        ShadowActivity.IntentForResult r = shadowOf(parent).getNextStartedActivityForResult();
        while (!child.getClass().getName().equals(r.intent.getComponent() == null ? "" : r.intent.getComponent().getClassName())) {
            r = shadowOf(parent).getNextStartedActivityForResult();
        }
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(r.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The first view below v showing this text, or null. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the first view below root showing this text; true if that ran a click listener. */
    protected static boolean clickText(View root, String text) {
        View v = withText(root, text);
        return v != null && v.performClick();
    }

    /** The view measured and laid out on a screen 1080 wide, tall enough for every row of a list. */
    protected static <V extends View> V laidOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
        return v;
    }

    /** Row {@code position} of the list, laid out. */
    protected static View row(RecyclerView list, int position) {
        return laidOut(list).getLayoutManager().findViewByPosition(position);
    }

    protected static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static int count(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof RecyclerView ? count((RecyclerView) v) : ((AdapterView<?>) v).getAdapter().getCount();
    }

    /** The content of the PopupWindow shown last. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types the digits on the pay keypad inside this view. */
    protected static void keypad(View pad, String digits) {
        for (char c : digits.toCharArray()) {
            pad.findViewById(DIGITS[c - '0']).performClick();
        }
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
