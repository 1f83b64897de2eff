/*
 * PageLoader for the site deals screen that turns each fetched page body into a list of deals with
 * DealParser.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import com.fenlezo.android.tuan800difangcai.base.PageLoader;
import com.fenlezo.android.tuan800difangcai.parser.DealParser;

import java.util.List;

class SiteDealsLoader extends PageLoader {

	SiteDealsLoader(SiteDealsActivity activity) {
		this.activity = activity;
	}

	final SiteDealsActivity activity;

	@Override
	protected List parsePage(String content) {
		return DealParser.parseDeals(content);
	}
}
