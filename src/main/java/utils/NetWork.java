package utils;

import android.content.Context;

/**
 * Backend base addresses. The base comes from the system property "biying.backend"
 * (default: this machine), so a test or a run can point the app at its backend.
 */
public class NetWork {

    private static String getBase() {
        String base = System.getProperty("biying.backend", "http://127.0.0.1:8686/");
        return base.endsWith("/") ? base : base + "/";
    }

    public static String getProt() {
        return getBase() + "api/";
    }

    public static String getShopProt() {
        return getBase() + "shop/";
    }

    /**
     * Prefix for the relative image paths: the srcUrl the login stored, else the backend's files.
     */
    public static String getImageUrl(Context context) {
        String srcUrl = (String) new SharedPreferencesHelper(context, "login").getSharedPreference("srcUrl", "");
        if (srcUrl != null && srcUrl.length() > 0) {
            return srcUrl;
        }
        return getBase() + "files/";
    }
}
