/*
 * Opens DealMapActivity either from MainActivity's list or with an intent carrying shop_list,
 * price_index and a point, and checks the markers, the header and sliding panel, the reload after
 * a drag and the price parameters of the shop requests. The @Before method fixes city 1, 北京, and
 * the 北京 access point for every test. titles() reads the overlay's entries from index 1 onward so
 * they can be compared with the list's shop names, and requests() gives the server log from an
 * index, so a test can count only what it caused.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ellaza.android.maps.MapView;
import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.parser.ShopParser;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.DealsView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The deals map from the list's right button. */
public class DealMapTest extends AppTest {

	@Before
	public void startedAsLaunchActivityStartsIt() {
		chosenCity(1, "北京");
		atAccessPoint(BEIJING_AP);
		AppConfig.init();
	}

	private static DealMapOverlay overlay(DealMapActivity map) {
		return (DealMapOverlay) ((MapView) map.findViewById(R.id.map_view)).f().get(0);
	}

	private static String titles(DealMapOverlay overlay) {
		StringBuilder titles = new StringBuilder();
		// Starts at 1, so entry 0 is left out of the titles compared with the list.
		for (int i = 1; i < overlay.b(); i++) {
			titles.append('[').append(overlay.a(i).a()).append(']');
		}
		return titles.toString();
	}

