/*
 * Binder connection callback for Application: on connect it stores the service interface under the
 * application's lock and notifies that lock, and on disconnect clears it.
 */
package com.fenlezo.android.framework;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class AppConnection implements ServiceConnection {

	final Application app;

	AppConnection(Application app) {
		this.app = app;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		synchronized (app.lock) {
			app.service = IBaseService.Stub.asInterface(service);
			app.lock.notify();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		app.service = null;
	}
}
