/*
 * When the Timer fires, posts an MbLocationUpdateTask to the handler, so the MbLocation is
 * finished on the handler's thread rather than the Timer's thread.
 */
package com.fenlezo.android.framework.lbs;

import android.os.Handler;

import java.util.TimerTask;

class MbLocationTimerTask extends TimerTask
{
  final MbLocation mbLocation;
  final Handler handler;

  MbLocationTimerTask(MbLocation mbLocation, Handler handler)
  {
    this.mbLocation = mbLocation;
    this.handler = handler;
  }

  @Override
  public void run()
  {
    this.handler.post(new MbLocationUpdateTask(this));
  }
}
