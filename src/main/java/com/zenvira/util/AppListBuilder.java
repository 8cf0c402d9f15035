/*
 * Builds the app list shown to the user. It takes installed apps from InstalledAppManager's cache,
 * or loads them if none are cached, and sorts them newest first. It then marks each app that opens
 * a new time group with that group's time string.
 */
package com.zenvira.util;

import android.text.TextUtils;

import com.zenvira.model.AppInfo;

import java.util.ArrayList;

public class AppListBuilder {
    private ArrayList<AppInfo> appList = new ArrayList<>();
    private ArrayList<String> seenTimes = new ArrayList<>();

    /**
     * Only the first app seen with a given time string gets it as long2time; if three apps share
     * one update time, the second and third in sorted order stay unmarked.
     */
    private void markTimeOnce(String time, AppInfo info) {
        if (!seenTimes.contains(time)) {
            seenTimes.add(time);
            info.setLong2time(time);
        }
    }

    public ArrayList<AppInfo> buildAppList() {
        appList.clear();
        if (InstalledAppManager.getInstalledApps() != null)
            appList.addAll(InstalledAppManager.getInstalledApps());
        else
            appList.addAll(InstalledAppManager.loadInstalledApps());

        appList = AppSorter.sortByTimeDesc(appList);

        for (int j = 0; j < appList.size(); j++) {
            AppInfo info = appList.get(j);
            String tempTime = info.getSetTime();
            String tempTime2 = info.getUpdateTime();

            // Update time wins over set time, the same key AppSorter.getLatestTimeStamp sorts by,
            // so apps with equal keys sit next to each other.
            if (!TextUtils.isEmpty(tempTime2)) {
                markTimeOnce(tempTime2, info);
            } else if (!TextUtils.isEmpty(tempTime)) {
                markTimeOnce(tempTime, info);
            } else if (TextUtils.isEmpty(info.getLong2time()))
                info.setLong2time("");
        }
        return appList;
    }
}
