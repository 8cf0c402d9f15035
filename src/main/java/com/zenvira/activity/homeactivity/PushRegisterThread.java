/*
 * Thread that asks the DownloadManager singleton to refresh its configs, passing the home
 * activity, off the main thread.
 */
package com.zenvira.activity.homeactivity;

import com.zenvira.service.DownloadManager;

class PushRegisterThread extends Thread {
    final BaseHomeActivity activity;

    @Override
    public void run() {
        super.run();
        DownloadManager.getInstance().refreshConfigs(activity);
    }

    PushRegisterThread(BaseHomeActivity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }
}
