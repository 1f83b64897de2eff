package android.support.v4.b;

import android.os.Parcel;

/**
 * The creator callbacks that b hands its calls to.
 */
interface d {
	Object createFromParcel(Parcel in, ClassLoader loader);

	Object[] newArray(int size);
}
