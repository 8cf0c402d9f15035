package com.zenvira.activity.broadcast;

import com.zenvira.util.InstalledAppManager;

/**
 * Rebuilds the installed-app list for a delete broadcast, off the receiver's thread.
 */
class AppListReloadThread extends Thread {
    final ApkAction apkAction;

    AppListReloadThread(ApkAction apkAction) {
        this.apkAction = apkAction;
    }
    
    @Override
    public void run() {
        InstalledAppManager.refreshInstalledApps();
    }
    
}
