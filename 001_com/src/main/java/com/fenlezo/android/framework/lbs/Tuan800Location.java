/*
 * Produces one fix for a LocationService listener by combining Android network-provider updates
 * with a NetworkLocation lookup on a background thread, bounded by a timeout. locate records the
 * last known GPS or network fix and registers for network updates. It then creates a handler on
 * the calling looper thread, starts the worker thread and schedules the timer. finish unregisters,
 * cancels the timer and the NetworkLocation callback, stores a non-null fix in the LocationService
 * and calls the listener.
 */
package com.fenlezo.android.framework.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.util.LogUtil;

import java.util.Timer;

public class Tuan800Location {
    private LocationManager locationManager;
    private LocationListener locationListener;
    private LocationService.Listener listener;
    private Timer timeoutTimer;

    NetworkLocation networkLocation;
    Handler handler;
    private Context context;

    /**
     * lastKnownLocation is read at the start of locate. cachedLocation is reset to null each time
     * network updates are requested.
     */
    Location lastKnownLocation;
    Location cachedLocation;

    public Tuan800Location(Context context) {
        this.context = context;
        locationManager = (LocationManager) this.context
                .getSystemService(Context.LOCATION_SERVICE);
        networkLocation = new NetworkLocation(context);
        this.locationListener = new Tuan800LocationListener(this);
    }

    private void requestNetworkUpdates() {
        cachedLocation = null;
        // Removing first keeps the listener from being registered twice.
        locationManager.removeUpdates(locationListener);
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Zero time and zero distance ask for every update. Nothing is registered if the
                // network provider is off.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    synchronized void finish(Location location) {
        // Cleanup errors are only logged, so the listener still runs. A null location is passed to
        // the listener but not stored.
        try {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            networkLocation.cancel();
        } catch (Exception e) {
            LogUtil.error(e);
        }
        
        if (location != null) {
            ServiceManager.getLocationService().setLocation(location);
            ServiceManager.getLocationService().setTimeout(System.currentTimeMillis());
        }
        if (listener != null) {
            listener.onLocation(location);
        }
    }
    

    private void initHandler() {
        // On the main thread the handler is bound to the main looper, otherwise to this thread's
        // looper. A thread with no looper gets an IllegalArgumentException before the worker
        // thread starts.
        if (Looper.getMainLooper() != null && Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()){
            handler  = new Handler(Looper.getMainLooper());
        }else if (Looper.myLooper() != null){
            handler  = new Handler(Looper.myLooper());
        }else{
            throw new IllegalArgumentException("Tuan800Location: location need to run in a looper thread.");
        }
        (new Thread(new NetworkLocationRequestTask(this))).start();
    }

    private void startTimeout(int timeout) {
        // new Handler() needs a looper on this thread, which initHandler has already required by
        // the time this runs.
        Handler h = new Handler();
        timeoutTimer = new Timer(true);
        timeoutTimer.schedule(new Tuan800LocationTimerTask(this,h), timeout);
    }

    public synchronized void locate( int timeout) {
        // GPS is preferred and the network provider's last fix is the fallback; both may be null.
        lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastKnownLocation == null) {
            lastKnownLocation = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        requestNetworkUpdates();
        initHandler();
        startTimeout(timeout);    
    }

    public void setListener(LocationService.Listener listener) {
        this.listener = listener;
    }
}
