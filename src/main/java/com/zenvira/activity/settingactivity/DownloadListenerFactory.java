/*
 * Creates one ApkDownloadListener per download and ties each one to the update activity, so
 * progress shows up in its list. The plain Activity goes to DownloadItemHandler.
 */
package com.zenvira.activity.settingactivity;

import android.app.Activity;

import com.zenvira.activity.homeactivity.recommendfragemnt.AppDownloadListener2;
import com.zenvira.activity.homeactivity.recommendfragemnt.DownloadItemHandler;

class DownloadListenerFactory extends DownloadItemHandler {


    final UpdateApkAcitvity activity3;
    DownloadListenerFactory(UpdateApkAcitvity activity3,Activity activity) {
        super(activity);
        this.activity3 = activity3;
    }

    @Override
    public AppDownloadListener2 createDownloadTask(int position, String apkurl, String packageName) {
        return  new ApkDownloadListener(this,apkurl,packageName);
    }
}
