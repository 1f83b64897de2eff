/*
 * Map overlay of markers for a CustomMapView. Index 0 is the current-location marker and later
 * indices are shops, so item i matches mapView.shops entry i-1. addItem appends items with a
 * drawable picked by index, and clearOverlay empties the list. The overridden a(int) and b() serve
 * items and the count from overlayItems. b(int) toggles the shared info panel through
 * mapView.locationReady. a(MotionEvent, MapView) resets that flag and, after a long enough drag,
 * moves mapView's stored coordinates and calls loadShops. Both handlers act only when the network
 * is available.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.ellaza.android.maps.MapView;
import com.ellaza.android.maps.an;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;
import com.fenlezo.android.tuan800difangcai.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

class ShopMarkerOverlay extends an {

	final CustomMapView mapView;
	
	/**
	 * Keeps insertion order, which fixes the index-to-shop mapping used by b(int).
	 */
	private List overlayItems = new ArrayList();
	
	/**
	 * Set by any move event and cleared only when a reload fires.
	 */
	private boolean touchDown = false;
	
	public ShopMarkerOverlay(CustomMapView mapView, Drawable drawable) {
		super(a(drawable));
		this.mapView = mapView;
	}

	/**
	 * Puts the item's two text values into nameView and addressView and makes the info panel open
	 * the given shop when clicked.
	 */
	private void bindPopup(com.ellaza.android.maps.c item, Shop shop) {
		mapView.nameView.setText(item.a());
		mapView.addressView.setText(item.b());
		mapView.infoPanel.setOnClickListener(new ShopClickListener(this, shop));
	}

	@Override
	protected com.ellaza.android.maps.c a(int i) {
		return (com.ellaza.android.maps.c) overlayItems.get(i);
	}
	
	public void clearOverlay() {
		overlayItems.clear();
		c();
	}
	
	/**
	 * A null item is ignored. Example: addItem(here, 0) then addItem(shop, 1) gives locationmark_r
	 * to the first and redmark_r to the second.
	 */
	public void addItem(com.ellaza.android.maps.c item, int index) {
		if (item != null) {
			int drawableId = (index == 0) ? R.drawable.locationmark_r 
				: R.drawable.redmark_r;
			Drawable marker = mapView.getResources().getDrawable(
					drawableId);
			item.a(marker);
			a(marker);
			overlayItems.add(item);
			c();
		}
	}

	/**
	 * Only acts when the network is up and at least one shop is loaded, and returns false in that
	 * case; otherwise nothing happens and it returns true.
	 */
	@Override
	public boolean a(MotionEvent event, com.ellaza.android.maps.MapView mapView) {
		boolean result = true;
		final int action = event.getAction();
		final int actionMask = action & MotionEvent.ACTION_MASK;
		if (NetworkUtil.isNetworkAvailable() && this.mapView.shops.size() >= 1) {
			switch (actionMask) {
				case MotionEvent.ACTION_MOVE:
					touchDown = true;
					break;
				case MotionEvent.ACTION_UP:
					this.mapView.locationReady = false;
					this.mapView.infoPanel.setVisibility(View.GONE);
					com.ellaza.android.maps.g mapCenter = mapView.d();
					// The centre's two values are divided by one million before they are compared
					// with the stored latitude and longitude.
					double latitude = mapCenter.a() / 1E6;
					double longitude = mapCenter.b() / 1E6;
					// the minimal movement to trigger reloading the shops
					double distance = CommonUtil.calculateDistance(
							this.mapView.latitude, this.mapView.longitude, latitude, longitude);
					// Example with currentPage 2: the threshold is 1.2, so a distance of 1.9
					// truncates to 1 and does not reload, while 2.3 truncates to 2 and does.
					if (touchDown && ((int) distance >= this.mapView.currentPage * 0.6f)) {
						touchDown = false;
						this.mapView.latitude = latitude;
						this.mapView.longitude = longitude;
						this.mapView.loadShops();
					}
					break;
			}
			result = false;
		}
		return result;
	}
	
	@Override
	public int b() {
		return overlayItems.size();
	}

	@Override
	protected boolean b(int i) {
		if (NetworkUtil.isNetworkAvailable()) {
			a((com.ellaza.android.maps.c) overlayItems.get(i));
			if (!mapView.locationReady) {
				mapView.locationReady = true;
				// Index 0 is the location marker and has no shop, so it only shows a toast.
				if (i > 0) {
					mapView.infoPanel.setVisibility(View.VISIBLE);
					Shop shop = (Shop) mapView.shops.get(i-1);
					bindPopup((com.ellaza.android.maps.c) overlayItems.get(i), shop);
				} else {
					CommonUtil.showToast(mapView.getContext(), "当前位置");
				}
			} else {
				mapView.locationReady = false;
				mapView.infoPanel.setVisibility(View.INVISIBLE);
			}
			mapView.mapController.a(((com.ellaza.android.maps.c) overlayItems.get(i)).c());
		}
		return true;
	}
	
}
