/*
 * Broadcast receiver with an empty onReceive, so each broadcast it gets has no effect.
 */
package com.fenlezo.android.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 开机广播接收器，目前不做任何处理。
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
