/*
 * Runs a subclass's fetch through one shared FutureTask and hands the result to consumers, either
 * directly or posted on the request's Handler. produce copies the request's params, key, timeout,
 * context and cache decision into the producer. It then submits the future to the data service's
 * pool unless it is done, and gives any stale cached value to the cached consumer. Last, it queues
 * a ProduceTask that waits on the future and delivers the result.
 */
package com.fenlezo.android.framework.data;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.fenlezo.android.framework.ServiceManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * All produce need running in executor, then dispatch result to consumer.
 * 
 */
public abstract class AbstractProducer implements IProducer {

	/**
	 * One thread per producer, so ProduceTasks run one at a time and post their deliveries in the
	 * order produce was called.
	 */
	private final ExecutorService executor = Executors
			.newSingleThreadExecutor();
	String key;
	Object[] params;
	protected Context context;
	protected ICacheDecision cacheDecision;

	ProducerFuture future = new ProducerFuture(this, new ProduceCallable(this));

	private long expiry;

	void deliver(final IConsumer consumer, final Object data, Handler handler) {
		if (handler == null) {
			consumer.onSuccess(data);
		} else {
			handler.post(new SuccessDelivery(this, consumer, data));
		}
	}

	private void deliverCached(ICachedDataConsumer consumer, Object data,
			Handler handler) {
		if (handler == null) {
			consumer.onCachedData(data);
		} else {
			handler.post(new CachedDelivery(this, consumer, data));
		}
	}

	final void deliverError(IConsumer consumer, String message,
			Throwable cause, Handler handler) {
		if (handler == null) {
			consumer.onError(message, cause);
		} else {
			handler.post(new ErrorDispatch(this, consumer, message, cause));
		}
	}

	protected abstract Object fetch(Object... params)
			throws RemoteException, InterruptedException;

	@Override
	public final void produce(final DataRequest request) {
		params = request.getParams();
		key = request.buildKey();
		expiry = request.getTimeout();
		context = request.getContext();
		// A null decision keeps the subclass default, such as the HttpExpiresCache set in
		// HttpGetProducer's constructor; NoCacheDecision clears it so no cache get or put happens.
		if (request.getCacheDecision() != null) {
			cacheDecision = request.getCacheDecision();
		}
		if (request.getCacheDecision() instanceof NoCacheDecision) {
			cacheDecision = null;
		}
		DataService service = ServiceManager.getDataService();
		// A done FutureTask keeps its result, so later requests for this producer reuse it without
		// calling fetch again.
		if (!future.isDone()) {
			service.getExecutor().submit(future);
		}

		if (request.getCachedConsumer() != null && cacheDecision != null) {
			Object cached = cacheDecision.getStale(key);
			deliverCached(request.getCachedConsumer(), cached,
					request.getHandler());
		}
		if (request.getConsumer() != null) {
			executor.submit(new ProduceTask(this, request));
		}
	}

}
