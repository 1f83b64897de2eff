/*
 * A Runnable that scrolls DealsView's list back to its top-left origin.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

class DealsScrollResetTask implements Runnable {
	final DealsView dealsView;

	DealsScrollResetTask(DealsView dealsView) {
		this.dealsView = dealsView;
	}

	@Override
	public void run() {
		dealsView.listView.scrollTo(0, 0);
	}
}
