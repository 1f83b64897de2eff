/*
 * Chooses a location backend by Config.locationSource and holds the last fix that backend reports.
 * requestLocation resolves a context and clamps the timeout. A source of 1 hands the listener to
 * MbLocation. Any other source answers at once from a GPS fix under a minute old, or else starts a
 * Tuan800Location lookup; in both of those cases it also starts GPS updates.
 */
package com.fenlezo.android.framework.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.Config;

public class LocationService {

    private Context context;
    private Location location;
    /**
     * Both backends' finish methods store System.currentTimeMillis() here when they keep a fix, so
     * this holds a clock time, not a duration.
     */
    private long timeout = 0;
    private LocationManager locationManager;
    private GpsLocation gpsLocation;

    public LocationService(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gpsLocation = new GpsLocation(context);
    }

    public Location getLocation() {
        return location;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public synchronized void requestLocation(Context context,
            Listener listener, int timeout) {
        // Falls back first to the application's stored context, then to the application object
        // itself.
        if (context == null) {
            context = Application.getInstance().context;
        }
        if (context == null) {
            context = Application.getInstance();
        }
        // Timeouts under 10,000 ms are raised, so 3000 becomes 10000. Larger values pass through
        // unchanged.
        if (timeout < 10 * 1000) {
            timeout = 10 * 1000;
        }
        if(Config.locationSource == 1){
            MbLocation mbLocation = new MbLocation(context);
            mbLocation.setListener(listener);
            mbLocation.requestLocation(timeout);
        }else{
            Tuan800Location tuan800Location = new Tuan800Location(context);
            tuan800Location.setListener(listener);
            Location recentLocation = gpsLocation.getRecentLocation();
            if(recentLocation != null){
                listener.onLocation(recentLocation);
            }else{
                tuan800Location.locate(timeout);
            }
            // GPS updates start on this path whether or not a recent fix answered the listener.
            gpsLocation.startUpdates();
        }
        
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public long getTimeout() {
        return timeout;
    }
    

    public interface Listener {
        public void onLocation(Location location);
    }
}
