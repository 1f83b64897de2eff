/*
 * Starts a download of one recommended app when its view is clicked. It passes that app's URL and
 * name to AppRecommendationView.downloadApp.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

import com.fenlezo.android.tuan800difangcai.beans.AppInfo;

class AppRecommendationClickListener implements View.OnClickListener {
	final AppRecommendationView view;
	final AppInfo recommendation;

	AppRecommendationClickListener(AppRecommendationView view,
			AppInfo recommendation) {
		this.view = view;
		this.recommendation = recommendation;
	}

	@Override
	public void onClick(View v) {
		view.downloadApp(recommendation.getAppUrl(), recommendation.getName());
	}
}
