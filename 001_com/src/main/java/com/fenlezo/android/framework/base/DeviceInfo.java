/*
 * Reads device identifiers from the phone and Wi-Fi system services of the running application
 * instance; the device id is never returned null or empty.
 */
package com.fenlezo.android.framework.base;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;

public class DeviceInfo {

	/**
	 * All zeros when the device id cannot be read; PushService takes that as no valid id.
	 */
	public static String getDeviceId() {
		String deviceId = null;
		try {
			// Any exception is logged and falls through to the all-zero default.
			deviceId = ((TelephonyManager) Application.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			LogUtil.error(e);
		}
		return StringUtil.defaultIfEmpty(deviceId, "000000000000000");
	}

	/**
	 * The Wi-Fi MAC address, or null when there is no connection info.
	 */
	public static String getMacAddress() {
		// Unlike getDeviceId nothing is caught here, so an exception from the service reaches the
		// caller.
		WifiInfo info = ((WifiManager) Application.getInstance()
				.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}
}
