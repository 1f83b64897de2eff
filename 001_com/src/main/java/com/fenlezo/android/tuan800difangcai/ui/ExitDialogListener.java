/*
 * Handles the exit dialog's button in a fixed order: it logs the "ce" analytics event with no
 * arguments, flushes analytics, then finishes the main activity.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.DialogInterface;

import com.fenlezo.android.framework.analytics.Analytics;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Analytics.onEvent(activity, "ce", new String[0]);
		Analytics.flush();
		activity.finish();
	}
}
