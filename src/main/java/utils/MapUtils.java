/*
 * Starts navigation in an installed map app: it tries AMap's own link first, falls back to a plain
 * geo: link, and shows a short toast when nothing can open either.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class MapUtils {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * Hands navigation to the point to AMap when installed, else to any app taking a geo: link.
     */
    public static void startGuide(Context context, String latitude, String longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(AMAP_PACKAGE);
        // Latitude and longitude go in unchanged, so they must already be decimal text; for
        // example 1.5 and 2.5 give geo:1.5,2.5 on the fallback.
        intent.setData(Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude));
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "请先安装地图应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // The new-task flag lets a context that is not an activity, such as the application, start
        // the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
