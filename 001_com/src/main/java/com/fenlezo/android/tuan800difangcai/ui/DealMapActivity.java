/*
 * Map screen that draws shops with deals as markers and shows a deal's details in a sliding panel.
 * onCreate reads a shop list, a price-range index and coordinates from the intent, binds views and
 * listeners, prepares the map controller and a DealMapOverlay, and then either draws the passed
 * shops or asks the location bar to locate. requestNearbyShops builds a nearby-shops URL from the
 * current city, the coordinates and the price range, and submits an HTTP GET whose result goes to
 * MapDataConsumer. Markers go on through setupMapCenter and addShopMarkers, which also hides the
 * progress view.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.android.maps.GeoPoint;
import com.ellaza.android.maps.MapController;
import com.ellaza.android.maps.MapView;
import com.ellaza.android.maps.OverlayItem;
import com.fenlezo.android.framework.analytics.Analytics;
import com.fenlezo.android.framework.data.DataRequest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.base.BaseMapActivity;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.config.ApiUrls;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.BaseCustomTitleView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.DealDetailView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.LocationBarView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.SlidingPanel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DealMapActivity
	extends BaseMapActivity
	implements View.OnClickListener
{

	private BaseCustomTitleView titleView;
	LinearLayout detailLayout;
	private LinearLayout progressLayout;
	private MapView mapView;
	private DealMapOverlay overlay;
	/**
	 * Loaded from R.array.price_ranges in bindViews; priceIndex selects one entry when the request
	 * URL is built.
	 */
	private String priceRanges[];
	LocationBarView locationBar;
	MapController mapController;
	ArrayList shops;
	SlidingPanel slidingPanel;
	/**
	 * Intent extra price_index, 0 by default, which adds no price filter.
	 */
	private int priceIndex;
	/**
	 * Coordinates in degrees from the intent, 0.0 when absent; they are scaled by 1,000,000 into
	 * integer GeoPoint values.
	 */
	double latitude;
	double longitude;
	int page;
	boolean loaded;
	LinearLayout headerLayout;
	TextView leftText;
	TextView rightText;

	public DealMapActivity()
	{
		page = 1;
	}

	/**
	 * Index 1 sends its entry as maxPrice, indexes from 2 to the second-to-last hold a "min-max"
	 * pair split on "-", and the last index sends its entry as minPrice; a middle entry "50-100"
	 * appends &minPrice=50&maxPrice=100.
	 */
	private void appendPriceParam(StringBuilder url)
	{
		if (priceIndex != 0)
		{
			if (priceIndex == 1)
			{
				url.append((new StringBuilder("&maxPrice=")).append(priceRanges[priceIndex]).toString());
				return;
			}
			if (priceIndex < -1 + priceRanges.length)
			{
				url.append((new StringBuilder("&minPrice=")).append(priceRanges[priceIndex].split("-")[0]).toString());
				url.append((new StringBuilder("&maxPrice=")).append(priceRanges[priceIndex].split("-")[1]).toString());
				return;
			} else
			{
				url.append((new StringBuilder("&minPrice=")).append(priceRanges[priceIndex]).toString());
				return;
			}
		} else
		{
			return;
		}
	}

	/**
	 * Shops with no deals are removed from the passed list itself, so the caller's list shrinks.
	 * Each remaining marker carries the shop name, the first deal's title and that deal's
	 * category id.
	 */
	void addShopMarkers(ArrayList shopList)
	{
		// The center marker is added first, with category 0, before any shop marker.
		setupMapCenter();
		for (Iterator iterator = shopList.iterator(); iterator.hasNext();)
		{
			Shop shop = (Shop)iterator.next();
			if (shop.getDeals().size() <= 0)
			{
				iterator.remove();
			} else
			{
				// Degrees become integer millionths, truncated toward zero: 39.915 gives 39915000.
				GeoPoint point = new GeoPoint((int)(1000000D * shop.getLatitude().doubleValue()), (int)(1000000D * shop.getLongitude().doubleValue()));
				Deal deal = (Deal)shop.getDeals().get(0);
				OverlayItem item = new OverlayItem(point, shop.getName(), deal.getTitle());
				overlay.addItem(item, deal.getCategoryId());
			}
		}

		// The progress view is hidden only after every marker has been added.
		setProgressVisible(false);
	}

	void setProgressVisible(boolean visible)
	{
		if (visible)
		{
			progressLayout.setVisibility(View.VISIBLE);
			return;
		} else
		{
			progressLayout.setVisibility(View.GONE);
			return;
		}
	}

	private void loadShops()
	{
		setProgressVisible(true);
		// Clearing first keeps a repeated call from stacking new markers on top of old ones.
		overlay.clearItems();
		if (shops.size() > 0)
		{
			addShopMarkers(shops);
			return;
		} else
		{
			// With no shops passed in, the location bar is asked to locate instead of drawing shop
			// markers.
			showLocationPrompt();
			return;
		}
	}

	private void showLocationPrompt()
	{
		locationBar.locate(true);
	}

	final void requestNearbyShops()
	{
		setProgressVisible(true);
		overlay.clearItems();
		// Progress is shown and old markers cleared before the request; this method does not hide
		// the progress, and the result goes to a MapDataConsumer holding this activity.
		DataRequest.create("http.get").setConsumer(new MapDataConsumer(this)).setParams(new Object[] {
			buildRequestUrl()
		}).submit();
	}

	private String buildRequestUrl()
	{
		StringBuilder url = new StringBuilder();
		url.append(ApiUrls.NEAR_SHOPS_URL);
		// Parameters are appended with "&", so ApiUrls.NEAR_SHOPS_URL must already contain the query
		// separator.
		url.append("&cityId=").append(AppConfig.currentCityId);
		url.append("&order=distance");
		url.append("&latitude=").append(latitude);
		url.append("&longitude=").append(longitude);
		appendPriceParam(url);
		// The request always asks for the first page, with 10 shops per page.
		url.append("&page=1");
		url.append("&pageset=10");
		System.out.println((new StringBuilder("map url = ")).append(url.toString()).toString());
		return url.toString();
	}

	private void readIntentExtras()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			// The shop_list extra must be a serializable ArrayList of Shop; loadShops calls size
			// on it, so it has to be present.
			shops = (ArrayList)intent.getSerializableExtra("shop_list");
			priceIndex = intent.getIntExtra("price_index", 0);
			latitude = intent.getDoubleExtra("latitude", 0.0D);
			longitude = intent.getDoubleExtra("longitude", 0.0D);
		}
	}

	private void bindViews()
	{
		mapView = (MapView)findViewById(R.id.map_view);
		titleView = (BaseCustomTitleView)findViewById(R.id.map_title_view);
		locationBar = (LocationBarView)findViewById(R.id.location_bar);
		slidingPanel = (SlidingPanel)findViewById(R.id.sliding_panel);
		headerLayout = (LinearLayout)findViewById(R.id.header_layout);
		leftText = (TextView)findViewById(R.id.left_text);
		rightText = (TextView)findViewById(R.id.right_text);
		progressLayout = (LinearLayout)findViewById(R.id.progress_layout);
		detailLayout = (LinearLayout)findViewById(R.id.detail_layout);
		// priceRanges is loaded here, and buildRequestUrl needs it whenever priceIndex is not 0.
		priceRanges = getResources().getStringArray(R.array.price_ranges);
	}

	private void bindListeners()
	{
		// Clicks on the right title view reach onClick below, which reacts only to the id
		// btn_right.
		titleView.getRightView().setOnClickListener(this);
		locationBar.getLocateButton().setOnClickListener(new DealMapClickListener(this));
		locationBar.setLocateListener(new DealMapBoundsListener(this));
		detailLayout.setOnTouchListener(new DealMapTouchListener(this));
		slidingPanel.setPanelStateListener(new DealMapPanelListener(this));
	}

	private void initTitleBar()
	{
		titleView.setTitle("\u5730\u56FE");
		titleView.getRightView().setVisibility(View.VISIBLE);
		titleView.getRightView().setText("\u5217\u8868");
	}

	private void setupMapCenter()
	{
		// Same scaling as the shop markers; the center marker has empty text and category 0.
		GeoPoint point = new GeoPoint((int)(1000000D * latitude), (int)(1000000D * longitude));
		mapController.a(point);
		overlay.addItem(new OverlayItem(point, "", ""), 0);
	}

	final void collapsePanel()
	{
		slidingPanel.collapse(true);
	}

	public void showDealDetail(List list)
	{

        LinearLayout content = (LinearLayout)slidingPanel.getContent();
        DealDetailView detailsView;
		// The first child of the panel content is reused as the detail view, so it is created only
		// on the first call.
		detailsView = (DealDetailView)content.getChildAt(0);
		if (detailsView == null)
		{
			detailsView = new DealDetailView(this);
			content.addView(detailsView);
		}
		detailsView.setDeals(list);
		detailLayout.setVisibility(View.VISIBLE);
		slidingPanel.expand(true);
		Analytics.onEvent(this, "ui_resume", new String[] {
			"n:deal"
		});
	}

	@Override
	public void finish()
	{
		super.finish();
		// Runs on every finish, including the btn_right click and the back key, so each exit uses
		// the same closing animation.
		overridePendingTransition(R.anim.card_stay, R.anim.card_push_out_right);
	}

	@Override
	public void onBackPressed()
	{
		// An open panel takes the first back press; back leaves the screen only once the panel is
		// closed.
		if (slidingPanel.isOpen())
		{
			slidingPanel.collapse(true);
			return;
		} else
		{
			super.onBackPressed();
			return;
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		// Only btn_right is handled. Other clicked ids fall through without effect.
		case R.id.btn_right:
		    finish();
		    break;
		}
		return;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_map);
		// Extras come first because the map setup below uses latitude and longitude; views must be
		// bound before listeners are attached.
		readIntentExtras();
		bindViews();
		bindListeners();
		initTitleBar();
		mapController = mapView.c();
		mapController.a(10);
		mapController.b(new GeoPoint((int)(1000000D * latitude), (int)(1000000D * longitude)));
		// The overlay and mapController must exist before loadShops, since it clears the overlay
		// and setupMapCenter uses the controller.
		overlay = new DealMapOverlay(this, getResources().getDrawable(R.drawable.marker));
		mapView.f().add(overlay);
		loadShops();
		locationBar.setLocating(false);
	}

}
