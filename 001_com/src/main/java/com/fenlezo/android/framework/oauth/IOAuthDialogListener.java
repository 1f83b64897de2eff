/*
 * A single hook, so one object decides the outcome of every URL the OAuth page tries to load.
 */
package com.fenlezo.android.framework.oauth;

import android.webkit.WebView;

/**
 * Told of each URL the OAuth page loads. Returning 1 or 2 closes the dialog and stops the load;
 * any other value lets the page load it.
 */
public interface IOAuthDialogListener {
	public int onUrlLoading(WebView view, String url);
}
