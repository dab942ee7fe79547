// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): only named by the listener;
// the app asks for no forward geocoding, so none is ever made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
