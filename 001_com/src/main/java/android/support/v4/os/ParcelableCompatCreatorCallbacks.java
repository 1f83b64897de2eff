/*
 * Rebuilds an object from a Parcel with a given class loader, and allocates arrays of that type.
 */
package android.support.v4.os;

import android.os.Parcel;

/**
 * The creator callbacks that ParcelableCompatCreatorHoneycombMR2 hands its calls to.
 */
interface ParcelableCompatCreatorCallbacks {
	Object createFromParcel(Parcel in, ClassLoader loader);

	Object[] newArray(int size);
}
