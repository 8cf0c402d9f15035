/*
 * Reacts to package install, removal and delete broadcasts by updating the installed-app cache,
 * the download records and analytics. On an install, if the clean setting is on, it may delete the
 * downloaded APK. It then drops the package's download config, records the package's AppInfo, and
 * starts background threads that rebuild the app list and rescan APK files. On a removal it
 * reloads the installed apps, reports the uninstall, starts a list refresh and sends an
 * intent.refeash broadcast carrying the package name. The delete action only starts a reload
 * thread.
 */
package com.zenvira.activity.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenvira.application.MkApplication;
import com.zenvira.model.AppInfo;
import com.zenvira.service.DownloadDao;
import com.zenvira.service.DownloadManager;
import com.zenvira.util.InstalledAppManager;
import com.zenvira.util.StorageHelper;
import com.zenvira.util.UmengEventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ApkAction extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // The package data string has the form package:<name>, so dropping the first 8
            // characters leaves the name: package:com.example.app gives com.example.app.
            String pkg = intent.getDataString().substring(8);
            // The apk has been installed successfully
            Log.d("PKG_ADD", pkg);
            UmengEventTracker.trackInstall(context, intent.getDataString());

         // 如果开关打开，删除APK
           if (MkApplication.getInstance().getSettings().getBoolean("clean")) {
                DownloadDao dao = DownloadDao.getInstance(MkApplication.getInstance());
                String name = dao.queryConfigName(pkg);
                // The APK path is the storage root plus MarketFileMine/<name>.apk; an empty name
                // skips the file lookup entirely.
                if (name.length() > 0) {
                    String path = StorageHelper.getInstance().getPath()
                    + "MarketFileMine" + File.separator + name + ".apk";
                    File f = new File(path);
                    if (f.exists()) {
                        f.delete();
                        MkApplication.getInstance().toast.showToast(name + "的APK包已删除");
                        // These steps run only after the file was actually deleted. They clear the
                        // package's cached and download state, then announce the package through
                        // an intent.refeash broadcast.
                        InstalledAppManager.onPackageChanged("removed", pkg);
                        DownloadDao.getInstance(context).deleteDownloadConfig("", pkg);
                        DownloadManager.getInstance().refreshConfigs(context);
                        Intent local = new Intent("intent.refeash");
                        local.putExtra("packagename", intent.getDataString().substring(8));
                        context.sendBroadcast(local);
                     }
                }
            }
           
			if (!TextUtils.isEmpty(pkg)) {
				DownloadManager.getInstance().removeConfig(context, pkg);
				AppInfo info = InstalledAppManager.getAppInfo(pkg);
				InstalledAppManager.putAppInfo(info);
				if(info!=null)
				InstalledAppManager.reportInstalled(info);
				Log.d("fei", "debug install addItem " + pkg);
		    }
        	
            ArrayList<AppInfo> list = InstalledAppManager.getInstalledApps();
            HashMap<String, AppInfo> m = InstalledAppManager.getInstalledMap();
            // If the cached list or map is missing or empty, a full rebuild runs on a new thread.
            // Otherwise loadInstalledApps runs directly on the receiver's thread.
            if (list == null || list.size() == 0 || m == null || m.size() == 0) {
                Thread t = new AppListLoadThread(this);
                t.start();
            } else {
                InstalledAppManager.loadInstalledApps();
            }
            Thread t2 = new ApkFileCleanThread(this);
            t2.start();

        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            // The apk has been removed successfully
            String pkg = intent.getDataString().substring(8);
            Log.d("PKG_DEL", pkg);
            InstalledAppManager.loadInstalledApps();

            // 上报卸载成功
            UmengEventTracker.trackDeleteApkPackage(context, intent.getDataString());
            InstalledAppManager.onPackageChanged("removed", pkg);

            Thread t = new AppListRefreshThread(this);
            t.start();
            Intent local = new Intent("intent.refeash");
            local.putExtra("packagename", intent.getDataString().substring(8));
            context.sendBroadcast(local);
        } else if (intent.getAction().equals(Intent.ACTION_DELETE)) {
            Thread thread = new AppListReloadThread(this);
            thread.start();

        }

    }
}
