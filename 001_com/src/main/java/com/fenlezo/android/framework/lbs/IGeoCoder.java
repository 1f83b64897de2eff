/*
 * Contract for turning a location into an Address synchronously.
 */
package com.fenlezo.android.framework.lbs;

import android.location.Location;

public interface IGeoCoder {
    public Address reverseGeocode(Location location);
}
