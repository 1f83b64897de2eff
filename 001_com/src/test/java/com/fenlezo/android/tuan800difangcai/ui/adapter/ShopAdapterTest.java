/*
 * Builds ShopAdapter rows and reads either the distance text or the row visibility. distance
 * places one shop with one deal at the given coordinates and renders row 0 into a fresh
 * FrameLayout. The outcome depends on AppConfig's selected and current city names and on the
 * location given through setLocation.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ShopAdapter's distance text: metres below 1 km, km above, unknown without coordinates, "--" in another city; a shop without deals. */
@RunWith(RobolectricTestRunner.class)
public class ShopAdapterTest {

	private final ShopAdapter adapter = new ShopAdapter(RuntimeEnvironment.getApplication());

	/**
	 * Each call replaces the items with a new one-element list, so row 0 is always the shop just
	 * built.
	 */
	private String distance(double latitude, double longitude) {
		Shop shop = new Shop();
		shop.setLatitude(latitude);
		shop.setLongitude(longitude);
		shop.setDeals(Collections.singletonList(new Deal()));
		adapter.setItems(new ArrayList(Collections.singletonList(shop)));
		return ((TextView) adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()))
				.findViewById(R.id.distance)).getText().toString();
	}

	@Test
	public void distanceTexts() {
		// With the selected and current city the same, a distance is computed; once they differ
		// the text becomes --.
		AppConfig.selectedCityName = AppConfig.currentCityName = "北京";
		adapter.setLocation(39.915, 116.405);
		// From 39.915,116.405 the shop lies about 89 m south and 495 m east, about 503 m in all.
		// That is below 1 km, so it is shown in whole metres.
		assertEquals("503m", distance(39.9142, 116.4108));
		// Above 1 km the distance is shown in km with three decimals.
		assertEquals("4.764km", distance(39.9352, 116.4542));
		// A zero latitude counts as missing coordinates, shown as 距离未知.
		assertEquals("距离未知", distance(0, 116.4542));
		AppConfig.currentCityName = "上海";
		assertEquals("--", distance(39.9142, 116.4108));
	}

	@Test
	public void aRowReboundToAShopWithoutDealsShowsNothingOfTheEarlierShop() {
		// The first shop has a deal and zero coordinates; the second is a bare Shop with no deals.
		// One row reused as convertView must be hidden for the second shop and shown again when
		// bound back to the first.
		Shop withDeal = new Shop();
		withDeal.setLatitude(0d);
		withDeal.setLongitude(0d);
		withDeal.setDeals(Collections.singletonList(new Deal()));
		adapter.setItems(new ArrayList(Arrays.asList(withDeal, new Shop())));
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View row = adapter.getView(0, null, parent);
		assertEquals(View.VISIBLE, row.getVisibility());
		// assertSame shows the adapter reuses the passed row rather than inflating a new one, so
		// stale state could leak without the visibility reset.
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals(View.INVISIBLE, row.getVisibility());
		adapter.getView(0, row, parent);
		assertEquals(View.VISIBLE, row.getVisibility());
	}
}
