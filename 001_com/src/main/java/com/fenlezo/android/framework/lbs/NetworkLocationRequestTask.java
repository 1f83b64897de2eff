package com.fenlezo.android.framework.lbs;

class NetworkLocationRequestTask
  implements Runnable
{
  final Tuan800Location tuan800Location;

  NetworkLocationRequestTask(Tuan800Location paramTuan800Location)
  {
    this.tuan800Location = paramTuan800Location;
  }

  @Override
  public void run()
  {
    this.tuan800Location.networkLocation.locate(new NetworkLocationCallback(this));
  }
}
