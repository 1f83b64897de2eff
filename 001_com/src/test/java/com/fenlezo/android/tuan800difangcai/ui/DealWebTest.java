/*
 * Opens DealWebViewActivity with deals parsed from the server's answer and checks the URL the web
 * view loads first, how the title bar's right button toggles between the desktop page and a
 * transcoded one, and how the back and forward icons follow the history. Every deal URL gets the
 * same appended parameters: platform, version, channel and device id, then dealId and a type.
 * url() reads the last loaded URL from the web view's Robolectric shadow.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.android.framework.base.DeviceInfo;
import com.fenlezo.android.tuan800difangcai.AppTest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.parser.DealParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The deal page shows the wap page, else the transcoded one; the right button switches web and transcoded; history buttons. */
public class DealWebTest extends AppTest {

	private static DealWebViewActivity open(Deal deal) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealWebViewActivity.class);
		// The deal travels to the activity as the deal_entity extra.
		intent.putExtra("deal_entity", deal);
		return launch(DealWebViewActivity.class, intent);
	}

	private static String url(DealWebViewActivity page) {
		return shadowOf(page.webView).getLastLoadedUrl();
	}

	@Test
	public void wapPageElseTranscodedPageAndTheRightButtonSwitches() throws Exception {
		// site 2's deals in 北京 as the stand-in serves them: 1002 has no wap page, 1006 has one
		List deals;
		// Asks the server for site 2's deals in city 1.
		try (InputStream in = new URL("http://m.api.deals-app.example/mobile_api/android/get_deals?categoryId=5&cityId=1&siteId=2").openStream()) {
			deals = DealParser.parseDeals(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		// The device id is read from DeviceInfo, so the expected URL matches whatever device the
		// test runs on.
		String params = "&platform=android&version=1.0&channelId=0b2e3f&deviceId=" + DeviceInfo.getDeviceId();
		DealWebViewActivity wap = open((Deal) deals.get(1));
		// A deal with a wap URL opens it directly with type=wap, and the right button is hidden.
		assertEquals("http://m.deals.example/deal?id=1006" + params + "&dealId=1006&type=wap", url(wap));
		assertFalse(wap.titleView.getRightView().isShown());

		DealWebViewActivity page = open((Deal) deals.get(0));
		TextView right = page.titleView.getRightView();
		String web = "http://www.deals.example/deal?id=1002" + params + "&dealId=1002&type=";
		// A deal without a wap URL opens the transcoding gateway, with the web URL and
		// type=web2wap passed URL-encoded as src.
		assertEquals("http://gate.baidu.com/tc?bd_page_type=1&src=" + Uri.encode(web + "web2wap"), url(page));
		assertEquals("电脑版", right.getText().toString());
		right.performClick();
		// The button loads the plain type=web page and relabels itself 手机版.
		assertEquals(web + "web", url(page));
		assertEquals("手机版", right.getText().toString());
		right.performClick();
		// A second press returns to the transcoded page and to the 电脑版 label.
		assertEquals("http://gate.baidu.com/tc?bd_page_type=1&src=" + Uri.encode(web + "web2wap"), url(page));
		assertEquals("电脑版", right.getText().toString());
		// from the wap page too, the button (shown or not) goes to the web page
		wap.titleView.getRightView().performClick();
		assertEquals("http://www.deals.example/deal?id=1006" + params + "&dealId=1006&type=web", url(wap));

		// after a link, the back button is enabled and forward not; going back swaps them
		ShadowWebView history = shadowOf(wap.webView);
		history.pushEntryToHistory(url(wap));
		history.pushEntryToHistory("http://m.deals.example/shop?id=1");
		// Two history entries and a finished page leave the activity able to go back but not
		// forward, and it refreshes its icons.
		history.getWebViewClient().onPageFinished(wap.webView, "http://m.deals.example/shop?id=1");
		assertEquals(R.drawable.ic_web_backward, icon(wap, R.id.back));
		assertEquals(R.drawable.ic_web_forward_disable, icon(wap, R.id.forward));
		wap.findViewById(R.id.back).performClick();
		// Going back, then reporting the page finished again, makes the activity swap the two
		// icons.
		history.getWebViewClient().onPageFinished(wap.webView, url(wap));
		assertEquals(R.drawable.ic_web_backward_disable, icon(wap, R.id.back));
		assertEquals(R.drawable.ic_web_forward, icon(wap, R.id.forward));
	}

	private static int icon(WebViewActivity page, int button) {
		// getCreatedFromResId gives the resource each drawable came from, so icons compare
		// directly with R.drawable ids.
		return shadowOf(((ImageView) page.findViewById(button)).getDrawable()).getCreatedFromResId();
	}
}
