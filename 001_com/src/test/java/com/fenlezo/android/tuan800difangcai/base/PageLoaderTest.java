/*
 * Drives one anonymous PageLoader through page loads against the local test server, recording each
 * listener callback in calls as "page:items:newItems:isLastPage" or "error:page". parsePage hands
 * every body to ShopParser.parseShopsPage. answered waits for an expected callback and then checks
 * that exactly one matching GET is in the server's log. The loader's state carries over between
 * steps, so their order matters: page 1, a failed page 2, page 2 again, then a reload from page 1.
 */
package com.fenlezo.android.tuan800difangcai.base;

import static org.junit.Assert.assertEquals;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.parser.ShopParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** PageLoader's rules: the page URL, the last page, a failed page asked again, loads dropped while loading. */
public class PageLoaderTest extends AppTest {

	private static final String NEAR = "http://m.api.deals-app.example/mobile_api/android/get_near_shops";

	private final List<String> calls = new ArrayList<>();

	private final PageLoader loader = new PageLoader() {
		@Override
		protected List parsePage(String content) {
			return ShopParser.parseShopsPage(content);
		}
	};

	/** The listener was told the call, and the request reached the server once. */
	private void answered(String call, String request) {
		waitFor(call, () -> calls.contains(call));
		assertEquals(1, new ArrayList<>(server.requests()).stream().filter(("GET " + request.substring(7))::equals).count());
	}

	@Test
	public void pagesFollowTheirRules() {
		loader.setListener(new PageListener() {
			public boolean canLoadPage(int page) {
				return true;
			}

			public void onPageLoaded(List items, List newItems, int page, boolean isLastPage) {
				calls.add(page + ":" + items.size() + ":" + newItems.size() + ":" + isLastPage);
			}

			public void onError(String msg, Throwable th, int page) {
				calls.add("error:" + page);
			}
		});
		String base = NEAR + "?cityId=1&latitude=39.9&longitude=116.4";
		loader.setBaseUrl(base);
		loader.reload();
		// reload is already loading page 1, so this loadNextPage is dropped, and answered finds
		// only one page-1 request.
		loader.loadNextPage();
		answered("1:10:10:false", base + "&page=1&pageset=10 -> 200");

		loader.setBaseUrl(NEAR + "_gone?cityId=1");
		loader.loadNextPage();
		// The failed load still asks for page 2 at the gone URL and reaches onError; nothing is
		// added to the list.
		answered("error:1", NEAR + "_gone?cityId=1&page=2&pageset=10 -> 404");
		loader.setBaseUrl(base);
		loader.loadNextPage();
		// The retry asks for page 2 again, so a failed page is not skipped; the 2 new items join
		// the 10 held, giving 12, and this page is the last.
		answered("2:12:2:true", base + "&page=2&pageset=10 -> 200");

		loader.setBaseUrl(NEAR);
		// reload starts again at page 1 and replaces the list: the plain URL gives 0 items, and
		// the page is the last.
		loader.reload();
		answered("1:0:0:true", NEAR + "?page=1&pageset=10 -> 200");
		// Four callbacks in all, so no dropped or repeated load produced an extra one.
		assertEquals(4, calls.size());
	}
}
