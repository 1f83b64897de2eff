/*
 * Wraps the default shared preferences with a single static editor, and every save commits
 * synchronously. Reads return -1 or an empty string for missing keys, so a stored -1 or empty
 * value cannot be told apart from an absent one.
 */
package com.fenlezo.android.tuan800difangcai.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenlezo.android.framework.Application;

public class PreferenceHelper {
	private static SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(Application.getInstance()
					.getApplicationContext());
	private static SharedPreferences.Editor editor = prefs.edit();

	public static int getInt(String key) {
		return prefs.getInt(key, -1);
	}

	public static void saveInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public static void saveString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public static String getString(String key) {
		return prefs.getString(key, "");
	}
}
