/*
 * Builder-style description of one request: producer name, params, consumer, Handler, cache
 * decision and timeout. submit picks a Handler for the consumer and passes the request to the data
 * service, which uses buildKey to find or create the producer.
 */
package com.fenlezo.android.framework.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenlezo.android.framework.ServiceManager;

public class DataRequest {

	private Object[] params;

	private String producerName;
	private IConsumer consumer;
	private ICachedDataConsumer cachedConsumer;
	private Handler handler;

	private ICacheDecision cacheDecision;
	/**
	 * Default 180000 ms (3 minutes); DataService waits this long before dropping the producer for
	 * this key.
	 */
	private long timeout = 3 * 60 * 1000;
	private boolean refresh;
	private Context context;

	protected DataRequest(String producerName) {
		this.producerName = producerName;
	}

	public static DataRequest create(String producerName) {
		return new DataRequest(producerName);
	}

	public DataRequest setCacheDecision(ICacheDecision cacheDecision) {
		// Null becomes NoCacheDecision so produce clears the producer's default cache; a null
		// field instead would keep that default.
		if (cacheDecision == null) {
			this.cacheDecision = new NoCacheDecision(this);
		} else {
			this.cacheDecision = cacheDecision;
		}
		return this;
	}

	public DataRequest setConsumer(IConsumer consumer) {
		this.consumer = consumer;
		return this;
	}

	public DataRequest setParams(Object... params) {
		this.params = params;
		return this;
	}

	public String getProducerName() {
		return producerName;
	}

	public Object[] getParams() {
		return params;
	}

	public Context getContext() {
		return context;
	}

	public IConsumer getConsumer() {
		return consumer;
	}

	public ICachedDataConsumer getCachedConsumer() {
		return cachedConsumer;
	}

	public Handler getHandler() {
		return handler;
	}

	public ICacheDecision getCacheDecision() {
		return cacheDecision;
	}

	public long getTimeout() {
		return timeout;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void submit() {
		if (consumer != null && handler == null) {
			// On the main thread the main looper is used, else the caller's own looper; results
			// are posted to this Handler, so a thread without a looper is rejected.
			if (Looper.getMainLooper() != null && Thread.currentThread().getId() == Looper.getMainLooper().getThread()
					.getId()) {
				handler = new Handler(Looper.getMainLooper());
			} else if (Looper.myLooper() != null) {
				handler = new Handler(Looper.myLooper());
			} else {
				throw new RuntimeException(
						"DataRequest need a handler thread, please start looper first.");
			}
		}
		// A request with no consumer keeps its producer for 600000 ms (10 minutes) instead.
		if (consumer == null) {
			timeout = 10 * 60 * 1000;
		}

		ServiceManager.getDataService().dispatch(this);
	}

	public void forceRefresh() {
		// The copy has refresh set, so DataService builds a new producer for the key instead of
		// reusing the cached one.
		DataRequest newRequest = new DataRequest(producerName);
		newRequest.consumer = consumer;
		newRequest.params = params;
		newRequest.handler = handler;
		newRequest.cacheDecision = cacheDecision;
		newRequest.refresh = true;
		newRequest.timeout = timeout;
		newRequest.submit();
	}

	/**
	 * Params are joined with no separator, e.g. name "service", params {"news", 2} and a
	 * KeyValueCache with ttl 3600000 give "service@news2@kv:3600000"; a null param throws
	 * NullPointerException.
	 */
	public String buildKey() {
		StringBuilder keyBuilder = new StringBuilder();
		keyBuilder.append(producerName);
		if (params != null && params.length > 0) {
			keyBuilder.append("@");
			for (Object param : params) {
				keyBuilder.append(param.toString());
			}
		}
		if (cacheDecision != null) {
			keyBuilder.append("@");
			keyBuilder.append(cacheDecision.getName());
		}
		return keyBuilder.toString();
	}
}
