/*
 * Rebuilds an Address from a Parcel by reading nine strings and then a Location, and makes typed
 * Address arrays for the Parcelable machinery.
 */
package com.fenlezo.android.framework.lbs;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

final class AddressCreator
  implements Parcelable.Creator<Address>
{
  @Override
  public Address createFromParcel(Parcel in)
  {
    Address address = new Address();
    // Parcel values carry no names, so these reads must keep the exact order in which the fields
    // were written; one read out of place shifts every later value into the wrong field.
    address.country = in.readString();
    address.province = in.readString();
    address.city = in.readString();
    address.district = in.readString();
    address.route = in.readString();
    address.streetNumber = in.readString();
    address.extra = in.readString();
    address.formattedAddress = in.readString();
    address.street = in.readString();
    address.location = in.readParcelable(Location.class.getClassLoader());
    return address;
  }

  @Override
  public Address[] newArray(int size)
  {
    return new Address[size];
  }
}
