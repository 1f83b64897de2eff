/*
 * Each row gets its own instance holding the list and that row's shop; shopListener is read from
 * the list at click time, not at construction, so a listener set after the rows were bound still
 * receives clicks.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

import com.fenlezo.android.tuan800difangcai.beans.Shop;

/**
 * Forwards a shop row click, with the bound shop, to the list's shopListener. If no listener is
 * set, the click is ignored.
 */
class ShopRowClickListener implements View.OnClickListener {
	final ShopListView listView;
	final Shop shop;

	ShopRowClickListener(ShopListView listView, Shop shop) {
		this.listView = listView;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		if (listView.shopListener != null) {
			listView.shopListener.onShopClicked(v, shop);
		}
	}
}
