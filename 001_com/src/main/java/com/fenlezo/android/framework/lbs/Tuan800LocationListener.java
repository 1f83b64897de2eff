/*
 * Writes each fix into the shared Tuan800Location's cache field and replaces the earlier one;
 * unlike the GPS listener, it records no arrival time.
 */
package com.fenlezo.android.framework.lbs;

import android.location.Location;
import android.location.LocationListener;

/**
 * Keeps the latest network-provider fix; the timeout reports it if the HTTP lookup gives none.
 */
class Tuan800LocationListener implements LocationListener {

    final Tuan800Location tuan800Location;

    Tuan800LocationListener(Tuan800Location tuan800Location) {
        this.tuan800Location = tuan800Location;
    }

    @Override
    public void onLocationChanged(Location location) {
        tuan800Location.cachedLocation = location;
    }
}
