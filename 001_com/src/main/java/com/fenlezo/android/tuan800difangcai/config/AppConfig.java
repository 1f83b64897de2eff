/*
 * Keeps app-wide settings in static fields: the category id and app name read from a bundled
 * properties file, and the current and selected city, which are mirrored to shared preferences so
 * they survive restarts. init restores the saved city, then loads the city list and the
 * properties, then submits a location request. All of this runs in one try block, so an exception
 * prints its stack trace and skips the remaining steps.
 */
package com.fenlezo.android.tuan800difangcai.config;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.data.DataRequest;
import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.data.CityCache;
import com.fenlezo.android.tuan800difangcai.utils.PreferenceHelper;

import java.io.InputStream;
import java.util.Properties;

/**
 * App's metadata
 * 
 */
public class AppConfig {
	public static int categoryId;
	public static String appName;

	/**
	 * The empty names and the id 1 are defaults that survive when nothing was saved, because
	 * restoreCity only overwrites them with non-empty names or an id other than -1.
	 */
	public static String selectedCityName = "";
	public static String currentCityName = "";
	public static int currentCityId = 1;
	public static boolean ready = false;

	public static void init() {
		try {
			restoreCity();
			CityCache.getInstance().loadCities();
			loadSourceProperties();
			
			DataRequest.create("location.address").submit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty cityName is still written to preferences, but the in-memory selectedCityName keeps
	 * its previous value.
	 */
	public static void setSelectedCity(int cityId, String cityName) {
		PreferenceHelper.saveInt("current_city_id", cityId);
		PreferenceHelper.saveString("selected_city_name", cityName);

		currentCityId = cityId;
		if (!StringUtil.isEmpty(cityName)) {
			selectedCityName = cityName;
		}
	}

	/**
	 * Mind the parameter names: cityName becomes the current city name, and currentCityName
	 * becomes the selected city name.
	 */
	public static void setCity(int cityId, String cityName, String currentCityName) {
		PreferenceHelper.saveInt("current_city_id", cityId);
		PreferenceHelper.saveString("current_city_name", cityName);
		PreferenceHelper.saveString("selected_city_name", currentCityName);

		currentCityId = cityId;
		AppConfig.currentCityName = cityName;
		AppConfig.selectedCityName = currentCityName;
	}
	
	public static void setCurrentCityName(String cityName) {
        PreferenceHelper.saveString("current_city_name", cityName);
        AppConfig.currentCityName = cityName;
	}

	public static void loadSourceProperties() {
		try (InputStream in = Application.getInstance().getAssets()
				.open("source.properties")) {
			Properties properties = new Properties();
			properties.load(in);
			// If the categoryId key is missing, parseInt throws; the exception is caught and
			// printed, and categoryId and appName are left unchanged.
			categoryId = Integer.parseInt(properties
					.getProperty("categoryId"));
			appName = properties.getProperty("appName");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void restoreCity() {
		String savedCity = PreferenceHelper.getString("current_city_name");
		if (!StringUtil.isEmpty(savedCity)) {
			currentCityName = savedCity;
		}
		savedCity = PreferenceHelper.getString("selected_city_name");
		if (!StringUtil.isEmpty(savedCity)) {
			selectedCityName = savedCity;
		}

		// getInt returns -1 for an absent key, so -1 means the id was never saved and the default
		// id stays.
		int savedId = PreferenceHelper.getInt("current_city_id");
		if (savedId != -1) {
			currentCityId = savedId;
		}
	}
}
