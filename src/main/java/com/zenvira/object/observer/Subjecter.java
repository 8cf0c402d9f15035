/*
 * Turns one held download request into actions. add stores the request, and ontify dispatches on
 * its type to one of the four ITaskDownload methods. The download and continue paths end in
 * startDownload, which saves the request through DownloadRecorder and then opens DownloadActivity
 * with the request's details as extras. ontify and those paths read the stored request, so add has
 * to come first. Pause and delete do nothing here.
 */
package com.zenvira.object.observer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.zenvira.R;
import com.zenvira.activity.DownloadActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.service.DownloadDao;
import com.zenvira.util.ApkInstaller;
import com.zenvira.util.DownloadRecorder;
import com.zenvira.util2.NetworkUtils;

import java.util.List;

import logging.Logger;

/**
 * 被观察者，执行一个个操作的方法，（点击下载之后的方法。）
 *
 */
public class Subjecter implements ITaskDownload {

    private Context context;
    private Obersver obersver;
    private int nfId = 0;

    private boolean isdelete = false;
    private ApkInstaller installApk;

    public Subjecter(Context mContext) {
        context = mContext;
    }

    /**
     * 检查系统版本是否满足应用要求的SDK版本
     */
    private boolean checkVersion(String sdk_version) {
        boolean bReturn = false;
        Integer sdknum = Build.VERSION.SDK_INT;
        // parseInt throws NumberFormatException on null or non-numeric text, so the request's SDK
        // version has to be a plain integer string.
        Integer versionnum = Integer.parseInt(sdk_version);
        Logger.log(getClass().getName(), "VERSION: " + versionnum + "/" + sdknum);
        // Example: a device on SDK 21 with a required version of 23 shows the warning toast and
        // returns false; a required version of 21 or lower returns true.
        if (sdknum < versionnum) {
            Toast.makeText(MkApplication.getInstance(), context.getString(R.string.versionwrong), Toast.LENGTH_SHORT).show();
        } else {
            bReturn = true;
        }
        return bReturn;
    }

    /**
     * The record is saved before the activity is launched; the url, name, iconUrl and packagename
     * extras are all read from the stored request.
     */
    private void startDownload() {
        DownloadRecorder downloadRecorder = new DownloadRecorder(context, obersver);
        downloadRecorder.saveDownload();
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("url", obersver.getApkUrl());
        intent.putExtra("name", obersver.getApkName());
        intent.putExtra("iconUrl", obersver.getIconUrl());
        intent.putExtra("packagename", obersver.getApkPackageName());
        context.startActivity(intent);

    }

    /**
     * Replaces any earlier request, since the instance holds only one at a time.
     */
    public void add(Obersver obersver) {
        this.obersver = obersver;
    }

    @Override
    public void download_apk(String... params) {
        // With the wifi preference on, the download starts only on a wifi connection and the SDK
        // check is skipped; with it off, the SDK check runs only when the versionnotifiy
        // preference is also on.
        if (MkApplication.getInstance().getPrefs().getBoolean("wifi")) {
            NetworkUtils network = new NetworkUtils();
            if (network.isWifiConnected()) {
                startDownload();
            } else {
                MkApplication.getInstance().toast.showToast(context.getString(R.string.downwarning));
            }
        } else {
            if (MkApplication.getInstance().getPrefs().getBoolean("versionnotifiy")) {
                boolean right = checkVersion(obersver.getSdkVersion());
                if (right == true) {
                    startDownload();
                }
            } else {
                startDownload();
            }

        }
    }

    @Override
    public void pause_download(String... params) {

    }


    @Override
    public void continue_download(String... params) {
        // Restores package name, icon and name from the rows stored for this URL; with several
        // rows the last one wins, and with none the request keeps its current values.
        DownloadDao downloadDao = DownloadDao.getInstance(context);
        List<DownloadConfInof> downconfs = downloadDao.queryConfigs(obersver.getApkUrl());
        for (DownloadConfInof downinfo : downconfs) {
            obersver.setApkPackageName(downinfo.getPackageName());
            obersver.setIconUrl(downinfo.getIconUrl());
            obersver.setApkName(downinfo.getName());
        }
        startDownload();
        // Runs after startDownload, so the DAO call for this URL comes only after the record has
        // been saved and the activity launch requested.
        DownloadDao.getInstance(context).pauseDownload(obersver.getApkUrl());
    }

    @Override
    public void delete_download(String... params) {
    }

    /**
     * Values of type other than 1 to 4 match no case and nothing runs; each action method is
     * called with no arguments.
     */
    public void ontify() {
        switch (obersver.getType()) {
            case 1:
                download_apk();
                break;
            case 2:
                pause_download();
                break;
            case 3:
                continue_download();
                break;
            case 4:
                delete_download();
                break;
        }
    }

}
