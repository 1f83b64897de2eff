/*
 * Callback for an action on a list row, with its view, position and an extra string.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;

/**
 * 列表条目动作监听器
 */
public interface OnItemActionListener {
    void onItemAction(View view, int position, String extra);
}
