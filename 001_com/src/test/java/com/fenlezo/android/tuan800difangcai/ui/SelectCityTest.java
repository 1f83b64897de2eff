/*
 * Drives SelectCityActivity, opened through open with the isLaunch extra after CityCache is
 * loaded. On first launch the located address is chosen, Back only shows a prompt, and tapping the
 * address starts MainActivity. Otherwise a tapped row or a SearchCityActivity result is saved and
 * returned with RESULT_OK. assertSaved checks that each choice reached both AppConfig and
 * PreferenceHelper.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.City;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.data.CityCache;
import com.fenlezo.android.tuan800difangcai.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Choosing the city from the list, the located address or the search screen. */
public class SelectCityTest extends AppTest {

	/**
	 * Loads the cities into CityCache before launching. The isLaunch extra chooses between the
	 * first-launch flow and returning a result.
	 */
	private static SelectCityActivity open(boolean isLaunch) {
		CityCache.getInstance().loadCities();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class);
		return launch(SelectCityActivity.class, intent.putExtra("isLaunch", isLaunch));
	}

	/**
	 * Checks the id and name both in AppConfig's fields and in the stored preferences under
	 * current_city_id and selected_city_name, so a choice kept only in memory fails.
	 */
	private static void assertSaved(int id, String name) {
		assertEquals(id, AppConfig.currentCityId);
		assertEquals(name, AppConfig.selectedCityName);
		assertEquals(id, PreferenceHelper.getInt("current_city_id"));
		assertEquals(name, PreferenceHelper.getString("selected_city_name"));
	}

	@Test
	public void firstLaunchTakesTheLocatedCityAndOpensTheDeals() {
		atAccessPoint(BEIJING_AP);
		SelectCityActivity activity = open(true);
		// The five cities follow whatever header texts the screen shows, hence endsWith.
		assertTrue(texts(activity).endsWith("[北京][上海][广州][深圳][南京]"));
		TextView address = activity.findViewById(R.id.address_text);
		waitFor("the located city", () -> address.getText().toString().equals("北京"));
		// A full Back press, key down then key up. On first launch it must only show launch_msg
		// and keep the activity open.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(activity.getString(R.string.launch_msg), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		address.performClick();
		// Tapping the located address saves 北京 with id 1.
		assertSaved(1, "北京");
		assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aRowOrASearchResultIsSavedAndReturned() {
		SelectCityActivity activity = open(false);
		ListView list = activity.findViewById(R.id.city_list);
		shadowOf(list).populateItems();
		// Row 1 is 上海, which is saved with id 2.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertSaved(2, "上海");
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());

		activity = open(false);
		activity.findViewById(R.id.search_input).performClick();
		ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SearchCityActivity.class.getName(), search.intent.getComponent().getClassName());
		// Index 4 of the cached list is 南京, id 5. It is fed back as the search screen's result
		// with code 1000, the code SearchCityActivity returns.
		City city = (City) CityCache.getInstance().listCities().get(4);
		shadowOf(activity).receiveResult(search.intent, 1000, new Intent().putExtra("city", city));
		assertSaved(5, "南京");
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
