/*
 * Posted to the lookup thread's Handler; quits that thread's looper so LocationLookupTask's loop
 * returns.
 */
package com.fenlezo.android.framework.data;

import android.os.Looper;

class QuitLooperTask implements Runnable {

	final LocationQuitListener listener;

	QuitLooperTask(LocationQuitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Looper.myLooper().quit();
	}
}
