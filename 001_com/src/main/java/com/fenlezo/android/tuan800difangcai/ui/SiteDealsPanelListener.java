package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

import com.fenlezo.android.framework.analytics.Analytics;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.PanelStateListener;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.SlidingPanel;

class SiteDealsPanelListener implements PanelStateListener
{

    /**
     * The content overlay is hidden while the panel is expanded and shown again on collapse. Only
     * expansion is logged, as "ui_pause" with "n:deal".
     */
    @Override
    public void onPanelExpanded(SlidingPanel panel)
    {
        activity.contentLayout.setVisibility(View.GONE);
        Analytics.onEvent(activity, "ui_pause", new String[] {
            "n:deal"
        });
    }

    @Override
    public void onPanelCollapsed(SlidingPanel panel)
    {
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

    final SiteDealsActivity activity;

    SiteDealsPanelListener(SiteDealsActivity activity)
    {
        this.activity = activity;
    }
}
