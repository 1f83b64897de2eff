package com.fenlezo.android.framework.lbs;

import java.util.TimerTask;

class GpsLocationTimerTask extends TimerTask
{
  final GpsLocation a;

  GpsLocationTimerTask(GpsLocation paramGpsLocation)
  {
    this.a = paramGpsLocation;
  }

  @Override
  public void run()
  {
    this.a.stopUpdates();
  }
}
