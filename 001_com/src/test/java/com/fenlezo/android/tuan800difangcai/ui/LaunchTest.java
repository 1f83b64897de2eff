/*
 * Runs LaunchActivity under three starts: no saved city, a saved city, and no active network. Each
 * start waits through afterTimer for the next started activity and checks where it leads. The
 * first test also checks that the import yields five cities and that a later AppConfig.init does
 * not add them again.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.data.CityCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launch screen imports the cities and, after its timer, leads to the right screen. */
public class LaunchTest extends AppTest {

	/**
	 * Polls until an activity start has been recorded, then returns it through
	 * nextStartedActivity.
	 */
	private static Intent afterTimer() {
		waitFor("the launch timer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return nextStartedActivity();
	}

	@Test
	public void firstLaunchImportsTheCitiesOnceAndAsksForACity() {
		launch(LaunchActivity.class);
		assertEquals(5, CityCache.getInstance().listCities().size());
		Intent next = afterTimer();
		assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isLaunch", false));
		// A second init after the import must leave the count at five, so the cities are imported
		// only once.
		AppConfig.init();
		assertEquals(5, CityCache.getInstance().listCities().size());
	}

	@Test
	public void aSavedCityLeadsToTheDeals() {
		chosenCity(2, "上海");
		launch(LaunchActivity.class);
		assertEquals(MainActivity.class.getName(), afterTimer().getComponent().getClassName());
	}

	@Test
	public void offlineShowsTheToastAndStillGoesOn() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes ConnectivityManager report the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		launch(LaunchActivity.class);
		assertEquals(app.getString(R.string.db_not_aviable), ShadowToast.getTextOfLatestToast());
		// The timer must still start the next screen after the offline toast.
		afterTimer();
	}
}
