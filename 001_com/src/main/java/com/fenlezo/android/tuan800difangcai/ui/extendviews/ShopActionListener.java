package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.ImageView;

import com.fenlezo.android.tuan800difangcai.beans.Shop;

/**
 * Callbacks for shop row taps and for taps or long taps on a shop's image.
 */
public interface ShopActionListener {
	public void onShopClicked(View v, Shop shop);
	public void onShopImageClicked(ImageView imageView, Shop shop);
	public void onShopImageLongClicked(ImageView imageView, Shop shop);
}
