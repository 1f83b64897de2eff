/*
 * FutureTask over a ProduceCallable that also keeps its producer; it keeps its result, so repeated
 * get calls return it without another fetch.
 */
package com.fenlezo.android.framework.data;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

class ProducerFuture extends FutureTask {

	final AbstractProducer producer;

	public ProducerFuture(AbstractProducer producer, Callable callable) {
		super(callable);
		this.producer = producer;
	}

}
