/*
 * Provides date-format pattern strings and helpers that format a millisecond timestamp and compare
 * two yyyy-MM-dd dates.
 */
package com.zenvira.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    public static String dateFormat = "yyyy-MM-dd";

    public static String yearMonthFormat = "yyyy-MM";

    public static String dateMinuteFormat = "yyyy-MM-dd HH:mm";

    public static String monthDayFormat = "MM/dd";

    public static String timeSecondFormat = "HH:mm:ss";

    public static String timeMinuteFormat = "HH:mm";

    public static String compactDateTimeFormat = "yyyyMMddHHmmss";

    public static String compactDateFormat = "yyyyMMdd";

    public static String chineseDateTimeFormat = "yyyy年MM月dd日    HH点mm分";

    public static String formatDay(long timestamp) {
        String day = "";
        Date date = new Date(timestamp);
        // Date.getDate gives the day of the month in the default time zone, so a timestamp on the
        // 5th yields "5", with no leading zero.
        day = date.getDate() + "";
        return day;
    }

    public static String formatTime(long timestamp, String format) {
        SimpleDateFormat dateFormat = null;
        String datetime = null;
        // An invalid pattern throws inside the try, so the stack trace is printed and null is
        // returned instead of a string.
        try {
            dateFormat = new SimpleDateFormat(format);
            datetime = dateFormat.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datetime;
    }

    public static boolean isAfterDate(String date, String anotherDate) {
        boolean flag = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date dt1 = format.parse(date);
            Date dt2 = format.parse(anotherDate);
            // Only a strictly later day returns true. Equal days give false, and a string that
            // fails to parse also leaves false.
            if (dt1.getTime() > dt2.getTime()) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }
}
