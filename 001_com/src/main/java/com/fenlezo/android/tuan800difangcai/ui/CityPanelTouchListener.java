/*
 * Touch handler for the main screen's detail area that hides the detail panel when a touch lands
 * left of the sliding panel.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class CityPanelTouchListener implements OnTouchListener {
	final MainActivity activity;

	CityPanelTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The panel edge is container width minus panel width: with 480 and 400 it is 80, so a raw
		// x of 80 or less hides the panel and consumes the touch.
		int lineX = activity.detailContainer.getWidth() - activity.slidingPanel.getWidth();
		if (event.getRawX() <= lineX) {
			activity.hideDetailPanel();
			return true;
		}
		return false;
	}
}
