/*
 * Receives a fix from the location service and posts AddressLocationPost onto the lookup thread's
 * Handler, so reverse geocoding runs on that looper thread.
 */
package com.fenlezo.android.framework.data;

import android.location.Location;
import android.os.Handler;

import com.fenlezo.android.framework.lbs.LocationService;

class AddressLocationListener implements LocationService.Listener {

	final AddressLookupTask lookup;
	final Handler handler;

	AddressLocationListener(AddressLookupTask lookup, Handler handler) {
		this.lookup = lookup;
		this.handler = handler;
	}

	@Override
	public void onLocation(Location location) {
		handler.post(new AddressLocationPost(this, location));
	}

}
