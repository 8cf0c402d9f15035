/*
 * Action button of the update popup. If an update is already pending, it installs it. Otherwise it
 * starts a download, unless one is running, and shows a please-wait toast. The popup is dismissed
 * either way.
 */
package com.zenvira.activity.homeactivity;

import android.view.View;

import com.zenvira.application.MkApplication;

class DownloadToggleClickListener implements View.OnClickListener {
    DownloadToggleClickListener(BaseHomeActivity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }

    final BaseHomeActivity activity;

    @Override
    public void onClick(View v) {
        activity.pendingUpdateCheck = true;

        if (activity.updatePending) {
            activity.updateChecker.installUpdate();
            activity.updatePopup.dismiss();

        } else {
            // Checking isDownloading stops a repeated tap from starting a second download while
            // one is in progress.
            if (!activity.appConfig.isDownloading()) {
                activity.updateChecker.startDownload();
            }

            MkApplication.getInstance().toast.showToast("正在下载，请稍后...");
            activity.updatePopup.dismiss();
        }
    }
}
