/*
 * Receives page results for DealsView. On error it hides the loading state, shows the list and
 * puts a network message in the footer. On success it sets the footer state, stores the page as
 * dataList and hands it to the adapter. canLoadPage decides whether a request goes ahead, and
 * reattaches the footer before it does.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

import com.fenlezo.android.tuan800difangcai.base.PageListener;

import java.util.ArrayList;
import java.util.List;

class DealsLoadListener implements PageListener {
	final DealsView view;
	private boolean hasMore;

	DealsLoadListener(DealsView view) {
		this.view = view;
	}

	@Override
	public void onError(String errorMessage, Throwable e, int page) {
		view.hideLoading();
		view.listView.setVisibility(View.VISIBLE);
		view.footerView.showError("网络不给力，获取不到信息");
	}

	@Override
	public void onPageLoaded(List dataList, List filterList, int pages,
			boolean isMore) {
		// Kept from the latest load for canLoadPage to check.
		hasMore = isMore;
		// footer state depends on how many items arrived and whether this was the last page
		if (dataList.size() == 0) {
			view.footerView.showEmpty();
		} else if (dataList.size() < 10 && isMore) {
			view.footerView.hideFooter();
		} else if (dataList.size() > 10 && isMore) {
			view.footerView.showAllLoaded();
		} else {
			view.footerView.showLoading();
		}
		view.dataList = dataList;
		view.hideLoading();
		view.listView.setVisibility(View.VISIBLE);
		// The cast requires the loaded list to be an ArrayList.
		view.adapter.setItems((ArrayList<?>) dataList);
		view.adapter.notifyDataSetChanged();
	}

	@Override
	public boolean canLoadPage(int page) {
		if (page > 1 && hasMore) {
			return false;
		}
		// Removing the footer before adding it keeps the list at one footer across repeated loads.
		if (view.listView.getFooterViewsCount() >= 1) {
			view.listView.removeFooterView(view.footerView);
		}
		view.listView.addFooterView(view.footerView);
		return true;
	}
}
