/*
 * Plain holder for one cell's type, lac, cid, mnc and mcc values, linked to the NetworkLocation
 * passed in.
 */
package com.fenlezo.android.framework.lbs;

class CellInfo
{
  public String type;
  public int lac;
  public int cid;
  public int mnc;
  public int mcc;
  final NetworkLocation networkLocation;

  CellInfo(NetworkLocation networkLocation)
  {
    this.networkLocation = networkLocation;
  }
}
