/*
 * Loads the city list, inserts one more row straight into the city table, and checks the order of
 * listCities and lookups by name.
 */
package com.fenlezo.android.tuan800difangcai.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.beans.City;

import org.junit.Test;

public class CityCacheTest extends AppTest {

	/** Ids sort as numbers (10 after 5), and a name is found whatever its case. */
	@Test
	public void listsByNumericIdAndFindsNamesIgnoringCase() {
		CityCache cache = CityCache.getInstance();
		cache.loadCities();
		// The row is inserted after loadCities, yet it appears in listCities; its id is the text
		// "10", and sorting it after 5 shows a numeric order, since as text "10" would come before
		// "2".
		DbHelper.getDatabase().execSQL("INSERT INTO city(cityId, name, pinyin) values(?, ?, ?)", new Object[] {"10", "Macau", "aomen"});
		StringBuilder ids = new StringBuilder();
		for (Object city : cache.listCities()) {
			ids.append(((City) city).cityId).append(' ');
		}
		assertEquals("1 2 3 4 5 10 ", ids.toString());
		// The upper-case "MACAU" finds the row stored as "Macau".
		assertEquals("10", cache.findCity("MACAU").cityId);
		assertEquals("5", cache.findCity("南京").cityId);
		// A name absent from the table gives null, not an exception.
		assertNull(cache.findCity("香港"));
	}
}
