/*
 * Runnable posted to a request's Handler so the consumer's onError runs on that Handler's thread
 * with the message and cause.
 */
package com.fenlezo.android.framework.data;

class ErrorDispatch implements Runnable {

	final AbstractProducer producer;
	final IConsumer consumer;
	final String message;
	final Throwable error;

	ErrorDispatch(AbstractProducer producer, IConsumer consumer, String message, Throwable error) {
		this.producer = producer;
		this.consumer = consumer;
		this.message = message;
		this.error = error;
	}

	@Override
	public void run() {
		consumer.onError(message, error);
	}
}
