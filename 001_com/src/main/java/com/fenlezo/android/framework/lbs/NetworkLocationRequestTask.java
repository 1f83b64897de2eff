/*
 * Starts a network location lookup through the Tuan800Location's networkLocation, with a callback
 * that leads back to the same Tuan800Location.
 */
package com.fenlezo.android.framework.lbs;

class NetworkLocationRequestTask
  implements Runnable
{
  final Tuan800Location tuan800Location;

  NetworkLocationRequestTask(Tuan800Location tuan800Location)
  {
    this.tuan800Location = tuan800Location;
  }

  @Override
  public void run()
  {
    this.tuan800Location.networkLocation.locate(new NetworkLocationCallback(this));
  }
}
