/*
 * Click handler for the left title view of the site deals screen; any click calls goBack.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SiteDealsBackListener implements OnClickListener {
	final SiteDealsActivity activity;

	SiteDealsBackListener(SiteDealsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.goBack();
	}
}
