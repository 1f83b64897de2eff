/*
 * A lazily made single store of kind kv; the package-private constructor lets only this package
 * make others.
 */
package com.fenlezo.android.framework.store.cache;

/**
 * Persistent texts by key with an expiry (ms since 1970, -1 never expires).
 */
public class KeyValueStore extends CacheStore {

	private static KeyValueStore instance;

	KeyValueStore() {
		super("kv");
	}

	public static synchronized KeyValueStore getInstance() {
		if (instance == null) {
			instance = new KeyValueStore();
		}
		return instance;
	}
}
