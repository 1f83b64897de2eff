/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message or error into the text
 * null instead of failing.
 */
package com.fenlezo.android.framework.util;

import android.util.Log;

/**
 * Writes the framework's and the app's log lines under one tag.
 */
public class LogUtil {

	private static final String TAG = "framework";

	public static void debug(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void info(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	/**
	 * Logged at warning level.
	 */
	public static void logMessage(String message) {
		Log.w(TAG, String.valueOf(message));
	}

	public static void error(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}

	/**
	 * Same as error, as is logException.
	 */
	public static void logError(Throwable e) {
		error(e);
	}

	public static void logException(Throwable e) {
		error(e);
	}
}
