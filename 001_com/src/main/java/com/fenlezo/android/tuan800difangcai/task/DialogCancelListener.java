/*
 * Cancels the owning version check task when its progress dialog is cancelled, asking AsyncTask to
 * interrupt the worker thread.
 */
package com.fenlezo.android.tuan800difangcai.task;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final VersionCheckTask owner;

    DialogCancelListener(VersionCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            // Any exception from cancelling is printed and swallowed.
            owner.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
