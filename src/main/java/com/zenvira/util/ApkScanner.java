/*
 * Finds archive files on disk and turns them into AppInfo entries. scanApkFiles walks a directory
 * tree and fills one static list of ApkFileInfo. parseApkInfos reads each archive through the
 * PackageManager and stores the result in a static list that getInstalledApps exposes.
 * containsApkName searches a scan result by name. Both lists are shared static state, so calls
 * must not overlap.
 */
package com.zenvira.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenvira.application.MkApplication;
import com.zenvira.model.AppInfo;
import com.zenvira.util2.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class ApkScanner {

    /**
     * Null until parseApkInfos first runs; each run replaces it with a new list.
     */
    private static ArrayList<AppInfo> installedApps;

    public static ArrayList<AppInfo> getInstalledApps() {
        return installedApps;
    }

    /**
     * Every scan reuses this one list, and scanApkFiles returns this same instance, so a later
     * scan clears lists that were handed out earlier.
     */
    private static ArrayList<ApkFileInfo> scannedApks = new ArrayList<ApkFileInfo>();

    public static ArrayList<ApkFileInfo> scanApkFiles(String path, String suffix, boolean recursive) {
        scannedApks.clear();
        collectApkFiles(path, suffix, recursive);
        return scannedApks;
    }

    private static void collectApkFiles(String path, String suffix, boolean recursive) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                // Directories are entered only when recursive is set and their path contains no
                // "/." segment, so hidden folders and everything under them are skipped.
                if (f.isFile()) {
                    // The suffix match is case-sensitive and checks the end of the path:
                    // "Game.apk" with suffix ".apk" is kept, and its name becomes "Game".
                    if (f.getPath().substring(f.getPath().length() - suffix.length()).equals(suffix)) {
                        String name = f.getName().substring(0, f.getName().length() - suffix.length());
                        ApkFileInfo apk = new ApkFileInfo();
                        apk.setPath(f.getPath());
                        apk.setName(name);
                        apk.setLastModified(f.lastModified());
                        apk.setFileName(f.getName());
                        scannedApks.add(apk);
                    }
                } else if (f.isDirectory() && f.getPath().indexOf("/.") == -1 && recursive)
                    collectApkFiles(f.getPath(), suffix, recursive);
            }
        }
    }

    public static ArrayList<AppInfo> parseApkInfos(ArrayList<ApkFileInfo> apkFileInfoList) {

        PackageManager pm = MkApplication.getInstance().getPackageManager();
        installedApps = new ArrayList<>();
        int i = 0;
        for (ApkFileInfo f : apkFileInfoList) {
            String path = f.getPath();
            // Returns null for files that cannot be parsed as a package, and those files are left
            // out of the result.
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            if (info != null) {
                // Pointing the application info at the archive lets loadIcon read the icon from
                // the uninstalled file.
                info.applicationInfo.sourceDir = path;
                info.applicationInfo.publicSourceDir = path;
                AppInfo app = new AppInfo();
                app.setAppName(f.getName());// 软件名称
                app.setPackageName(info.packageName);// 包名
                app.setVersionName(info.versionName);// 版本名称
                app.setVersionCode(info.versionCode);// 版本号码
                app.setAppIcon(info.applicationInfo.loadIcon(MkApplication.getInstance().getPackageManager()));// 获取软件的图标
                app.setApksize(AppUtils.formatFileSize(AppUtils.getFileAvailableBytes(new File(path))));//apk大小
                app.setCreateTime(f.getLastModified());//创建时间
                app.setFilepath(path);
                app.setLong2time("");
                installedApps.add(app);
            }
            i++;
        }
        return installedApps;
    }

    public static boolean containsApkName(ArrayList<ApkFileInfo> mApkFileInfoList, String appName) {
        for (ApkFileInfo info : mApkFileInfoList) {
            String s = info.getName();
            // Entries without a name are skipped, and the match is exact and case-sensitive.
            if (TextUtils.isEmpty(s))
                continue;
            if (s.equals(appName))
                return true;
        }
        return false;
    }
}
