/*
 * Runnable that prepares one download: clears its saved config when reDownload is set, records the
 * app unless restart is set, then gets or creates the Download and starts it if it is not already
 * running, logging the elapsed time.
 */
package com.zenvira.service;

import com.zenvira.model.LoadInfo;
import com.zenvira.object.Download;
import com.zenvira.object.DownloadAppInfo;
import logging.Logger;

class PrepareDownloadTask implements Runnable {
    private DownloadAppInfo appInfo;
    private Boolean reDownload;
    private Boolean restart;
    final DownService service;

    public PrepareDownloadTask(DownService service, Boolean reDownload, Boolean restart, DownloadAppInfo appInfo) {
        this.service = service;
        this.reDownload = reDownload;
        this.restart = restart;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // The old config is deleted by both APK URL and package name before createDownload runs.
        if (reDownload) {
            //重新下载前删除旧的下载配置
            DownloadDao.getInstance(service).deleteDownloadConfig(appInfo.getApkUrl(), appInfo.getApkPackageName());
        }
        if (!restart) {
            //记录下载信息
            service.installApp(appInfo);
        }
        // createDownload reuses an existing Download for the URL; getLoadInfo then returns null
        // for one already running, and startDownloadAndNotify only refreshes the notification in
        // that case.
        Download download = service.createDownload(appInfo);
        //获取断点信息
        LoadInfo info = service.getLoadInfo(download);
        //有断点信息时启动下载，并显示通知
        service.startDownloadAndNotify(info, download);
        Logger.info("PrepareTask", "name=" + appInfo.getApkName() + " elapse time =" + (System.currentTimeMillis() - start));

    }
}
