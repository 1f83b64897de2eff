/*
 * Supplies app-specific values to the base analytics info builder: an empty user id and user name,
 * the current city id from preferences and the device's line number.
 */
package com.fenlezo.android.tuan800difangcai;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.fenlezo.android.framework.analytics.AbstractAnalyticsInfo;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.tuan800difangcai.utils.PreferenceHelper;

/**
 * 提供相关的 统计信息
 * 
 */
public class AnalyticsInfo extends AbstractAnalyticsInfo {

	public AnalyticsInfo(Context context) {
		super(context);
	}

	@Override
	public String getInfo() {
		// The assembled info is logged at debug level and then returned unchanged.
		String info = super.getInfo();
		LogUtil.debug(info);
		return info;
	}

	@Override
	protected String getUserId() {
		return "";
	}

	@Override
	protected String getUserName() {
		return "";
	}

	@Override
	protected String getCityId() {
		// Concatenation turns the stored int into its decimal text, so a stored 12 becomes "12".
		return PreferenceHelper.getInt("current_city_id") + "";
	}

	@Override
	protected String getPhoneNumber() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The inherited context supplies the telephony service, and getLine1Number may return null
		// or an empty string when no number is available.
		return tm.getLine1Number();
	}
}
