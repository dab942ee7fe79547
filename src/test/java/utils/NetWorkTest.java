/*
 * Checks under Robolectric how NetWork builds backend addresses. With no "biying.backend" system
 * property the API base is the local default; with one set, the API, shop and files bases are that
 * value plus /api/, /shop/ and /files/. A "srcUrl" stored in the "login" SharedPreferences then
 * replaces the files base for image URLs.
 */
package utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetWorkTest {
    @After
    public void clearSetting() {
        // System properties are process-wide, so clearing this after each test keeps the value
        // from reaching other tests.
        System.clearProperty("biying.backend");
    }

    @Test
    public void addressComesFromTheSettingAndLogin() {
        // Cleared at the start too, in case a value was set before this test ran.
        System.clearProperty("biying.backend");
        assertEquals("http://127.0.0.1:8686/api/", NetWork.getProt());

        System.setProperty("biying.backend", "http://localhost:9000");
        assertEquals("http://localhost:9000/api/", NetWork.getProt());
        assertEquals("http://localhost:9000/shop/", NetWork.getShopProt());
        Context context = RuntimeEnvironment.getApplication();
        // No srcUrl has been stored yet, so the image base still follows the backend property.
        assertEquals("http://localhost:9000/files/", NetWork.getImageUrl(context));

        new SharedPreferencesHelper(context, "login").put("srcUrl", "http://localhost:9000/img/");
        assertEquals("http://localhost:9000/img/", NetWork.getImageUrl(context));
    }
}
