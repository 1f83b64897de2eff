/*
 * A Handler that turns download messages into notifier updates. A message with what 1 passes arg1
 * to updateProgress, 2 shows completion, 3 shows failure, and any other value is ignored. Created
 * with no looper argument, it handles messages on the looper of the thread that constructed it.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.os.Handler;
import android.os.Message;

class DownloadHandler
        extends Handler {

    final AppRecommendationView view;
    final DownloadNotifier notifier;

    DownloadHandler(AppRecommendationView view, DownloadNotifier notifier) {
        this.view = view;
        this.notifier = notifier;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 1:
                // 更新进度
                notifier.updateProgress(message.arg1);
                break;
            case 2:

                // 显示下载完成
                notifier.showFinished();

                break;
            case 3:
                notifier.showFailed();
                break;
            default:
                break;
        }
    }

}
