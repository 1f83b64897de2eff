package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.ImageView;

import com.fenlezo.android.tuan800difangcai.beans.Shop;

/**
 * Callbacks for shop row taps, taps on a shop's image and taps on its map button.
 */
public interface ShopActionListener {
	public void onShopClicked(View v, Shop shop);
	public void onShopImageClicked(ImageView imageView, Shop shop);
	public void onShopMapClicked(ImageView imageView, Shop shop);
}
