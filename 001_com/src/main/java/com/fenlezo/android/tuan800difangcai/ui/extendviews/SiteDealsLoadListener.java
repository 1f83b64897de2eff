/*
 * Receives page results for SiteDealsView. Errors hide the loading bar and show a short network
 * toast. A loaded page sets the footer state and gives the list to the adapter. canLoadPage gates
 * requests and reattaches the footer.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.Toast;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.base.PageListener;

import java.util.ArrayList;
import java.util.List;

class SiteDealsLoadListener implements PageListener {
	final SiteDealsView view;
	private boolean hasMore;

	SiteDealsLoadListener(SiteDealsView view) {
		this.view = view;
	}

	@Override
	public void onError(String errorMessage, Throwable e, int page) {
		// Any exception from these UI calls is printed, so this error callback does not throw.
		try {
			if (view.loadingBar != null) {
				view.loadingBar.setVisibility(View.GONE);
			}
			Toast.makeText(view.getContext(), R.string.network_unavailable,
					Toast.LENGTH_SHORT).show();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onPageLoaded(List dataList, List filterList, int pages,
			boolean isMore) {
		hasMore = isMore;
		// For example, 0 items shows the empty footer, and 5 with hasMore hides the footer. 15
		// with hasMore shows the all-loaded footer. Exactly 10, or any count without hasMore,
		// shows the loading footer.
		if (dataList.size() == 0) {
			view.footerView.showEmpty();
		} else if (dataList.size() < 10 && hasMore) {
			view.footerView.hideFooter();
		} else if (dataList.size() > 10 && hasMore) {
			view.footerView.showAllLoaded();
		} else {
			view.footerView.showLoading();
		}
		view.loadingBar.setVisibility(View.GONE);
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
