/*
 * Broadcast receiver that UpdateApkAcitvity registers for "intent.refeash". It reads the
 * "packagename" extra, strips any "package:" prefix, logs the uninstall, and removes that package
 * from the activity's list, which then redraws.
 */
package com.zenvira.activity.settingactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvira.util.EventLogger;

import logging.Logger;

class UpdatePackageRemovedReceiver extends BroadcastReceiver {
    final UpdateApkAcitvity activity;

    UpdatePackageRemovedReceiver(UpdateApkAcitvity updateApkAcitvity) {
        this.activity = updateApkAcitvity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getStringExtra("packagename").replace("package:", "");
        EventLogger.logDownloadUninstall(pkg);
        Logger.debug("packagename", "" + pkg);
        this.activity.removeAppByPackage(pkg);
    }
}
