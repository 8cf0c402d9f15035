package com.zenvira.activity.settingactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvira.model.AppInfos;
import com.zenvira.util.EventLogger;
import com.zenvira.util.IgnoredAppStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects a "packagename" extra, possibly prefixed with "package:". It removes that app from the
 * ignored store if present and reloads.
 */
class IgnoreApkPackageRemovedReceiver extends BroadcastReceiver {
    final IngoreApkActivity activity;

    IgnoreApkPackageRemovedReceiver(IngoreApkActivity ingoreApkActivity) {
        this.activity = ingoreApkActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packagename").replace("package:", "");
        EventLogger.logDownloadUninstall(packageName);
        List<AppInfos> tempList = new ArrayList<>();
        // Walks a copy so that removing from the store does not change the collection being
        // iterated. The store returns null when nothing was ever ignored.
        if (IgnoredAppStore.getIgnoredApps() != null) {
            tempList.addAll(IgnoredAppStore.getIgnoredApps());
        }
        for (AppInfos app2 : tempList) {
            if (app2.getPackagename().equals(packageName)) {
                IgnoredAppStore.removeIgnoredApp(packageName);
            }
        }
        this.activity.loadData();
    }
}
