package com.fenlezo.android.framework.lbs;

class LocationRequest
{
  public String key;
  public int count;
  public String value;
  final NetworkLocation networkLocation;

  LocationRequest(NetworkLocation paramNetworkLocation)
  {
    this.networkLocation = paramNetworkLocation;
  }
}
