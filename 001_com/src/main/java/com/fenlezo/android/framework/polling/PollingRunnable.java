/*
 * Performs one poll: fetchRemoteData runs on the executor's thread, and its result, or null if it
 * threw an Exception, goes to resultHandler when one is set.
 */
package com.fenlezo.android.framework.polling;

import com.fenlezo.android.framework.util.LogUtil;

class PollingRunnable implements Runnable {


    final AbstractPolling polling;

    PollingRunnable(AbstractPolling polling) {
        this.polling = polling;
    }

    @Override
    public void run() {
        Object data = null;
        try {
            data = polling.fetchRemoteData();
        } catch (Exception e) {
            LogUtil.error(e);
        }
        if (polling.resultHandler != null) {
            polling.resultHandler.onResult(data);
        }
    }
}
