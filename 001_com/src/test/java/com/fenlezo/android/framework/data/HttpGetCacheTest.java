/*
 * Runs "http.get" requests for one URL against the server and checks which of them actually reach
 * it. A cached entry within its lifetime answers without any request, and an expired one is
 * revalidated and answered 304 with the stored body. It also checks which keys the caches refuse
 * and how DataRequest builds its keys.
 */
package com.fenlezo.android.framework.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenlezo.android.tuan800difangcai.AppTest;

import org.junit.Test;

/** The "http.get" producer's cache keeps the body with its Last-Modified and honours 304. */
public class HttpGetCacheTest extends AppTest {

	static final String APPS = "http://api.deals.example/media/recommend/apps/android.json";

	static final String REQUEST = "GET " + APPS.substring("http://".length()) + " ";

	private Object answer;

	private final IConsumer consumer = new IConsumer() {
		public void onSuccess(Object data) {
			answer = data;
		}

		public void onError(String message, Throwable cause) {
			answer = cause;
		}
	};

	/**
	 * Submits (or refreshes) the request and returns what the consumer got; served are the requests
	 * it made (BaseService's polling may make others meanwhile).
	 */
	private String get(DataRequest request, boolean refresh, String... served) {
		// Only requests made after this point, and only those for APPS, are compared, since the
		// polling keeps adding lines of its own.
		int before = server.requests().size();
		answer = null;
		if (refresh) {
			request.forceRefresh();
		} else {
			request.submit();
		}
		waitFor("the answer", () -> answer != null);
		assertEquals(java.util.Arrays.asList(served), server.requests().subList(before, server.requests().size())
				.stream().filter(line -> line.startsWith(REQUEST)).collect(java.util.stream.Collectors.toList()));
		return (String) answer;
	}

	@Test
	public void aFreshEntryNeedsNoRequestAndAnExpiredOneIsRevalidated() {
		DataRequest hour = DataRequest.create("http.get").setParams(APPS).setConsumer(consumer);
		String body = get(hour, false, REQUEST + "-> 200");
		assertTrue(body, body.startsWith("[{") && body.contains("城市地图"));
		// forceRefresh on the default cache, within the entry's lifetime, sends nothing: served is
		// empty.
		assertEquals(body, get(hour, true));

		HttpExpiresCache shortLived = new HttpExpiresCache();
		// So short a lifetime has run out by the refresh, which must then revalidate.
		shortLived.setTtl(1);
		DataRequest ms = DataRequest.create("http.get").setParams(APPS).setCacheDecision(shortLived).setConsumer(consumer);
		assertEquals(body, get(ms, false, REQUEST + "-> 200"));
		assertEquals(body, get(ms, true, REQUEST + "-> 304"));
	}

	@Test
	public void shortKeysAreNotCached() {
		for (KeyValueCache cache : new KeyValueCache[] { new KeyValueCache(), new HttpExpiresCache() }) {
			// A key with nothing after the producer's '@' is never stored, by either cache.
			cache.put("http.get@", "body");
			cache.put("http.get@u", "body");
			assertNull(cache.get("http.get@"));
			assertEquals("body", cache.get("http.get@u"));
		}
	}

	@Test
	public void requestKeysAndUnknownProducers() {
		KeyValueCache cache = new KeyValueCache();
		// Keys join the producer, the concatenated params and the cache decision's tag with '@'; a
		// null decision adds __do_not_cache__, and a request without params or decision is just
		// the producer name.
		assertEquals("http.get@ab@kv:-1", DataRequest.create("http.get").setParams("a", "b").setCacheDecision(cache).buildKey());
		assertEquals("service", DataRequest.create("service").buildKey());
		assertEquals("http.get@u@__do_not_cache__", DataRequest.create("http.get").setParams("u").setCacheDecision(null).buildKey());
		try {
			// An unknown producer is rejected with an IllegalArgumentException when the request is
			// submitted.
			DataRequest.create("ftp.get").setParams("u").submit();
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("No such producer: ftp.get", e.getMessage());
		}
	}
}
