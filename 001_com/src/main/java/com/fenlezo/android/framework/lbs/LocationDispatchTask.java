package com.fenlezo.android.framework.lbs;

import android.location.Location;

class LocationDispatchTask
  implements Runnable
{
  final Location location;
  final NetworkLocationCallback callback;

  LocationDispatchTask(NetworkLocationCallback paramNetworkLocationCallback, Location paramLocation)
  {
    this.callback = paramNetworkLocationCallback;
    this.location = paramLocation;
  }

  @Override
  public void run()
  {
    this.callback.requestTask.tuan800Location.finish(this.location);
  }
}
