/*
 * Row of three sort labels inflated from sort_way. Click handlers are attached only when
 * setSortListener runs, so clicks reach onClick only after a listener is set. A click reports the
 * label's position, from 0 to 2, and its current text to the OnItemActionListener.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;

public class SortWayView extends LinearLayout implements View.OnClickListener {

    private TextView sortLabel0;
    private TextView sortLabel1;
    private TextView sortLabel2;
    
    private OnItemActionListener sortListener;

    public SortWayView(Context context) {
        super(context);
        init();
    }
    
    public SortWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
        LayoutInflater li = LayoutInflater.from(getContext());           
        View v = li.inflate(R.layout.sort_way, this);
        bindViews(v);
    }
    
    private void bindViews(View v) {
        sortLabel0 = (TextView)v.findViewById(R.id.sortLabel0);
        sortLabel1 = (TextView)v.findViewById(R.id.sortLabel1);
        sortLabel2 = (TextView)v.findViewById(R.id.sortLabel2);
    }
    
    /**
     * Attaching again on a second setSortListener call just replaces the same handler.
     */
    private void bindClickListeners() {
        sortLabel0.setOnClickListener(this);
        sortLabel1.setOnClickListener(this);
        sortLabel2.setOnClickListener(this);
    }
    
    public void setSortListener(OnItemActionListener listener) {
        this.sortListener = listener;
        bindClickListeners();
    }
    
    /**
     * The label text is read at click time, so text changed after setup is what gets reported.
     */
    public void onClick(View v) {
        // An id matching no label keeps position 0 and an empty label.
        int position = 0;
        String label = "";
        switch(v.getId()) {
        case R.id.sortLabel0:
            label = sortLabel0.getText().toString();
            break;
        case R.id.sortLabel1:
            position = 1;
            label = sortLabel1.getText().toString();
            break;
        case R.id.sortLabel2:
            position = 2;
            label = sortLabel2.getText().toString();
            break;
        }
        sortListener.onItemAction(v, position, label);
    }

}
