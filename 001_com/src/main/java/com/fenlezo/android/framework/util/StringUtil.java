/*
 * Small static helpers for empty-string checks, a connectivity check and reading a whole stream as
 * text.
 */
package com.fenlezo.android.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringUtil {

	public static boolean isEmpty(String value) {
		// Null and length 0 count as empty; a single space does not.
		return value == null || value.length() == 0;
	}

	public static String defaultIfEmpty(String value, String fallback) {
		return isEmpty(value) ? fallback : value;
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * Reads the stream to its end as UTF-8 text and closes it.
	 */
	public static String readString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			// Decoding only after all bytes are in keeps intact any multi-byte character split
			// across two reads.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
