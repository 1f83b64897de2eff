package com.fenlezo.android.framework.lbs;

import android.os.Handler;

import java.util.TimerTask;

class MbLocationTimerTask extends TimerTask
{
  final MbLocation mbLocation;
  final Handler handler;

  MbLocationTimerTask(MbLocation paramMbLocation, Handler paramHandler)
  {
    this.mbLocation = paramMbLocation;
    this.handler = paramHandler;
  }

  @Override
  public void run()
  {
    this.handler.post(new MbLocationUpdateTask(this));
  }
}
