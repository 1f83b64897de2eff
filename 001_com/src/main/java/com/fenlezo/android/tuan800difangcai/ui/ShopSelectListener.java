/*
 * Marks the main screen as showing a deal detail, so that back collapses the panel, then shows the
 * chosen shop's deals in the sliding panel.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import com.fenlezo.android.tuan800difangcai.beans.Shop;

class ShopSelectListener implements com.fenlezo.android.tuan800difangcai.ui.extendviews.ShopSelectListener {
    final MainActivity activity;

    ShopSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShopSelected(Shop shop) {
        this.activity.currentView = MainActivity.CurrentView.LIST_TO_DETAIL_VIEW;
        this.activity.showDealDetail(shop.getDeals());
    }
}
