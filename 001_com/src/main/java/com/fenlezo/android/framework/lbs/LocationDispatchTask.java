/*
 * Runnable posted to the Tuan800Location's handler so that finish receives the network-derived
 * location on that handler's thread instead of the callback's thread.
 */
package com.fenlezo.android.framework.lbs;

import android.location.Location;

class LocationDispatchTask
  implements Runnable
{
  final Location location;
  final NetworkLocationCallback callback;

  LocationDispatchTask(NetworkLocationCallback callback, Location location)
  {
    this.callback = callback;
    this.location = location;
  }

  @Override
  public void run()
  {
    this.callback.requestTask.tuan800Location.finish(this.location);
  }
}
