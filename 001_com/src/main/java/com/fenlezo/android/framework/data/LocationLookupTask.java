/*
 * Body of the thread LocationProducer starts: prepares a looper, requests a fix with a 20000 ms
 * argument through a LocationQuitListener, and loops until QuitLooperTask quits it.
 */
package com.fenlezo.android.framework.data;

import android.os.Handler;
import android.os.Looper;

import com.fenlezo.android.framework.ServiceManager;

class LocationLookupTask implements Runnable {

	final LocationProducer producer;

	LocationLookupTask(LocationProducer producer) {
		this.producer = producer;
	}

	@Override
	public void run() {
		Looper.prepare(); //the Looper thread
		Handler handler = new Handler();
		ServiceManager.getLocationService().requestLocation(producer.context,
				new LocationQuitListener(this, handler), 20 * 1000);
		Looper.loop(); //the thread end at quit()
	}
}
