/*
 * Caches a price-range row's label so recycled rows skip findViewById.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.widget.TextView;

class PriceRangeViewHolder {
	final PriceRangeAdapter adapter;
	TextView label;

	PriceRangeViewHolder(PriceRangeAdapter adapter) {
		this.adapter = adapter;
	}
}
