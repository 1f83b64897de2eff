package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.ImageView;

import com.fenlezo.android.tuan800difangcai.beans.Shop;

/**
 * Reports a plain click as onShopMapClicked with the bound shop. The clicked view must be an
 * ImageView for the cast.
 */
class ShopImageActionListener implements View.OnClickListener {
	final ShopListView listView;
	final Shop shop;

	ShopImageActionListener(ShopListView listView, Shop shop) {
		this.listView = listView;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		if (listView.shopListener != null) {
			listView.shopListener.onShopMapClicked((ImageView) v, shop);
		}
	}
}
