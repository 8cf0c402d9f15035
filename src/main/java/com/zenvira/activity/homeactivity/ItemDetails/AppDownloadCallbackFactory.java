/*
 * Item handler for the details screen; its download tasks are callbacks tied to the details
 * activity.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.app.Activity;

import com.zenvira.activity.homeactivity.recommendfragemnt.AppDownloadListener2;
import com.zenvira.activity.homeactivity.recommendfragemnt.BaseItemHandler;

class AppDownloadCallbackFactory extends BaseItemHandler {
    final ItemDetailsActivity activity2;

    AppDownloadCallbackFactory(ItemDetailsActivity activity, Activity activity1) {
        super(activity1);
        this.activity2 = activity;
    }

    @Override
    public AppDownloadListener2 createDownloadTask(int type, String url, String packageName) {
        // Each call returns a new callback, and the type argument is not used.
        return new AppDownloadCallback(this, url, packageName);
    }
}
