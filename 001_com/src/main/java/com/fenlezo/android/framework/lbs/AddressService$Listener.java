package com.fenlezo.android.framework.lbs;

/**
 * Receives the result of reverseGeocodeAsync, including the location-only Address sent for a null
 * location.
 */
public interface AddressService$Listener {
    public void onAddress(Address address);
}
