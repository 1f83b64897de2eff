/*
 * Touch handler for the deal map: a touch left of the sliding panel's width collapses the panel
 * and is consumed, and any other touch passes on.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.MotionEvent;
import android.view.View;

class DealMapTouchListener implements View.OnTouchListener {
	final DealMapActivity activity;

	DealMapTouchListener(DealMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean res = false;
		// Example: a detail layout 720 px wide and a panel 480 px wide give maxX 240, so a touch
		// at raw x 200 collapses the panel.
		int maxX = activity.detailLayout.getWidth()
				- activity.slidingPanel.getWidth();
		if (event.getRawX() <= maxX) {
			activity.collapsePanel();
			res = true;
		}
		return res;
	}
}
