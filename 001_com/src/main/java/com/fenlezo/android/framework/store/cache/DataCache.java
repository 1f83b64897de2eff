/*
 * A store under its own data kind; as it is not a singleton, every instance reads and writes the
 * same data rows.
 */
package com.fenlezo.android.framework.store.cache;

/**
 * The data the script bridges keep for their pages, apart from the other stores.
 */
public class DataCache extends CacheStore {

	public DataCache() {
		super("data");
	}
}
