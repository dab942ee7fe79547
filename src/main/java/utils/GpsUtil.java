/*
 * Reads the location service's provider settings, which tell whether location is switched on, not
 * whether a position fix exists yet.
 */
package utils;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtil {

    /**
     * True when GPS or network location is enabled.
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
