/*
 * Cache decision over KeyValueStore that stores data.toString() with an absolute expiry of now
 * plus ttl, or -1 when ttl is -1. getStale is the same lookup as get, and an empty string reads
 * back as null, a miss.
 */
package com.fenlezo.android.framework.data;

import com.fenlezo.android.framework.store.cache.KeyValueStore;
import com.fenlezo.android.framework.util.StringUtil;

public class KeyValueCache implements ICacheDecision {

	protected long ttl = -1L;

	@Override
	public String getName() {
		return "kv:" + ttl;
	}

	@Override
	public Object get(String key) {
		Object value = null;
		String loaded = KeyValueStore.getInstance().get(key);
		if (!StringUtil.isEmpty(loaded)) {
			value = loaded;
		}
		return value;
	}

	public void setTtl(long ttl) {
		this.ttl = ttl;
	}

	@Override
	public void put(String key, Object data) {
		if (key.length() >= 10) {
			long expires;
			if (ttl == -1L) {
				expires = -1L;
			} else {
				expires = System.currentTimeMillis() + ttl;
			}
			KeyValueStore.getInstance()
					.put(key, data.toString(), expires);
		}
	}

	@Override
	public Object getStale(String key) {
		return get(key);
	}

}
