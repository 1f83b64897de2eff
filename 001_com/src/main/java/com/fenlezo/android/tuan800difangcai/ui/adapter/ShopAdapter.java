/*
 * List adapter that shows each Shop as a deal row built from its first deal, plus its distance
 * from a location given through setLocation. A distance is computed only when AppConfig's selected
 * and current city names are equal. Rows reuse the deallist_item layout and are recycled through a
 * ShopHolder tag.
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
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.RemoteImageView;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;

public class ShopAdapter extends ListAdapterBase {
	/**
	 * These are boxed and stay null until setLocation; distanceText unboxes them, so they must be
	 * set before a row for a shop with coordinates is drawn in the current city.
	 */
	private Double latitude;
	private Double longitude;
	
	public ShopAdapter(Context context) {
		super(context);
	}

	private String distanceText(Shop shop) {
		String text = "--";
		// For any other city the text stays "--"; selectedCityName must not be null, or equals
		// throws.
		if (AppConfig.selectedCityName.equals(AppConfig.currentCityName)) {
			// A coordinate below 1 counts as missing and gives a fixed text in place of a
			// distance.
			if (shop.getLatitude() < 1 || shop.getLongitude() < 1) {
				text = "\u8ddd\u79bb\u672a\u77e5";
			} else {
				double targetLat = shop.getLatitude();
				double targetLng = shop.getLongitude();
				double myLat = latitude;
				double myLng = longitude;
				
				double distance = CommonUtil.calculateDistance(myLat,
						myLng, targetLat, targetLng);

				// A value below 1 is multiplied by 1000 and truncated, and any other value is
				// printed as it is with a "k": 0.35 gives "350m", 2.5 gives "2.5km".
				text = "" + (distance < 1 ? (int) (distance * 1000) : distance + "k") + "m";
			}
		}
		return text;
	}
	
	public void setLocation(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopHolder holder;

		if (convertView != null) {
			holder = (ShopHolder) convertView.getTag();
		} else {
			holder = new ShopHolder(this);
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

		Shop shop = (Shop) getItems().get(position);
		// Only the shop's first deal is shown. A shop without deals gets an empty row, as a new
		// row would be, and none of a recycled row's earlier shop.
		if (shop != null && shop.getDeals() != null && shop.getDeals().size() > 0) {
			Deal deal = (Deal) shop.getDeals().get(0);
			// Visibility is set back because a recycled row may have been hidden by the else
			// branch for a shop with no deals.
			convertView.setVisibility(View.VISIBLE);

			holder.image.loadImage(deal.getImageUrl());
			holder.shopName.setText(shop.getName());
			String price = CommonUtil.trimSuffix("\uffe5" + deal.getPrice(), ".0");
			SpannableString span = new SpannableString(price);
			span.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.price.setText(span);
			holder.originalPrice.setText(CommonUtil.trimSuffix("\uffe5" + deal.getOriginalPrice(), ".0"));
			holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.discount.setText(deal.getDiscount() + "\u6298");
			holder.sales.setText(deal.getBusinessDistrict());
			// Unlike DealListAdapter, this adapter fills the distance view.
			holder.distance.setText(distanceText(shop));
			holder.title.setText(deal.getTitle());
		} else {
			convertView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
