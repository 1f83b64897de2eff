/*
 * Completes a Tuan800Location request after its timer fires, on the handler's thread, using the
 * best stored location.
 */
package com.fenlezo.android.framework.lbs;

class LocationFallbackTask
  implements Runnable
{
  final Tuan800LocationTimerTask timerTask;

  LocationFallbackTask(Tuan800LocationTimerTask timerTask)
  {
    this.timerTask = timerTask;
  }

  @Override
  public void run()
  {
    // A cached location takes precedence; lastKnownLocation is used only when cachedLocation is
    // null.
    if (this.timerTask.tuan800Location.cachedLocation != null)
    {
      this.timerTask.tuan800Location.finish(this.timerTask.tuan800Location.cachedLocation);
      return;
    }
    this.timerTask.tuan800Location.finish(this.timerTask.tuan800Location.lastKnownLocation);
  }
}
