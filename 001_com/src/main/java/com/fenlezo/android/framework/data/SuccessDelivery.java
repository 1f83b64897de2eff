/*
 * Runnable posted to a request's Handler so the consumer's onSuccess receives the result on that
 * Handler's thread.
 */
package com.fenlezo.android.framework.data;

class SuccessDelivery implements Runnable {

	final AbstractProducer producer;
	final IConsumer consumer;
	final Object data;

	SuccessDelivery(AbstractProducer producer, IConsumer consumer, Object data) {
		this.producer = producer;
		this.consumer = consumer;
		this.data = data;
	}

	@Override
	public void run() {
		consumer.onSuccess(data);
	}
}
