/*
 * Callback contract that receives a view and an integer position.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

public interface ItemSelectListener {
    void onItemSelected(View v, int position);
}
