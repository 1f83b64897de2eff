/*
 * Gets a fix from a CellLocationProvider and reports it to a LocationService listener. The
 * constructor posts provider creation to the main looper. requestLocation waits on lock if the
 * provider is not yet set, then registers itself, enables the provider and starts a timeout timer.
 * The first onLocationChanged leads to finish, which shuts down the provider and timer, stores a
 * non-null fix in the LocationService and calls the listener.
 */
package com.fenlezo.android.framework.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;

import com.ellaza.android.location.CellLocationProvider;
import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.util.LogUtil;

import java.util.Timer;

public class MbLocation implements LocationListener {
    private LocationService.Listener listener;
    private int pendingUpdates;
    private Timer timeoutTimer;
    /**
     * Monitor that requestLocation waits on while provider is still null.
     */
    final Object lock = new Object();
    Location location;
    Context context;
    CellLocationProvider provider;
    
    public MbLocation(Context context){
        this.context = context;
        new Handler(this.context.getMainLooper()).post(new CellProviderInitializer(this));
    }
    synchronized void finish(Location location) {
        // Cleanup errors are only logged, so the listener is still called. A null location is not
        // stored but is still passed to the listener.
        try{
            provider.disableLocation();
            provider.clearLocationListener();
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
        }catch(Exception e){
            LogUtil.error(e);
        }
        if (location != null) {
            ServiceManager.getLocationService().setLocation(location);
            ServiceManager.getLocationService().setTimeout(
                    System.currentTimeMillis());
        }
        if (listener != null) {
            listener.onLocation(location);
        }
    }
    
    private void startTimeout(int timeout) {
        // new Handler() binds to the calling thread's looper and throws if that thread has none.
        Handler h = new Handler();
        timeoutTimer = new Timer(true);
        timeoutTimer.schedule(new MbLocationTimerTask(this,h), timeout);
    }
    
    public synchronized void requestLocation(int timeout) {
        try{
            synchronized (lock) {
                if(provider == null){
                    // Waits only once, so it depends on a notify on lock after provider is
                    // assigned.
                    lock.wait();
                }
            }
            provider.addLocationListener(this);
            provider.enableLocation();
            // One pending update means the first location delivered completes the request.
            this.pendingUpdates = 1;
            startTimeout(timeout);
        }catch(Exception e){
            LogUtil.error(e);
        }
    }




    public void setListener(LocationService.Listener listener) {
        this.listener = listener;
    }
    @Override
    public void onLocationChanged(Location location) {
        pendingUpdates--;
        this.location = location;
        if (pendingUpdates < 1) {
            finish(this.location);
        }
    }
    @Override
    public void onProviderDisabled(String provider) {
        
    }
    @Override
    public void onProviderEnabled(String provider) {
        
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        
    }
    
    
    
}
