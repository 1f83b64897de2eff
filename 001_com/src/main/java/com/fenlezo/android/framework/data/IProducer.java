/*
 * DataService calls produce once for each dispatched request.
 */
package com.fenlezo.android.framework.data;

public interface IProducer {

	void produce(DataRequest request);
}
