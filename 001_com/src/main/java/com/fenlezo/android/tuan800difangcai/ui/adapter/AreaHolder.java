/*
 * Caches an area row's name view and is kept as the row's tag.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.widget.TextView;

class AreaHolder {
	final AreaAdapter owner;

	AreaHolder(AreaAdapter adapter) {
		owner = adapter;
	}

	TextView name;
}
