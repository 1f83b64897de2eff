/*
 * Page loader whose parsePage hook turns each response string into a list through
 * ShopParser.parseShopsPage, keeping the DealsView it was built for.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import java.util.List;

import com.fenlezo.android.tuan800difangcai.base.PageLoader;
import com.fenlezo.android.tuan800difangcai.parser.ShopParser;

class DealsLoader extends PageLoader {

	final DealsView dealsView;
	
	DealsLoader(DealsView dealsView) {
		super();
		this.dealsView = dealsView;
	}

	@Override
	protected List parsePage(String response) {
		return ShopParser.parseShopsPage(response);
	}

	
}
