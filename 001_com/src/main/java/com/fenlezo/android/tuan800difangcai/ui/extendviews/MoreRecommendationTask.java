/*
 * Fetches the recommended-app list off the main thread. On the main thread, it then either fills
 * MoreView's app recommendation panel or hides that panel's handle. doInBackground returns the raw
 * response text, or null when the request throws. onPostExecute treats a null and an empty result
 * the same way.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.os.AsyncTask;
import android.view.View;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.AppInfo;
import com.fenlezo.android.tuan800difangcai.parser.AppParser;

import java.util.ArrayList;

class MoreRecommendationTask extends AsyncTask<Void, Void, String> {
	final MoreView view;

	MoreRecommendationTask(MoreView view) {
		super();
		this.view = view;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			return ServiceManager.getNetworkService().getString(
					"http://api.deals.example/media/recommend/apps/android.json");
		} catch (Exception e) {
			// getString rethrows its IOException or NetworkService.NetworkException undeclared.
			e.printStackTrace();
		}
		// A null result sends onPostExecute to the branch that hides the handle.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (!StringUtil.isEmpty(result)) {
			view.findViewById(R.id.rl_slidepanel_handle).setVisibility(
					View.VISIBLE);
			// The whole response string is parsed into AppInfo items before they are handed to the
			// view.
			ArrayList<AppInfo> recommendations = AppParser
					.parseApps(result);
			view.appRecommendation.setApps(recommendations);
		} else {
			view.findViewById(R.id.rl_slidepanel_handle).setVisibility(
					View.GONE);
		}
	}

}
