/*
 * Callback that receives the Site a user picked.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import com.fenlezo.android.tuan800difangcai.beans.Site;

public interface SiteSelectListener {
	void onSiteSelected(Site site);
}
