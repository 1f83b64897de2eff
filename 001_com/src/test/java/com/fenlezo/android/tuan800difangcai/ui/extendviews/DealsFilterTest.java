/*
 * Drives the area, price and sort filters of the nearby DealsView and checks both the request
 * logged by server and the deals shown. tapRow waits until a cover list holds the wanted row
 * before tapping it. reloadedWith waits for the deals list to become visible again, then looks for
 * a get_near_shops request that has the given parameters. The deals field is set at the start of
 * each test and used by both helpers.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.beans.Shop;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The area, price and sort filters of the cover reload the deals with their parameters. */
public class DealsFilterTest extends AppTest {

	private DealsView deals;

	/**
	 * Waiting until the count exceeds position keeps the tap off rows the load has not added yet.
	 */
	private ListView tapRow(int listId, int position) {
		ListView list = deals.coverView.findViewById(listId);
		waitFor("the rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, position);
		return list;
	}

	private void reloadedWith(String parameters) {
		waitFor("the filtered deals", () -> deals.listView.getVisibility() == View.VISIBLE);
		// The request log is copied before streaming, so entries added meanwhile by a load cannot
		// disturb the search.
		assertTrue(new ArrayList<>(server.requests()).stream().anyMatch(r -> r.contains("get_near_shops?") && r.contains(parameters)));
	}

	/**
	 * Returns deal i of a shop taken from the adapter.
	 */
	private static Deal deal(Object shop, int i) {
		return (Deal) ((Shop) shop).getDeals().get(i);
	}

	@Test
	public void areaPriceAndSortReloadWithTheirParameters() {
		deals = NearbyDealsTest.start().findViewById(R.id.deals_view);
		// chosen twice, the second time while the first choice still loads
		for (int i = 0; i < 2; i++) {
			deals.priceTab.performClick();
			deals.coverView.findViewById(R.id.sortLabel2).performClick();
		}
		reloadedWith("&sort=price&");
		// After two overlapping reloads exactly one footer view must remain.
		assertEquals(1, deals.listView.getFooterViewsCount());
		assertEquals(10, deals.adapter.getCount());
		// Each shop's first deal must cost no more than the next shop's first deal, the order that
		// sort=price asks for.
		for (int i = 1; i < 10; i++) {
			assertTrue(deal(deals.adapter.getItem(i - 1), 0).getPrice() <= deal(deals.adapter.getItem(i), 0).getPrice());
		}

		deals.distanceTab.performClick();
		// Row 1 of the left list is 朝阳区. Row 1 of its right list then sends districtId 101 and
		// businessDistrictId 10101.
		assertEquals("[所有区域][朝阳区][海淀区][东城区]", texts(tapRow(R.id.navigationLeftList, 1)));
		tapRow(R.id.navigationRightList, 1);
		reloadedWith("&districtId=101&businessDistrictId=10101&");
		assertEquals(2, deals.adapter.getCount());
		for (Object shop : deals.adapter.getItems()) {
			assertEquals("三里屯", deal(shop, 0).getBusinessDistrict());
		}

		deals.discountTab.performClick();
		tapRow(R.id.priceRangeList, 2);
		reloadedWith("&minPrice=50&maxPrice=100&");
		assertEquals(1, deals.adapter.getCount());
		for (Object shop : deals.adapter.getItems()) {
			for (int i = 0; i < ((Shop) shop).getDeals().size(); i++) {
				assertTrue(deal(shop, i).getPrice() >= 50 && deal(shop, i).getPrice() <= 100);
			}
		}
		// The cover shows all three current choices: the business district, the price range and
		// the sort label.
		assertEquals("[三里屯][50-100][按价格排序]", texts(deals.coverContainer));
	}

	@Test
	public void firstMiddleAndLastPriceRowsSendTheirBounds() {
		deals = NearbyDealsTest.start().findViewById(R.id.deals_view);
		// Rows 1, 3 and 5 (2 * i + 1) are the first, a middle and the last range. The lowest sends
		// only maxPrice and the highest only minPrice.
		String[] sent = { "&maxPrice=50&", "&minPrice=100&maxPrice=200&", "&minPrice=500&" };
		String[] labels = { "50以下", "100-200", "500以上" };
		for (int i = 0; i < 3; i++) {
			deals.discountTab.performClick();
			tapRow(R.id.priceRangeList, 2 * i + 1);
			// The match has distance=-1 before the bounds and page after them, so any other
			// parameter between them fails it.
			reloadedWith("&distance=-1" + sent[i] + "page");
			assertEquals(labels[i], deals.discountTab.getText().toString());
		}
		deals.discountTab.performClick();
		// Row 0 clears the range: ten deals come back and the tab returns to its default label.
		tapRow(R.id.priceRangeList, 0);
		waitFor("all prices", () -> deals.adapter.getCount() == 10);
		assertEquals("价格区间", deals.discountTab.getText().toString());
	}

	@Test
	public void aTappedPriceLabelReportsItsPosition() {
		PriceRangeView view = new PriceRangeView(RuntimeEnvironment.getApplication());
		// A one-element array lets the lambda store the reported position; -1 means the listener
		// was never called.
		int[] chosen = { -1 };
		view.setPriceListener((label, position) -> chosen[0] = position);
		view.findViewById(R.id.priceLabel3).performClick();
		assertEquals(3, chosen[0]);
	}
}
