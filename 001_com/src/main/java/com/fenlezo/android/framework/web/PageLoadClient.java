/*
 * Reports the end of each page load to the owning activity by firing a load event and then marking
 * the page as appeared.
 */
package com.fenlezo.android.framework.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageLoadClient extends WebViewClient {
	final WebActivity activity;
	PageLoadClient(WebActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The event carries an empty argument array and fires before the appeared state is set.
		activity.triggerEvent("_page_loaded", new String[0]);
		activity.setState("_page_appeared", "true");
	}
}
