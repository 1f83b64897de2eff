/*
 * Exercises NetworkService's blocking getString, prefetch and getAsync against the server,
 * checking error codes and that failed or prefetched requests do not keep pooled connections.
 * Blocking calls run on a helper thread with a time limit, so a leaked connection fails the test
 * instead of hanging it.
 */
package com.fenlezo.android.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.tuan800difangcai.AppTest;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class NetworkServiceTest extends AppTest {

	private static final String SITE_DEALS = "http://m.api.deals-app.example/mobile_api/android/get_deals?categoryId=5&cityId=1&siteId=2";

	/** Runs the call on another thread; one that waits for a connection the pool never gets back times out. */
	private static Object soon(Callable<Object> call) throws Exception {
		ExecutorService thread = Executors.newSingleThreadExecutor();
		try {
			// shutdownNow interrupts a call that is still blocked after the 20 seconds.
			return thread.submit(call).get(20, TimeUnit.SECONDS);
		} finally {
			thread.shutdownNow();
		}
	}

	@Test
	public void getStringFailsOnANon200AnswerAndGivesTheConnectionBack() throws Exception {
		// more failures than the pool holds connections for one host
		for (int i = 0; i < 3; i++) {
			try {
				soon(() -> ServiceManager.getNetworkService().getString("http://m.api.example/none"));
				fail();
			} catch (ExecutionException e) {
				// getString reports a non-200 answer as status 600, while getAsync on the same URL
				// gives 404.
				assertEquals(600, ((NetworkService.NetworkException) e.getCause()).statusCode);
			}
		}
	}

	@Test
	public void prefetchesGiveTheirConnectionsBack() throws Exception {
		NetworkService network = ServiceManager.getNetworkService();
		network.prefetch(SITE_DEALS);
		network.prefetch(SITE_DEALS);
		// The request list is copied before streaming because the server's thread may add to it
		// meanwhile.
		waitFor("both prefetches", () -> new ArrayList<>(server.requests()).stream().filter(r -> r.contains("siteId=2")).count() >= 2);
		// This call only finishes in time if both prefetches released their connections.
		assertTrue(((String) soon(() -> network.getString(SITE_DEALS))).contains("\"deals\""));
	}

	@Test
	public void asyncGetsReportTheStatusOrAnErrorCode() {
		assertEquals("404 not found", getAsync("http://m.api.example/none"));
		// Port 1 refuses the connection, giving 600, and an unresolvable host gives 601; only the
		// first three characters are compared.
		assertEquals("600", getAsync("http://m.api.example:1/").substring(0, 3));
		assertEquals("601", getAsync("http://unknown.host.invalid/").substring(0, 3));
	}

	private static String getAsync(String url) {
		String[] answer = new String[1];
		ServiceManager.getNetworkService().getAsync(url, (code, text) -> answer[0] = code + " " + text);
		waitFor(url, () -> answer[0] != null);
		return answer[0];
	}
}
