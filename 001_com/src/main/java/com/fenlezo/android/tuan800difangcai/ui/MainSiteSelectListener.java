/*
 * Opens SiteDealsActivity for a picked site, passing its id and name as the "siteId" and
 * "siteName" extras that screen reads, then applies the main screen's transition animation.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;

import com.fenlezo.android.tuan800difangcai.beans.Site;

class MainSiteSelectListener implements com.fenlezo.android.tuan800difangcai.ui.extendviews.SiteSelectListener {
	final MainActivity activity;

	MainSiteSelectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSiteSelected(Site site) {
		Intent intent = new Intent(activity, SiteDealsActivity.class);
		intent.putExtra("siteId", site.getId());
		intent.putExtra("siteName", site.getName());
		activity.startActivity(intent);
		activity.applyTransitionAnimation();
	}
}
