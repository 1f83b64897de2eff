/*
 * Toggles the deal detail's shop list open or closed on each click of its view.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

class DealDetailClickListener implements View.OnClickListener {
	final DealDetailView dealDetailView;

	DealDetailClickListener(DealDetailView dealDetailView) {
		this.dealDetailView = dealDetailView;
	}

	@Override
	public void onClick(View v) {
		dealDetailView.toggleShopList();
	}
}
