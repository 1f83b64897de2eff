/*
 * Click handler bound to one shop on the deal map; a click shows that shop's deals through the
 * overlay's activity.showDealDetail.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenlezo.android.tuan800difangcai.beans.Shop;

class ShopClickListener implements OnClickListener {
	final DealMapOverlay overlay;
	final Shop shop;

	ShopClickListener(DealMapOverlay overlay, Shop shop) {
		this.overlay = overlay;
		this.shop = shop;
	}

	@Override
	public void onClick(View view) {
		overlay.activity.showDealDetail(shop.getDeals());
	}
}
