package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.AdapterView;

import com.fenlezo.android.tuan800difangcai.beans.Area;

/**
 * Sends filter type 1, with districtId as the value and the tapped area's id as the sub-value.
 */
class CoverCityClickListener implements AdapterView.OnItemClickListener {
	final CoverView coverView;

	CoverCityClickListener(CoverView coverView) {
		this.coverView = coverView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Area area = (Area) coverView.listAdapter.getItems().get(position);
		if (area != null) {
			// businessDistrictId keeps the most recently picked area id.
			coverView.businessDistrictId = area.areaId;
			coverView.coverListener.onFilterSelected(
					1, coverView.districtId,
					coverView.businessDistrictId, area.getName());
		}
	}
}
