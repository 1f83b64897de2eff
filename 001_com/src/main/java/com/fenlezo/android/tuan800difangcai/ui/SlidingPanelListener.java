/*
 * Keeps MainActivity in step with the sliding panel. On expanded it hides detailContainer, returns
 * currentView from LIST_TO_DETAIL_VIEW to LIST_VIEW, and logs ui_pause for the deal view. On
 * collapsed it shows detailContainer again.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import com.fenlezo.android.framework.analytics.Analytics;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.PanelStateListener;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.SlidingPanel;

class SlidingPanelListener implements PanelStateListener {
    final MainActivity activity;

    SlidingPanelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelExpanded(SlidingPanel panel) {
        this.activity.detailContainer.setVisibility(android.view.View.GONE);
        // Only the detail state is reset, so LIST_TO_COVER_VIEW survives a panel change.
        if(this.activity.currentView == MainActivity.CurrentView.LIST_TO_DETAIL_VIEW) {
            this.activity.currentView = MainActivity.CurrentView.LIST_VIEW;
        }

        Analytics.onEvent(this.activity, "ui_pause", new String[]{"n:deal"});
    }

    @Override
    public void onPanelCollapsed(SlidingPanel panel) {
        this.activity.detailContainer.setVisibility(android.view.View.VISIBLE);
    }
}
