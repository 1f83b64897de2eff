/*
 * Caches the four text views of a deal row, so DealAdapter looks them up only once.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.widget.TextView;

class DealHolder {
	final DealAdapter owner;

	DealHolder(DealAdapter adapter) {
		owner = adapter;
	}
	
	TextView category;
	TextView price;
	TextView discount;
	TextView title;
}
