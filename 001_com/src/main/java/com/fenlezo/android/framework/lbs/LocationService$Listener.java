package com.fenlezo.android.framework.lbs;

import android.location.Location;

/**
 * Called when a locator finishes; the location is passed through even when it is null.
 */
public interface LocationService$Listener {
    public void onLocation(Location location);
}
