/*
 * Reports whether an active network exists and is available; when there is no active network the
 * result is false, not an exception.
 */
package com.fenlezo.android.tuan800difangcai.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenlezo.android.framework.Application;

public class NetworkUtil {
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) Application.getInstance().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return ((netInfo != null) && netInfo.isAvailable());
	}
}
