package com.fenlezo.android.framework.lbs;

import android.location.Location;

class NetworkLocationCallback
  implements NetworkLocation.ICallback
{
  final NetworkLocationRequestTask requestTask;

  NetworkLocationCallback(NetworkLocationRequestTask paramNetworkLocationRequestTask)
  {
    this.requestTask = paramNetworkLocationRequestTask;
  }

  @Override
  public void onLocation(NetworkLocation.GeoLocation paramGeoLocation)
  {
    if (paramGeoLocation != null)
    {
      Location localLocation = new Location(paramGeoLocation.radioType);
      localLocation.setLatitude(paramGeoLocation.latitude);
      localLocation.setLongitude(paramGeoLocation.longitude);
      localLocation.setAccuracy(paramGeoLocation.accuracy);
      this.requestTask.tuan800Location.handler.post(new LocationDispatchTask(this, localLocation));
    }
  }
}
