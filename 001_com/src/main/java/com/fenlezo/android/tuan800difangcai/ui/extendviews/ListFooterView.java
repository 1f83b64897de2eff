/*
 * Footer row for lists that shows a spinner while loading, or a message when all data is loaded,
 * when the list is empty, or on error. Each show method first makes the inflated row visible, then
 * sets the spinner's visibility and the text; hideFooter collapses the row.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;

/**
 * 列表尾部自定义View
 */
public class ListFooterView extends LinearLayout {

    private ProgressBar progressBar;
    private TextView messageView;

    public ListFooterView(Context context) {
        super(context);
        init();
    }

    public ListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this; the child views are looked up only after inflation.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_footer, this);
        progressBar = (ProgressBar) findViewById(R.id.footerLoading);
        messageView = (TextView) findViewById(R.id.footerMessage);
    }

    public void showError(String message) {
        showFooter();
        progressBar.setVisibility(GONE);
        messageView.setText(message);
    }

    public void showLoading() {
        showFooter();
        progressBar.setVisibility(VISIBLE);
        messageView.setText("加载中...");
    }

    public void showAllLoaded() {
        showFooter();
        progressBar.setVisibility(GONE);
        messageView.setText("数据全部加载完毕");
    }

    public void showFooter() {
        // Only the first child, added by inflating list_footer, is toggled, so the footer view
        // itself stays attached to its list.
        getChildAt(0).setVisibility(VISIBLE);
    }

    public void hideFooter() {
        getChildAt(0).setVisibility(GONE);
    }


    public void showEmpty() {
        showFooter();
        progressBar.setVisibility(GONE);
        messageView.setText("没有数据哦，亲");
    }
}
