package com.fenlezo.android.framework.lbs;

class CachedAddress
{
  public Address address;
  public long timestamp;
  final AddressService service;

  CachedAddress(AddressService paramAddressService)
  {
    this.service = paramAddressService;
    this.timestamp = 0L;
  }
}
