/*
 * Closes DealsView's cover when a touch lands below the open tab. It consumes every touch, whether
 * or not the cover closes.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.MotionEvent;
import android.view.View;

import com.fenlezo.android.tuan800difangcai.ui.MainActivity;

class DealsTouchListener implements View.OnTouchListener {
	final DealsView dealsView;

	DealsTouchListener(DealsView dealsView) {
		this.dealsView = dealsView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The threshold is title plus cover container plus cover header plus active tab height.
		// For example, 100+50+40+60 gives 250, so rawY 300 closes the cover. An unknown coverType
		// adds 0.
		int top = ((MainActivity) dealsView.getContext()).getTitleHeight()
				+ dealsView.coverContainer.getHeight()
				+ dealsView.coverView.getHeaderHeight();
		int height = 0;
		switch (dealsView.coverType) {
		case 1:
			height = dealsView.distanceTab.getHeight();
			break;
		case 2:
			height = dealsView.discountTab.getHeight();
			break;
		case 3:
			height = dealsView.priceTab.getHeight();
			break;
		}
		// touches below the open cover close it
		if (event.getRawY() > top + height) {
			dealsView.hideCover();
		}
		return true;
	}
}
