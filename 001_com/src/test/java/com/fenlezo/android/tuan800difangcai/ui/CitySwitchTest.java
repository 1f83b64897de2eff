/*
 * Places the device in 北京 while 上海 is the chosen city, launches MainActivity and answers the
 * prompt asking to switch city. switchPrompt sets up that state and stores in seen how many
 * requests the server already had; request() then scans the log forward from seen, so successive
 * calls must match requests in the order they were sent. prompts() picks out, among all shown
 * dialogs, those titled with R.string.switch_city. The last test calls GeocodeTask directly with a
 * name containing a space.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.task.GeocodeTask;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.LocationBarView;
import com.fenlezo.android.tuan800difangcai.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The device is in 北京 while 上海 is chosen; the prompt offers to switch, or to stay. */
public class CitySwitchTest extends AppTest {

	private MainActivity main;
	/**
	 * Index into the server's request log; request() moves it forward past every line it reads.
	 */
	private int seen;

	private AlertDialog switchPrompt() {
		chosenCity(2, "上海");
		atAccessPoint(BEIJING_AP);
		AppConfig.init();
		// Requests made before the launch are skipped by request().
		seen = server.requests().size();
		main = launch(MainActivity.class);
		waitFor("the switch prompt", () -> prompts().size() == 1);
		return prompts().get(0);
	}

	/** The shown dialogs titled R.string.switch_city (the update check may show its own). */
	private List<AlertDialog> prompts() {
		List<AlertDialog> prompts = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && main.getString(R.string.switch_city).equals(shadowOf((AlertDialog) d).getTitle())) {
				prompts.add((AlertDialog) d);
			}
		}
		return prompts;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the click posted before the test checks any state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a request, after the last one waited for, whose line contains the text. */
	private void request(String text) {
		waitFor(text, () -> {
			// seen advances past lines that do not match as well, so a request passed over here
			// cannot satisfy a later call.
			while (seen < server.requests().size()) {
				if (server.requests().get(seen++).contains(text)) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void switchTakesTheLocatedCityAndItsPoint() {
		press(switchPrompt(), DialogInterface.BUTTON_POSITIVE);
		// Switching updates both the in-memory AppConfig fields and the saved preferences.
		assertEquals(1, AppConfig.currentCityId);
		assertEquals("北京", AppConfig.selectedCityName);
		assertEquals(1, PreferenceHelper.getInt("current_city_id"));
		assertEquals("北京", PreferenceHelper.getString("selected_city_name"));
		// The shops are asked for with cityId 1 at the located point 39.915, 116.405.
		request("get_near_shops?categoryId=5&cityId=1&latitude=39.915&longitude=116.405&");
	}

	@Test
	public void stayLoadsTheChosenCityAndLaterLocatesDoNotAskAgain() {
		AlertDialog dialog = switchPrompt();
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, AppConfig.currentCityId);
		assertEquals("上海", AppConfig.selectedCityName);
		// Staying geocodes the chosen city's name, URL-encoded, to find a point for it.
		request("geocode/json?sensor=true&address=%E4%B8%8A%E6%B5%B7");
		// The shops are then asked for with cityId 2 at the geocoded point 31.2304, 121.4737.
		request("get_near_shops?categoryId=5&cityId=2&latitude=31.2304&longitude=121.4737&");
		((LocationBarView) main.findViewById(R.id.location_bar)).getLocateButton().performClick();
		request("geocode/json?sensor=true&address=%E4%B8%8A%E6%B5%B7");
		// A later locate geocodes again, but still only one prompt was ever shown.
		assertEquals(1, prompts().size());
	}

	@Test
	public void aNameWithASpaceIsGeocodedWhole() {
		// An array, so the anonymous callback can write the result; 0 stands for nothing found
		// yet.
		double[] found = new double[1];
		new GeocodeTask() {
			@Override
			public void onLocation(double latitude, double longitude) {
				found[0] = latitude;
			}
		}.execute(new String[] { "中国 上海" });
		waitFor("the geocode", () -> found[0] != 0);
		assertEquals(31.2304, found[0], 0);
	}
}
