package com.zenvira.activity.broadcast;

import com.zenvira.util.InstalledAppManager;

import java.text.ParseException;

/**
 * Rebuilds the installed-app list off the receiver's thread. A ParseException is printed and ends
 * the thread.
 */
class AppListLoadThread extends Thread {
    final ApkAction apkAction;

    AppListLoadThread(ApkAction apkAction) {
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
