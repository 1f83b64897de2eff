package com.fenlezo.android.tuan800difangcai.ui;

import com.fenlezo.android.framework.data.IConsumer;
import com.fenlezo.android.framework.lbs.Address;
import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.data.CityCache;

/**
 * Receives the located address for SelectCityActivity.
 */
class AddressConsumer implements IConsumer {
	final SelectCityActivity activity;

	AddressConsumer(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		onAddress((Address) data);
	}

	public void onAddress(Address address) {
		// With no address (as after an error) or an empty city name, a failure text is shown and
		// cityChosen stays false.
		if (address == null || StringUtil.isEmpty(address.city)) {
			activity.addressText.setText(activity.getString(R.string.gps_failed));
		} else {
			activity.addressText.setText(address.city);
			// cityChosen becomes true only here, after a city name was found.
			activity.selectedCity = CityCache.getInstance().findCity(address.city);
			activity.cityChosen = true;
		}
	}

	@Override
	public void onError(String message, Throwable error) {
		onAddress(null);
	}
}
