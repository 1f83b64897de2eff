/*
 * Listens to the GPS provider and exposes its latest fix only while that fix is under a minute
 * old. startUpdates first calls stopUpdates, so the listener and timer are never registered twice.
 * It then, only when GPS is enabled, requests updates and schedules a 60-second timer task.
 */
package com.fenlezo.android.framework.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.fenlezo.android.framework.util.LogUtil;

import java.util.Timer;

public class GpsLocation {
    private LocationManager locationManager;
    private LocationListener locationListener;
    private Timer timeoutTimer;
    /**
     * Package-visible fields that getRecentLocation reads as the fix and the millisecond clock
     * time it was stored.
     */
    Location lastLocation;
    long lastLocationTime;

    public GpsLocation(Context context) {
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        this.locationListener = new GpsLocationListener(this);
    }

    public void startUpdates() {
        stopUpdates();
        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Asks for updates at most every 5000 ms, with no minimum distance.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 5000, 0, locationListener);
                // Timer(false) runs a non-daemon thread until it is cancelled.
                timeoutTimer = new Timer(false);
                timeoutTimer.schedule(new GpsLocationTimerTask(this), 60 * 1000);
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    public void stopUpdates() {
        try {
            locationManager.removeUpdates(locationListener);
            if(timeoutTimer != null){
                timeoutTimer.cancel();
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }
    
    public Location getRecentLocation(){
        if(lastLocation != null){
            long time = System.currentTimeMillis() - lastLocationTime;
            // A fix stored 59,999 ms ago is returned. At 60,000 ms or older, or with no fix, the
            // result is null.
            if(time < 60 * 1000){
                return lastLocation;
            }
        }
        return null;
    }
    
}
