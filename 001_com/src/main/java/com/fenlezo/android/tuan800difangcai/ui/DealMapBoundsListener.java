package com.fenlezo.android.tuan800difangcai.ui;

import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.MapRegionListener;

/**
 * Re-queries nearby shops each time the visible map region changes.
 */
class DealMapBoundsListener implements MapRegionListener {
	final DealMapActivity activity;

	DealMapBoundsListener(DealMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * Resetting the map region triggers no request.
	 */
	@Override
	public void onReset() {

	}

	@Override
	public void onRegionChanged(double gpsLatitude, double gpsLongitude,
			double cityLatitude, double cityLongitude) {
		// The selected city name must be non-null. When it differs from the current city the
		// city's position is used, otherwise the located one.
		if (!AppConfig.selectedCityName.equals(AppConfig.currentCityName)) {
			activity.latitude = cityLatitude;
			activity.longitude = cityLongitude;
		} else {
			activity.latitude = gpsLatitude;
			activity.longitude = gpsLongitude;
		}
		activity.requestNearbyShops();
	}
}
