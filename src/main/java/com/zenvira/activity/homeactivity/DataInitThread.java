/*
 * Thread that refreshes the installed-app list through InstalledAppManager when started, so that
 * work runs off the main thread.
 */
package com.zenvira.activity.homeactivity;

import com.zenvira.util.InstalledAppManager;

class DataInitThread extends Thread {

    final BaseHomeActivity activity;

    DataInitThread(BaseHomeActivity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }

    @Override
    public void run() {
        InstalledAppManager.refreshInstalledApps();
    }
}
