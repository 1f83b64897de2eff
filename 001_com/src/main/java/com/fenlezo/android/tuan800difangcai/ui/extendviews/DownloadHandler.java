package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.os.Handler;
import android.os.Message;

/**
 * Handler made without a Looper, so messages run on the thread that built it; downloadApp creates
 * it with a notifier.
 */
class DownloadHandler
        extends Handler {

    final AppRecommendationView view;
    final DownloadNotifier downloadTask;

    DownloadHandler(AppRecommendationView view, DownloadNotifier downloadTask) {
        this.view = view;
        this.downloadTask = downloadTask;
    }

    @Override
    public void handleMessage(Message message) {

        // what 1 carries progress in arg1, 2 means finished, 3 failed; other codes are ignored.
        switch (message.what) {
            case 1:
                // 更新进度
                int size = message.arg1;
                downloadTask.updateProgress(size);
                break;
            case 2:

                // 显示下载完成
                downloadTask.showFinished();

                break;
            case 3:
                downloadTask.showFailed();
                break;
            default:
                break;
        }
    }

}
