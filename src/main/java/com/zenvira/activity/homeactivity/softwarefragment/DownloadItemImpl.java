/*
 * Per-row download callback that holds the row position, APK URL and package name. On each update
 * it stores the DownloadAppInfo in that row's bean and redraws only that row.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import com.zenvira.activity.homeactivity.recommendfragemnt.AppDownloadListener2;
import com.zenvira.activity.homeactivity.softwarefragment.bean.MustDefault;
import com.zenvira.object.DownloadAppInfo;

class DownloadItemImpl implements AppDownloadListener2 {
    final DownloadItemFactory factory;
    final int position;
    final String url;
    final String packageName;

    DownloadItemImpl(DownloadItemFactory factory, int position, String url, String packageName) {
        this.factory = factory;
        this.position = position;
        this.url = url;
        this.packageName = packageName;
    }

    @Override
    public String getApkUrl() {
        return url;
    }

    @Override
    public void updateAppInfo(DownloadAppInfo downloadAppInfo) {

        // position indexes the fragment's dataList, where each app row wraps one MustDetails.
        // Element 0 is the category header, so the position must name an app row or the cast
        // fails.
        MustDefault.MustDetails details = (MustDefault.MustDetails) factory.fragment.dataList.get(position).getList().get(0);
        details.setDownloadInfo(downloadAppInfo);
        // Only this row is redrawn, not the whole list.
        factory.fragment.adapter.notifyItemChanged(position);
    }

    @Override
    public String getPackageName() {
        return packageName;
    }
}
