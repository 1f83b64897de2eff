/*
 * Downloads one picture by URL, stores it in the shared cache and then hands it to the callback;
 * the loaded flag switches the same object from worker job to main-thread delivery.
 */
package com.fenlezo.android.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

/**
 * Runs twice: first on a pool thread to download and decode, then posted to the main thread to
 * call back.
 */
class ImageLoadTask implements Runnable {

	final ImagePool pool;
	final String url;
	final ImagePool.ICallback callback;
	private boolean loaded;
	private Drawable image;

	ImageLoadTask(ImagePool pool, String url, ImagePool.ICallback callback) {
		this.pool = pool;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		// On the second run, on the main thread, image is null if the download or decode failed.
		if (loaded) {
			callback.onImageLoaded(image);
			return;
		}
		InputStream in = null;
		try {
			in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// A null bitmap means the data could not be decoded, so nothing is cached and the
			// callback gets null.
			if (bitmap != null) {
				image = new BitmapDrawable(bitmap);
				ImagePool.cache.put(url, new SoftReference(image));
			}
		} catch (Exception e) {
			LogUtil.error(e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				LogUtil.error(e);
			}
		}
		loaded = true;
		pool.handler.post(this);
	}
}
