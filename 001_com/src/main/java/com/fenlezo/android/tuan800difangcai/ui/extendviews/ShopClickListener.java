/*
 * Click handler for a shop marker on the map: it asks the MainActivity hosting the overlay's map
 * view to show the deal details of the marker's shop.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.ui.MainActivity;

/**
 * 每个marker的点击监听器
 */
class ShopClickListener implements View.OnClickListener {
    final ShopMarkerOverlay overlay;
    final Shop shop;

    ShopClickListener(ShopMarkerOverlay overlay, Shop shop) {
        this.overlay = overlay;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) overlay.mapView.getContext()).showDealDetail(shop.getDeals());
    }
}
