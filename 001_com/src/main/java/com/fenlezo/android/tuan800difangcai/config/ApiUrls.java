/*
 * Each URL is built once, when this class is first used, from AppConfig.categoryId and appName; if
 * that happens before loadSourceProperties has run, the URLs permanently embed 0 and null.
 */
package com.fenlezo.android.tuan800difangcai.config;

public class ApiUrls {
	
	public static final String NEAR_SHOPS_URL = "http://m.api.deals-app.example/mobile_api/android/get_near_shops?" + "categoryId=" + AppConfig.categoryId;
	public static final String DEALS_URL = "http://m.api.deals-app.example/mobile_api/android/get_deals?" + "&categoryId=" + AppConfig.categoryId;
	public static final String CHECK_CONFIG_URL = "http://m.api.deals-app.example/api/checkconfig?platform=android&product=" + AppConfig.appName;
}
