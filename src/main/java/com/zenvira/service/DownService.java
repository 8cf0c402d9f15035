/*
 * Android service that starts app downloads: each start intent is read for the app info and two
 * flags, and the preparation is handed to a PrepareDownloadTask on SingleTaskPool's executor. That
 * task calls back into installApp, createDownload, getLoadInfo and startDownloadAndNotify in that
 * order. Download objects are shared through DownloadManager, keyed by the APK URL, and the
 * foreground notification reflects how many configs there have status 1 or 2.
 */
package com.zenvira.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvira.R;
import com.zenvira.util.DownloadRecorder;
import com.zenvira.activity.DownloadActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.util2.NotificationHelper;
import com.zenvira.model.DownloadBaseInfo;
import com.zenvira.model.LoadInfo;
import com.zenvira.object.DPEventBus;
import com.zenvira.object.Download;
import com.zenvira.object.DownloadAppInfo;
import logging.Logger;

import java.util.Locale;

public class DownService extends Service {
    private final int notificationId = 0x01;

    public DownService() {
        Logger.info(DownService.class.getSimpleName(), "DownService");
    }

    // 正在下载时返回null，否则返回下载器的断点信息
    LoadInfo getLoadInfo(Download download) {
        // A download already running yields null, so startDownloadAndNotify will not call
        // download() on it a second time.
        if (download.isdownloading())
            return null;
        return download.getDownloaderInfors();
    }

    final void startDownloadAndNotify(LoadInfo info, Download download) {
        // The notification is refreshed whether or not a download was started.
        if (info != null) {
            //开始断点继续下载
            download.download();
        }
        DownloadBaseInfo appInfo = download.getDownloadBaseInfo();
        String title = appInfo != null ? appInfo.getApkName() + "正在下载" : "正在下载";
        //显示在通知栏
        showNotify(title);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(DownService.class.getSimpleName(), "onCreate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.info(DownService.class.getSimpleName(), "onTrimMemory");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Extras missing from the intent give null appInfo and false flags.
        DownloadAppInfo appInfo = (DownloadAppInfo) intent
                .getSerializableExtra("appInfo");
        boolean restart = intent.getBooleanExtra("restart", false);
        boolean reDownload = intent.getBooleanExtra("reDownload", false);
        Logger.info(DownService.class.getSimpleName(), "restart = " + restart + " reDownload =" + reDownload);

        // Runnable, not a IntentService
        PrepareDownloadTask prepareTask = new PrepareDownloadTask(this, reDownload, restart, appInfo);

        // Preparation is queued rather than run inline, so onStartCommand returns before the
        // download is set up.
        SingleTaskPool.getInstance().getExecutor().execute(prepareTask);

        //被系统杀掉后重启service并重新投递Intent
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.info(DownService.class.getSimpleName(), "onLowMemory");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // true also removes the notification.
        stopForeground(true);
        Logger.info(DownService.class.getSimpleName(), "onDestroy");
    }

    void installApp(DownloadAppInfo appInfo) {
        // Records the app through DownloadRecorder using the application context, not the service.
        new DownloadRecorder(MkApplication.getInstance(), appInfo).saveDownload();
    }

    // 显示下载文件的个数和名字
    private void showNotify(String content) {
        // Counts configs with status 1 (what resetToWaiting sets) or 2 (what getDownloadingConfigs
        // selects); e.g. one of each gives counts 2, formatted into notify_title.
        int counts = DownloadManager.getInstance().getDownloadConfInfosByStatus(new int[]{1, 2}).size();
        Logger.info(DownService.class.getSimpleName(), "showNotify size = " + counts);

        if (counts != 0) {
            NotificationHelper.showForegroundNotification(this, this, DownloadActivity.class, String.format(Locale.getDefault(), getString(R.string.notify_title), counts), getString(R.string.notify_subtitle), content);
        }
    }

    public void dismissNotify() {
        int counts = DownloadManager.getInstance().getDownloadConfInfosByStatus(new int[]{1, 2}).size();
        Logger.info(DownService.class.getSimpleName(), "dismissNotify size = " + counts);

        // The service stays in the foreground while any status 1 or 2 config remains.
        if (counts == 0) {
            stopForeground(true);
        }
    }


    final Download createDownload(DownloadAppInfo appInfo) {
        Download download;

        //观察者
        DPEventBus handler = new DPEventBus(this);
        //初始化Download对象
        download = DownloadManager.getInstance()
                .getDownload(appInfo.getApkUrl());
        // Lookup by APK URL: a miss builds and registers a new Download, a hit reuses it and swaps
        // in this call's new DPEventBus handler.
        if (download == null) {
            //单线程下载
            int threadNum = Integer.parseInt("1");
            // threadNum is always 1 here, so every new Download is single-threaded.
            download = new Download(appInfo, threadNum,
                    MkApplication.getInstance());
            download.updateHandler(handler);
            DownloadManager.getInstance().putDownload(appInfo.getApkUrl(),
                    download);
        } else {
            download.updateHandler(handler);
        }

        return download;
    }
}