	/** The stand-in's request log from the index on, copied (the server adds to it meanwhile). */
	private static List<String> requests(int from) {
		// The log is copied first, so the sublist does not view a list that keeps changing.
		List<String> all = new ArrayList<>(server.requests());
		return all.subList(from, all.size());
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with no meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static DealMapActivity openMap(ArrayList shops, int priceIndex) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealMapActivity.class);
		intent.putExtra("shop_list", shops).putExtra("price_index", priceIndex);
		// The map starts centred on 39.915, 116.405, the same point the 北京 access point gives.
		return launch(DealMapActivity.class, intent.putExtra("latitude", 39.915).putExtra("longitude", 116.405));
	}

	@Test
	public void markersHeaderDetailDragReloadAndBack() {
		MainActivity main = launch(MainActivity.class);
		DealsView list = main.findViewById(R.id.deals_view);
		// The map is opened only once the list holds its first page of 10 shops.
		waitFor("the nearby shops", () -> list.getDeals().size() == 10);
		main.findViewById(R.id.btn_right).performClick();
		// The right button only starts an intent; launching it builds the map from the extras the
		// list passed.
		DealMapActivity map = launch(DealMapActivity.class, nextStartedActivity());
		DealMapOverlay overlay = overlay(map);
		assertEquals(11, overlay.b());
		StringBuilder names = new StringBuilder();
		for (Object shop : list.getDeals()) {
			names.append('[').append(((Shop) shop).getName()).append(']');
		}
		// The overlay's titles from index 1 on are the list's shops in the same order.
		assertEquals(names.toString(), titles(overlay));
		assertTrue(titles(overlay).startsWith("[王府井小吃城][东方影院]"));

		MapView mapView = map.findViewById(R.id.map_view);
		Point p = mapView.g().a(overlay.a(1).c(), null);
		// A down and an up 4 px above entry 1's projected point make a tap on that marker.
		touch(mapView, MotionEvent.ACTION_DOWN, p.x, p.y - 4);
		touch(mapView, MotionEvent.ACTION_UP, p.x, p.y - 4);
		assertEquals(View.VISIBLE, map.headerLayout.getVisibility());
		// The header shows the shop's name and its first deal's title.
		assertEquals("[王府井小吃城][小吃城代金券]", texts(map.headerLayout));

		// Clicking the header opens the sliding panel with the deal's detail, its remaining time
		// and how many other deals the shop has.
		map.headerLayout.performClick();
		assertTrue(map.slidingPanel.isOpen());
		assertTrue(texts(map.slidingPanel).contains("[小吃城代金券][还剩"));
		assertTrue(texts(map.slidingPanel).contains("[本店还有2个团购]"));
		// a touch left of the panel closes it
		shadowOf(map.getMainLooper()).idleFor(Duration.ofMillis(100));
		touch(map.detailLayout, MotionEvent.ACTION_DOWN, 10, 300);
		waitFor("the panel to close", () -> !map.slidingPanel.isOpen());

		// 30 px south is under 1 km from the last query point: no reload
		touch(mapView, MotionEvent.ACTION_DOWN, 100, 100);
		touch(mapView, MotionEvent.ACTION_MOVE, 100, 70);
		touch(mapView, MotionEvent.ACTION_UP, 100, 70);
		// The count stays 11, so the short drag caused no reload.
		assertEquals(11, overlay.b());
		// 384 px at zoom 10 is 0.075 degrees: north-west to 五道口, far beyond page * 0.6 km
		touch(mapView, MotionEvent.ACTION_DOWN, 100, 100);
		touch(mapView, MotionEvent.ACTION_MOVE, 484, 484);
		touch(mapView, MotionEvent.ACTION_UP, 484, 484);
		// The expected query uses the map's centre after the drag.
		String query = "order=distance&latitude=" + map.latitude + "&longitude=" + map.longitude + "&page=1";
		// The centre moved from 39.915 to about 39.99, 0.075 degrees north.
		assertEquals(39.99, map.latitude, 0.01);
		// Waits both for a 200 answer to that request and for the overlay to be refilled to 11.
		waitFor("the shops near the new centre", () -> requests(0).stream().anyMatch(r -> r.contains(query) && r.endsWith("200"))
				&& overlay.b() == 11);
		assertTrue(titles(overlay).startsWith("[学院路KTV][五道口韩餐][中关村烤鸭]"));

		map.findViewById(R.id.btn_right).performClick();
		// The map's right button finishes the activity.
		assertTrue(map.isFinishing());
	}

	@Test
	public void priceParametersFirstMiddleLast() {
		// Price index 0 adds no price, 1 only maxPrice 50, 2 the range 50 to 100 and 5 only
		// minPrice 500: the first, middle and last bands.
		String[] expected = {"&page=1", "&maxPrice=50&page=1", "&minPrice=50&maxPrice=100&page=1", "&minPrice=500&page=1"};
		int[] index = {0, 1, 2, 5};
		for (int i = 0; i < index.length; i++) {
			// no shops given: the location bar locates, and the shops near the found place are asked for
			int from = server.requests().size();
			openMap(new ArrayList(), index[i]);
			// The coordinates are matched by pattern because they come from locating, not from the
			// intent.
			String request = ".*order=distance&latitude=[\\d.]+&longitude=[\\d.]+" + expected[i] + "&pageset=10 -> 200";
			waitFor(expected[i], () -> requests(from).stream().anyMatch(r -> r.matches(request)));
		}
	}

	@Test
	public void firstTapShowsTheHeaderNextHidesItCentreToasts() throws Exception {
		ArrayList shops;
		// Reads the server's nearby-shops answer directly to give the map a ready shop list.
		try (InputStream in = new URL("http://m.api.deals-app.example/mobile_api/android/get_near_shops?categoryId=5&cityId=1&latitude=39.915&longitude=116.405").openStream()) {
			shops = ShopParser.parseShopsPage(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		DealMapActivity map = openMap(shops, 0);
		DealMapOverlay overlay = overlay(map);
		overlay.b(2);
		assertEquals(View.VISIBLE, map.headerLayout.getVisibility());
		// The header shows 东方影院 and its deal 双人电影票.
		assertEquals("[东方影院][双人电影票]", texts(map.headerLayout));
		overlay.b(2);
		// The second identical call hides the header as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, map.headerLayout.getVisibility());
		overlay.b(0);
		// The toast names the current position, and the header stays hidden.
		assertEquals("当前位置", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, map.headerLayout.getVisibility());
	}
}
