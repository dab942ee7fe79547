/*
 * Runs the launcher path on its own, without the shared AppTest base. It picks a backend, builds
 * MainActivity, follows the Intent it fires to HomeAnimationActivity and prints every visible text
 * on that screen. Nothing is asserted beyond the landing page's class.
 */
package com.calrovex.xian.biyingnetwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import activity.HomeAnimationActivity;
import server.BackendServer;

/** Starts the app as its launcher does and prints what the screen shows; -Dapp.backend points it at a running backend. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Test
    public void launcherOpensTheLandingPage() throws Exception {
        String backend = System.getProperty("app.backend");
        BackendServer server = null;
        // Without -Dapp.backend, an in-process BackendServer on port 0 takes any free port. The
        // URL is then built from the port it actually got.
        if (backend == null) {
            server = new BackendServer(0);
            server.start();
            backend = "http://127.0.0.1:" + server.getPort() + "/";
        }
        // biying.backend is set before any activity is built, so the screens' first calls already
        // see this URL.
        System.setProperty("biying.backend", backend);
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(HomeAnimationActivity.class.getName(), next.getComponent().getClassName());
            Activity landing = Robolectric.buildActivity(HomeAnimationActivity.class, next).setup().get();
            // Idling the main looper runs work posted during setup before the views are read.
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder screen = new StringBuilder();
            texts(landing.getWindow().getDecorView(), screen);
            System.out.println("Backend " + backend + "\nScreen " + landing.getClass().getSimpleName() + ":" + screen);
        } finally {
            // Only a server this test started is stopped. An external backend named by the
            // property is left running.
            if (server != null) {
                server.stop();
            }
        }
    }

    private static void texts(View v, StringBuilder out) {
        // Views that are not VISIBLE are skipped along with all their children. Empty TextViews
        // print nothing, so only text a user could see ends up in the output.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n  [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
