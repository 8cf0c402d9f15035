package com.zenvira.activity.broadcast;

import com.zenvira.util.InstalledAppManager;

import java.text.ParseException;

/**
 * Rebuilds the installed-app list for a delete broadcast, off the receiver's thread. A
 * ParseException is printed and ends the thread.
 */
class AppListReloadThread extends Thread {
    final ApkAction apkAction;

    AppListReloadThread(ApkAction apkAction) {
        this.apkAction = apkAction;
    }
    
    @Override
    public void run() {
        try {
            InstalledAppManager.refreshInstalledApps();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    
}
