// Not an AMap class: the shared reader of places.csv (next to this file), the small places data that the AMap
// search stand-in answers from and the AMap location stand-in takes its address from. One place per line:
// name,address,lat,lng,province,city,district,street,number.
package com.amap.api.services;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Place {

    private static List<Place> all;

    public final String name;
    public final String address;
    public final double lat;
    public final double lng;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String number;

    private Place(String[] f) {
        name = f[0];
        address = f[1];
        lat = Double.parseDouble(f[2]);
        lng = Double.parseDouble(f[3]);
        province = f[4];
        city = f[5];
        district = f[6];
        street = f[7];
        number = f[8];
    }

    public static synchronized List<Place> all() {
        if (all == null) {
            List<Place> places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Place.class.getResourceAsStream("places.csv"), StandardCharsets.UTF_8))) {
                in.readLine();
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        places.add(new Place(line.split(",", -1)));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            all = places;
        }
        return all;
    }

    /** The place closest to the point. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        double scale = Math.cos(Math.toRadians(lat));
        for (Place place : all()) {
            double dLat = place.lat - lat;
            double dLng = (place.lng - lng) * scale;
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    /** The full address, as AMap formats it: province, city, district, then the street address. */
    public String formatAddress() {
        return province + city + district + address;
    }
}
