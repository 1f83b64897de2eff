/*
 * Stores nothing and returns null; produce turns it into a null cacheDecision, and its name still
 * marks the request key as uncached.
 */
package com.fenlezo.android.framework.data;

class NoCacheDecision implements ICacheDecision {

	final DataRequest request;

	NoCacheDecision(DataRequest request) {
		this.request = request;
	}

	@Override
	public String getName() {
		return "__do_not_cache__";
	}

	@Override
	public Object get(String key) {
		return null;
	}

	@Override
	public void put(String key, Object data) {
	}

	@Override
	public Object getStale(String key) {
		return null;
	}

}
