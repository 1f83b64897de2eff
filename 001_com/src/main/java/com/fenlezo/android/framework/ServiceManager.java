/*
 * Static registry for the app-wide services: init builds one instance of each, and the getters
 * hand them out. Application.init calls init at startup, and before that every getter returns
 * null. The context given to init is kept and passed to the services that take one.
 */
package com.fenlezo.android.framework;

import android.content.Context;

import com.fenlezo.android.framework.base.NotificationService;
import com.fenlezo.android.framework.data.DataService;
import com.fenlezo.android.framework.lbs.AddressService;
import com.fenlezo.android.framework.lbs.LocationService;
import com.fenlezo.android.framework.net.NetworkService;
import com.fenlezo.android.framework.store.DatabaseManager;
import com.fenlezo.android.framework.update.UpdateService;

/**
 * 服务管理类
 */
public class ServiceManager {

	static Context appContext;

	static NetworkService networkService;

	static LocationService locationService;
	
	static AddressService addressService;
	
	static DatabaseManager databaseManager;
	
	static NotificationService notificationService;
	
	static DataService dataService;
	
	static UpdateService updateService;

	public static DatabaseManager getDatabaseManager() {
		return databaseManager;
	}

	/**
	 * Calling again replaces all instances, so references held elsewhere still point at the old
	 * objects.
	 */
	public static void init(Context context) {
		appContext = context;
		networkService = new NetworkService();
		locationService = new LocationService(context);
		addressService = new AddressService();
		databaseManager = new DatabaseManager(context);
		notificationService = new NotificationService(context);
		dataService = new DataService();
		updateService = new UpdateService();
	}

	public static NetworkService getNetworkService() {
		return networkService;
	}

	public static LocationService getLocationService() {
		return locationService;
	}
	
	public static AddressService getAddressService() {
		return addressService;
	}
	
	public static DataService getDataService(){
		return dataService;
	}
	
	public static UpdateService getUpdateService(){
		return updateService;
	}

}
