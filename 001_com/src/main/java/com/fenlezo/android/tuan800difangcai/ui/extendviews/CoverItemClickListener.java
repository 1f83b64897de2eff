/*
 * Turns a price-range pick into filter type 2 on the cover's listener, with the picked position as
 * the value.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

class CoverItemClickListener implements PriceSelectListener {
	final CoverView coverView;

	CoverItemClickListener(CoverView coverView) {
		this.coverView = coverView;
	}

	@Override
	public void onPriceSelected(View v, int position) {
		coverView.coverListener.onFilterSelected(2, position, 0, "");
	}
}
