/*
 * Reports a click on a shop's image as onShopImageClicked with the bound shop, if ShopListView has
 * a listener. The clicked view must be an ImageView.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.ImageView;

import com.fenlezo.android.tuan800difangcai.beans.Shop;

class ShopImageClickListener implements View.OnClickListener {
	final ShopListView listView;
	final Shop shop;

	ShopImageClickListener(ShopListView listView, Shop shop) {
		this.listView = listView;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		if (listView.shopListener != null) {
			listView.shopListener.onShopImageClicked((ImageView) v, shop);
		}
	}
}
