/*
 * Button handler for the update popup. It sets updateRequested, then installs the package if an
 * update is already underway; otherwise it starts the download unless one is already running. In
 * that second case it also shows a please-wait toast and closes the popup.
 */
package com.zenvira.activity;

import android.view.View;

import com.zenvira.application.MkApplication;
import com.zenvira.util2.NetworkUtils;

class SettingCancelListener implements View.OnClickListener {

    final SettingNewActivity activity;

    SettingCancelListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateRequested = true;
        if(activity.isUpdating){
            activity.updater.installApk();
            activity.updatePopup.dismiss();
        }else{
            // The toast and the dismiss happen even when no new download is started.
            if (!new NetworkUtils().isDownloading()) {
                activity.updater.startDownload();
            }
            MkApplication.getInstance().toast.showToast("正在下载，请稍后...");
            activity.updatePopup.dismiss();
        }
    }
}
