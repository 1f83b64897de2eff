/*
 * Checks for a newer app package and fetches it. parsePartner must run first: it stores the
 * matching partner on this instance, and downloadUpdate uses that stored partner, so both calls
 * must go to the same object. The package is saved as update.apk in the app files dir, and
 * UpdateNotifier reports the download's progress.
 */
package com.fenlezo.android.framework.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.Config;
import com.fenlezo.android.framework.net.FileDownload;
import com.fenlezo.android.framework.util.LogUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateService {

	/**
	 * The name handed to FileDownload, and also used to build the path that the notifier opens.
	 */
	static final String PACKAGE_FILE = "update.apk";

	// the partner found by the last parsePartner call
	private RemoteStableVersion.Partner partner;

	/**
	 * Reads the check-config answer: the partner whose id is Config.partnerId, when its version
	 * code is newer than the running one; otherwise (or on a bad answer) null.
	 */
	public RemoteStableVersion.Partner parsePartner(String result) {
		// Cleared first, so a failed or older answer also drops any earlier partner.
		partner = null;
		try {
			JSONObject version = new JSONObject(result);
			// E.g. an answer with versionCode 12 against a running 11 checks the partners; 11 or
			// less gives null.
			if (version.getInt("versionCode") > Application.getInstance().getVersionCode()) {
				JSONArray partners = version.getJSONArray("partners");
				// The loop stops at the first id match, so a later duplicate id is ignored.
				for (int i = 0; i < partners.length() && partner == null; i++) {
					JSONObject item = partners.getJSONObject(i);
					if (Config.partnerId.equals(item.optString("id"))) {
						partner = new RemoteStableVersion.Partner();
						partner.id = item.optString("id");
						partner.description = item.optString("description");
						partner.url = item.optString("url");
					}
				}
			}
		} catch (Exception e) {
			LogUtil.error(e);
		}
		return partner;
	}

	/**
	 * Downloads the package of the last parsed partner into the files dir, showing its progress
	 * in a notification built from the given layout and views. handler, when not null, is also
	 * sent each step of the download (what 0 start, 1 progress in arg1, 2 finished, 3 failed).
	 */
	public void downloadUpdate(Context context, int layoutId, int progressBarId, int textId,
			int iconViewId, int iconRes, String failedText, String finishedText,
			String downloadingText, int notificationIcon, Handler handler) {
		if (partner == null) {
			LogUtil.logMessage("no update to download");
			return;
		}
		Notification notification = new Notification();
		notification.icon = notificationIcon;
		// Stays ongoing until the notifier marks it auto-cancel on finish or failure.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.contentView = new RemoteViews(context.getPackageName(), layoutId);
		notification.contentView.setImageViewResource(iconViewId, iconRes);
		notification.contentIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
		String path = context.getFilesDir().getAbsolutePath() + File.separator + PACKAGE_FILE;
		new FileDownload(context).download(partner.url, PACKAGE_FILE,
				new UpdateNotifier(context, notification, progressBarId, textId, failedText,
						finishedText, downloadingText, path, handler));
	}
}
