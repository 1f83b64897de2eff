package com.fenlezo.android.framework.lbs;

import android.os.Handler;

import java.util.TimerTask;

class Tuan800LocationTimerTask extends TimerTask
{
  final Tuan800Location tuan800Location;
  final Handler handler;

  Tuan800LocationTimerTask(Tuan800Location paramTuan800Location, Handler paramHandler)
  {
    this.tuan800Location = paramTuan800Location;
    this.handler = paramHandler;
  }

  @Override
  public void run()
  {
    this.handler.post(new LocationFallbackTask(this));
  }
}
