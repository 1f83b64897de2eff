/*
 * Item click listener for a PriceRangeView2 list that forwards the tapped row to that view's price
 * select listener.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.AdapterView;

class PriceRangeItemClickListener implements AdapterView.OnItemClickListener {

	final PriceRangeView2 priceRangeView;
	
	PriceRangeItemClickListener(PriceRangeView2 priceRangeView) {
		super();
		this.priceRangeView = priceRangeView;
	}

	/**
	 * The listener is read at click time, so a listener set after construction is still used;
	 * while it is null, clicks are dropped.
	 */
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (priceRangeView.priceSelectListener != null) {
			priceRangeView.priceSelectListener.onPriceSelected(view, position);
		}
	}

}
