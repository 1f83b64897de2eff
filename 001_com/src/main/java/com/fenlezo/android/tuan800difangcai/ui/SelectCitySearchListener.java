/*
 * Click listener that starts SearchCityActivity from the given SelectCityActivity for a result,
 * with request code 1000, which that activity receives back.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.view.View;

class SelectCitySearchListener implements View.OnClickListener {

	final SelectCityActivity activity;

	SelectCitySearchListener(SelectCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, com.fenlezo.android.tuan800difangcai.ui.SearchCityActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
