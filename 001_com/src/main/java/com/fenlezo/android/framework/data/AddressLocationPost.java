/*
 * Runs on the lookup thread's looper: reverse-geocodes the location into the producer's address,
 * releases the latch that AddressProducer.fetch waits on, then quits the looper so the thread
 * ends.
 */
package com.fenlezo.android.framework.data;

import android.location.Location;
import android.os.Looper;

import com.fenlezo.android.framework.ServiceManager;

class AddressLocationPost implements Runnable {

	final AddressLocationListener listener;
	final Location location;

	AddressLocationPost(AddressLocationListener listener, Location location) {
		this.listener = listener;
		this.location = location;
	}

	@Override
	public void run() {
		listener.lookup.producer.address = ServiceManager.getAddressService()
				.reverseGeocode(location);
		listener.lookup.producer.latch.countDown();
		Looper.myLooper().quit();
	}
}
