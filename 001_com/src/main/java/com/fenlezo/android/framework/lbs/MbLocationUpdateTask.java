package com.fenlezo.android.framework.lbs;

class MbLocationUpdateTask
  implements Runnable
{
  final MbLocationTimerTask timerTask;

  MbLocationUpdateTask(MbLocationTimerTask paramMbLocationTimerTask)
  {
    this.timerTask = paramMbLocationTimerTask;
  }

  @Override
  public void run()
  {
    this.timerTask.mbLocation.finish(this.timerTask.mbLocation.location);
  }
}
