package com.zenvira.activity.broadcast;

import com.zenvira.util.InstalledAppManager;

/**
 * Rebuilds the installed-app list after a removal, off the receiver's thread.
 */
class AppListRefreshThread extends Thread {
    final ApkAction apkAction;

    AppListRefreshThread(ApkAction apkAction) {
        this.apkAction = apkAction;
    }
    
    @Override
    public void run() {
        InstalledAppManager.refreshInstalledApps();
    }
    
}
