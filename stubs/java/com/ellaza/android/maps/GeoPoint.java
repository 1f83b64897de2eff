// Stand-in for the map SDK's geographic point: latitude and longitude in microdegrees.
package com.ellaza.android.maps;

public class GeoPoint {
    final int lat, lng;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        lat = latitudeE6;
        lng = longitudeE6;
    }
}
