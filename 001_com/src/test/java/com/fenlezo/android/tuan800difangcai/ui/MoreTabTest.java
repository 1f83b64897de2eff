/*
 * Exercises the more tab of MainActivity, reached through moreTab after saving 北京 as the chosen
 * city. One test checks the city label and the recommended-app grid, then taps the first app. That
 * tap must write a file and post notification 0, whose intent opens the file. Another switches
 * city twice through SelectCityActivity results and checks which address is sent for geocoding.
 * The last follows the SMS share and the about screens down to their web pages.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The more tab. */
public class MoreTabTest extends AppTest {

	/** The app's start with 北京 chosen: the launch screen, then the deals screen, on its more tab. */
	private MainActivity moreTab() {
		chosenCity(1, "北京");
		MainActivity main = startApp(MainActivity.class);
		main.findViewById(R.id.tab_more).performClick();
		return main;
	}

	/**
	 * Reads the notification posted under the given id from the shadow of the app's
	 * NotificationManager.
	 */
	private static Notification notification(int id) {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(id);
	}

	@Test
	public void showsTheCityAndTheAppsAndDownloadsOneWithProgress() {
		MainActivity main = moreTab();
		assertEquals("北京", ((TextView) main.findViewById(R.id.cityNameText)).getText().toString());
		ViewGroup grid = (ViewGroup) main.findViewById(R.id.appRecommendation);
		// The handle view becoming shown signals that the recommendations have arrived. The grid
		// then holds four cells, two of them with no text.
		waitFor("the recommended apps", () -> main.findViewById(R.id.rl_slidepanel_handle).isShown());
		assertEquals("[城市地图][打车助手][][]", texts(grid));

		((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
		assertEquals("城市地图已经开始下载", ShadowToast.getTextOfLatestToast());
		String finished = main.getString(R.string.download_finished);
		// The download counts as finished once notification 0 carries the download_finished text.
		waitFor("the finished notification", () -> finished.equals(notification(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
		File apk = new File(main.getFilesDir(), "城市地图.apk");
		// The saved file is named after the app and must be exactly 51200 bytes long.
		assertEquals(51200, apk.length());
		// The notification's content intent must be a VIEW of the saved file's path.
		Intent open = shadowOf(notification(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(apk.getPath(), open.getData().getPath());
	}

	@Test
	public void changeCityReloadsTheDealsForTheNewCity() {
		atAccessPoint(BEIJING_AP);
		MainActivity main = moreTab();
		// At the 北京 access point the located city becomes 北京 before the loop, so the second pass
		// returns to the located city.
		waitFor("the located city", () -> "北京".equals(AppConfig.currentCityName));
		for (String city : new String[] { "上海", "北京" }) {
			main.findViewById(R.id.cityLayout).performClick();
			ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
			// Request code 1000 marks the city choice. The result is fed back below with this same
			// intent.
			assertEquals(1000, forResult.requestCode);
			SelectCityActivity select = launch(SelectCityActivity.class, forResult.intent);
			ListView list = (ListView) select.findViewById(R.id.city_list);
			shadowOf(list).populateItems();
			// In the city list, row 1 is 上海 and row 0 is 北京.
			int row = city.equals("上海") ? 1 : 0;
			list.performItemClick(list.getChildAt(row), row, 0);
			assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
			// The result carries RESULT_OK with null data, so MainActivity must take the new city
			// from somewhere other than the result intent.
			shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, null);
			assertEquals(city, ((TextView) main.findViewById(R.id.cityNameText)).getText().toString());
			// another city is geocoded first, then its deals load; the located city's load at once
			waitFor("the deals of " + city, () -> firstShopLatitude(main) == (row == 1 ? 31 : 39));
		}
		// The first encoded address must appear among the requests and the second must not,
		// matching the rule that only a city other than the located one is geocoded.
		String requests = server.requests().toString();
		assertTrue(requests.contains("&address=%E4%B8%8A%E6%B5%B7") && !requests.contains("&address=%E5%8C%97%E4%BA%AC"));
	}

	/**
	 * Returns the first shop's latitude truncated to an int, so 31 means the 上海 deals and 39 the
	 * 北京 deals. It returns 0 while the adapter is null or holds fewer than two items.
	 */
	private static int firstShopLatitude(MainActivity main) {
		Adapter shops = ((ListView) main.findViewById(R.id.shopListView)).getAdapter();
		return shops == null || shops.getCount() < 2 ? 0 : (int) (double) ((Shop) shops.getItem(0)).getLatitude();
	}

	@Test
	public void sharesBySmsAndShowsAboutWithItsPages() {
		MainActivity main = moreTab();
		main.findViewById(R.id.smsLayout).performClick();
		Intent sms = nextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SENDTO data is just the smsto: scheme, leaving the recipient empty.
		assertEquals("smsto:", sms.getDataString());
		assertEquals(main.getString(R.string.sms_content), sms.getStringExtra("sms_body"));

		main.findViewById(R.id.aboutLayout).performClick();
		AboutActivity about = launch(AboutActivity.class, nextStartedActivity());
		assertTrue(texts(about).contains("[版本号：1.0]"));
		// Each about cell opens AboutWebActivity, whose web view must have last loaded the
		// matching address.
		int[] cells = { R.id.cellTuan800, R.id.cellTuan800Wap };
		String[] urls = { "http://www.deals.example", "http://m.deals.example" };
		for (int i = 0; i < 2; i++) {
			about.findViewById(cells[i]).performClick();
			AboutWebActivity web = launch(AboutWebActivity.class, nextStartedActivity());
			assertEquals(urls[i], shadowOf(web.webView).getLastLoadedUrl());
		}
	}
}
