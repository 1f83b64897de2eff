/*
 * Work run by a producer's future: returns the cached value for the producer's key when there is
 * one, else calls fetch and puts the result under that key.
 */
package com.fenlezo.android.framework.data;

import android.os.RemoteException;

import java.util.concurrent.Callable;

class ProduceCallable implements Callable {

	final AbstractProducer producer;

	ProduceCallable(AbstractProducer producer) {
		this.producer = producer;
	}

	@Override
	public Object call() throws RemoteException, InterruptedException {
		Object result = null;
		if (producer.cacheDecision != null) {
			result = producer.cacheDecision.get(producer.key);
		}
		// Null means a miss, or no cache decision at all.
		if (result == null) {
			result = producer.fetch(producer.params);
			if (producer.cacheDecision != null) {
				producer.cacheDecision.put(producer.key, result);
			}
		}
		return result;
	}

}
