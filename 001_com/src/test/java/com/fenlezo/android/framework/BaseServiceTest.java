package com.fenlezo.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.fenlezo.android.framework.data.DataRequest;
import com.fenlezo.android.framework.data.IConsumer;
import com.fenlezo.android.framework.store.cache.CacheStore;
import com.fenlezo.android.tuan800difangcai.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** F2: BaseService polls what config.xml names and answers getPollingData through its binder. */
public class BaseServiceTest extends AppTest {

	static final String SITES = "http://m.api.example/mobile_api/android/get_sites?";

	@Test
	public void theConfiguredPollingIsServedThroughTheBinderAndTheServiceProducer() throws Exception {
		Application app = (Application) RuntimeEnvironment.getApplication();
		BaseService service = Robolectric.buildService(BaseService.class).create().get();
		Intent intent = new Intent(app, BaseService.class);
		IBinder binder = service.onBind(intent);
		waitFor("the sites polling", () -> CacheStore.getInstance().get(SITES) != null);
		assertTrue(server.requests().contains("GET m.api.example/mobile_api/android/get_sites? -> 200"));

		IBaseService remote = IBaseService$Stub.asInterface(binder);
		String sites = remote.getPollingData("sites");
		assertTrue(sites, sites.startsWith("{\"sites\":[{\"id\":\"1\",\"name\":\"乐团网\""));
		assertEquals("", remote.getPollingData("deals"));

		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BaseService.class), binder);
		String[] answer = new String[1];
		DataRequest.create("service").setParams("sites").setConsumer(new IConsumer() {
			public void onSuccess(Object data) {
				answer[0] = (String) data;
			}

			public void onError(String message, Throwable cause) {
				answer[0] = "error " + cause;
			}
		}).submit();
		waitFor("the service producer", () -> answer[0] != null);
		assertEquals(sites, answer[0]);
	}
}
