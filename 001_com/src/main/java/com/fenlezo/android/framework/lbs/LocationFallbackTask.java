package com.fenlezo.android.framework.lbs;

class LocationFallbackTask
  implements Runnable
{
  final Tuan800LocationTimerTask timerTask;

  LocationFallbackTask(Tuan800LocationTimerTask paramTuan800LocationTimerTask)
  {
    this.timerTask = paramTuan800LocationTimerTask;
  }

  @Override
  public void run()
  {
    if (this.timerTask.tuan800Location.cachedLocation != null)
    {
      Tuan800Location.finish(this.timerTask.tuan800Location, this.timerTask.tuan800Location.cachedLocation);
      return;
    }
    Tuan800Location.finish(this.timerTask.tuan800Location, this.timerTask.tuan800Location.lastKnownLocation);
  }
}
