// Stand-in for the map SDK's point type that MapView.d() returns, with its coordinate getters;
// the app passes it wherever a GeoPoint is taken.
package com.ellaza.android.maps;

public class g extends GeoPoint {
    public g(int latitudeE6, int longitudeE6) {
        super(latitudeE6, longitudeE6);
    }

    /** Latitude in microdegrees. */
    public int a() {
        return lat;
    }

    /** Longitude in microdegrees. */
    public int b() {
        return lng;
    }
}
