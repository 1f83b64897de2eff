/*
 * Runs on the main looper whatever thread posts to it, so the notification is always updated from
 * the main thread. Each known step changes the notification's custom view and re-posts it under
 * one fixed id, so it replaces itself. It then forwards a copy of the message to the caller's
 * handler; unknown steps are dropped before any of that.
 */
package com.fenlezo.android.framework.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenlezo.android.framework.file.FileHelper;

import java.io.File;

/**
 * Shows the steps FileDownload sends (what 0 start, 1 progress in arg1, 2 finished, 3 failed) in
 * the update notification; when finished, tapping it opens the downloaded package.
 */
class UpdateNotifier extends Handler {

	static final int NOTIFICATION_ID = 1;

	final Context context;
	final Notification notification;
	final NotificationManager manager;
	final int progressBarId;
	final int textId;
	final String failedText;
	final String finishedText;
	final String downloadingText;
	final String path;
	final Handler handler;

	UpdateNotifier(Context context, Notification notification, int progressBarId, int textId,
			String failedText, String finishedText, String downloadingText, String path, Handler handler) {
		super(Looper.getMainLooper());
		this.context = context;
		this.notification = notification;
		this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		this.progressBarId = progressBarId;
		this.textId = textId;
		this.failedText = failedText;
		this.finishedText = finishedText;
		this.downloadingText = downloadingText;
		this.path = path;
		this.handler = handler;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
			case 1:
				// Start and progress share a path; arg1 is a percent out of 100, so arg1 42 sets
				// the bar to 42 and adds 42% to the downloading text.
				notification.contentView.setProgressBar(progressBarId, 100, msg.arg1, false);
				notification.contentView.setTextViewText(textId, downloadingText + msg.arg1 + "%");
				break;
			case 2:
				notification.contentView.setProgressBar(progressBarId, 100, 100, false);
				notification.contentView.setTextViewText(textId, finishedText);
				// Replacing the ongoing flag lets the user dismiss it, and a tap clears it.
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The MIME type taken from the path lets the system choose an app for this kind of
				// file.
				intent.setDataAndType(Uri.fromFile(new File(path)), FileHelper.getMimeTypeFromPath(path));
				notification.contentIntent = PendingIntent.getActivity(context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 3:
				notification.contentView.setTextViewText(textId, failedText);
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				break;
			default:
				return;
		}
		manager.notify(NOTIFICATION_ID, notification);
		if (handler != null) {
			// A copy is sent because this message is recycled after handleMessage returns and
			// cannot be sent again.
			handler.sendMessage(Message.obtain(msg));
		}
	}
}
