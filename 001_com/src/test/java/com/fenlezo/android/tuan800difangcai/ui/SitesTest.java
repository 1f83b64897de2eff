/*
 * Follows the sites tab for 深圳 from its list of three sites into SiteDealsActivity and its deal
 * panel. asked checks that server logged a get_deals request with the given query and status 200.
 * Paging is driven by selecting the last row and reporting an idle scroll state. The last deal
 * then opens the panel; the first Back closes it and only the second finishes the activity.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;

import org.junit.Test;

/** The sites tab lists the sites; a site opens its deals, paged; a deal opens the panel; Back closes it, then leaves. */
public class SitesTest extends AppTest {

	/**
	 * The match is exact on the whole logged line, including the & right after the question mark
	 * and the trailing -> 200.
	 */
	private static boolean asked(String query) {
		return server.requests().contains("GET m.api.deals-app.example/mobile_api/android/get_deals?&categoryId=5&" + query + " -> 200");
	}

	@Test
	public void sitesThenASitesDealsPagedThenTheDealPanel() {
		chosenCity(4, "深圳");
		AppConfig.init();
		MainActivity main = launch(MainActivity.class);
		main.findViewById(R.id.tab_site).performClick();
		ListView sites = main.findViewById(R.id.listView);
		// A count of 3 means the sites have arrived before the rows are populated.
		waitFor("the sites", () -> sites.isShown() && sites.getAdapter().getCount() == 3);
		shadowOf(sites).populateItems();
		assertEquals("[乐团网][][投诉解决率95%][聚惠网][][投诉解决率80%][拼好购][][投诉解决率100%]", texts(sites));
		// The first site's rating bar must show 2.5 stars.
		assertEquals(2.5f, ((RatingBar) sites.getChildAt(0).findViewById(R.id.ratingBar)).getRating(), 0);

		// Row 2 is 拼好购, passed on as siteId 3.
		sites.performItemClick(sites.getChildAt(2), 2, 2);
		Intent intent = nextStartedActivity();
		assertEquals("3", intent.getStringExtra("siteId"));
		SiteDealsActivity site = launch(SiteDealsActivity.class, intent);
		assertTrue(texts(site).contains("[拼好购]"));
		waitFor("the first page", () -> site.adapter.getCount() == 10);
		assertTrue(asked("cityId=4&siteId=3&page=1&pageset=10"));
		// Selecting the last row and idling lets the list reach its end before
		// onScrollStateChanged reports SCROLL_STATE_IDLE, which is what asks for page 2.
		site.listView.setSelection(site.listView.getCount() - 1);
		shadowOf(site.getMainLooper()).idle();
		site.onScrollStateChanged(site.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Page 2 adds a single deal, 11 in all with a page size of 10, after which the footer
		// reports that everything is loaded.
		waitFor("the second page", () -> site.adapter.getCount() == 11);
		assertTrue(asked("cityId=4&siteId=3&page=2&pageset=10"));
		assertTrue(texts(site.footerView).contains("数据全部加载完毕"));

		// A null view suffices here; position 10 is the deal that came with page 2.
		site.listView.performItemClick(null, 10, 10);
		assertTrue(site.slidingPanel.isOpen());
		assertTrue(texts(site.slidingPanel).contains("[数码相机清洁]"));
		site.onBackPressed();
		waitFor("the panel to close", () -> !site.slidingPanel.isOpen());
		assertFalse(site.isFinishing());
		site.onBackPressed();
		assertTrue(site.isFinishing());
	}
}
