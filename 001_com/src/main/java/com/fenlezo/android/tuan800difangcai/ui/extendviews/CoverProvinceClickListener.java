/*
 * Handles a tap in CoverView's first column. It records the tapped area as the district and marks
 * it selected in the navigation list. It then fills the second list with that area's children. No
 * filter is sent here; CoverCityClickListener sends one on a tap in that second list.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.AdapterView;

import com.fenlezo.android.tuan800difangcai.beans.Area;

import java.util.ArrayList;

class CoverProvinceClickListener implements AdapterView.OnItemClickListener {
	final CoverView coverView;

	CoverProvinceClickListener(CoverView coverView) {
		this.coverView = coverView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is the tapped row's index in navigationAdapter's items.
		Area area = (Area) coverView.navigationAdapter.getItems().get(position);
		if (area != null) {
			// CoverCityClickListener later sends districtId as the filter value.
			coverView.districtId = area.areaId;
			coverView.navigationAdapter.setSelectedId(area.areaId);
			// Redraws the navigation rows so the selection mark moves to the new area.
			coverView.navigationAdapter.notifyDataSetChanged();
		}
		coverView.listAdapter.setItems((ArrayList<Area>) area.getChildren());
		// Redraws the second list so it shows the new children.
		coverView.listAdapter.notifyDataSetChanged();
	}
}
