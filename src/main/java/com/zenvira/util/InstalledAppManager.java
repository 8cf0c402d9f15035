/*
 * Keeps two static views of apps: the locally installed non-system packages read from
 * PackageManager, as a list and a package-keyed map, and the server's AppInfos list, also mirrored
 * in a package-keyed map. refreshInstalledApps reloads the local list, rebuilds its map and passes
 * the list to RequestCenter. On success, AppInfoCollectionCallback replaces the server list and
 * map and calls notifyThirdPartyUpdates, which posts at most one notification per calendar day.
 * All state is static and shared, and only refreshInstalledApps and onPackageChanged are
 * synchronized.
 */
package com.zenvira.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenvira.activity.settingactivity.UpdateApkAcitvity;
import com.zenvira.application.MkApplication;
import com.zenvira.model.AppInfo;
import com.zenvira.model.AppInfocollection;
import com.zenvira.model.AppInfos;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.request.RequestCenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

public class InstalledAppManager {




    /**
     * Package-visible so that AppInfoCollectionCallback can replace it; getPendingUpdateCount
     * filters it through IgnoredAppStore.
     */
    static ArrayList<AppInfos> installedAppInfos = new ArrayList<AppInfos>();//服务器返回
    /**
     * Null until first loaded. getInstalledApps loads it lazily, and onPackageChanged does nothing
     * while it is null.
     */
    private static ArrayList<AppInfo> installedApps = null;// 本地的应用
    private static HashMap<String,AppInfo> installedAppMap = new HashMap<String,AppInfo>();
    static HashMap<String,AppInfos> appInfosMap = new HashMap<String,AppInfos>();
    private static String cacheKey = "InstalledPackages";


    private static AppInfo toAppInfo(PackageInfo packageInfo) {
        AppInfo appInfo = new AppInfo();
        // Label and icon are loaded through the application's PackageManager. Install and update
        // times are kept only to the day, as yyyy-MM-dd.
        String appName =  packageInfo.applicationInfo.loadLabel(MkApplication.getInstance().getPackageManager()).toString();
        appInfo.setAppName(appName);
        String packageName = packageInfo.packageName;
        appInfo.setPackageName(packageName);
        appInfo.setVersionCode(packageInfo.versionCode);
        appInfo.setAppIcon(packageInfo.applicationInfo.loadIcon(MkApplication.getInstance().getPackageManager()));
        appInfo.setVersionName(packageInfo.versionName);
        String setTime = DateUtil.formatTime(packageInfo.firstInstallTime, "yyyy-MM-dd");
        appInfo.setSetTime(setTime);
        String updateTime = DateUtil.formatTime(packageInfo.lastUpdateTime, "yyyy-MM-dd");
        appInfo.setUpdateTime(updateTime);
        return appInfo;
    }

