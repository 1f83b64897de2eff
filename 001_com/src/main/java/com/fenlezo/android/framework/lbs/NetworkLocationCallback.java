/*
 * Turns a GeoLocation result into an android Location and posts it to the Tuan800Location's
 * handler, where LocationDispatchTask hands it to finish.
 */
package com.fenlezo.android.framework.lbs;

import android.location.Location;

class NetworkLocationCallback
  implements NetworkLocation.ICallback
{
  final NetworkLocationRequestTask requestTask;

  NetworkLocationCallback(NetworkLocationRequestTask requestTask)
  {
    this.requestTask = requestTask;
  }

  @Override
  public void onLocation(NetworkLocation.GeoLocation geoLocation)
  {
    // A null result posts nothing, so finish is not called from this path.
    if (geoLocation != null)
    {
      // radioType becomes the Location's provider name; accuracy is copied unchanged.
      Location location = new Location(geoLocation.radioType);
      location.setLatitude(geoLocation.latitude);
      location.setLongitude(geoLocation.longitude);
      location.setAccuracy(geoLocation.accuracy);
      this.requestTask.tuan800Location.handler.post(new LocationDispatchTask(this, location));
    }
  }
}
