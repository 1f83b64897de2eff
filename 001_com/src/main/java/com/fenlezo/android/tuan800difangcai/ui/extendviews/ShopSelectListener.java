/*
 * Callback that receives the Shop a user picked from a list.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import com.fenlezo.android.tuan800difangcai.beans.Shop;

public interface ShopSelectListener {
	void onShopSelected(Shop shop);
}
