/*
 * Holds the last resolved Address with its timestamp, which starts at zero until set.
 */
package com.fenlezo.android.framework.lbs;

class CachedAddress
{
  public Address address;
  public long timestamp;
  final AddressService service;

  CachedAddress(AddressService service)
  {
    this.service = service;
    this.timestamp = 0L;
  }
}
