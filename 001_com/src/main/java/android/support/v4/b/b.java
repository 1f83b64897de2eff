package android.support.v4.b;

import android.os.Parcelable;

/**
 * Keeps the holder in a final field that only the constructor sets.
 */
class b implements Parcelable.ClassLoaderCreator {
	private final d a;

	public b(d holder) {
		this.a = holder;
	}
}
