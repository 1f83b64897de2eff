/*
 * The one store of kind preference, made lazily under the class lock. The private constructor
 * keeps it the only instance, and its get and put methods come from CacheStore.
 */
package com.fenlezo.android.framework.store.preference;

import com.fenlezo.android.framework.store.cache.CacheStore;

/**
 * Persistent settings by key, with an optional expiry (ms since 1970, -1 never expires).
 */
public class PreferenceStore extends CacheStore {

	private static PreferenceStore instance;

	private PreferenceStore() {
		super("preference");
	}

	public static synchronized PreferenceStore getInstance() {
		if (instance == null) {
			instance = new PreferenceStore();
		}
		return instance;
	}
}
