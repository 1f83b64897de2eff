/*
 * When the timer fires, stops the GpsLocation's updates; this runs on the Timer's own thread, not
 * through a Handler.
 */
package com.fenlezo.android.framework.lbs;

import java.util.TimerTask;

class GpsLocationTimerTask extends TimerTask
{
  final GpsLocation gpsLocation;

  GpsLocationTimerTask(GpsLocation gpsLocation)
  {
    this.gpsLocation = gpsLocation;
  }

  @Override
  public void run()
  {
    this.gpsLocation.stopUpdates();
  }
}
