/*
 * Dialog button handler that starts a geocode lookup of AppConfig.selectedCityName for the
 * LocationBarView it was built with.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.DialogInterface;

import com.fenlezo.android.tuan800difangcai.config.AppConfig;

class LocationBarDialogListener implements android.content.DialogInterface.OnClickListener {

	final LocationBarView locationBar;
	
	LocationBarDialogListener(LocationBarView locationBar) {
		super();
		this.locationBar = locationBar;
	}

	/**
	 * The which argument is not checked, so every button of the dialog starts a new lookup.
	 */
	public void onClick(DialogInterface dialog, int which) {
		new LocationGeocodeTask(locationBar).execute(new String[]{AppConfig.selectedCityName});
	}

}
