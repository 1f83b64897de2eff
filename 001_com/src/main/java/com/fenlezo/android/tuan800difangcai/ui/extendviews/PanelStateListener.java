/*
 * Callbacks told when a SlidingPanel expands or collapses, passing that panel.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

public interface PanelStateListener {
	public void onPanelExpanded(SlidingPanel panel);

	public void onPanelCollapsed(SlidingPanel panel);
}
