/*
 * Checks expiry in CacheStore and PreferenceStore: expired or absent entries read as the empty
 * string, CacheStore can still return a stale value on request, and the two stores do not share
 * keys.
 */
package com.fenlezo.android.framework.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenlezo.android.framework.store.cache.CacheStore;
import com.fenlezo.android.framework.store.preference.PreferenceStore;
import com.fenlezo.android.tuan800difangcai.AppTest;

import org.junit.Test;

public class StoreTest extends AppTest {

	@Test
	public void cacheEntriesExpireButReadStaleAndKeepTheirLastModified() {
		CacheStore store = CacheStore.getInstance();
		String date = "Sun, 06 Nov 1994 08:49:37 GMT";
		// Last-modified and expiry are both a past date, so a plain get returns "" while get(key,
		// true) still yields v1.
		store.put("old", "v1", date, date);
		assertEquals("", store.get("old"));
		assertEquals("v1", store.get("old", true));
		assertEquals(date, store.getLastModified("old"));
		store.put("kept", "v2");
		assertEquals("v2", store.get("kept"));
		assertNull(store.getLastModified("kept"));
		// An expiry one minute ahead keeps the entry readable.
		store.put("fresh", "v3", -1L, System.currentTimeMillis() + 60000);
		assertEquals("v3", store.get("fresh"));
		assertEquals("", store.get("absent"));
	}

	@Test
	public void preferencesAreEmptyWhenAbsentOrExpired() {
		PreferenceStore prefs = PreferenceStore.getInstance();
		assertEquals("", prefs.get("xmpp_username"));
		// Expired one millisecond ago, so it reads as "".
		prefs.put("a", "1", System.currentTimeMillis() - 1);
		assertEquals("", prefs.get("a"));
		prefs.put("b", "2");
		assertEquals("2", prefs.get("b"));
		assertEquals("", CacheStore.getInstance().get("b"));
	}
}
