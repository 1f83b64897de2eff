/*
 * Holds a MAC address, signal strength and SSID reading, linked to the NetworkLocation given at
 * construction.
 */
package com.fenlezo.android.framework.lbs;

class LocationRequest
{
  public String macAddress;
  public int signalStrength;
  public String ssid;
  final NetworkLocation networkLocation;

  LocationRequest(NetworkLocation networkLocation)
  {
    this.networkLocation = networkLocation;
  }
}
