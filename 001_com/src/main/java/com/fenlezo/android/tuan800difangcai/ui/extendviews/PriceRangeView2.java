/*
 * Relative layout holding a list of price ranges taken from the price_ranges_free string array.
 * init inflates price_range2, builds a PriceRangeAdapter, loads the array into it and sets a
 * PriceRangeItemClickListener. That listener reads the package-visible priceSelectListener on each
 * click and passes the tapped row and position along.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenlezo.android.tuan800difangcai.R;

public class PriceRangeView2 extends RelativeLayout {

	/**
	 * Package-visible so PriceRangeItemClickListener can read it; null means clicks are ignored.
	 */
	PriceSelectListener priceSelectListener;
	/**
	 * Row positions reported to the listener index into this array.
	 */
	String[] priceRanges;
	private ListView priceList;
	private PriceRangeAdapter priceAdapter;
	
	public PriceRangeView2(Context context) {
		super(context);
		init();
	}

	public PriceRangeView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater li = LayoutInflater.from(getContext());
		View view = li.inflate(R.layout.price_range2, this);
		priceList = (ListView) view.findViewById(R.id.priceRangeList);
		priceAdapter = new PriceRangeAdapter(this, getContext());
		priceList.setAdapter(priceAdapter);
		Resources res = getContext().getResources();
		priceRanges = res.getStringArray(R.array.price_ranges_free);
		priceAdapter.setItemsFromArray(priceRanges);
		priceAdapter.setParentView(priceList);
		priceList.setOnItemClickListener(new PriceRangeItemClickListener(this));
	}

	public void setPriceSelectListener(PriceSelectListener priceListener) {
		this.priceSelectListener = priceListener;
	}

}
