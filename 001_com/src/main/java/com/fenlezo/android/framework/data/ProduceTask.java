/*
 * Runs on a producer's single-thread executor, blocking on the shared future and delivering its
 * result or error to one request's consumer through its Handler.
 */
package com.fenlezo.android.framework.data;

import android.os.Handler;

import java.util.concurrent.ExecutionException;

class ProduceTask implements Runnable {

	final AbstractProducer producer;
	final DataRequest request;

	ProduceTask(AbstractProducer producer, DataRequest request) {
		this.producer = producer;
		this.request = request;
	}

	@Override
	public void run() {
		IConsumer consumer = request.getConsumer();
		Handler handler = request.getHandler();
		try {
			Object result = producer.future.get();
			producer.deliver(consumer, result, handler);
		} catch (InterruptedException e) {
			producer.deliverError(consumer, e.getMessage(), e, handler);
		} catch (ExecutionException e) {
			/**
			 * make future clean
			 */
			producer.future = new ProducerFuture(producer, new ProduceCallable(producer));
			// The cause is the exception from fetch; the fresh future set just above lets the next
			// produce fetch again instead of rethrowing the stored failure.
			producer.deliverError(consumer, e.getMessage(), e.getCause(), handler);
		}
	}

}
