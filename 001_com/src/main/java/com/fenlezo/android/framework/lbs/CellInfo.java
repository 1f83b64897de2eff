package com.fenlezo.android.framework.lbs;

class CellInfo
{
  public String type;
  public int mnc;
  public int mcc;
  public int cid;
  public int lac;
  final NetworkLocation networkLocation;

  CellInfo(NetworkLocation paramNetworkLocation)
  {
    this.networkLocation = paramNetworkLocation;
  }
}
