/*
 * Applies a filter picked in the cover to DealsView, then reloads. Type 1 sets the district and
 * business-district ids, type 2 sets the price index, and type 3 sets the sort key; each also
 * relabels its tab. Any other type just closes the cover and reloads.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

class DealsFilterListener implements OnFilterSelectedListener {
	final DealsView dealsView;

	DealsFilterListener(DealsView dealsView) {
		this.dealsView = dealsView;
	}

	@Override
	public void onFilterSelected(int filterType, int value, int subValue,
			String name) {
		switch (filterType) {
		case 1:
			dealsView.districtId = value;
			dealsView.businessDistrictId = subValue;
			dealsView.distanceTab.setText(name);
			break;
		case 2:
			// With five priceRanges, 0 shows the default label, 1 adds the "below" suffix, 4 adds
			// the "above" suffix, and 2 or 3 show the range unchanged.
			if (value == 0) {
				dealsView.discountTab.setText("价格区间");
			} else if (value == 1) {
				dealsView.discountTab.setText(dealsView.priceRanges[value]
						+ "以下");
			} else if (value < dealsView.priceRanges.length - 1) {
				dealsView.discountTab.setText(dealsView.priceRanges[value]);
			} else {
				dealsView.discountTab.setText(dealsView.priceRanges[value]
						+ "以上");
			}
			dealsView.priceIndex = value;
			break;
		case 3:
			dealsView.sortKey = DealsView.SORT_KEYS[value];
			dealsView.priceTab.setText(name);
			break;
		}
		dealsView.hideCover();
		dealsView.showLoading();
		dealsView.loadDeals();
	}
}
