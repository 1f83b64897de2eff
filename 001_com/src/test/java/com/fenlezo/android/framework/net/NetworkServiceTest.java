package com.fenlezo.android.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.tuan800difangcai.AppTest;

import org.junit.Test;

public class NetworkServiceTest extends AppTest {

	@Test
	public void getStringFailsOnANon200Answer() {
		try {
			ServiceManager.getNetworkService().getString("http://m.api.example/none");
			fail();
		} catch (Exception e) {
			assertEquals(600, ((NetworkService$NetworkException) e).statusCode);
		}
	}

	@Test
	public void asyncGetsReportTheStatusOrAnErrorCode() {
		assertEquals("404 not found", getAsync("http://m.api.example/none"));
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
