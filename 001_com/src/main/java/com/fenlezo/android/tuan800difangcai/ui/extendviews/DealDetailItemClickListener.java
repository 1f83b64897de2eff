/*
 * Shows the tapped deal in the detail view: the deal becomes currentDeal, the view rebinds its
 * data, and the shop list closes.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.AdapterView;

import com.fenlezo.android.tuan800difangcai.beans.Deal;

class DealDetailItemClickListener implements AdapterView.OnItemClickListener {
	final DealDetailView dealDetailView;

	DealDetailItemClickListener(DealDetailView dealDetailView) {
		this.dealDetailView = dealDetailView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Assigned first so that bindDealData runs after currentDeal has changed.
		dealDetailView.currentDeal = (Deal) dealDetailView.deals.get(position);
		dealDetailView.bindDealData();
		dealDetailView.setShopListVisible(false);
	}
}
