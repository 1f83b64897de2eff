/*
 * Creates a CellLocationProvider for the MbLocation's context while holding its lock, then wakes
 * one thread waiting on that lock; because both happen under the lock, the woken thread sees the
 * provider already set.
 */
package com.fenlezo.android.framework.lbs;

import com.ellaza.android.location.CellLocationProvider;

class CellProviderInitializer
  implements Runnable
{
  final MbLocation mbLocation;

  CellProviderInitializer(MbLocation mbLocation)
  {
    this.mbLocation = mbLocation;
  }

  @Override
  public void run()
  {
    synchronized (this.mbLocation.lock)
    {
      this.mbLocation.provider = new CellLocationProvider(this.mbLocation.context);
      this.mbLocation.lock.notify();
      return;
    }
  }
}
