/*
 * Decides what tapping an item's download control does, based on the saved download config for the
 * item's APK URL. A finished download is either installed straight away or passed to
 * installOrDownload, depending on autoDownload. A running download is paused. Anything else
 * registers an observer and starts downloading. Items with no attached download info never reach
 * the pause step.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.app.Activity;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.Download;
import com.zenvira.object.DownloadStatus;
import com.zenvira.service.DownloadManager;
import com.zenvira.util.ApkInstaller;

/** 带自动安装和下载 */
public abstract class DownloadItemHandler extends BaseItemHandler {
    /**
     * When true, an item with status 5 is installed directly. When false, it goes through
     * installOrDownload.
     */
    public boolean autoDownload=true;

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public DownloadItemHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void handleDownloadStatus(final OneItem item) {
        // With no download info on the item, a DOWNLOADING config falls through to the last
        // branch, so registerObserver and downloadApp are called.
        if(item.getDownloadInfo() == null){
            DownloadConfInof info = DownloadManager.getInstance().getDownloadConfig(item.getApkurl());

            if(info != null && info.getStatus()==DownloadStatus.FINISH&&isAutoDownload()) {
                ApkInstaller installer = new ApkInstaller(activity);
                // The file name comes from the title, so the title "Maps" installs "Maps.apk".
                installer.installApkByName(item.getTitle() + ".apk");
            }else if(info != null && info.getStatus()==DownloadStatus.FINISH){
                installOrDownload(activity, item);
            }else {
                // registerObserver is called before downloadApp, so the item is watched before the
                // download begins.
                registerObserver(item);
                downloadApp(item);
            }
        }else{
            DownloadConfInof  info = DownloadManager.getInstance().getDownloadConfig(item.getApkurl());
            if(info != null && info.getStatus()==DownloadStatus.DOWNLOADING){
                Download download = DownloadManager.getInstance().getDownload(item.getApkurl());
                // getDownload can return null even while the config says DOWNLOADING, and then
                // nothing is paused.
                if(download != null) {
                    download.pause();   //暂停下载
                }

            }else if(info != null && info.getStatus()==DownloadStatus.FINISH&&isAutoDownload()){
                ApkInstaller installer = new ApkInstaller(activity);
                installer.installApkByName(item.getTitle()+".apk");
            }else if(info != null && info.getStatus()==DownloadStatus.FINISH){
                installOrDownload(activity, item);
            }else {
                registerObserver(item);
                downloadApp(item);
            }
        }

    }
}
