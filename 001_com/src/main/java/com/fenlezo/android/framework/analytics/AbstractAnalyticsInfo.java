/*
 * Gathers identity facts for analytics. Subclasses supply the user, city and phone; the device id,
 * client tag, partner id and app version come from shared framework objects. getInfo joins all of
 * them into one form-encoded string.
 */
package com.fenlezo.android.framework.analytics;

import android.content.Context;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.Config;
import com.fenlezo.android.framework.base.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The device, app and user facts sent with the analytics events.
 */
public abstract class AbstractAnalyticsInfo {

	/**
	 * Kept so that Analytics.onResume can log against this context.
	 */
	protected Context context;

	public AbstractAnalyticsInfo(Context context) {
		this.context = context;
	}

	/**
	 * key=value pairs joined with "&", each value URL-encoded; a null value is sent empty.
	 */
	public String getInfo() {
		// Names and values alternate in one array, so the loop steps by two and pairs[i + 1] is
		// the value; e.g. uid 7 and uname a b start the result with uid=7&uname=a+b.
		String[] pairs = { "uid", getUserId(), "uname", getUserName(), "cityid", getCityId(),
				"phone", getPhoneNumber(), "deviceid", DeviceInfo.getDeviceId(),
				"client", Config.clientTag, "partner", Config.partnerId,
				"version", Application.getInstance().getVersionName() };
		StringBuilder info = new StringBuilder();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				if (i > 0) {
					info.append("&");
				}
				info.append(pairs[i]).append("=")
						.append(pairs[i + 1] == null ? "" : URLEncoder.encode(pairs[i + 1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return info.toString();
	}

	protected abstract String getUserId();

	protected abstract String getUserName();

	protected abstract String getCityId();

	protected abstract String getPhoneNumber();
}
