/*
 * GeocodeTask subclass whose onLocation stores the resolved coordinates as the main screen's city
 * position, points the deals view at them and reloads deals.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import com.fenlezo.android.tuan800difangcai.task.GeocodeTask;

class MainLocationListener extends GeocodeTask {
	final MainActivity activity;

	MainLocationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocation(double lat, double lon) {
		activity.cityLatitude = lat;
		activity.cityLongitude = lon;
		activity.dealsView.setLocation(activity.cityLatitude, activity.cityLongitude);
		activity.dealsView.loadDeals();
	}
}
