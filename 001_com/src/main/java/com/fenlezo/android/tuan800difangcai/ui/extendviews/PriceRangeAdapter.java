/*
 * Lists PriceRangeView2's priceRanges, one label per row, and reuses rows through a holder stored
 * in each row's tag. The label depends on position: the first entry is shown as is, the second as
 * an upper bound and the last as a lower bound. Middle entries are shown as ranges with the unit
 * added.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.ui.adapter.ListAdapterBase;

class PriceRangeAdapter extends ListAdapterBase {
	final PriceRangeView2 view;

	/**
	 * 构造函数。
	 * 
	 * @param context
	 *            上下文
	 */
	public PriceRangeAdapter(PriceRangeView2 view, Context context) {
		super(context);
		this.view = view;
	}

	/**
	 * Adds the unit before the last "-" and at the end, so "50-100" becomes "50元-100元". Null or
	 * empty input is returned unchanged, and any other input needs a "-".
	 */
	private String formatPriceRange(String priceRange) {
		if (StringUtil.isEmpty(priceRange)) {
			return priceRange;
		}
		return priceRange.substring(0, priceRange.lastIndexOf("-")) + "元"
				+ priceRange.substring(priceRange.lastIndexOf("-")) + "元";
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceRangeViewHolder holder = null;
		if (convertView == null) {
			holder = new PriceRangeViewHolder(this);
			// Inflating with a null parent gives the row no parent layout params.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_price_range, null);
			holder.label = (TextView) convertView
					.findViewById(R.id.tv_price_range_text);
			convertView.setTag(holder);
		} else {
			holder = (PriceRangeViewHolder) convertView.getTag();
		}
		String priceRange = view.priceRanges[position];
		// With five entries, 0 is shown raw, 1 gets the "below" suffix, 2 and 3 go through
		// formatPriceRange, and 4 gets the "above" suffix.
		if (position == 0) {
			holder.label.setText(priceRange);
		} else if (position == 1) {
			holder.label.setText(priceRange + "元以下");
		} else if (position < view.priceRanges.length - 1) {
			holder.label.setText(formatPriceRange(priceRange));
		} else {
			holder.label.setText(priceRange + "元以上");
		}
		return convertView;
	}

}
