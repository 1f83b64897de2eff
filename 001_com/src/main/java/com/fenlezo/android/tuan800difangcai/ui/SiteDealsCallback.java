/*
 * Paging callback for the site deals screen that drives its footer, progress bar and adapter.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class SiteDealsCallback implements com.fenlezo.android.tuan800difangcai.base.PageListener {
	private boolean lastPage;

	SiteDealsCallback(SiteDealsActivity activity) {
		this.activity = activity;
	}

	final SiteDealsActivity activity;

	@Override
	public boolean canLoadPage(int page) {
		// Page 1 is always allowed, so a reload still works after the last page. An allowed load
		// removes any footer present and adds it again.
		if (page > 1 && lastPage) {
			return false;
		}
		if (activity.listView.getFooterViewsCount() >= 1) {
			activity.listView.removeFooterView(activity.footerView);
		}
		activity.listView.addFooterView(activity.footerView);
		return true;

	}

	@Override
	public void onPageLoaded(List items, List newItems, int page, boolean lastPage) {
		this.lastPage = lastPage;
		// items is the whole list. With 0 items the footer shows the empty state. Under 10 on the
		// last page hides the footer, and over 10 on the last page shows all loaded. Anything
		// else, such as exactly 10 on the last page, shows the loading state.
		if (items.size() == 0) {
			activity.footerView.showEmpty();
		} else if (items.size() < 10 && lastPage) {
			activity.footerView.hideFooter();
		} else if (items.size() > 10 && lastPage) {
			activity.footerView.showAllLoaded();
		} else {
			activity.footerView.showLoading();
		}
		activity.progressBar.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.adapter.setItems((ArrayList) items);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(String message, Throwable error, int page) {
		try {
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.GONE);
			}
			activity.listView.setVisibility(View.VISIBLE);
			activity.footerView.showError("网络不给力，获取不到信息");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
