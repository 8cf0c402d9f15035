/*
 * Ties the shared item handler to one HorizontalItemHelper, so that each listener it creates can
 * reach that helper's adapter.
 */
package com.zenvira.util;

import android.app.Activity;

import com.zenvira.activity.homeactivity.recommendfragemnt.AppDownloadListener2;
import com.zenvira.activity.homeactivity.recommendfragemnt.BaseItemHandler;

class HorizontalItemHandler extends BaseItemHandler {
    final HorizontalItemHelper owner;

    HorizontalItemHandler(HorizontalItemHelper helper,Activity act) {
        super(act);
        owner = helper;
    }



    @Override
    public AppDownloadListener2 createDownloadTask(int position, String apkUrl, String pkg) {
        // The apk URL is stored in the listener's tag field, which getApkUrl returns.
        return new PackageListener(this,position, pkg,apkUrl);
    }


}
