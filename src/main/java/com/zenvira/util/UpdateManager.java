/*
 * Coordinates the app's self-update: requesting update info, downloading the APK on a background
 * thread and launching the package installer. checkUpdate picks the response callback by flag. A
 * callback stores status and APK URL and may call checkForUpdate, which downloads only when status
 * is "0". DownloadRunnable writes the file and reports back through the handler, and installApk
 * then opens the file at the static apkFilePath.
 */
package com.zenvira.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.zenvira.R;
import com.zenvira.activity.callback.UpdateListener;
import com.zenvira.application.MkApplication;
import com.zenvira.util2.NetworkUtils;
import com.zenvira.model.UpdateInfo;
import com.zenvira.request.RequestCenter;

import java.io.File;

/**
 * 更新管理器.
 * 此类使用  handler  来处理  thread
 */
public class UpdateManager {
    String logTag = "UpdateManager";
    Context context;
    public String updateDescription;
    String status;
    String apkUrl;
    static String apkFileName = "";
    /**
     * These static paths are shared by all instances. apkFilePath starts as the bare directory and
     * is replaced by DownloadRunnable once the file name is known.
     */
    static String apkDirectory = Environment.getExternalStorageDirectory() + "/MarketFileMine/";
    static String apkFilePath = apkDirectory + apkFileName;
    /**
     * Read by the download loop between chunks. Once set by cancelUpdate it stays true for this
     * instance.
     */
    boolean cancelDownload = false;
    public boolean forceUpdate = false;
    public boolean finished = false;
    /**
     * Created with the looper of the thread that constructs the manager, so construction must
     * happen on a thread that has a looper.
     */
    Handler handler = new UpdateHandler(this);

    UpdateListener updateListener;
    NetworkUtils networkHelper;

    public UpdateManager(Context mContext, UpdateListener updateListener) {
        this.context = mContext;
        this.updateListener = updateListener;
        networkHelper = new NetworkUtils();
    }

    private void startUpdateIfAvailable() {
        // status must already be set by an update-info callback; before that it is null.
        if (status.equals("0")) {
            startDownload();
        } else {
            MkApplication.getInstance().toast.showToast(context.getString(R.string.highestlevel));
        }
    }

    public void checkForUpdate() {
        startUpdateIfAvailable();
    }

    public void checkUpdate(String flag) {
        updateByType(flag);
    }

    public void updateByType(String flag) {
        // "BAS" selects UpdateInfoCallback; any other value, including lower-case "bas", uses
        // UpdateInfoNotifyCallback. flag must not be null.
        if (flag.equals("BAS")) {
            requestBaseUpdate();
        } else {
            requestUpdate();
        }
    }

    public void startDownload() {
        startDownloadThread();
    }

    public boolean isLatestVersion(String status) {
        return status.equals("0");
    }

    private Thread downloadThread;

    /**
     * One runnable instance is shared by every thread that startDownloadThread creates.
     */
    private Runnable downloadRunnable = new DownloadRunnable(this);

    public void startDownloadThread() {
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }

    public void cancelUpdate() {
        cancelDownload = true;
    }

    public void installUpdate() {
        installApk();
    }

    public void installApk() {
        File apkFile = new File(apkFilePath);
        // Returns quietly when no downloaded file exists at the path.
        if (!apkFile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    public void requestBaseUpdate() {
        RequestCenter.loadUpdateInfo(new UpdateInfoCallback(this, UpdateInfo.class));
    }

    public void requestUpdate() {
        RequestCenter.loadUpdateInfo(new UpdateInfoNotifyCallback(this, UpdateInfo.class));
    }
}
