/*
 * ScrollView that reports its vertical scroll offset to an optional ItemSelectListener each time
 * the scroll is computed.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 扩展ScrollView，增加滚动监听
 */
public class ExtendsScrollView extends ScrollView {


    private ItemSelectListener scrollListener;

    public ExtendsScrollView(Context context) {
        super(context);
    }

    public ExtendsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ItemSelectListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // computeScroll runs during drawing, so the listener can receive the same offset many
        // times; without a listener nothing is reported.
        if (scrollListener != null) {
            scrollListener.onItemSelected(this, getScrollY());
        }
    }
}
