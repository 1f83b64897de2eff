/*
 * Consumer of the nearby-shops request for the map. On success it parses the JSON page into the
 * map view's shop list, adds markers for those shops and toggles the loading panel. On failure it
 * shows a toast and toggles the panel.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import com.fenlezo.android.framework.data.IConsumer;
import com.fenlezo.android.tuan800difangcai.parser.ShopParser;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 地图附近商圈加载时 的数据消费者
 */
class MapDataConsumer implements IConsumer {
    final CustomMapView mapView;

    MapDataConsumer(CustomMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a String; the cast throws otherwise.
        onDataLoaded((String) data);
    }

    public void onDataLoaded(String jsonString) {
        mapView.shops.clear();
        // The old list is emptied first, then the field is replaced with the parsed list.
        mapView.shops = ShopParser.parseShopsPage(jsonString);
        mapView.addShopMarkers((ArrayList) mapView.shops);

        mapView.toggleLoadingPanel();
    }

    @Override
    public void onError(String requestUrl, Throwable error) {
        CommonUtil.showToast(mapView.getContext(), "获取数据失败");
        mapView.toggleLoadingPanel();
    }

}
