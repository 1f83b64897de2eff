/*
 * Closes the site deals panel when a touch lands at or left of the panel's left edge, taken as
 * content width minus panel width; other touches are not consumed.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.MotionEvent;
import android.view.View;

class SiteDealsTouchListener implements View.OnTouchListener {
	final SiteDealsActivity activity;

	SiteDealsTouchListener(SiteDealsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int lineX = activity.contentLayout.getWidth() - activity.slidingPanel.getWidth();
		if (event.getRawX() <= lineX) {
			activity.closePanel();
			return true;
		}
		return false;
	}
}
