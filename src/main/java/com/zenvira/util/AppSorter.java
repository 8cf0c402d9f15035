/*
 * Orders AppInfo lists by size, by create time, by latest timestamp or by name. sortBySize and
 * sortByCreateTime repeatedly pick one element from a working copy and move it to a new list,
 * leaving the input untouched. sortByTimeDesc sorts the given list in place through
 * AppTimeComparator, which uses getLatestTimeStamp from here.
 */
package com.zenvira.util;

import android.text.TextUtils;

import com.zenvira.model.AppInfo;

import common.StringCompare;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 对安装包应用进行排序操作
 */
public class AppSorter {
    public static ArrayList<AppInfo> sortBySize(ArrayList<AppInfo> appList) {
        ArrayList<AppInfo> list = new ArrayList<>();
        ArrayList<AppInfo> appList2=new ArrayList<>();
        for(AppInfo i:appList)
            appList2.add(i);
        // Runs once per input element; each pass drops the picked entry from the copy with
        // remove(Object), which removes the first equal element, so the cost grows with the square
        // of the list size.
        for (int i = 0; i < appList.size(); i++) {
            AppInfo info = findLargestApk(appList2);
            list.add(info);
            appList2.remove(info);
        }
        return list;
    }

    protected static AppInfo findLargestApk(ArrayList<AppInfo> apkFiles) {
        AppInfo largest = null;
        if (0 < apkFiles.size()) {
            largest = apkFiles.get(0);
            // Every "M" is stripped from the size string and the rest is parsed as a double, so
            // "5.2M" becomes 5.2 and any other unit text makes parseDouble throw.
            double largestsize = Double.parseDouble(largest.getApksize().replace("M", ""));
            int index = 0;
            for (int j = 0; j < apkFiles.size(); j++) {
                AppInfo fileJ = apkFiles.get(j);
                double fileJsize = Double.parseDouble(fileJ.getApksize().replace("M", ""));
                // The pick is replaced only by a strictly larger size, so among equal sizes the
                // earliest stays: for "3M", "5M", "5M" index 1 is chosen.
                if (!(largestsize >= fileJsize)) {
                    largestsize = fileJsize;
                    index = j;
                }
            }
            largest = apkFiles.get(index);
        } else {
            largest = apkFiles.get(0);
        }
        return largest;
    }

    /**
     * Returns the update time when it is non-empty, otherwise the set time, with a null set time
     * turned into an empty string.
     */
    static String getLatestTimeStamp(AppInfo info) {
        String time = info.getSetTime();
        String time2 = info.getUpdateTime();
        if (TextUtils.isEmpty(time))
            time = "";
        if (!TextUtils.isEmpty(time2))
            time = time2;
        return time;
    }


    public static ArrayList<AppInfo> sortByCreateTime(ArrayList<AppInfo> appList) {
        ArrayList<AppInfo> list = new ArrayList<AppInfo>();
        ArrayList<AppInfo> appList2 = new ArrayList<AppInfo>();
        for (AppInfo i : appList)
            appList2.add(i);
        for (int i = 0; i < appList.size(); i++) {
            AppInfo info = findOldestApk(appList2);
            list.add(info);
            appList2.remove(info);
        }
        return list;
    }

    protected static AppInfo findOldestApk(ArrayList<AppInfo> apkFiles) {
        AppInfo oldest = null;
        if (0 < apkFiles.size()) {
            oldest = apkFiles.get(0);
            String oldestsize = DateUtil.formatTime(oldest.getCreateTime(), "yyyy-MM-dd");
            int index = 0;
            for (int j = 0; j < apkFiles.size(); j++) {
                AppInfo fileJ = apkFiles.get(j);
                String fileJsize = DateUtil.formatTime(fileJ.getCreateTime(), "yyyy-MM-dd");
                // Both create times are formatted to day strings first. The pick moves to the
                // candidate whenever StringCompare.compare does not report the current pick as
                // greater, so among equal days the last one wins.
                if (!(StringCompare.compare(oldestsize, fileJsize) > 0)) {
                    oldestsize = fileJsize;
                    index = j;
                }
            }
            oldest = apkFiles.get(index);
        } else {
            oldest = apkFiles.get(0);
        }
        return oldest;
    }
    public static ArrayList<AppInfo> sortByTimeDesc(ArrayList<AppInfo> appList) {
        // Sorts the argument itself and returns the same instance.
        Collections.sort(appList, new AppTimeComparator());
        return appList;
    }

    public static ArrayList<AppInfo> sortByAppName(ArrayList<AppInfo> appList) {
        ArrayList<AppInfo> sorteAppList = new ArrayList<AppInfo>();
        List<String> appNameList = new ArrayList<String>();
        for (AppInfo info : appList) {
            String name = info.getAppName();
            appNameList.add(name);
        }
        // Names are ordered with a Chinese-locale Collator.
        Collections.sort(appNameList, Collator.getInstance(Locale.CHINA));

        List<AppInfo> remaining = new ArrayList<AppInfo>(appList);
        for (String appName : appNameList) {
            for (AppInfo ki : remaining) {
                String tempName = ki.getAppName();
                // A matched entry is removed from remaining so that apps sharing a name are each
                // placed once; the break is needed because continuing the for-each after a removal
                // would fail on the next step.
                if (tempName.equals(appName)) {
                    sorteAppList.add(ki);
                    remaining.remove(ki);
                    break;
                }
            }
        }

        return sorteAppList;
    }
}
