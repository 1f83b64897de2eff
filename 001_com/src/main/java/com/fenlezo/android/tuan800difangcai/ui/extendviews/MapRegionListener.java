package com.fenlezo.android.tuan800difangcai.ui.extendviews;

/**
 * Receives a map region as its center plus latitude and longitude spans, or a reset.
 */
public interface MapRegionListener {
	public void onRegionChanged(double centerLat, double centerLng,
			double latSpan, double lngSpan);

	public void onReset();
}
