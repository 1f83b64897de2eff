// Stand-in for the map SDK's cell-based location provider: hands its listeners on to the
// platform LocationManager (network provider, then gps), so the platform's fixes reach them.
package com.ellaza.android.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CellLocationProvider {
    private final LocationManager manager;
    private final Looper looper;
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();

    public CellLocationProvider(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        looper = context.getMainLooper();
    }

    public synchronized void addLocationListener(LocationListener listener) {
        listeners.add(listener);
    }

    /** Asks the platform for updates to every listener, from the network and gps providers. */
    public synchronized void enableLocation() {
        List<String> providers = manager.getAllProviders();
        for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (providers.contains(provider)) {
                for (LocationListener listener : listeners) {
                    manager.requestLocationUpdates(provider, 0, 0, listener, looper);
                }
            }
        }
    }

    public synchronized void disableLocation() {
        for (LocationListener listener : listeners) {
            manager.removeUpdates(listener);
        }
    }

    public synchronized void clearLocationListener() {
        listeners.clear();
    }
}
