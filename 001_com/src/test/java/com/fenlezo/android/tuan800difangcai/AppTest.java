/*
 * Base class every test extends. It provides one server shared by the whole JVM and a reset of the
 * app's statics before each test. Its helpers run the main looper until a condition holds, launch
 * activities, follow LaunchActivity to the next screen, collect visible texts, and set up Wi-Fi
 * location or a chosen city.
 */
package com.fenlezo.android.tuan800difangcai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.data.CityCache;
import com.fenlezo.android.tuan800difangcai.ui.LaunchActivity;
import com.fenlezo.android.tuan800difangcai.utils.PreferenceHelper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import stubserver.StubServer;

/**
 * Base of the tests: the app as Robolectric starts it from the manifest, and the stand-in server of
 * stubs/ that stubs/hosts sends every host of the app to.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** A Wi-Fi access point the stand-in server places in Beijing, near 三里屯. */
	protected static final String BEIJING_AP = "00:1a:2b:3c:4d:01";

	/**
	 * Static, so it is started once when the class loads and shared by all tests; the HTTP port
	 * comes from the stub.port system property, default 80, and 5222 serves push.
	 */
	protected static final StubServer server = StubServer.start(Integer.getInteger("stub.port", 80), 5222);

	/**
	 * Robolectric makes a new Application for every test, but the app's statics outlive it: they
	 * are set back to what a fresh process has.
	 */
	@Before
	public void freshProcess() throws Exception {
		// PreferenceHelper's static prefs and editor would still point at the previous test's
		// Application, so they are rebound to this one. CityCache is dropped so it is rebuilt, and
		// AppConfig gets city id 1, empty names and ready false.
		Context app = RuntimeEnvironment.getApplication();
		set(PreferenceHelper.class, "prefs", PreferenceManager.getDefaultSharedPreferences(app));
		set(PreferenceHelper.class, "editor", PreferenceManager.getDefaultSharedPreferences(app).edit());
		set(CityCache.class, "instance", null);
		AppConfig.currentCityId = 1;
		AppConfig.selectedCityName = "";
		AppConfig.currentCityName = "";
		AppConfig.ready = false;
	}

	private static void set(Class<?> owner, String name, Object value) throws Exception {
		// getDeclaredField reaches private fields; null as the target works because every field
		// set here is static.
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs the main looper until the condition holds; background work posts its results there. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// Twenty seconds overall; each pass idles the main looper before testing the condition, so
		// results posted by background threads are delivered first.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				// The short sleep gives background threads time to progress between passes instead
				// of spinning.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
		// setup takes the activity through its start-up lifecycle to resumed and visible before it
		// is returned.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	protected static <T extends Activity> T launch(Class<T> activity) {
		return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
	}

	/** The app's start: LaunchActivity, its timer, then the screen it leads to, which must be this one. */
	protected static <T extends Activity> T startApp(Class<T> leadsTo) {
		launch(LaunchActivity.class);
		waitFor("the launch timer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent next = nextStartedActivity();
		// Fails unless the screen LaunchActivity starts is the expected class; that same intent
		// then starts it.
		assertEquals(leadsTo.getName(), next.getComponent().getClassName());
		return launch(leadsTo, next);
	}

	protected static Intent nextStartedActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The texts of the shown TextViews under the view, each in brackets. */
	protected static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		// isShown also checks the ancestors, so text under a hidden parent is left out. For a
		// layout holding shown TextViews "a" and "b", the result is "[a][b]", depth first in child
		// order.
		if (view instanceof TextView && view.isShown()) {
			texts.append('[').append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	protected static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The device is connected to this Wi-Fi access point, so the network location finds it. */
	protected static void atAccessPoint(String bssid) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setBSSID(bssid);
		shadowOf(info).setRssi(-50);
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
				.setConnectionInfo(info);
	}

	/** A city chosen earlier, as SelectCityActivity saves it. */
	protected static void chosenCity(int id, String name) {
		AppConfig.setSelectedCity(id, name);
	}
}
