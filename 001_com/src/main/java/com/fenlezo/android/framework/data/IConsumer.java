/*
 * Receives a request's result or failure, on the request's Handler thread when one is set.
 */
package com.fenlezo.android.framework.data;

/**
 * Consume data asynchronously
 *
 */
public interface IConsumer {

	void onSuccess(Object returnData);
	void onError(String message, Throwable cause);
}
