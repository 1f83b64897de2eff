/*
 * Keeps the map screen's detail layout hidden while the sliding panel is expanded, logging a
 * "ui_pause" event tagged "n:deal" on expand, and shows the layout again on collapse.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

import com.fenlezo.android.framework.analytics.Analytics;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.PanelStateListener;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.SlidingPanel;

class DealMapPanelListener implements PanelStateListener {
	final DealMapActivity activity;

	DealMapPanelListener(DealMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPanelExpanded(SlidingPanel panel) {
		activity.detailLayout.setVisibility(View.GONE);
		Analytics.onEvent(activity, "ui_pause", new String[] { "n:deal" });
	}

	@Override
	public void onPanelCollapsed(SlidingPanel panel) {
		activity.detailLayout.setVisibility(View.VISIBLE);
	}
}
