package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

/**
 * Reports the view and the position of the chosen price entry.
 */
public interface PriceSelectListener {
    void onPriceSelected(View v, int position);
}
