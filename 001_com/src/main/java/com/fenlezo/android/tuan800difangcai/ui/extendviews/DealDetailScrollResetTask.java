/*
 * A Runnable that scrolls the deal detail's scroll view back to its top-left origin.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

class DealDetailScrollResetTask implements Runnable {
	final DealDetailView dealDetailView;

	DealDetailScrollResetTask(DealDetailView dealDetailView) {
		this.dealDetailView = dealDetailView;
	}

	@Override
	public void run() {
		dealDetailView.scrollView.scrollTo(0, 0);
	}
}
