/*
 * Click handler for the locate button: it starts a location lookup with locate(true), bypassing
 * the cache.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
    final LocationBarView locationBarView;

    LocateClickListener(LocationBarView locationBarView) {
        this.locationBarView = locationBarView;
    }

    @Override
    public void onClick(View view) {
        locationBarView.locate(true);
    }
}
