/*
 * When the timer expires, posts a LocationFallbackTask to the handler, so the fallback completion
 * runs on the handler's thread and not on the Timer's thread.
 */
package com.fenlezo.android.framework.lbs;

import android.os.Handler;

import java.util.TimerTask;

class Tuan800LocationTimerTask extends TimerTask
{
  final Tuan800Location tuan800Location;
  final Handler handler;

  Tuan800LocationTimerTask(Tuan800Location tuan800Location, Handler handler)
  {
    this.tuan800Location = tuan800Location;
    this.handler = handler;
  }

  @Override
  public void run()
  {
    this.handler.post(new LocationFallbackTask(this));
  }
}
