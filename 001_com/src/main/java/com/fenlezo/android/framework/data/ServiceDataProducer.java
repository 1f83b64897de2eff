/*
 * Fetches polling data for the key in params[0] from the application's service. When the service
 * is not yet set, it waits on the application's lock until notified, checking again inside the
 * synchronized block before waiting.
 */
package com.fenlezo.android.framework.data;

import android.os.RemoteException;

import com.fenlezo.android.framework.Application;

public class ServiceDataProducer extends AbstractProducer {

	@Override
	protected Object fetch(Object... params) throws RemoteException, InterruptedException {
		if (params == null || params.length == 0 || !(params[0] instanceof String)) {
			throw new IllegalArgumentException("ServiceData need a string param as request key.");
		}
		if (Application.getInstance().getService() == null) {
	      synchronized (Application.getInstance().lock) {
	        if (Application.getInstance().getService() == null) {
	          Application.getInstance().lock.wait();
	        }
	      }
	    }
		return Application.getInstance().getService().getPollingData(params[0].toString());
	}
}
