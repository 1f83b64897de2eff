/*
 * Stores the fix in the producer and counts down its latch on the callback thread, then posts
 * QuitLooperTask to end the lookup thread's loop.
 */
package com.fenlezo.android.framework.data;

import android.location.Location;
import android.os.Handler;

import com.fenlezo.android.framework.lbs.LocationService;

class LocationQuitListener implements LocationService.Listener {

	final LocationLookupTask lookup;
	final Handler handler;

	LocationQuitListener(LocationLookupTask lookup, Handler handler) {
		this.lookup = lookup;
		this.handler = handler;
	}

	@Override
	public void onLocation(Location location) {
		// Set before countDown so fetch sees this value once await returns.
		lookup.producer.location = location;
		lookup.producer.latch.countDown();
		handler.post(new QuitLooperTask(this));
	}

}
