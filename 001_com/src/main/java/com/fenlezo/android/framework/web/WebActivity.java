/*
 * The page fills the whole activity and runs with JavaScript on, and PageLoadClient handles its
 * page loads. Calls reach the page as javascript: URLs.
 */
package com.fenlezo.android.framework.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Shows a page in a WebView and tells its script of events and state changes, by calling the
 * page's triggerEvent(name, args) and setState(name, value) when the page defines them.
 */
public class WebActivity extends Activity {

	protected WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageLoadClient(this));
		setContentView(webView);
	}

	/**
	 * args must not be null; an empty array passes [].
	 */
	public void triggerEvent(String event, String[] args) {
		StringBuilder script = new StringBuilder("javascript:if(window.triggerEvent)triggerEvent(")
				.append(JSONObject.quote(event)).append(",[");
		for (int i = 0; i < args.length; i++) {
			script.append(i > 0 ? "," : "").append(JSONObject.quote(args[i]));
		}
		webView.loadUrl(script.append("])").toString());
	}

	public void setState(String name, String value) {
		webView.loadUrl("javascript:if(window.setState)setState(" + JSONObject.quote(name) + ","
				+ JSONObject.quote(value) + ")");
	}
}
