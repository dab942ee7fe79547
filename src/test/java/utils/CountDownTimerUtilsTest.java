/*
 * Checks that CountDownTimerUtils, given a TextView, 60000 ms in all and a 1000 ms tick, makes the
 * view unclickable and shows the seconds left. When time runs out it shows 获取验证码 and makes the
 * view clickable again. Time is advanced on the main looper, so no real waiting happens.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerUtilsTest {
    @Test
    public void codeButtonCountsDownThenComesBack() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        new CountDownTimerUtils(tv, 60000, 1000).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tv.isClickable());
        // Either 59 or 60 is accepted, since the first tick may or may not have run when the
        // looper is idled.
        assertTrue(tv.getText().toString().matches("(59|60)秒后获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(tv.getText().toString().matches("(29|30)秒后获取"));
        // Together with the 30 seconds before, 91 seconds pass, well beyond 60, so the finish
        // callback has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", tv.getText().toString());
        assertTrue(tv.isClickable());
    }
}
