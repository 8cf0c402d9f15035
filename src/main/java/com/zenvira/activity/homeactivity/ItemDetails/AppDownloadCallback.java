/*
 * Download listener for the details screen. It reports the url and package it was created with,
 * and each app-info update stores the info on the activity's item and rebinds the download button.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import com.zenvira.activity.homeactivity.recommendfragemnt.AppDownloadListener2;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.util2.ProgressBtnUtils;

class AppDownloadCallback implements AppDownloadListener2 {
    final AppDownloadCallbackFactory owner;
    final String url;
    final String packageName;

    AppDownloadCallback(AppDownloadCallbackFactory owner, String url, String packageName) {
        this.owner = owner;
        this.url = url;
        this.packageName = packageName;
    }

    @Override
    public String getApkUrl() {
        return url;
    }

    @Override
    public void updateAppInfo(DownloadAppInfo apkInfo) {
        owner.activity2.item.setDownloadInfo(apkInfo);
        // The button is rebound with the url and package carried by the update, not with the ones
        // held here.
        ProgressBtnUtils.bindButton(owner.activity2.downloadButton, apkInfo.getApkUrl(), apkInfo.getApkPackageName());
    }


    @Override
    public String getPackageName() {
        return packageName;
    }
}
