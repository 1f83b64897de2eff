// Stand-in for the map SDK's geocoder: hands reverse geocoding on to android.location.Geocoder.
package com.ellaza.android.location;

import android.content.Context;
import android.location.Address;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Geocoder {
    private final android.location.Geocoder geocoder;

    public Geocoder(Context context, Locale locale) {
        geocoder = new android.location.Geocoder(context, locale);
    }

    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        return geocoder.getFromLocation(latitude, longitude, maxResults);
    }
}
