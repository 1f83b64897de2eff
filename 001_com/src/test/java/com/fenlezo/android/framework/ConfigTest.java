/*
 * Blanks two Config fields, runs Config.init and checks the values it read, the last polling it
 * registered with BaseService and the service it started.
 */
package com.fenlezo.android.framework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fenlezo.android.framework.polling.AbstractPolling;
import com.fenlezo.android.framework.polling.DataUrlPolling;
import com.fenlezo.android.framework.rpush.PushService;
import com.fenlezo.android.tuan800difangcai.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The values the app start reads from assets/config.xml, and the external parsers it feeds. */
public class ConfigTest extends AppTest {

	@Test
	public void configXmlIsReadAndFeedsTheExternalParsers() {
		// Blanked first so the asserts prove that init set them again, rather than showing values
		// left by an earlier start.
		Config.clientTag = "";
		Config.databaseName = "";
		Config.init();
		assertEquals("tuan800", Config.clientTag);
		assertEquals("tuan800", Config.databaseName);
		assertEquals("http://m.api.deals.example/analytics/info", Config.infoUrl);
		assertEquals("http://m.api.deals.example/analytics/log", Config.logUrl);
		assertEquals("r", Config.eventTagMap.get("ui_resume"));
		assertEquals("main", Config.uiClassMap.get("com.fenlezo.android.tuan800difangcai.ui.MainActivity"));
		assertEquals("http://m.api.deals-app.example/api/checkconfig?platform=android&product=difangcai", Config.remoteVersionUrl);

		// The sites polling is the last one registered, so it is read from the end of
		// BaseService.pollings.
		AbstractPolling polling = (AbstractPolling) BaseService.pollings.get(BaseService.pollings.size() - 1);
		assertEquals("sites", polling.getName());
		assertEquals("http://m.api.example/mobile_api/android/get_sites?", ((DataUrlPolling) polling).url);
		// The shadow application records started services; the next one after init must be
		// PushService.
		assertEquals(PushService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
