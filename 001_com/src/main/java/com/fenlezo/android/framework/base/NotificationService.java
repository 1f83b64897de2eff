/*
 * Looks up the platform notification manager once, at construction, and keeps it for code in this
 * package to use.
 */
package com.fenlezo.android.framework.base;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Holds the platform notification manager for the framework; ServiceManager only constructs it.
 */
public class NotificationService {

	final NotificationManager manager;

	public NotificationService(Context context) {
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
