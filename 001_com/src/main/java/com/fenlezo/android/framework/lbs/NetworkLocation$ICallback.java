package com.fenlezo.android.framework.lbs;

/**
 * Receives the network lookup result, or null when the service returned no location or the request
 * failed.
 */
public interface NetworkLocation$ICallback {
    public void onLocation(NetworkLocation$GeoLocation location);
}
