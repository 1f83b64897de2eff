/*
 * Runs on the handler's thread and calls finish on the MbLocation with whatever its location field
 * holds at that moment.
 */
package com.fenlezo.android.framework.lbs;

class MbLocationUpdateTask
  implements Runnable
{
  final MbLocationTimerTask timerTask;

  MbLocationUpdateTask(MbLocationTimerTask timerTask)
  {
    this.timerTask = timerTask;
  }

  @Override
  public void run()
  {
    this.timerTask.mbLocation.finish(this.timerTask.mbLocation.location);
  }
}
