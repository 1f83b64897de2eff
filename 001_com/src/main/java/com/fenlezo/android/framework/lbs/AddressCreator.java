package com.fenlezo.android.framework.lbs;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

final class AddressCreator
  implements Parcelable.Creator<Address>
{
  @Override
  public Address createFromParcel(Parcel paramParcel)
  {
    Address localAddress = new Address();
    localAddress.country = paramParcel.readString();
    localAddress.province = paramParcel.readString();
    localAddress.city = paramParcel.readString();
    localAddress.district = paramParcel.readString();
    localAddress.route = paramParcel.readString();
    localAddress.streetNumber = paramParcel.readString();
    localAddress.extra = paramParcel.readString();
    localAddress.formattedAddress = paramParcel.readString();
    localAddress.street = paramParcel.readString();
    localAddress.location = ((Location)paramParcel.readParcelable(Location.class.getClassLoader()));
    return localAddress;
  }

  @Override
  public Address[] newArray(int paramInt)
  {
    return new Address[paramInt];
  }
}
