/*
 * Puts apps first according to the key from AppSorter.getLatestTimeStamp, reversing
 * StringCompare's result, and sends apps that have no timestamp to the end.
 */
package com.zenvira.util;

import android.text.TextUtils;

import com.zenvira.model.AppInfo;

import common.StringCompare;

import java.util.Comparator;

final class AppTimeComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj1) {
        return compareTime((AppInfo) obj, (AppInfo) obj1);
    }

    public int compareTime(AppInfo info, AppInfo info1) {
        String time1 = AppSorter.getLatestTimeStamp(info);
        String time2 = AppSorter.getLatestTimeStamp(info1);
        boolean empty1 = TextUtils.isEmpty(time1);
        boolean empty2 = TextUtils.isEmpty(time2);
        // Two empty keys compare equal, and an empty key on one side sorts after the other side.
        if (empty1 || empty2)
            return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
        return StringCompare.compare(time1, time2) * -1;
    }
}
