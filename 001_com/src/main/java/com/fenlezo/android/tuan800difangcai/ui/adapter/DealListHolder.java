/*
 * Caches a deallist_item row's seven text views and its remote image, found once per inflated row.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.ui.extendviews.RemoteImageView;

class DealListHolder {
	final DealListAdapter owner;

	DealListHolder(DealListAdapter adapter) {
		owner = adapter;
	}

	TextView shopName;
	TextView price;
	TextView originalPrice;
	TextView discount;
	TextView sales;
	TextView distance;
	TextView title;
	RemoteImageView image;
}
