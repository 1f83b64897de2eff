/*
 * Turns a location into an Address, either synchronously through a geocoder chosen by
 * Config.addressSource or asynchronously through a network request whose callback receives the
 * result. For the async path, a thread without a looper gets one prepared and then blocks in
 * Looper.loop(). The ownsLooper flag records, per thread, whether this call created that looper.
 */
package com.fenlezo.android.framework.lbs;

import android.location.Location;
import android.os.Looper;

import com.fenlezo.android.framework.Config;
import com.fenlezo.android.framework.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class AddressService {
    // per calling thread, as GeocodeCallback runs on the thread that asked
    final ThreadLocal<Boolean> ownsLooper = new ThreadLocal<Boolean>();
    CachedAddress cachedAddress = new CachedAddress(this);

    private IGeoCoder geoCoder; 
    
    public AddressService() {
        // A source of 1 selects MbGeoCoder; any other value selects GoogleGeoCoder.
        if(Config.addressSource == 1){
            geoCoder = new MbGeoCoder();
        }else{
            geoCoder = new GoogleGeoCoder();
        }
    }



    private Map cache = new HashMap();

    /**
     * Synchronized, so one service instance runs only one synchronous lookup at a time.
     */
    public synchronized Address reverseGeocode(Location location) {
        return geoCoder.reverseGeocode(location);
    }

    public void reverseGeocodeAsync(final Location location,
            final Listener listener) {
        // Reset on every call, so a flag left over from an earlier call on this thread cannot
        // start a loop.
        ownsLooper.set(false);
        final Address address = new Address();
        address.location = location;
        if (location != null) {
            String urlAddress = "http://maps.google.com/maps/api/geocode/json?latlng="
                    + location.getLatitude()
                    + ","
                    + location.getLongitude()
                    + "&sensor=true&language=zh-CN";
            if (Looper.myLooper() == null) {
                ownsLooper.set(true);
                Looper.prepare();
            }
            ServiceManager.getNetworkService().getAsync(urlAddress,
                    new GeocodeCallback(this, address, listener));
            if (ownsLooper.get()) {
                // Looper.loop() blocks this thread and dispatches its messages until the looper is
                // quit.
                Looper.loop();
            }
        } else {
            // A null location is answered at once, on the calling thread, with an address whose
            // location is null.
            listener.onAddress(address);
        }

    }

    public interface Listener {
        public void onAddress(Address address);
    }
}
