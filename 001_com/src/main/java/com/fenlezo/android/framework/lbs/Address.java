/*
 * Plain holder of address parts and the location they describe. It is Parcelable so it can travel
 * between components, and CREATOR rebuilds it on the receiving side.
 */
package com.fenlezo.android.framework.lbs;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address found for a location. Only the fields AddressCreator reads go into a Parcel.
 */
public class Address implements Parcelable {

    /**
     * Needed by the Parcelable contract; it must read the fields in the order writeToParcel writes
     * them.
     */
    public static final Parcelable.Creator<Address> CREATOR = new AddressCreator();

    public String country;
    public String province;
    public String adminArea;
    public String city;
    public String district;
    public String route;
    public String streetNumber;
    public String street;
    public String extra;
    public String formattedAddress;
    public String shortAddress;
    public String busStation;
    public String postalCode;
    public Location location;

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as AddressCreator reads.
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(route);
        dest.writeString(streetNumber);
        dest.writeString(extra);
        dest.writeString(formattedAddress);
        dest.writeString(street);
        // The flags pass through, so the Location is written with the same options.
        dest.writeParcelable(location, flags);
    }
}
