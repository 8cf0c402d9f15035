/*
 * Worker thread that runs the updater's update check off the main thread, tagging the call with
 * this class's name.
 */
package com.zenvira.activity;

class SettingLoadThread extends Thread {

    final SettingNewActivity activity;

    SettingLoadThread(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.updater.checkUpdate(this.getClass().getName());
    }
}
