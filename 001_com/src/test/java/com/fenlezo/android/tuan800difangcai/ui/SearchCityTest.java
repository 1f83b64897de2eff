/*
 * Checks SearchCityActivity's filter over the cities loaded into CityCache. Each case sets the
 * input, repopulates the list and compares the row texts. The empty-list item must be visible
 * exactly when nothing matches. Tapping a row must then finish the activity with result code 1000
 * and the chosen City in the city extra.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.City;
import com.fenlezo.android.tuan800difangcai.data.CityCache;

import org.junit.Test;

/** The search screen filters the cities by name or pinyin and returns the tapped one. */
public class SearchCityTest extends AppTest {

	@Test
	public void filtersByNameOrPinyinAndReturnsTheTappedCity() {
		CityCache.getInstance().loadCities();
		SearchCityActivity activity = launch(SearchCityActivity.class);
		EditText input = activity.findViewById(R.id.city_filter_input);
		ListView list = activity.findViewById(R.id.city_list);
		View empty = activity.findViewById(R.id.empty_list_item);
		// Pinyin matching ignores case, so SH and sh both give 上海 and 深圳. An empty input lists
		// nothing and shows the empty item.
		String[][] cases = {{"京", "[北京][南京]"}, {"SH", "[上海][深圳]"}, {"xyz", ""}, {"", ""}, {"sh", "[上海][深圳]"}};
		for (String[] c : cases) {
			input.setText(c[0]);
			shadowOf(list).populateItems();
			assertEquals(c[0], c[1], texts(list));
			assertEquals(c[0], c[1].isEmpty() ? View.VISIBLE : View.GONE, empty.getVisibility());
		}
		// After the last filter, row 1 is 深圳.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(1000, shadowOf(activity).getResultCode());
		assertEquals("深圳", ((City) shadowOf(activity).getResultIntent().getSerializableExtra("city")).cityName);
		assertTrue(activity.isFinishing());
	}
}
