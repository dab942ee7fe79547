// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient), the device's position: each
// startLocation() reports one fix, on the main looper, at the point the system properties "biying.lat" and
// "biying.lng" give (default: the Bell Tower of Xi'an), with the address of the nearest place in the AMap
// search stand-in's places.csv.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.Place;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(fix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation fix() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("biying.lat", "34.261023")));
        location.setLongitude(Double.parseDouble(System.getProperty("biying.lng", "108.947217")));
        Place place = Place.nearest(location.getLatitude(), location.getLongitude());
        location.country = "中国";
        location.province = place.province;
        location.city = place.city;
        location.district = place.district;
        location.street = place.street;
        location.streetNum = place.number;
        location.address = place.formatAddress();
        return location;
    }
}
