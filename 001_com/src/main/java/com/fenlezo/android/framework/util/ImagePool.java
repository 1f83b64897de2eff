/*
 * load checks the shared cache first and, on a hit, calls back at once on the caller's thread.
 * Otherwise it queues an ImageLoadTask, whose result arrives through this pool's main-thread
 * handler.
 */
package com.fenlezo.android.framework.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by URL off the main thread and hands them back on it. The cache is shared by
 * every pool and holds the pictures only while memory allows.
 */
public class ImagePool {

	public interface ICallback {
		/**
		 * Runs on the main thread; null means the picture could not be loaded.
		 */
		void onImageLoaded(Drawable image);
	}

	// url => SoftReference of the Drawable
	static final Map cache = Collections.synchronizedMap(new HashMap());

	/**
	 * At most three downloads run at once across all pools; the rest wait in the queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	final Handler handler = new Handler(Looper.getMainLooper());

	public void load(String url, ICallback callback) {
		SoftReference ref = (SoftReference) cache.get(url);
		// A cleared soft reference counts as a miss, and the picture is fetched again.
		Drawable image = ref == null ? null : (Drawable) ref.get();
		if (image != null) {
			callback.onImageLoaded(image);
		} else {
			executor.execute(new ImageLoadTask(this, url, callback));
		}
	}
}
