/*
 * The one callback through which the poller delivers each fetched result.
 */
package com.fenlezo.android.framework.polling;

/**
 * Receives each polling result, null when the fetch failed or nothing changed.
 */
public interface IResultHandler {
	public void onResult(Object result);
}
