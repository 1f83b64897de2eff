/*
 * Starts a version check task for the given context, optionally showing a progress dialog.
 */
package com.fenlezo.android.tuan800difangcai.task;

import android.content.Context;

public class UpdateChecker {

    public static void check(Context context, boolean showProgress) {

        new VersionCheckTask(context, showProgress).execute();
    }
}
