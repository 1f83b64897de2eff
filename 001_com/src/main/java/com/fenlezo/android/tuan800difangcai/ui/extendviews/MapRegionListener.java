package com.fenlezo.android.tuan800difangcai.ui.extendviews;

/**
 * Receives the located position plus the selected city's geocoded position, or a reset.
 */
public interface MapRegionListener {
	public void onRegionChanged(double gpsLatitude, double gpsLongitude,
			double cityLatitude, double cityLongitude);

	public void onReset();
}
