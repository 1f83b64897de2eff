/*
 * Configures Analytics with a tag map, a ui-name map, a log URL and an info provider, records two
 * events and flushes twice, then checks the single upload the server received.
 */
package com.fenlezo.android.framework.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenlezo.android.tuan800difangcai.AppTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Event lines "millis|tag|ui name|params", sent with the info text by flush, which then forgets them. */
public class AnalyticsTest extends AppTest {

	@Test
	public void linesUseTheConfiguredTagAndUiNameAndFlushClearsThem() {
		Context app = RuntimeEnvironment.getApplication();
		Map tags = new HashMap(), uis = new HashMap();
		tags.put("ce", "e");
		uis.put(app.getClass().getName(), "app");
		Analytics.init(tags, uis, null, "http://m.api.deals.example/analytics/log");
		Analytics.init(new AbstractAnalyticsInfo(app) {
			protected String getUserId() { return "7"; }
			protected String getUserName() { return "张 三"; }
			protected String getCityId() { return "1"; }
			protected String getPhoneNumber() { return null; }
		});
		Analytics.onEvent(app, "ce", new String[] { "a:1", "b:2" });
		// A null context gives an empty ui name, and a tag missing from the map is written
		// unchanged.
		Analytics.onEvent(null, "other", new String[0]);
		int before = server.analytics().size();
		Analytics.flush();
		// The second flush finds no lines left and uploads nothing, hence before + 1.
		Analytics.flush();
		assertEquals(before + 1, server.analytics().size());
		Map<String, String> sent = server.analytics().get(before);
		// The user name is URL-encoded as UTF-8 with the space as '+', and the null phone becomes
		// empty.
		assertTrue(sent.get("info"), sent.get("info").startsWith("uid=7&uname=%E5%BC%A0+%E4%B8%89&cityid=1&phone=&deviceid="));
		String[] lines = sent.get("events").split("\n");
		assertEquals(2, lines.length);
		// "ce" maps to "e" and the application class to "app"; the params are joined with commas,
		// after a 13-digit millisecond time.
		assertTrue(lines[0], lines[0].matches("\\d{13}\\|e\\|app\\|a:1,b:2"));
		assertTrue(lines[1], lines[1].matches("\\d{13}\\|other\\|\\|"));
	}
}
