/*
 * A map that shows nearby shops with deals around a stored latitude and longitude. loadShops
 * toggles the loading panel, clears the old markers and submits an HTTP GET built by
 * buildShopsUrl, handing the response to a MapDataConsumer that holds this view. addShopMarkers
 * then recentres the map and adds one marker for each shop that has deals. The package-private
 * fields (controller, info panel views, location, shops) are shared with those helper classes.
 * Every marker goes through the single ShopMarkerOverlay created in initView.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.android.maps.GeoPoint;
import com.ellaza.android.maps.MapController;
import com.ellaza.android.maps.MapView;
import com.ellaza.android.maps.OverlayItem;
import com.fenlezo.android.framework.data.DataRequest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.config.ApiUrls;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomMapView
        extends RelativeLayout {

    private MapView mapView; // 地图视图
    MapController mapController; // 地图控制器
    private ShopMarkerOverlay shopOverlay; // 地图覆盖物
    TextView nameView; // 店名
    TextView addressView; // 地址
    LinearLayout infoPanel; // 信息框
    private LinearLayout loadingPanel;
    boolean locationReady;
    /**
     * Stored in degrees; each GeoPoint gets them as integer microdegrees, multiplied by 1e6.
     */
    double latitude, longitude; // 纬度 经度

    int currentPage = 1;

    /**
     * The price band index read by appendPriceFilter; 0 or any value outside 1 to 4 adds no price
     * bounds.
     */
    private int priceFilter = 0;

    List shops = new ArrayList();

    public CustomMapView(Context context) {
        super(context);
        initView();
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void appendPriceFilter(StringBuilder sb) {
        // Bands: 1 is up to 200, 2 is 200 to 400, 3 is 400 to 600, and 4 is 600 and above. For
        // example, 2 appends "&minPrice=200&maxPrice=400".
        switch (priceFilter) {
            case 1:
                sb.append("&maxPrice=200");
                break;
            case 2:
                sb.append("&minPrice=200");
                sb.append("&maxPrice=400");
                break;
            case 3:
                sb.append("&minPrice=400");
                sb.append("&maxPrice=600");
                break;
            case 4:
                sb.append("&minPrice=600");
                break;
            default:
                break;
        }
    }

    void addShopMarkers(ArrayList shops) {
        // Centring first also adds an empty marker at the current location with category 0, before
        // any shop marker.
        centerMap();

        Iterator iterator = shops.iterator();
        while (iterator.hasNext()) {

            Shop shop = (Shop) iterator.next();

            // Shops without deals are removed from the caller's list through the iterator, so the
            // list passed in is changed and afterwards holds only shops that got a marker.
            if (shop.getDeals().size() > 0) {
                // For example, a latitude of 31.2304 becomes 31230400; the int cast drops any
                // fraction of a microdegree.
                final GeoPoint point = new GeoPoint((int) (shop.getLatitude().doubleValue() * 1e6), (int) (shop
                        .getLongitude().doubleValue() * 1e6));
                Deal deal = (Deal) shop.getDeals().get(0);
                OverlayItem overlay = new OverlayItem(point, shop.getName(), deal.getTitle());
                // Only each shop's first deal supplies the title and category id.
                shopOverlay.addItem(overlay, deal.getCategoryId());
            } else {
                // 没有团购的店铺不显示
                iterator.remove();
            }
        }
    }

    private void initView() {
        // 初始化组件
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_map, this);
        mapView = (MapView) view.findViewById(R.id.detail_map);
        infoPanel = (LinearLayout) view.findViewById(R.id.info_panel);
        nameView = (TextView) view.findViewById(R.id.panel_shop_name);
        addressView = (TextView) view.findViewById(R.id.panel_shop_address);
        loadingPanel = (LinearLayout) view.findViewById(R.id.loading_panel);

        // 创建地图控制器
        this.mapController = mapView.c();
        mapController.a(10);
        Drawable marker = getResources().getDrawable(R.drawable.poi_icon);
        // Created once here and reused for every load; loadShops clears it before each request.
        shopOverlay = new ShopMarkerOverlay(this, marker);

        mapView.f().add(shopOverlay);
    }

    /** 创建请求周围团购店铺的url */
    private String buildShopsUrl() {
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.NEAR_SHOPS_URL);
        url.append("&cityId=" + AppConfig.currentCityId);
        url.append("&order=distance");
        // Shops are ordered by distance from these coordinates, and only the first page of 10 is
        // requested.
        url.append("&latitude=" + latitude);
        url.append("&longitude=" + longitude);
        appendPriceFilter(url);
        url.append("&page=1");
        url.append("&pageset=10");

        System.out.println("map url = " + url.toString());
        return url.toString();
    }

    private void centerMap() {
        GeoPoint point = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
        mapController.a(point);
        shopOverlay.addItem(new OverlayItem(point, "", ""), 0);
    }

    /**
     * Flips between VISIBLE and GONE; a panel that is INVISIBLE counts as hidden and becomes
     * VISIBLE.
     */
    final void toggleLoadingPanel() {
        if (loadingPanel.getVisibility() == VISIBLE) {
            loadingPanel.setVisibility(GONE);
        } else {
            loadingPanel.setVisibility(VISIBLE);
        }
    }

    public void loadShops() {
        // The panel is toggled rather than set, so its state after this call depends on its state
        // before it.
        toggleLoadingPanel();
        shopOverlay.clearOverlay();

        // The request is keyed "http.get", and its only parameter is the URL string; the consumer
        // receives this view.
        DataRequest.create("http.get").setConsumer(new MapDataConsumer(this))
                .setParams(new Object[]{buildShopsUrl()}).submit();
    }

}
