/*
 * Helpers for server time values. compare orders strings by their characters, which matches time
 * order only when both are in the same zero-padded format. formatTime turns seconds into text in
 * the device's default time zone.
 */
package common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Comparison and formatting of the time strings the server sends.
 */
public class StringCompare {

    /**
     * Compares two strings of the same format (such as "yyyy-MM-dd HH:mm:ss" times): -1, 0 or 1.
     */
    public static int compare(String a, String b) {
        return Integer.signum(a.compareTo(b));
    }

    /**
     * Formats a time stamp in seconds, as the server sends it, as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000));
    }
}
