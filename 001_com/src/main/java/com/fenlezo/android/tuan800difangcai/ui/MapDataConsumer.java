/*
 * Receives a data response for the deal map activity: success parses the string page into shops
 * and draws their markers, and failure shows a toast and hides the progress indicator.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import com.fenlezo.android.framework.data.IConsumer;
import com.fenlezo.android.tuan800difangcai.parser.ShopParser;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;

class MapDataConsumer implements IConsumer {
	final DealMapActivity activity;

	MapDataConsumer(DealMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		// The payload must be a String; any other type throws ClassCastException here.
		updateDeals((String) data);
	}

	public void updateDeals(String data) {
		// The old list is emptied before the field is replaced, so any other holder of that list
		// sees it empty.
		activity.shops.clear();
		activity.shops = ShopParser.parseShopsPage(data);
		activity.addShopMarkers(activity.shops);
	}

	@Override
	public void onError(String errorType, Throwable error) {
		CommonUtil.showToast(activity, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
		activity.setProgressVisible(false);
	}
}
