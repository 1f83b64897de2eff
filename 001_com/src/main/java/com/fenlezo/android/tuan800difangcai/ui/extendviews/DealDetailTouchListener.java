/*
 * Closes the deal detail's shop list when a touch lands above it, and consumes only those touches.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.MotionEvent;
import android.view.View;

class DealDetailTouchListener implements View.OnTouchListener {
	final DealDetailView dealDetailView;

	DealDetailTouchListener(DealDetailView dealDetailView) {
		this.dealDetailView = dealDetailView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// For example, a 1920 px screen and an 800 px list give 1120: rawY 1000 closes the list,
		// while 1200 passes the event on. The shop list layout needs a first child.
		int screenHeight = dealDetailView.getContext().getResources()
				.getDisplayMetrics().heightPixels;
		int listHeight = dealDetailView.shopListLayout.getChildAt(0)
				.getHeight();
		// touches above the shop list close it
		if (event.getRawY() < screenHeight - listHeight) {
			dealDetailView.setShopListVisible(false);
			return true;
		}
		return false;
	}
}
