/*
 * Click listener that calls selectCity on the given SelectCityActivity only when cityChosen is set
 * and selectedCity is non-null.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

class SelectCityConfirmListener implements View.OnClickListener {

	final SelectCityActivity activity;

	SelectCityConfirmListener(SelectCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.cityChosen && activity.selectedCity != null)
			activity.selectCity(activity.selectedCity);
	}
}
