/*
 * Shows a single shop, taken from the "shop" intent extra, as a labelled point on a map. onCreate
 * runs its steps in a fixed order. First it sets the density-based sizes, then it reads the shop's
 * coordinates and address. Next it builds the map, point, controller and overlay from those
 * coordinates. Last it labels the overlay with the address and adds it to the map's overlay list.
 * Back calls goBack.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ellaza.android.maps.MapView;
import com.ellaza.android.maps.al;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.TuanSegmentApplication;
import com.fenlezo.android.tuan800difangcai.base.BaseMapActivity;
import com.fenlezo.android.tuan800difangcai.beans.Shop;

public class SingleMapActivity extends BaseMapActivity {
	private MapView mapView;
	private al mapController;
	private double latitude;
	private double longitude;
	private String label = "";
	private com.ellaza.android.maps.g point;
	private SingleMapOverlay overlay;
	Drawable defaultIcon;
	int zoomMin;
	int labelSize;
	int offsetX;
	int offsetY;

	// Sizes and offsets depend on the screen density
	private void applyDensity() {
		float density = TuanSegmentApplication.displayMetrics.density;
		// A density of 0.75 takes the first branch, 1.0 the second, and 1.5 or more the last.
		if (density < 1) {
			zoomMin = 180;
			labelSize = 14;
			offsetX = -6;
			offsetY = -14;
		} else if (density < 1.5) {
			zoomMin = 240;
			labelSize = 15;
			offsetX = 0;
			offsetY = -8;
		} else {
			zoomMin = 400;
			labelSize = 22;
			offsetX = 16;
			offsetY = 4;
		}
	}

	private void readShopIntent() {
		Intent intent = getIntent();
		// Without an intent, latitude and longitude keep their default of 0 and the label stays
		// empty.
		if (intent != null) {
			Shop shop = (Shop) intent.getSerializableExtra("shop");
			latitude = shop.getLatitude();
			longitude = shop.getLongitude();
			label = shop.getAddress();
		}
	}

	private void initMap() {
		mapView = (MapView) findViewById(R.id.mapView);
		mapView.a(true);
		// Degrees are scaled by one million and truncated to int, so latitude 31.25 becomes
		// 31250000 and any fraction below one millionth is dropped.
		point = new com.ellaza.android.maps.g((int) (latitude * 1000000), (int) (longitude * 1000000));
		mapController = mapView.c();
		defaultIcon = getResources().getDrawable(R.drawable.cluster_icon);
		Drawable newDrawable = getResources().getDrawable(R.drawable.locator);
		newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
		overlay = new SingleMapOverlay(this, newDrawable);
	}

	private void addOverlay() {
		mapController.a(11);
		mapController.b(point);
		overlay.setLabel(point, label);
		mapView.f().add(overlay);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_map);
		applyDensity();
		readShopIntent();
		initMap();
		addOverlay();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is reported handled; only Back does anything, calling goBack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return true;
	}
}
