/*
 * Supplies SoftwareListFragment's item handler. It creates one DownloadItemImpl per download, so
 * progress updates can find their row by position and reach the fragment's list and adapter
 * through the fragment field.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.app.Activity;

import com.zenvira.activity.homeactivity.recommendfragemnt.AppDownloadListener2;
import com.zenvira.activity.homeactivity.recommendfragemnt.BaseItemHandler;

class DownloadItemFactory extends BaseItemHandler {
    final SoftwareListFragment fragment;

    DownloadItemFactory(SoftwareListFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public AppDownloadListener2 createDownloadTask(int position, String apkUrl, String appPackage) {
        return new DownloadItemImpl(this, position, apkUrl, appPackage);
    }

}
