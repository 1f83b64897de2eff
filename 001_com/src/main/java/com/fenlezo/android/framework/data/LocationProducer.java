/*
 * Gets a Location by starting a LocationLookupTask thread and blocking fetch on a one-count latch
 * until LocationQuitListener stores the fix.
 */
package com.fenlezo.android.framework.data;

import android.location.Location;

import java.util.concurrent.CountDownLatch;

public class LocationProducer extends AbstractProducer {

	CountDownLatch latch;
	Location location = null;

	@Override
	protected Location fetch(Object... params) throws InterruptedException {
		latch = new CountDownLatch(1);
		new Thread(new LocationLookupTask(this)).start();
		latch.await();
		return location;
	}
}
