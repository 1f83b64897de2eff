/*
 * Client-side proxy that sends getPollingData across Binder to a Stub in another process and reads
 * back its string reply.
 */
package com.fenlezo.android.framework;

import android.os.IBinder;
import android.os.RemoteException;

class ServiceProxy implements IBaseService {

	private IBinder remote;

	ServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public String getPollingData(java.lang.String key)
			throws RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		java.lang.String _result;
		try {
			// The token must equal the Stub's DESCRIPTOR, or enforceInterface on the other side
			// rejects the call.
			_data.writeInterfaceToken("com.fenlezo.android.framework.IBaseService");
			_data.writeString(key);
			remote.transact(
				IBaseService.Stub.TRANSACTION_getPollingData,
				_data,
				_reply,
				0);
			// Rethrows an exception reported by the remote side before the result is read.
			_reply.readException();
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public android.os.IBinder asBinder() {
		return remote;
	}
}
