/*
 * Callback for a chosen filter, giving its type, value, sub-value and display name.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

/**
 * 过滤条件改变监听器
 */
public interface OnFilterSelectedListener {
    void onFilterSelected(int type, int value, int subValue, String name);
}
