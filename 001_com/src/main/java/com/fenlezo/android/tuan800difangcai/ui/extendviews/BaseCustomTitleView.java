/*
 * A title bar that inflates view_base_title into itself and exposes its left button, centre title
 * and right button as text views. Both constructors run initViews, so all three views are found
 * before any getter or setter can be called. Callers set click handlers and the title through the
 * setters, or change the buttons directly through the getters.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;

public class BaseCustomTitleView
        extends RelativeLayout {

    private TextView leftView, titleView, rightView;

    public BaseCustomTitleView(Context context) {
        super(context);
        initViews();
    }

    public BaseCustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's children directly to this view, so the
        // findViewById calls below search them.
        View container = LayoutInflater.from(getContext()).inflate(R.layout.view_base_title, this);
        leftView = (TextView) container.findViewById(R.id.btn_back);
        titleView = (TextView) container.findViewById(R.id.txt_title);
        rightView = (TextView) container.findViewById(R.id.btn_right);
    }

    public TextView getLeftView() {
        return leftView;
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

}
