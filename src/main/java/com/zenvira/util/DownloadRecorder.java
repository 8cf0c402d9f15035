/*
 * Records a download in the download database the first time its APK URL is seen, then has
 * DownloadManager reload its configs so the new entry is picked up. Both isMissing and isStored
 * query DownloadDao by APK URL.
 */
package com.zenvira.util;

import logging.Logger;
import android.content.Context;

import com.zenvira.model.DownloadBaseInfo;
import com.zenvira.service.DownloadDao;
import com.zenvira.service.DownloadManager;

/**
 * 下载记录
 */

public class DownloadRecorder {

    private DownloadBaseInfo downloadInfo;
    private Context context;

    public DownloadRecorder(Context context, DownloadBaseInfo downloadInfo) {
        this.context = context;
        this.downloadInfo = downloadInfo;
    }

    private boolean isStored(String apkUrl) {
        return DownloadDao.getInstance(context).queryConfigs(apkUrl).size() != 0;
    }

    public void saveDownload() {
        // Both checks must pass: the URL has no download info and no stored config row. A repeat
        // call for the same URL therefore inserts nothing and logs no second start event.
        if (isMissing(downloadInfo.getApkUrl()) && !isStored(downloadInfo.getApkUrl())) {
            Logger.log(getClass().getName(), "插入数据库:" + downloadInfo.getApkUrl());
            EventLogger.logDownloadStart(downloadInfo.getApkPackageName());
            DownloadDao.getInstance(context).insertDownloadConfig(downloadInfo.getApkUrl(),
                    downloadInfo.getIconUrl(), downloadInfo.getApkPackageName(),
                    downloadInfo.getApkName(), downloadInfo.getApksize());
            DownloadManager.getInstance().refreshConfigs(context);
        }
    }

    /**
     * Simply the negation of DownloadDao.hasDownloadInfo for the URL.
     */
    public boolean isMissing(String url){
        if (DownloadDao.getInstance(context).hasDownloadInfo(url)) {
            return false ;
        } else {
            return true ;
        }
    }
}
