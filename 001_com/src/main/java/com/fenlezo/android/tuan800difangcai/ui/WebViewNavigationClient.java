/*
 * Keeps every link inside this WebView and updates the history buttons. After each finished page,
 * the back and forward icons switch to their enabled or disabled drawables according to canGoBack
 * and canGoForward.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlezo.android.tuan800difangcai.R;

class WebViewNavigationClient extends WebViewClient {
	final WebViewActivity activity;

	WebViewNavigationClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.webView.canGoBack()) {
			activity.backButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_web_backward));
		} else {
			activity.backButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_web_backward_disable));
		}
		if (activity.webView.canGoForward()) {
			activity.forwardButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_web_forward));
		} else {
			activity.forwardButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_web_forward_disable));
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps the navigation in this same view instead
		// of handing the link to another app.
		view.loadUrl(url);
		return true;
	}
}
