/*
 * Reacts to map region events on the main screen. A reset sets the deals view's location to 0,0
 * and reloads. A region change stores the GPS and city coordinates on MainActivity before calling
 * refreshDeals.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import com.fenlezo.android.tuan800difangcai.ui.extendviews.MapRegionListener;

class MainCallback implements MapRegionListener {
	final MainActivity activity;

	MainCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReset() {
		activity.dealsView.setLocation(0, 0);
		activity.dealsView.loadDeals();
	}

	@Override
	public void onRegionChanged(double gpsLatitude, double gpsLongitude, double cityLatitude, double cityLongitude) {
		activity.gpsLatitude = gpsLatitude;
		activity.gpsLongitude = gpsLongitude;
		activity.cityLatitude = cityLatitude;
		activity.cityLongitude = cityLongitude;
		activity.refreshDeals();
	}
}
