/*
 * Timer callback that calls LaunchActivity.checkCityAndNavigate when it fires, on the Timer's
 * background thread rather than the UI thread.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import java.util.TimerTask;

class LaunchTimerTask extends TimerTask {
	final LaunchActivity activity;

	LaunchTimerTask(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkCityAndNavigate();
	}
}
