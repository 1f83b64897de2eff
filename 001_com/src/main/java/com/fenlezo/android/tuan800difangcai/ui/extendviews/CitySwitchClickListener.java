/*
 * Positive-button handler of the city-switch dialog: it makes the located city the app's city,
 * then reports the bar's last resolved coordinates to its region listener.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.DialogInterface;

import com.fenlezo.android.tuan800difangcai.beans.City;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;

class CitySwitchClickListener implements DialogInterface.OnClickListener {
    final LocationBarView locationBarView;
    final City city;

    CitySwitchClickListener(LocationBarView locationBarView, City city) {
        this.locationBarView = locationBarView;
        this.city = city;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The city name fills both name arguments, and the id string must parse as an integer or
        // Integer.valueOf throws NumberFormatException.
        AppConfig.setCity(Integer.valueOf(city.getId()), city.getName(), city.getName());
        // Without a listener the city is still saved, but no region change is reported.
        if (locationBarView.locateListener != null) {
            locationBarView.locateListener.onRegionChanged(locationBarView.latitudeResult, locationBarView.longitudeResult, 0, 0);
        }
    }
}
