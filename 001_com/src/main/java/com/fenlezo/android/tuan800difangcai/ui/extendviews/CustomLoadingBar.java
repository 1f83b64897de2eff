/*
 * A loading indicator whose content comes entirely from the view_loading_bar layout. Both
 * constructors inflate that layout into this LinearLayout, so the bar works whether it is built in
 * code or from XML.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fenlezo.android.tuan800difangcai.R;

public class CustomLoadingBar
        extends LinearLayout {

    public CustomLoadingBar(Context context) {
        super(context);
        inflateContent();
    }

    public CustomLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent();
    }

    private void inflateContent() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_loading_bar, this);
    }

}
