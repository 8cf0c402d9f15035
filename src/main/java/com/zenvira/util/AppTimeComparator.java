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
        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2))
            return 0;
        return StringCompare.compare(time1, time2) * -1;
    }
}
