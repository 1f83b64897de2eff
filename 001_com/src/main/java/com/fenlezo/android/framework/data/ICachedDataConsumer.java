package com.fenlezo.android.framework.data;

/**
 * Consume cached data asynchronously
 *
 */
public interface ICachedDataConsumer {

	/**
	 * Receives whatever getStale returned, which may be null.
	 */
	void onCachedData(Object expiredData);
}
