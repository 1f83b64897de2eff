/*
 * List adapter with one rating_item row per Site: its logo, its name, a star rating from its level
 * and the percentage of complaints resolved. Rows are recycled through a RatingHolder tag, and the
 * logo loads with the row's position and the parent view given through setParentView.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Site;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.RemoteImageView;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;

public class SiteAdapter extends ListAdapterBase {
	public SiteAdapter(Context context) {
		super(context);
	}

	// converts the API level into a rating in half steps
	private float toRating(int level) {
		// Integer division halves the level and an odd level adds 0.5: level 7 gives 3, then 3.5.
		float ratingValue = (float) (level / 2);
		if (level % 2 != 0) {
			ratingValue += 0.5;
		}

		return ratingValue;
	}

	private String complaintRateText(Site site) {
		float complaintCount = site.getComplaintCount();
		float unresolvedCount = site.getUnprocessedComplaintCount();
		// With no complaints the rate stays at 100.
		float complaintPercent = 100;
		if (complaintCount != 0) {
			// Rounds the resolved share to three decimals before scaling it: 8 complaints with 1
			// unresolved give 0.875, then 87.5.
			complaintPercent = Math
					.round(((complaintCount - unresolvedCount) / complaintCount) * 1000) / 1000.0F;
			complaintPercent = complaintPercent * 100;
		}

		String percent = CommonUtil.trimSuffix("" + complaintPercent, ".0");
		// Any text longer than 3 characters is cut to its first 4, which removes the extra digits
		// of a long float result.
		if (percent.length() > 3) {
			percent = percent.substring(0, 4);
		} else if (percent.length() > 2) {
			percent = percent.substring(0, 3);
		}
		return percent;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RatingHolder holder;
		if (convertView != null) {
			holder = (RatingHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.rating_item, null);
			holder = new RatingHolder(this);
			holder.logo = (RemoteImageView) convertView.findViewById(R.id.logo);
			// In this layout the site name goes into the view whose id is discount.
			holder.siteName = (TextView) convertView.findViewById(R.id.discount);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			holder.complaintRate = (TextView) convertView.findViewById(R.id.complaintRate);
			convertView.setTag(holder);
		}

		Site site = (Site) getItems().get(position);
		holder.logo.loadImageAt(site.getLogoUrl(), position, getParentView());
		holder.siteName.setText(site.getName());
		holder.ratingBar.setRating(toRating(site.getRating()));
		holder.complaintRate.setText("\u6295\u8bc9\u89e3\u51b3\u7387" + complaintRateText(site) + "%");

		return convertView;
	}
}
