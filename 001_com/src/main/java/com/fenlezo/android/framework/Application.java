/*
 * Application subclass that, at process start, records itself as the static instance, loads
 * configuration, builds the shared services, and starts and binds BaseService. AppConnection keeps
 * the binding in the service field, and getService reads it. Static helpers such as
 * getFilesDirPath rely on init having run.
 */
package com.fenlezo.android.framework;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import com.fenlezo.android.framework.util.LogUtil;

public class Application extends android.app.Application {

	private static Application instance;

	public Context context;

	public final Object lock = new Object();

	IBaseService service;

	private ServiceConnection connection = new AppConnection(this);

	public static Application getInstance() {
		return instance;
	}

	public static String getFilesDirPath() {
		return instance.getFilesDir().getAbsolutePath();
	}

	public void init() {
		// Set first, because Config.init reads assets through getInstance, which would still be
		// null otherwise.
		instance = this;
		Config.init();
		ServiceManager.init(instance);
		startBaseService();
		bindBaseService();
	}

	public void startBaseService() {
		startService(new Intent(this, BaseService.class));
	}

	public void bindBaseService() {
		bindService(new Intent(this, BaseService.class), connection, BIND_AUTO_CREATE);
	}

	public void unbindBaseService() {
		try {
			unbindService(connection);
			stopService(new Intent(this, BaseService.class));
		} catch (Exception e) {
			LogUtil.error(e);
		}
	}

	/**
	 * Binding is asynchronous, so a call made while unbound starts a bind but still returns null.
	 * The value appears only after AppConnection is called back.
	 */
	public IBaseService getService() {
		if (service == null) {
			bindBaseService();
		}
		return service;
	}

	public int getVersionCode() {
		// Stays -1 if the package info is not found.
		int versionCode = -1;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// use default value
		}
		return versionCode;
	}

	public String getVersionName() {
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// use default value
		}
		return versionName;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		unbindBaseService();
	}
}
