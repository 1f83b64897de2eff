/*
 * Turns a WebView download request into an ACTION_VIEW intent for its URL, started from the owning
 * WebViewActivity; the user agent, content disposition, MIME type and length are ignored, so
 * nothing is downloaded here.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link to the system, which opens it in the app that views such URLs.
 */
class WebViewDownloadListener implements DownloadListener {
	final WebViewActivity activity;

	WebViewDownloadListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
