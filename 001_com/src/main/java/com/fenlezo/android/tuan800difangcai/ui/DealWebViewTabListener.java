/*
 * Click handler that picks the next loadMode from the web view activity's current urlMode.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

class DealWebViewTabListener implements View.OnClickListener {
	final DealWebViewActivity activity;

	DealWebViewTabListener(DealWebViewActivity activity) {
		this.activity = activity;
	}

	// switches between mode 2 and mode 3
	@Override
	public void onClick(View v) {
		// Any mode other than 2, including 3, loads mode 2; only mode 2 reaches the else branch,
		// whose check always passes and loads 3.
		if (activity.urlMode != 2) {
			activity.loadMode(2);
		} else if (activity.urlMode != 3) {
			activity.loadMode(3);
		}
	}
}
