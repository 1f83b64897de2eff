/*
 * Binder interface with one call, getPollingData, plus the Stub that services it. A caller turns a
 * received IBinder into this interface with asInterface. In the same process that yields the
 * BaseServiceStub itself; otherwise it yields a ServiceProxy that marshals calls into onTransact.
 */
package com.fenlezo.android.framework;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBaseService extends IInterface {
	public String getPollingData(java.lang.String key)
			throws RemoteException;

	public abstract class Stub extends android.os.Binder implements com.fenlezo.android.framework.IBaseService {
		private static final java.lang.String DESCRIPTOR = "com.fenlezo.android.framework.IBaseService";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IBaseService interface,
		 * generating a proxy if needed.
		 */
		public static com.fenlezo.android.framework.IBaseService asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A non-null result means the binder lives in this process, so calls skip marshalling.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.fenlezo.android.framework.IBaseService))) {
				return ((com.fenlezo.android.framework.IBaseService) iin);
			}
			return new ServiceProxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(
			int code,
			android.os.Parcel data,
			android.os.Parcel reply,
			int flags) throws android.os.RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_getPollingData: {
					// Rejects parcels whose interface token differs from DESCRIPTOR, which
					// ServiceProxy writes.
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0;
					_arg0 = data.readString();
					java.lang.String _result = this.getPollingData(_arg0);
					// The reply layout, a no-exception header followed by the string, must match
					// what ServiceProxy reads.
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Shared with ServiceProxy, which sends this code.
		 */
		static final int TRANSACTION_getPollingData = (IBinder.FIRST_CALL_TRANSACTION + 0);
	}
}
