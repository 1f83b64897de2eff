/*
 * Builds a JSON array of three apps with app(), the middle one lacking its size key, and checks
 * which apps AppParser.parseApps keeps and which fields it maps.
 */
package com.fenlezo.android.tuan800difangcai.parser;

import static org.junit.Assert.assertEquals;

import com.fenlezo.android.tuan800difangcai.beans.AppInfo;

import java.util.List;

import org.junit.Test;

/** Recommended apps: icon URL, download URL and name are kept; every key is required. */
public class AppParserTest {

	/**
	 * size is spliced in before summary, so passing "" leaves the object with no size key at all.
	 */
	private static String app(String name, String size) {
		return "{\"iconurl\":\"i-" + name + "\",\"appurl\":\"u-" + name + "\",\"version\":\"1\",\"vendor\":\"v\",\"name\":\"" + name
				+ "\"," + size + "\"summary\":\"s\",\"description\":\"d\"}";
	}

	@Test
	public void mapsTheKeysAndStopsAtAnAppMissingOne() {
		List apps = AppParser.parseApps("[" + app("地图", "\"size\":\"50KB\",") + "," + app("打车", "") + "," + app("天气", "\"size\":\"1KB\",") + "]");
		// Only the first app is returned: parsing stops at the app without size, so the complete
		// third app is lost as well.
		assertEquals(1, apps.size());
		AppInfo info = (AppInfo) apps.get(0);
		assertEquals("i-地图", info.getIconUrl());
		assertEquals("u-地图", info.getAppUrl());
		assertEquals("地图", info.getName());
		// Text that is not JSON gives an empty list, not null or an exception.
		assertEquals(0, AppParser.parseApps("not json").size());
	}
}
