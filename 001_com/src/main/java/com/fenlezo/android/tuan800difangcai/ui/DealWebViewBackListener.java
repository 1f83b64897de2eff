/*
 * Click handler that calls the web view activity's goBack on every click, whichever view was
 * clicked.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

class DealWebViewBackListener implements View.OnClickListener {
	final DealWebViewActivity activity;

	DealWebViewBackListener(DealWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
