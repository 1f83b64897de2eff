package com.fenlezo.android.tuan800difangcai.task;

import android.content.DialogInterface;

import com.fenlezo.android.framework.ServiceManager;

class DialogOkListener implements DialogInterface.OnClickListener {

    final VersionCheckTask owner;

    DialogOkListener(VersionCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ServiceManager.getUpdateService().downloadUpdate(
                owner.context,
                2130903056,
                2131099733,
                2131099732,
                2131099731,
                2130837525,
                "更新失败",
                "客户端更新成功",
                "正在下载...",
                2130837525, null);
    }
}
