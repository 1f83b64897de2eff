/*
 * Runs the app against the test server to check two things: that the deals list loads nearby shops
 * a page at a time, and that the footer follows each page and a failed request. start() sets the
 * chosen city and access point before launching MainActivity, then waits until the list shows. The
 * first test clears server.requests() before each phase, so its contains checks see only that
 * phase's calls. The second test drives DealsLoadListener and DealsLoader directly in a bare
 * activity, without MainActivity.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.ui.MainActivity;
import com.fenlezo.android.tuan800difangcai.ui.adapter.ShopAdapter;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The location bar locates and the deals of the city near that point load, page by page. */
public class NearbyDealsTest extends AppTest {

	/**
	 * The near-shops request as server.requests() records it, without the page and pageset
	 * arguments that each check appends.
	 */
	static final String NEAR = "GET m.api.deals-app.example/mobile_api/android/get_near_shops?categoryId=5&cityId=1"
			+ "&latitude=39.915&longitude=116.405&groupLimit=3&sort=distance&distance=-1";

	/** The app from its launch screen to the deals list, in 北京 at the Beijing access point. */
	static MainActivity start() {
		// Set before startApp, so the first deals request is already built for city 1, the
		// cityId=1 in NEAR.
		chosenCity(1, "北京");
		atAccessPoint(BEIJING_AP);
		MainActivity main = startApp(MainActivity.class);
		DealsView deals = main.findViewById(R.id.deals_view);
		waitFor("the deals", () -> deals.adapter != null && deals.listView.getVisibility() == View.VISIBLE);
		return main;
	}

	/**
	 * Gives "hidden" when the footer's first child is not visible, otherwise the footer message
	 * text, so one string covers both states.
	 */
	static String footer(DealsView deals) {
		return deals.footerView.getChildAt(0).getVisibility() != View.VISIBLE ? "hidden"
				: ((TextView) deals.footerView.findViewById(R.id.footerMessage)).getText().toString();
	}

	@Test
	public void theLocateButtonLoadsTheNearbyShopsPageByPage() {
		server.requests().clear();
		MainActivity main = start();
		DealsView deals = main.findViewById(R.id.deals_view);
		assertTrue(server.requests().contains(NEAR + "&page=1&pageset=10 -> 200"));
		// Kept to tell when locating has swapped in a new adapter.
		ShopAdapter shown = deals.adapter;
		server.requests().clear();
		main.findViewById(R.id.locateBtn).performClick();
		waitFor("the located deals", () -> deals.adapter != shown && deals.adapter.getCount() == 10);
		assertTrue(server.requests().contains("POST www.google.com/loc/json -> 200"));
		// 6.8折 is 68 over 100 in tenths; CommonUtilTest gets the same 0.503 km from
		// 39.915,116.405, the point in NEAR.
		assertTrue(texts(deals.listView).startsWith("[王府井小吃城][小吃城代金券][￥68][￥100][6.8折][王府井][503m][东方影院]"));
		// A full page of 10 shops leaves more to load, so the footer shows the loading text.
		assertEquals("加载中...", footer(deals));

		deals.listView.setSelection(10);
		// Runs the pending main-looper work so the selection is applied before the scroll callback
		// is called by hand.
		shadowOf(Looper.getMainLooper()).idle();
		deals.onScrollStateChanged(deals.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Page 2 brings only 2 shops, 12 in all, fewer than a second full page, so the footer
		// turns to all loaded.
		waitFor("page 2", () -> deals.adapter.getCount() == 12);
		assertTrue(server.requests().contains(NEAR + "&page=2&pageset=10 -> 200"));
		assertEquals("数据全部加载完毕", footer(deals));
	}

	@Test
	public void theFooterFollowsThePagesAndAFailedRequestShowsTheNetworkError() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DealsView deals = new DealsView(activity);
		deals.adapter = new ShopAdapter(activity);
		DealsLoadListener listener = new DealsLoadListener(deals);
		// The steps run in order on one listener: 0 shops shows the empty text, 3 hides the
		// footer, 10 shows loading, 12 shows all loaded.
		String[] footers = { "没有数据哦，亲", "hidden", "加载中...", "数据全部加载完毕" };
		int[] sizes = { 0, 3, 10, 12 };
		for (int i = 0; i < 4; i++) {
			ArrayList shops = new ArrayList(Collections.nCopies(sizes[i], new Shop()));
			// The same list goes in twice, always as page 1; the last argument is false only for
			// the 10-shop step, the one step whose footer says more is loading.
			listener.onPageLoaded(shops, shops, 1, i != 2);
			assertEquals(footers[i], footer(deals));
		}
		// After the 12-shop step, whose last argument was true, page 2 may not be loaded.
		assertFalse(listener.canLoadPage(2));

		DealsLoader loader = new DealsLoader(deals);
		loader.setListener(listener);
		// A path the test server has no deals at, so the reload fails and the listener's footer
		// turns to the network error.
		loader.setBaseUrl("http://m.api.deals-app.example/mobile_api/android/gone?cityId=1");
		loader.reload();
		waitFor("the error footer", () -> footer(deals).equals("网络不给力，获取不到信息"));
	}
}
