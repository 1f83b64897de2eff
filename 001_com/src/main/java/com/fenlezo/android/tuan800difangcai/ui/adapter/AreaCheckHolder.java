/*
 * Caches an area_check_item row's name text and checkmark image, so AreaSelectAdapter looks them
 * up only once.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AreaCheckHolder {
	final AreaSelectAdapter owner;

	AreaCheckHolder(AreaSelectAdapter adapter) {
		owner = adapter;
	}

	TextView name;
	ImageView checkmark;
}
