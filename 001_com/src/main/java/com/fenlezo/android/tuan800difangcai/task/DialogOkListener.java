/*
 * Handles the positive button of the update prompt by asking the update service to download the
 * new client, passing notification layout and view ids, icons and status texts.
 */
package com.fenlezo.android.tuan800difangcai.task;

import android.content.DialogInterface;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.tuan800difangcai.R;

class DialogOkListener implements DialogInterface.OnClickListener {

    final VersionCheckTask owner;

    DialogOkListener(VersionCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The context comes from the owning task; the three texts cover the failed, succeeded and
        // downloading states, and the last argument is null.
        ServiceManager.getUpdateService().downloadUpdate(
                owner.context,
                R.layout.notification_update,
                R.id.notification_progress,
                R.id.notification_text,
                R.id.notification_icon,
                R.drawable.icon,
                "更新失败",
                "客户端更新成功",
                "正在下载...",
                R.drawable.icon, null);
    }
}
