/*
 * Passes the Shop in the tapped row to DealsView's ShopSelectListener. It skips the last row, null
 * rows and a missing listener.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.AdapterView;

import com.fenlezo.android.tuan800difangcai.beans.Shop;

class DealsShopClickListener implements AdapterView.OnItemClickListener {
	final DealsView dealsView;

	DealsShopClickListener(DealsView dealsView) {
		this.dealsView = dealsView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the last row is the footer view
		if (parent.getCount() - 1 > position) {
			// Any exception from the lookup or cast, such as a position past the adapter's items,
			// is printed and the tap is ignored.
			try {
				Shop shop = (Shop) dealsView.adapter.getItems().get(position);
				if (shop != null && dealsView.listener != null) {
					dealsView.listener.onShopSelected(shop);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
