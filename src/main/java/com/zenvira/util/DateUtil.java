/*
 * Holds date-format constants and one general formatter, formatTime, which InstalledAppManager
 * uses for install and update dates.
 */
package com.zenvira.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * The unit and separator arrays line up by index: year, month, day, hour, minute, second,
     * millisecond.
     */
    private static final String[] chineseUnits = new String[]{
            "年", "月", "日", "时", "分", "秒", "毫秒"
    };

    private static final String[] chineseDateUnits = {"年", "月", "日"};

    private static final String[] dashSeparators = new String[]{
            "-", "-", "", ":", ":", "", ""
    };

    private static final String[] slashSeparators = new String[]{
            "/", "/", "", ":", ":", "", ""
    };

    /**
     * Sunday is at index 0, so Calendar.DAY_OF_WEEK minus one picks the matching name.
     */
    private static final String[] weekdayNames = new String[]{
            "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"
    };

    private static SimpleDateFormat compactSecondsFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private static SimpleDateFormat yearMonthCompactFormat = new SimpleDateFormat("yyyyMM");

    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年MM月");
    private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    private static SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private static SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private static SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    /**
     * 时间格式化
     */
    public static String formatTime(long time, String pattern) {

        // A new formatter is built for each call from the caller's pattern, in the default zone
        // and locale, and an invalid pattern throws IllegalArgumentException. For example, time 0
        // with yyyy-MM-dd gives 1970-01-01 in UTC.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);

        java.util.Date date = new java.util.Date(time);

        return formatter.format(date);
    }


}
