package com.fenlezo.android.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface IBaseService extends IInterface {
	/**
	 * Returns cached data for the polling named by key, or an empty string if none matches.
	 */
	public String getPollingData(java.lang.String key)
			throws RemoteException;
}
