// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): a location fix with AMap's error code
// and the address fields the app reads.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    String country;
    String province;
    String city;
    String district;
    String street;
    String streetNum;
    String address;

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAddress() {
        return address;
    }
}
