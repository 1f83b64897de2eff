/*
 * Shows a recommended app's download state as a system notification. Each state method builds its
 * text from string resources and calls showNotification. That method sets the icon and flags,
 * rebuilds the notification through setEventInfo and posts it under id 0, so each call replaces
 * the previous one. Only the finished state attaches the intent given to the constructor; the
 * other states attach an empty intent.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenlezo.android.tuan800difangcai.R;

/**
 * 下载进度通知
 */
class DownloadNotifier {
    final AppRecommendationView view;
    /**
     * Replaced by the built notification on every setEventInfo call.
     */
    Notification notification;
    NotificationManager notificationManager;
    PendingIntent pendingIntent;

    /**
     * 应用名
     */
    String appName;
    /**
     * 默认处理intent 下载完成的点击事件
     */
    Intent intent;

    DownloadNotifier(AppRecommendationView view, String name, Intent intent) {
        this.view = view;
        this.appName = name;
        this.intent = intent;
        this.notification = new Notification();
        notificationManager = (NotificationManager) view.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void showNotification(int icon, int flag, String title, String content, boolean autoCancel) {
        notification.icon = icon;
        notification.flags = flag;
        setEventInfo(title, content, autoCancel);
        // The id is fixed at 0, so every notifier in the app posts to the same notification slot.
        notificationManager.notify(0, notification);    // 显示通知
    }

    private void setEventInfo(String title, String content, boolean autoCancel) {
        // autoCancel only chooses the intent here: the stored one when true, an empty Intent
        // otherwise. Cancel behavior comes from the flags argument.
        if (autoCancel) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces
            // its extras.
            pendingIntent = PendingIntent.getActivity(view.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(view.getContext(), 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // setLatestEventInfo is gone from the SDK; a Builder adopting this notification (flags kept)
        // sets the icon, title, text and intent.
        notification = Notification.Builder.recoverBuilder(view.getContext(), notification).setSmallIcon(notification.icon)
                .setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).build();
    }

    /**
     * 开始下载
     */
    public void startDownload() {

        Toast.makeText(view.getContext(), appName + "已经开始下载", Toast.LENGTH_SHORT).show();
        String content = view.getResources().getString(R.string.download_progress) + "0%";

        // FLAG_NO_CLEAR keeps the progress notification from being cleared by the user.
        showNotification(R.drawable.download_start, Notification.FLAG_NO_CLEAR, appName, content, false);
    }

    public void updateProgress(int progress) {
        // The number is shown as given followed by %, so 42 gives the progress text plus 42%; no
        // range check is made.
        String content = view.getResources().getString(R.string.download_progress) + progress + "%";
        showNotification(R.drawable.download_start, Notification.FLAG_NO_CLEAR, appName, content, false);
    }

    public void showFinished() {
        String content = view.getResources().getString(R.string.download_finished);
        // Finished and failed both use FLAG_AUTO_CANCEL, but only finished opens the stored intent
        // when tapped.
        showNotification(R.drawable.download_finish, Notification.FLAG_AUTO_CANCEL, appName, content, true);
    }

    public void showFailed() {
        String content = view.getResources().getString(R.string.download_failed);
        showNotification(R.drawable.download_failed, Notification.FLAG_AUTO_CANCEL, appName, content, false);
    }
}
