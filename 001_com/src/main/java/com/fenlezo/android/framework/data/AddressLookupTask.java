/*
 * Body of the thread AddressProducer starts: it prepares a looper, requests a fix with a 20000 ms
 * argument and loops until AddressLocationPost quits it.
 */
package com.fenlezo.android.framework.data;

import android.os.Handler;
import android.os.Looper;

import com.fenlezo.android.framework.ServiceManager;

class AddressLookupTask implements Runnable {

	final AddressProducer producer;

	AddressLookupTask(AddressProducer producer) {
		this.producer = producer;
	}

	@Override
	public void run() {
		Looper.prepare();// the Looper thread
		Handler handler = new Handler();
		ServiceManager.getLocationService().requestLocation(producer.context,
				new AddressLocationListener(this, handler), 20 * 1000);
		Looper.loop();
	}
}
