/*
 * Passes each received location, with the stored listener, to the AddressService's asynchronous
 * reverse geocoding; both fields must be set before onLocation is called.
 */
package com.fenlezo.android.framework.lbs;

import android.location.Location;

class LocationAddressForwarder
  implements LocationService.Listener
{
  AddressService.Listener listener;
  AddressService service;

  @Override
  public void onLocation(Location location)
  {
    this.service.reverseGeocodeAsync(location, this.listener);
  }
}
