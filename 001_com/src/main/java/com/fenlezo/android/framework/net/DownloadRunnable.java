/*
 * Wraps one call to FileDownload.downloadFile with a fixed url, save path and handler, so the call
 * can run on another thread. An IOException is only logged, so run returns normally and callers
 * see no failure.
 */
package com.fenlezo.android.framework.net;

import android.os.Handler;

import com.fenlezo.android.framework.util.LogUtil;

import java.io.IOException;

/*package*/class DownloadRunnable implements Runnable {
    final FileDownload download;
    final String url;
    final String savePath;
    final Handler handler;

    /*package*/DownloadRunnable(FileDownload download, String url, String savePath, Handler handler) {
        this.download = download;
        this.url = url;
        this.savePath = savePath;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            this.download.downloadFile(this.url, this.savePath, this.handler);
        } catch (IOException e) {
          LogUtil.error(e);
        }
    }
}
