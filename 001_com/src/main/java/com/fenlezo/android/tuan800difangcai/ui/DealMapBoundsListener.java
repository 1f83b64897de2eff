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
	public void onRegionChanged(double southWestLat, double southWestLng,
			double northEastLat, double northEastLng) {
		// The selected city name must be non-null. When it differs from the current city the
		// north-east corner is used, otherwise the south-west corner.
		if (!AppConfig.selectedCityName.equals(AppConfig.currentCityName)) {
			activity.latitude = northEastLat;
			activity.longitude = northEastLng;
		} else {
			activity.latitude = southWestLat;
			activity.longitude = southWestLng;
		}
		activity.requestNearbyShops();
	}
}
