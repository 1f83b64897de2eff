/*
 * Runnable posted to a request's Handler so the cached consumer receives the stale value on that
 * Handler's thread.
 */
package com.fenlezo.android.framework.data;

class CachedDelivery implements Runnable {

	final AbstractProducer producer;
	final ICachedDataConsumer consumer;
	final Object data;

	CachedDelivery(AbstractProducer producer, ICachedDataConsumer consumer, Object data) {
		this.producer = producer;
		this.consumer = consumer;
		this.data = data;
	}

	@Override
	public void run() {
		consumer.onCachedData(data);
	}
}
