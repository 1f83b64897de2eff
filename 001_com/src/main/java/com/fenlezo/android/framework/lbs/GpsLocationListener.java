/*
 * Stores each fix it receives straight into the shared GpsLocation with no locking, overwriting
 * the previous one and stamping the wall-clock time it arrived.
 */
package com.fenlezo.android.framework.lbs;

import android.location.Location;
import android.location.LocationListener;

/**
 * Keeps each GPS fix with its time in the GpsLocation.
 */
class GpsLocationListener implements LocationListener {

    final GpsLocation gpsLocation;

    GpsLocationListener(GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        gpsLocation.lastLocation = location;
        gpsLocation.lastLocationTime = System.currentTimeMillis();
    }
}
