/*
 * List adapter that shows each Deal in a deallist_item row with a remote image, the price and
 * original price, the discount, the business district, the title and the first shop's name. Rows
 * are recycled through a DealListHolder tag. Every one of these fields is set again on each call,
 * so nothing from the previous deal remains.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.RemoteImageView;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;

public class DealListAdapter extends ListAdapterBase {
	public DealListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DealListHolder holder;

		if (convertView != null) {
			holder = (DealListHolder) convertView.getTag();
		} else {
			holder = new DealListHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.deallist_item, null);
			holder.image = (RemoteImageView) convertView.findViewById(R.id.image);
			holder.shopName = (TextView) convertView.findViewById(R.id.shopName);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.originalPrice);
			holder.discount = (TextView) convertView.findViewById(R.id.discount);
			holder.sales = (TextView) convertView.findViewById(R.id.sales);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.title = (TextView) convertView.findViewById(R.id.fieldName);
			convertView.setTag(holder);
		}

		Deal deal = (Deal) items.get(position);

		holder.image.loadImage(deal.getImageUrl());
		String price = CommonUtil.trimSuffix("\uffe5" + deal.getPrice(), ".0");
		SpannableString span = new SpannableString(price);
		// The span covers only index 0 to 1, the prefix character, which is drawn at 14 dip while
		// the digits keep the layout's size.
		span.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.price.setText(span);
		holder.originalPrice.setText(CommonUtil.trimSuffix("\uffe5" + deal.getOriginalPrice(), ".0"));
		// setFlags replaces every paint flag, so anti-aliasing is set again together with the
		// strike-through.
		holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.discount.setText(deal.getDiscount() + "\u6298");
		// The sales view is given the business district, not a sales figure.
		holder.sales.setText(deal.getBusinessDistrict());

		holder.title.setText(deal.getTitle());

		// Only the first shop is named; a missing or empty shop list clears the name, so a
		// recycled row drops an earlier deal's shop.
		if (deal.getShops() != null && deal.getShops().size() > 0) {
			holder.shopName.setText(((Shop) deal.getShops().get(0)).getName());
		} else {
			holder.shopName.setText("");
		}

		return convertView;
	}
}
