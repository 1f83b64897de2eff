/*
 * Handles actions on a shop in the deal detail. A row tap toggles the shop list, and the image
 * offers the shop's phone numbers. The map button opens SingleMapActivity for that shop and logs
 * an analytics event.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenlezo.android.framework.analytics.Analytics;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.ui.SingleMapActivity;
import com.fenlezo.android.tuan800difangcai.utils.PhoneDialogHelper;

class DealDetailShopListener implements ShopActionListener {
	final DealDetailView dealDetailView;

	DealDetailShopListener(DealDetailView dealDetailView) {
		this.dealDetailView = dealDetailView;
	}

	@Override
	public void onShopClicked(View v, Shop shop) {
		dealDetailView.toggleShopList();
	}

	@Override
	public void onShopImageClicked(ImageView v, Shop shop) {
		// The phone choices are built from the shop's tel.
		PhoneDialogHelper.showPhoneChoices(dealDetailView.getContext(),
				shop.getTel());
	}

	@Override
	public void onShopMapClicked(ImageView v, Shop shop) {
		Intent intent = new Intent(dealDetailView.getContext(),
				SingleMapActivity.class);
		Bundle bundle = new Bundle();
		// The shop goes to the map screen as a Serializable extra under the key "shop".
		bundle.putSerializable("shop", shop);
		intent.putExtras(bundle);
		// The transition is overridden after startActivity, and the cast requires the view's
		// context to be an Activity.
		dealDetailView.getContext().startActivity(intent);
		((Activity) dealDetailView.getContext()).overridePendingTransition(
				R.anim.right_push_in, R.anim.left_push_out);
		// Records a ui_resume event tagged for the deal map.
		Analytics.onEvent(dealDetailView.getContext(), "ui_resume",
				new String[] { "n:dealmap" });
	}
}
