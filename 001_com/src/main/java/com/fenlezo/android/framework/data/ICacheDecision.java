/*
 * Cache policy for a producer key: lookup, stale lookup, store and a name appended to keys.
 */
package com.fenlezo.android.framework.data;

public interface ICacheDecision {
	public String getName();
	public Object get(String key);
	public void put(String key, Object data);
	public Object getStale(String key);
}
