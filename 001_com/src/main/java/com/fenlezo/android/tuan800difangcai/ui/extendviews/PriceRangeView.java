/*
 * Row of five price labels inflated from price_range into this layout, each wired at construction
 * to this view's click handler. A click is turned into a position from 0 to 4 by the label's id
 * and handed to the PriceRangeListener, if one is set. The listener can be set or replaced at any
 * time, because the labels never need rebinding.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;

public class PriceRangeView extends LinearLayout implements View.OnClickListener {

    /**
     * Labels 0 to 4 map to positions 0 to 4 in onClick.
     */
    private TextView priceLabel0;
    private TextView priceLabel1;
    private TextView priceLabel2;
    private TextView priceLabel3;
    private TextView priceLabel4;

    /**
     * Null until setPriceListener runs; onClick checks it on each click.
     */
    private PriceRangeListener priceListener;

    public PriceRangeView(Context context) {
        super(context);
        init();
    }

    public PriceRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with this as root attaches the layout's views to this view, so bindViews can find
     * the labels by id.
     */
    private void init() {
        LayoutInflater li = LayoutInflater.from(getContext());
        View view = li.inflate(R.layout.price_range, this);
        bindViews(view);
    }

    /**
     * The layout must contain all five label ids: findViewById returns null for a missing id, and
     * the setOnClickListener call would then throw.
     */
    private void bindViews(View view) {
        priceLabel0 = (TextView)view.findViewById(R.id.priceLabel0);
        priceLabel1 = (TextView)view.findViewById(R.id.priceLabel1);
        priceLabel2 = (TextView)view.findViewById(R.id.priceLabel2);
        priceLabel3 = (TextView)view.findViewById(R.id.priceLabel3);
        priceLabel4 = (TextView)view.findViewById(R.id.priceLabel4);
        priceLabel0.setOnClickListener(this);
        priceLabel1.setOnClickListener(this);
        priceLabel2.setOnClickListener(this);
        priceLabel3.setOnClickListener(this);
        priceLabel4.setOnClickListener(this);
    }

    /**
     * Passing null stops dispatch without detaching the labels' click handlers.
     */
    public void setPriceListener(PriceRangeListener priceListener) {
        this.priceListener = priceListener;
    }

    /**
     * Maps label ids to positions 0 to 4. Any other id falls through with position 0. Clicks are
     * ignored while no listener is set.
     */
    public void onClick(View v) {
        int position = 0;
        switch(v.getId()) {
        case R.id.priceLabel0:
            position = 0;
            break;
        case R.id.priceLabel1:
            position = 1;
            break;
        case R.id.priceLabel2:
            position = 2;
            break;
        case R.id.priceLabel3:
            position = 3;
            break;
        case R.id.priceLabel4:
            position = 4;
            break;
        }
        if (priceListener != null) {
            priceListener.onPriceRangeSelected(v, position);
        }
    }

}
