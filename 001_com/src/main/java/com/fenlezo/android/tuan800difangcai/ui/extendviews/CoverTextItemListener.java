/*
 * Forwards a tapped text item as filter type 3, with the row position as the value and the row's
 * text as the name.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

class CoverTextItemListener implements OnItemActionListener {
	final CoverView coverView;

	CoverTextItemListener(CoverView coverView) {
		this.coverView = coverView;
	}

	@Override
	public void onItemAction(View v, int position, String itemText) {
		coverView.coverListener.onFilterSelected(3, position, 0, itemText);
	}
}