    public static AppInfo getAppInfo(String packageName) {
        try {
            PackageManager localPackageManager = MkApplication.getInstance().getPackageManager();
            // A missing package is caught and its stack trace printed, so the caller gets null
            // instead of an exception.
            PackageInfo packageInfo = localPackageManager.getPackageInfo(packageName,0);
            if(packageInfo != null) {
                return toAppInfo(packageInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }


    /*
     * 刷新本地安装应用程序信息
     */
    public static synchronized ArrayList<AppInfo> refreshInstalledApps() {
        // loadInstalledApps already assigns installedApps. The map is cleared and refilled in
        // place, so anyone holding getInstalledMap sees the new contents.
        installedApps = loadInstalledApps();
        HashMap<String,AppInfo> map = toAppInfoMap(installedApps);
        installedAppMap.clear();
        installedAppMap.putAll(map);
        uploadInstalledApps();//上传给服务器
        Logger.log("fei","install refresh");
        return installedApps;
    }

    /*
     * 通过EventBus通知应用已安装
     */
    public static void reportInstalled(AppInfo appInfo) {
        DownloadAppInfo downappinfo = new DownloadAppInfo();
        downappinfo.setApkPackageName(appInfo.getPackageName());
        // Only the package name is set on the event. Every DownloadAppInfo subscriber, including
        // HorizontalItemHelper, receives it.
        EventBus.getDefault().post(downappinfo);
    }

    public static synchronized void onPackageChanged(String action, String packageName) {
        if(installedApps == null)
            return;
        // Only the removed action changes state, and any other action is ignored. The first
        // matching list entry is removed and its map entry dropped.
        if(action.equals("removed")) {
            for(int i =0;i<installedApps.size(); i++) {
                if(installedApps.get(i).getPackageName().equals(packageName)) {
                    installedApps.remove(i);
                    break;
                }
            }
            installedAppMap.remove(packageName);
        }
    }

    public static void setAppInfos(ArrayList<AppInfos> infosFromService) {
        installedAppInfos = infosFromService;

    }


    /**
     * 从系统获取本地信息
     */
    public static ArrayList<AppInfo> loadInstalledApps() {
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        PackageManager pm = MkApplication.getInstance().getPackageManager();
        List<PackageInfo> packInfo = pm
                .getInstalledPackages(0);

        for (int i = 0; i < packInfo.size(); i++) {
            PackageInfo itemInfo = packInfo.get(i);
            // Keeps only packages without FLAG_SYSTEM. This method also overwrites installedApps.
            if((itemInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(toAppInfo(itemInfo));
            }
        }
        installedApps = apps;
        return apps;
    }


    /**
     * Adds or replaces an entry in the map by package name; the list is not touched.
     */
    public static void putAppInfo(AppInfo info) {
        installedAppMap.put(info.getPackageName(),info);
    }



    /**
     * 通知第三方应用更新
     */

    static void  notifyThirdPartyUpdates(HashMap<String,AppInfos> installedMap) {

        // An empty server map shows nothing and leaves the day mark unchanged.
        if(installedMap.size() == 0) {
            return;
        }

        /// 先判断一天只显示一次

        long time = System.currentTimeMillis();
        String curDate = com.zenvira.util2.DateUtils.formatTime(time, com.zenvira.util2.DateUtils.dateFormat);

        String str = MkApplication.getInstance().getPrefs().getString("thrid_app_timemark");
        // The stored day mark is compared with today's date string. A notification goes out only
        // when they differ, and the mark is then set to today.
        if( TextUtils.isEmpty(str) || !curDate.equals(str)) {

            String msg = installedMap.size()+"款应用推荐更新";

            String strMsg = "";
            StringBuilder stringBuilder = new StringBuilder();
            // Names are joined with commas in HashMap iteration order, and the trailing comma is
            // dropped. For example, entries named A and B give A,B or B,A, and the message starts
            // with a count of 2.
            for(Map.Entry<String,AppInfos> entry : installedMap.entrySet()) {


                String name = entry.getValue().getName();

                stringBuilder.append(name);
                stringBuilder.append(",");

            }

            if(stringBuilder.length() >0){
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
            }

            strMsg = stringBuilder.toString();
            String title = strMsg+"需要更新";
            Logger.log("showThridAppUpdateNofiy","strMsg= "+strMsg);
            com.zenvira.util2.NotificationHelper.showNotification(MkApplication.getInstance(), UpdateApkAcitvity.class,msg,strMsg,title);
            MkApplication.getInstance().getPrefs().putString("thrid_app_timemark",curDate).commit();

        }




    }



    public static boolean containsApp(String packageName) {
        return installedAppMap.containsKey(packageName);
    }

    public static AppInfos getAppInfosByPackage(String packageName) {
        return appInfosMap.get(packageName);
    }


    protected static void uploadInstalledApps() {
        // Sends the current installedApps along with a callback that, on success, replaces the
        // server list and map.
        RequestCenter.loadAppInfoCollection(installedApps, new AppInfoCollectionCallback(AppInfocollection.class, MkApplication.getInstance()));
    }

    /*

      获得可更新的APP个数

     */
    public static int getPendingUpdateCount() {
        // The server's updates less those that are ignored; an ignored app the server no longer
        // lists takes nothing off.
        return IgnoredAppStore.filterIgnored(installedAppInfos).size();

    }

    public static AppInfo getInstalledAppInfo(String packageName) {
        return installedAppMap.get(packageName);
    }


    /**
     * A later entry with the same package name replaces an earlier one; toAppInfosMap keys the
     * same way by getPackagename.
     */
    private static HashMap<String, AppInfo> toAppInfoMap(ArrayList<AppInfo> list) {
        HashMap<String,AppInfo> appInfos = new HashMap<String,AppInfo>();
        for(int i =0;i<list.size();i++) {
            AppInfo appInfo = list.get(i);
            appInfos.put(appInfo.getPackageName(),appInfo);
        }
        return  appInfos;
    }

    /**
     * Returns the shared static list itself, which is replaced as a whole when the callback
     * succeeds.
     */
    public static ArrayList<AppInfos> getAppInfosList() {
        return installedAppInfos;
    }

    static HashMap<String, AppInfos> toAppInfosMap(ArrayList<AppInfos> list) {
        HashMap<String,AppInfos> appInfos = new HashMap<String,AppInfos>();
        for(int i =0;i<list.size();i++) {
            AppInfos appInfo = list.get(i);
            appInfos.put(appInfo.getPackagename(),appInfo);
        }
        return  appInfos;
    }

    /**
     * 获取本地缓存的应用列表
     */

    public static ArrayList<AppInfo> getInstalledApps() {
        // Loads only on the first call. Later calls return the cached list until
        // refreshInstalledApps reloads it.
        if(installedApps == null) {
            installedApps = loadInstalledApps();
        }

        return installedApps;
    }

    /**
     * Returns the shared map itself; refreshInstalledApps refills this same instance.
     */
    public static HashMap<String,AppInfo> getInstalledMap() {
        return installedAppMap;
    }
}
