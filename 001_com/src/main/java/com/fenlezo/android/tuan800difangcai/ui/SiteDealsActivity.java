/*
 * Lists the deals of one site, named by the "siteId" and "siteName" extras. SiteDealsLoader
 * fetches pages from a URL built from the stored city id and the site id. SiteDealsCallback puts
 * each result into the adapter and the footer row. Tapping a deal row shows it in a DealDetailView
 * inside the sliding panel. A touch left of the panel or a Back press collapses the panel first,
 * and Back with the panel closed leaves the screen.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fenlezo.android.framework.analytics.Analytics;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.base.BaseActivity;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.config.ApiUrls;
import com.fenlezo.android.tuan800difangcai.ui.adapter.DealListAdapter;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.BaseCustomTitleView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.DealDetailView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.ListFooterView;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.SlidingPanel;
import com.fenlezo.android.tuan800difangcai.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class SiteDealsActivity extends BaseActivity implements OnScrollListener, OnItemClickListener {

	ProgressBar progressBar;
	ListView listView;
	ListFooterView footerView;
	LinearLayout contentLayout;
	DealListAdapter adapter;
	private String siteId;
	private String siteName;
	private BaseCustomTitleView titleView;

	private void initTitle() {
		titleView.getLeftView().setText("返回");
		titleView.getLeftView().setVisibility(View.VISIBLE);
		titleView.setTitle(siteName);
		titleView.getLeftView().setOnClickListener(new SiteDealsBackListener(this));
	}

	private SiteDealsLoader loader;
	SlidingPanel slidingPanel;

	public void loadDeals(String siteId) {
		adapter = new DealListAdapter(this);
		// The footer is added before setAdapter, the order older ListView versions require for
		// footer rows. The list stays hidden behind the progress bar until the callback shows it.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		loader.setBaseUrl(buildUrl(siteId));
		loader.reload();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count includes the footer. With 10 deals it is 11, so the next page is requested
		// once scrolling stops with position 10, the footer, visible.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			loader.loadNextPage();
		}

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// This check excludes the footer row. With 10 deals the count is 11, so positions 0 to 9
		// open a deal and position 10 is ignored.
		if (parent.getCount() - 1 > position) {
			Deal deal = (Deal) adapter.getItems().get(position);
			ArrayList deals = new ArrayList();
			deals.add(deal);
			showDeals(deals);
		}

	}

	public void showDeals(List deals) {
		LinearLayout layout = (LinearLayout) slidingPanel.getContent();
		// The detail view is created on the first tap and reused on later taps as the panel
		// content's first child.
		DealDetailView dealDetailView = (DealDetailView) layout.getChildAt(0);
		if (dealDetailView == null) {
			dealDetailView = new DealDetailView(this);
			layout.addView(dealDetailView);
		}
		dealDetailView.setDeals(deals);
		contentLayout.setVisibility(View.VISIBLE);
		slidingPanel.expand(true);
		Analytics.onEvent(this, "ui_resume", new String[] { "n:deal" });
	}

	final void closePanel() {
		slidingPanel.collapse(true);
	}

	public String buildUrl(String siteId) {
		String url = ApiUrls.DEALS_URL;
		// Parameters are appended with "&" to ApiUrls.DEALS_URL. City id 1 and site "25" give
		// DEALS_URL + "&cityId=1&siteId=25".
		url += "&cityId=" + PreferenceHelper.getInt("current_city_id");
		url += "&siteId=" + siteId;
		return url;
	}

	public void readIntent() {
		Intent intent = getIntent();
		siteId = intent.getStringExtra("siteId");
		siteName = intent.getStringExtra("siteName");
	}

	@Override
	public void onBackPressed() {
		if (slidingPanel.isOpen())
			closePanel();
		else
			goBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_deals);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		listView = (ListView) findViewById(R.id.list_deals);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		slidingPanel = (SlidingPanel) findViewById(R.id.sliding_panel);
		titleView = (BaseCustomTitleView) findViewById(R.id.title);
		footerView = new ListFooterView(this);
		// The loader and its callback are set up before loadDeals uses them. readIntent runs
		// before initTitle and loadDeals, which read siteName and siteId.
		loader = new SiteDealsLoader(this);
		loader.setListener(new SiteDealsCallback(this));

		readIntent();
		initTitle();
		loadDeals(siteId);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		slidingPanel.setPanelStateListener(new SiteDealsPanelListener(this));
		contentLayout.setOnTouchListener(new SiteDealsTouchListener(this));
	}
}
