package android.support.v4.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps the holder in a final field that only the constructor sets.
 */
class b implements Parcelable.ClassLoaderCreator {
	private final d a;

	public b(d holder) {
		this.a = holder;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return a.createFromParcel(in, null);
	}

	@Override
	public Object createFromParcel(Parcel in, ClassLoader loader) {
		return a.createFromParcel(in, loader);
	}

	@Override
	public Object[] newArray(int size) {
		return a.newArray(size);
	}
}
