/*
 * Thread whose run performs the same "BAS" update check as BaseLoadThread, on the home activity's
 * shared update checker.
 */
package com.zenvira.activity.homeactivity;

class BaseSyncThread extends Thread {

    final BaseHomeActivity activity;

    BaseSyncThread(BaseHomeActivity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }

    @Override
    public void run() {
        activity.updateChecker.checkUpdate("BAS");
    }
}
