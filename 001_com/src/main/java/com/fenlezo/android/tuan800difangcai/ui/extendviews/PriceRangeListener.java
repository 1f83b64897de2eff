/*
 * Callback PriceRangeView invokes with the tapped label and its index.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

public interface PriceRangeListener {
    void onPriceRangeSelected(View v, int position);
}
