/*
 * Shows the shop info bar once the reported position reaches the cover image's height, and hides
 * it below that. With a 300 px image, 299 hides it and 300 shows it.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

class DealDetailScrollListener implements ItemSelectListener {
	final DealDetailView dealDetailView;

	DealDetailScrollListener(DealDetailView dealDetailView) {
		this.dealDetailView = dealDetailView;
	}

	@Override
	public void onItemSelected(View view, int position) {
		if (position >= dealDetailView.coverImage.getHeight()) {
			dealDetailView.shopInfoLayout.setVisibility(View.VISIBLE);
		} else {
			dealDetailView.shopInfoLayout.setVisibility(View.GONE);
		}
	}
}
