/*
 * Caches a rating_item row's views for SiteAdapter: the site name, rating bar, complaint rate,
 * subtitle and logo image.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.ui.extendviews.RemoteImageView;

class RatingHolder {
	final SiteAdapter owner;

	RatingHolder(SiteAdapter adapter) {
		owner = adapter;
	}

	TextView siteName;
	RatingBar ratingBar;
	TextView complaintRate;
	TextView subtitle;
	RemoteImageView logo;
}
