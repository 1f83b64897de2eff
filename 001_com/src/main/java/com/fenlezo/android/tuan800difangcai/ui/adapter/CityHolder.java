/*
 * Caches a city row's name view and is kept as the row's tag.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.widget.TextView;

class CityHolder {
	final CityAdapter owner;

	CityHolder(CityAdapter adapter) {
		owner = adapter;
	}

	TextView name;
}
