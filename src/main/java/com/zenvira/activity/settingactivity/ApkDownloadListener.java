/*
 * Relays download progress for one APK back into the update screen's list. It finds the list row
 * whose APK URL matches the download, stores the progress on that row and refreshes it. Once
 * progress reaches 100, it drops the app from the activity's pending set. DownloadListenerFactory
 * creates these listeners, and its activity3 supplies the adapter.
 */
package com.zenvira.activity.settingactivity;

import com.zenvira.activity.homeactivity.recommendfragemnt.AppDownloadListener2;
import com.zenvira.model.AppInfos;
import com.zenvira.object.DownloadAppInfo;

class ApkDownloadListener implements AppDownloadListener2 {


    final String apkUrl;
    final String apkName;
    final DownloadListenerFactory parent;
    ApkDownloadListener(DownloadListenerFactory parent,String apkUrl,String apkName){
        this.parent = parent;
        this.apkUrl = apkUrl;
        this.apkName = apkName;
    }

    @Override
    public String getApkUrl() {
        return apkUrl;
    }

    @Override
    public void updateAppInfo(DownloadAppInfo downloadAppInfo) {
        // Only the first matching row is updated, because the loop breaks after a match.
        for(int i=0;i<parent.activity3.adapter.getItemCount();i++){
            AppInfos appInfos = (AppInfos) parent.activity3.adapter.getItem(i);
            if(appInfos.getApkurl().equals(downloadAppInfo.getApkUrl())){
                appInfos.setDownloadInfo(downloadAppInfo);
                parent.activity3.adapter.notifyItemChanged(i);
                break;
            }
        }
        // Only exactly 100 counts as finished: for example, 99 leaves the app pending.
        if(downloadAppInfo.getProgress() == 100 ){
            parent.activity3.removePendingApp(downloadAppInfo.getApkName());
        }
    }

    @Override
    public String getPackageName() {
        return apkName;
    }
}
