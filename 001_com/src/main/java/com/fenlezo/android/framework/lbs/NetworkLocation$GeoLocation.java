package com.fenlezo.android.framework.lbs;

/**
 * Result of a network lookup. Coordinates are 0 when the response lacked them.
 */
public class NetworkLocation$GeoLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
    public String radioType;
    final NetworkLocation networkLocation;

    public NetworkLocation$GeoLocation(NetworkLocation networkLocation) {
        this.networkLocation = networkLocation;
    }
}
