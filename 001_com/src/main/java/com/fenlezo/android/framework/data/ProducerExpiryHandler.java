/*
 * Runs on DataService's timer thread; a message with what 1 carries a request key and removes that
 * key's producer, so the next dispatch for the key creates a new one.
 */
package com.fenlezo.android.framework.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ProducerExpiryHandler extends Handler {

	final DataService service;

	ProducerExpiryHandler(DataService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				String key = msg.obj.toString();
				IProducer producer = (IProducer) service.producers
				.get(key);
				if (producer != null) {
					/**
					 * clear producer, make GC;
					 */
					service.producers.remove(key);
				}
		}
	}

}
