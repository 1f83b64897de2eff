/*
 * Page loader whose parsePage hook turns each response string into a list of deals through
 * DealParser.parseDeals, keeping its SiteDealsView.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import java.util.List;

import com.fenlezo.android.tuan800difangcai.base.PageLoader;
import com.fenlezo.android.tuan800difangcai.parser.DealParser;

class SiteDealsLoader extends PageLoader {

	final SiteDealsView siteDealsView;
	
	SiteDealsLoader(SiteDealsView siteDealsView) {
		super();
		this.siteDealsView = siteDealsView;
	}

	@Override
	protected List parsePage(String response) {
		return DealParser.parseDeals(response);
	}

}
