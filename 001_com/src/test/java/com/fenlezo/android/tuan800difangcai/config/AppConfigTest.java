/*
 * Checks that AppConfig's static city fields keep their defaults when nothing is saved, and come
 * back from saved state after they are cleared by hand.
 */
package com.fenlezo.android.tuan800difangcai.config;

import static org.junit.Assert.assertEquals;

import com.fenlezo.android.tuan800difangcai.AppTest;

import org.junit.Test;

public class AppConfigTest extends AppTest {

	private static void assertCity(int id, String current, String selected) {
		assertEquals(id, AppConfig.currentCityId);
		assertEquals(current, AppConfig.currentCityName);
		assertEquals(selected, AppConfig.selectedCityName);
	}

	/** Nothing saved keeps the defaults; setCity saves the current and the selected name apart. */
	@Test
	public void restoreCityBringsBackWhatWasSaved() {
		AppConfig.restoreCity();
		assertCity(1, "", "");
		AppConfig.setCity(3, "广州", "深圳");
		assertCity(3, "广州", "深圳");
		// Clearing the static fields here shows that the next restoreCity reads the saved values
		// and does not simply keep what is in memory.
		AppConfig.currentCityId = 1;
		AppConfig.currentCityName = AppConfig.selectedCityName = "";
		AppConfig.restoreCity();
		assertCity(3, "广州", "深圳");
		// setSelectedCity with an empty name changes only the id to 4; both saved names stay as
		// they were.
		AppConfig.setSelectedCity(4, "");
		assertCity(4, "广州", "深圳");
	}
}
