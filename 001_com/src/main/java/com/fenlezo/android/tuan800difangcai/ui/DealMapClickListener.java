/*
 * Click handler that makes the deal map activity's location bar visible; nothing here ever hides
 * it again.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

class DealMapClickListener implements View.OnClickListener {
	final DealMapActivity activity;

	DealMapClickListener(DealMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.locationBar.setVisibility(View.VISIBLE);
	}
}
