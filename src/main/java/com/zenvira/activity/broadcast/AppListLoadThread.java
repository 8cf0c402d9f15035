package com.zenvira.activity.broadcast;

import com.zenvira.util.InstalledAppManager;

/**
 * Rebuilds the installed-app list off the receiver's thread.
 */
class AppListLoadThread extends Thread {
    final ApkAction apkAction;

    AppListLoadThread(ApkAction apkAction) {
        this.apkAction = apkAction;
    }
    
    @Override
    public void run() {
        InstalledAppManager.refreshInstalledApps();
    }
    
}
