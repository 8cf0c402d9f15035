/*
 * Thread whose run calls the home activity's update checker with the code "BAS", keeping that
 * check off the main thread.
 */
package com.zenvira.activity.homeactivity;

class BaseLoadThread extends Thread {

    final BaseHomeActivity activity;

    BaseLoadThread(BaseHomeActivity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }

    @Override
    public void run() {
        activity.updateChecker.checkUpdate("BAS");
    }
}
