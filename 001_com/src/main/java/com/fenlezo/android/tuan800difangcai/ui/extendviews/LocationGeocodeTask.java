/*
 * Geocode task that writes a found position into its LocationBarView and notifies that bar's
 * locate listener.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import com.fenlezo.android.tuan800difangcai.task.GeocodeTask;

class LocationGeocodeTask extends GeocodeTask {
	
	final LocationBarView locationBar;
	
	LocationGeocodeTask(LocationBarView locationBar) {
		super();
		this.locationBar = locationBar;
	}

	/**
	 * Writes the new coordinates into the bar before the call, then passes the bar's result
	 * coordinates first and the new ones second.
	 */
	@Override
	public void onLocation(double latitude, double longitude) {
		locationBar.latitude = latitude;
		locationBar.longitude = longitude;
		locationBar.locateListener.onRegionChanged(locationBar.latitudeResult, 
				locationBar.longitudeResult, locationBar.latitude, locationBar.longitude);
	}

}
