/*
 * List adapter that shows each Deal in a common_item row with its site name in brackets, its
 * price, its discount and its title. The views are found once per inflated row and reused through
 * a DealHolder tag.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;

public class DealAdapter extends ListAdapterBase {
	public DealAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DealHolder holder;

		if (convertView == null) {
			holder = new DealHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.common_item, null);
			holder.price = (TextView) convertView.findViewById(R.id.item_price);
			holder.category = (TextView) convertView.findViewById(R.id.item_category);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.discount = (TextView) convertView.findViewById(R.id.item_discount);
			convertView.setTag(holder);
		} else {
			holder = (DealHolder) convertView.getTag();
		}

		// getSite must return a site for every deal, or the getName call throws.
		holder.category.setText("[" + ((Deal) items.get(position)).getSite().getName() + "]");
		// A fixed prefix goes before the price before trimSuffix is called with ".0"; a price of
		// 25.0 passes the prefix followed by "25.0".
		holder.price.setText(CommonUtil.trimSuffix("\uffe5" + ((Deal) items.get(position)).getPrice(), ".0"));
		holder.discount.setText(((Deal) items.get(position)).getDiscount() + "\u6298");
		holder.title.setText(((Deal) items.get(position)).getTitle());

		return convertView;
	}
}
