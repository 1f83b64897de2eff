/*
 * Cache decision over CacheStore that stores each body with an expiry and a Last-Modified time, so
 * an HTTP producer can send a conditional request and reuse the stored body. get and getStale
 * differ only in the extra true argument passed to the store.
 */
package com.fenlezo.android.framework.data;

import com.fenlezo.android.framework.store.cache.CacheStore;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

public class HttpExpiresCache extends KeyValueCache {

	/**
	 * Set by setLastModified or loadLastModified, whichever ran last; put parses and stores that
	 * value.
	 */
	private String lastModified;

	@Override
	public String getName() {
		// The name goes into the request key, e.g. ttl 3600000 gives "httpexpire:3600000".
		return "httpexpire:" + ttl;
	}

	/**
	 * 
	 * key is the producer key, the one loadLastModified reads
	 */
	@Override
	public void put(String key, Object data) {
		// Keys under 10 characters are not stored, e.g. a bare producer name like "location" (8).
		if (key.length() >= 10) {
			long expires;
			// A ttl of -1 is kept as -1; otherwise expiry is absolute, e.g. ttl 3600000 gives now
			// plus one hour.
			if (ttl == -1L) {
				expires = -1L;
			} else {
				expires = System.currentTimeMillis() + ttl;
			}
			long lastModifiedTime = -1L;
			try {
				// An unparsable Last-Modified is stored as none; the body is still put.
				if (!StringUtil.isEmpty(lastModified)) {
					lastModifiedTime = DateUtils.parseDate(lastModified).getTime();
				}
			} catch (DateParseException e) {
				LogUtil.error(e);
			}
			CacheStore.getInstance().put(key, data.toString(),
					lastModifiedTime, expires);
		}
	}

	@Override
	public Object getStale(String key) {
		Object value = null;
		String loaded = CacheStore.getInstance().get(key, true);
		// An empty string counts as a miss and returns null, so ProduceCallable fetches.
		if (!StringUtil.isEmpty(loaded)) {
			value = loaded;
		}
		return value;
	}

	@Override
	public Object get(String key) {
		Object value = null;
		String loaded = CacheStore.getInstance().get(key);
		if (!StringUtil.isEmpty(loaded)) {
			value = loaded;
		}
		return value;
	}

	public String loadLastModified(String key) {
		lastModified = CacheStore.getInstance().getLastModified(key);
		LogUtil.debug( " ============ last modified in cache: "
				+ lastModified);
		return lastModified;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

}
