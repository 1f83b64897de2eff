/*
 * Maps producer names to producer classes, keeps one producer per request key and forwards each
 * request to it. A HandlerThread named __timer__ runs ProducerExpiryHandler, which drops a key
 * from the map once the request's timeout has passed. The next request for that key then creates a
 * new producer.
 */
package com.fenlezo.android.framework.data;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.fenlezo.android.framework.util.LogUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataService {

	private static final Map producerClasses = new HashMap();

	{
		// Instance initializer: each construction puts the same four entries again into the static
		// map.
		producerClasses.put("http.get", HttpGetProducer.class);
		producerClasses
				.put("location", LocationProducer.class);
		producerClasses.put("location.address", AddressProducer.class);
		producerClasses.put("service", ServiceDataProducer.class);
	}

	// producer key => IProducer; dispatching threads and the expiry thread share it
	final Map producers = Collections.synchronizedMap(new HashMap());

	private ExecutorService executor = Executors.newFixedThreadPool(5);

	private Handler expiryHandler;

	public DataService() {
		HandlerThread timerThread = new HandlerThread("__timer__");
		timerThread.start();
		expiryHandler = new ProducerExpiryHandler(this, timerThread.getLooper());
	}

	public ExecutorService getExecutor() {
		return executor;
	}

	public void dispatch(final DataRequest request) {
		IProducer producer;
		String key = request.buildKey();
		producer = (IProducer) producers.get(key);
		// A refresh request always replaces the stored producer for its key.
		if (producer == null || request.isRefresh()) {
			Class producerClass = (Class) producerClasses.get(request
					.getProducerName());
			if (producerClass != null) {
				try {
					producer = (IProducer) producerClass.newInstance();
					producers.put(key, producer);
					producer.produce(request);
				} catch (InstantiationException e) {
					LogUtil.error(e);
				} catch (IllegalAccessException e) {
					LogUtil.error(e);
				}
			} else {
				throw new IllegalArgumentException("No such producer: "
						+ request.getProducerName());
			}
		} else {
			producer.produce(request);
		}

		// Each dispatch schedules its own removal; when it fires it removes whatever producer is
		// then stored under the key.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = key;
		expiryHandler.sendMessageDelayed(msg, request.getTimeout());
	}

}
