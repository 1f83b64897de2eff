/*
 * Turns each pushed text into one system notification titled with the app name. The context is
 * taken from the application instance, so no activity is needed.
 */
package com.fenlezo.android.tuan800difangcai;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.rpush.AbstractPushHandler;
import com.fenlezo.android.tuan800difangcai.ui.LaunchActivity;

/**
 * 推送消息通知; config.xml's data-xmpp element names this class.
 */
public class PushHandler extends AbstractPushHandler {

	/**
	 * One fixed id, so a new message replaces the previous notification instead of stacking.
	 */
	static final int NOTIFICATION_ID = 2;

	/**
	 * Shows the pushed text as a notification that opens the app when tapped.
	 */
	@Override
	public void onMessage(String message) {
		Context context = Application.getInstance();
		// FLAG_UPDATE_CURRENT reuses the one pending intent for LaunchActivity and updates its
		// extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, LaunchActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// setAutoCancel removes it once tapped.
		Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name)).setContentText(message)
				.setContentIntent(pendingIntent).setAutoCancel(true).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
	}
}
