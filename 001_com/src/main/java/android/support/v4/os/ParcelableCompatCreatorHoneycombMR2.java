/*
 * Adapts the callbacks to the platform's ClassLoaderCreator, so a Parcel can be read with or
 * without a caller-given class loader; each method forwards straight to the callbacks.
 */
package android.support.v4.os;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps the callbacks in a final field that only the constructor sets.
 */
class ParcelableCompatCreatorHoneycombMR2 implements Parcelable.ClassLoaderCreator {
	private final ParcelableCompatCreatorCallbacks callbacks;

	public ParcelableCompatCreatorHoneycombMR2(ParcelableCompatCreatorCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		// The loaderless form passes a null loader to the callbacks.
		return callbacks.createFromParcel(in, null);
	}

	@Override
	public Object createFromParcel(Parcel in, ClassLoader loader) {
		return callbacks.createFromParcel(in, loader);
	}

	@Override
	public Object[] newArray(int size) {
		return callbacks.newArray(size);
	}
}
