/*
 * Listens to downloads for one row of a HorizontalItemHelper list, keeping the row position,
 * package name and apk URL it was created with.
 */
package com.zenvira.util;

import com.zenvira.activity.homeactivity.recommendfragemnt.AppDownloadListener2;
import com.zenvira.activity.homeactivity.softwarefragment.adapter.SoftwareListAdapter;
import com.zenvira.object.DownloadAppInfo;

import logging.Logger;

class PackageListener implements AppDownloadListener2 {
    final HorizontalItemHandler factory;
    final int position;
    final String packageName;
    final String tag;


    PackageListener(HorizontalItemHandler factory,int position, String packageName, String tag) {
        this.factory = factory;
        this.position = position;
        this.packageName = packageName;
        this.tag = tag;
    }

    @Override
    public String getApkUrl() {
        return tag;
    }

    @Override
    public void updateAppInfo(DownloadAppInfo appinfo) {
        SoftwareListAdapter adapter = factory.owner.getAdapter();
        Logger.log("HorizontalItemFunction","position = "+position+" appinfo pkg="+packageName +" listen pkg"+adapter.getOneItem(position).getPackagename());

        // setData can replace the rows while a download runs, so progress is applied only if the
        // row at this position still shows this package. Otherwise the update is dropped.
        if(adapter.getOneItem(position).getPackagename().equals(packageName)) {
            factory.owner.updateItemProgress( appinfo, position);
        }


    }

    @Override
    public String getPackageName() {
        return packageName;
    }

}
