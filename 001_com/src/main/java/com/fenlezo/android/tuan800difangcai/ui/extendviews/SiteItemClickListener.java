/*
 * Item click handler for the site list that passes the adapter item at the clicked position to the
 * list's callback, if one is set.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.widget.AdapterView;

import com.fenlezo.android.tuan800difangcai.beans.Site;

/**
 * 站点条目被点监听器
 */
class SiteItemClickListener implements AdapterView.OnItemClickListener {

    final SiteListView siteListView;

    SiteItemClickListener(SiteListView siteListView) {
        this.siteListView = siteListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (siteListView.callback != null) {
            // position indexes the adapter items directly, so the list must have no header rows.
            siteListView.callback.onSiteSelected((Site) siteListView.adapter.getItems().get(position));
        }
    }

}
