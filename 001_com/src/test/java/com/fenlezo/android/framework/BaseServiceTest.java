/*
 * Drives the app's bound BaseService against the server. One test waits until the configured sites
 * polling has filled the cache, then reads the same body through the service binder and through a
 * "service" data request. The other routes HTTP through a dead proxy, so no fetch can land and
 * both paths must answer empty.
 */
package com.fenlezo.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlezo.android.framework.data.DataRequest;
import com.fenlezo.android.framework.data.IConsumer;
import com.fenlezo.android.framework.store.cache.CacheStore;
import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.AppTest;

import java.net.ServerSocket;

import org.junit.Test;

/**
 * BaseService, bound by the Application, polls what config.xml names and answers
 * getPollingData through its binder and the "service" data request.
 */
public class BaseServiceTest extends AppTest {

	static final String SITES = "http://m.api.example/mobile_api/android/get_sites?";

	/** The service as the Application holds it once the host has delivered the binding. */
	private static IBaseService boundService() {
		waitFor("the binding", () -> Application.getInstance().getService() != null);
		return Application.getInstance().getService();
	}

	/**
	 * The consumer's answer arrives through the looper that waitFor runs; an error is stored as
	 * text beginning "error", so the wait ends on failure too and the caller's assert shows the
	 * cause.
	 */
	private static String serviceData(String key) {
		String[] answer = new String[1];
		DataRequest.create("service").setParams(key).setConsumer(new IConsumer() {
			public void onSuccess(Object data) {
				answer[0] = (String) data;
			}

			public void onError(String message, Throwable cause) {
				answer[0] = "error " + cause;
			}
		}).submit();
		waitFor("the service producer", () -> answer[0] != null);
		return answer[0];
	}

	@Test
	public void theConfiguredPollingIsServedThroughTheBinderAndTheServiceProducer() throws Exception {
		IBaseService service = boundService();
		// The polling writes the cache entry keyed by the sites URL, so a non-empty entry means
		// the fetch has landed.
		waitFor("the sites polling", () -> !StringUtil.isEmpty(CacheStore.getInstance().get(SITES)));
		assertTrue(server.requests().contains("GET m.api.example/mobile_api/android/get_sites? -> 200"));

		String sites = service.getPollingData("sites");
		assertTrue(sites, sites.startsWith("{\"sites\":[{\"id\":\"1\",\"name\":\"乐团网\""));
		// A name with no configured polling answers the empty string, not null.
		assertEquals("", service.getPollingData("deals"));
		assertEquals(sites, serviceData("sites"));
	}

	@Test
	public void thePollingAnswersEmptyUntilItsFirstFetchLands() throws Exception {
		// the network is down: requests go through a proxy port that nothing answers
		int closed;
		// Port 0 gets a free port; closing the socket leaves a port where nothing listens, so
		// every proxied connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			assertEquals("", boundService().getPollingData("sites"));
			assertEquals("", serviceData("sites"));
		} finally {
			// Cleared in finally because system properties outlive the test and would cut every
			// later test off from the server.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
