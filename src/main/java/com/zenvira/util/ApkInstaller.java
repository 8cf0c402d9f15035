/*
 * Builds APK paths by joining a file name onto a MarketFileMine folder under the StorageHelper
 * path, then starts the system package installer for them or checks and deletes files there. Every
 * public method is synchronized on the instance, so calls through one installer run one at a time.
 */
package com.zenvira.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvira.application.MkApplication;

import java.io.File;

import logging.Logger;

/*
 * 自动安装APK类
 */
public class ApkInstaller {
    private Context context;

    public ApkInstaller(Context context)
    {
        this.context = context;
    }

    /**
     * 安装APK
     */
    public synchronized Boolean installApkByName(String apkfilename)
    {
        Boolean result=false;
        // Trimming is the only cleanup of the name, and a null name throws here before any path is
        // built.
        apkfilename = apkfilename.trim();
        String filepath = StorageHelper.getInstance().getPath() + File.separator
                + "MarketFileMine" + File.separator + apkfilename;
        result = installApkFromPath(filepath);

        return result;
    }



    public synchronized Boolean installApkFromPath(String filepath)
    {
        Boolean result=false;


        // The broadcast goes out on every call before the file is checked, so listeners receive it
        // even when no installer starts.
        Intent intent = new Intent();
        intent.setAction("INTENT_ACTION_DOWNLADD_COMPLETE");
        MkApplication.getInstance().sendBroadcast(intent);
        File apkFile = new File(filepath);
        // The installer starts only for an existing, non-empty regular file; in every other case
        // the method returns false.
        if (apkFile != null && apkFile.length() > 0 && apkFile.exists()
                && apkFile.isFile()) {
            Intent intent1 = new Intent("android.intent.action.VIEW");
            intent1.setDataAndType(Uri.parse("file://" + filepath),
                    "application/vnd.android.package-archive");
            // The new-task flag lets startActivity work when the stored context is not an
            // Activity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
            result=true;
            Logger.log("InstallApk","debug install installApk "+apkFile.getName());;

        }
        return result;
    }


    /**
     * 删除本地下载目录中的APK文件
     */

    public synchronized boolean deleteApk(String filepath)
    {
        boolean result=false;
        String filename = StorageHelper.getInstance().getPath() + File.separator
                + "MarketFileMine" + File.separator + filepath;

        File file = new File(filename);

        // True means the path existed, even when it was a directory and nothing was deleted; the
        // result of delete is not checked.
        if(file.exists()){
            result=true;
            if (file.isFile()){
                file.delete();
            }
        }



        return result;
    }




    public synchronized boolean isApkDownloaded(String filepath)
    {
        boolean result=false;
        String filename = StorageHelper.getInstance().getPath() + File.separator
                + "MarketFileMine" + File.separator + filepath;

        File file = new File(filename);
        result=file.exists();

        return result;
    }



}
