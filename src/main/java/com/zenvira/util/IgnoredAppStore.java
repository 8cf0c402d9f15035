/*
 * Keeps the apps whose updates the user ignores as a JSON array of AppInfos, stored in the
 * application's preferences under ignoreKey. Every method reads and parses the stored string
 * afresh, so there is no in-memory copy to keep in step. Each write serializes the whole list back
 * and commits it. Adding an app first pauses its running download.
 */
package com.zenvira.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenvira.application.MkApplication;
import com.zenvira.model.AppInfos;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.Download;
import com.zenvira.object.DownloadStatus;
import com.zenvira.service.DownloadManager;

import java.util.ArrayList;
import java.util.List;

public class IgnoredAppStore {


    static String ignoreKey = "ingoreMap";//key作用等同于sharepreference的key

    /**
     * Input order is kept, and an empty input gives an empty list. isIgnored parses the stored
     * JSON again for each entry.
     */
    public static ArrayList<AppInfos> filterIgnored(List<AppInfos> infos) {
        ArrayList<AppInfos> filtered = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            AppInfos info = infos.get(i);
            if (!isIgnored(info.getPackagename())) {
                filtered.add(info);
            }
        }
        return filtered;
    }

    /**
     * Returns null, not an empty list, when nothing is stored.
     */
    public static List<AppInfos> getIgnoredApps() {
        String cache = MkApplication.getInstance().getPrefs().getString(ignoreKey);
        if(TextUtils.isEmpty(cache)) {
            return null;
        } else {
            List<AppInfos> result =  JSON.parseArray(cache,AppInfos.class);
            return result;
        }
    }


    /**
     * 加入忽略更新列表
     */
    public static void addIgnoredApp(AppInfos info) {
        String cache = MkApplication.getInstance().getPrefs().getString(ignoreKey);

        //先暂停后台更新

        pauseDownload(info);

        if(TextUtils.isEmpty(cache)) {
            // For the first entry, the stored string becomes a one-element JSON array.
            AppInfos[] infos = {info};
            String jsonstr = JSON.toJSONString(infos);
            MkApplication.getInstance().getPrefs().putString(ignoreKey,jsonstr);
        } else {
            List<AppInfos> result =  JSON.parseArray(cache,AppInfos.class);

            // An app already in the list, by package name, is not added again.
            if(!isIgnored(info.getPackagename())) {
                result.add(info);
            }
            String jsonstr = JSON.toJSONString(result);
            MkApplication.getInstance().getPrefs().putString(ignoreKey,jsonstr);
        }
        MkApplication.getInstance().getPrefs().commit();

    }


    /**
     * 踢除忽略更新列表
     */

    public static void removeIgnoredApp(String packageName) {
        String cache = MkApplication.getInstance().getPrefs().getString(ignoreKey);
        if(!TextUtils.isEmpty(cache)) {
            List<AppInfos> result =  JSON.parseArray(cache,AppInfos.class);
            // Removal iterates over a copy, so the list being changed is never the one being
            // looped over. Each entry with a matching package name triggers a removal.
            List<AppInfos> temp = new ArrayList<AppInfos>();
            for(AppInfos appinfos : result) {
                temp.add(appinfos);
            }
            for( AppInfos tempinfos : temp) {
                if(tempinfos.getPackagename().equals(packageName)) {
                    result.remove(tempinfos);
                }
            }

            // An emptied list is still written back as an empty array, so the key stays set.
            String jsonstr = JSON.toJSONString(result);
            MkApplication.getInstance().getPrefs().putString(ignoreKey,jsonstr);
            MkApplication.getInstance().getPrefs().commit();
        }
    }


    /**
     * 获得被忽略的应用个数
     */

    public static int getIgnoredCount() {
        String cache = MkApplication.getInstance().getPrefs().getString(ignoreKey);
        if(TextUtils.isEmpty(cache)) {
            return 0;
        } else {
            List<AppInfos> result =  JSON.parseArray(cache,AppInfos.class);
            // Counts the stored entries; a stored empty array gives 0, just as a missing key does.
            return result.size();
        }
    }

    /**
     *  在已经启动的情况下，更新项,哟要暂停后台下载
     */

    public static void pauseDownload(AppInfos info) {
        DownloadConfInof down =   DownloadManager.getInstance().getDownloadConfig(info.getApkurl());
        // Only a download whose stored config reports DOWNLOADING is paused. Both lookups are
        // keyed by the apk URL.
        if(down != null && down.getStatus() == DownloadStatus.DOWNLOADING) {
            Download download = DownloadManager.getInstance().getDownload(info.getApkurl());
            if(download != null) {
                download.pause();
            }
        }
    }



    public static boolean isIgnored(String packageName) {

        String cache = MkApplication.getInstance().getPrefs().getString(ignoreKey);
        if(!TextUtils.isEmpty(cache)) {
            List<AppInfos> result =  JSON.parseArray(cache,AppInfos.class);
            for(AppInfos appinfos : result) {
                // Exact, case-sensitive match on the package name.
                if(appinfos.getPackagename().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
