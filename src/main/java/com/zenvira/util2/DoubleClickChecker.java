package com.zenvira.util2;

import android.text.TextUtils;

public class DoubleClickChecker {
    private static String lastKey;

    private static long lastClickTime;

    /**
     * A click within 300ms of the previous one counts as fast. The timestamp updates on every
     * call, so a steady stream of quick clicks stays fast.
     */
    public static boolean isFastClick() {
        boolean rtn = false;
        if (System.currentTimeMillis() - lastClickTime < 300) {
            rtn = true;
        }
        lastClickTime = System.currentTimeMillis();
        return rtn;
    }

    public static boolean isRepeatClick(String key) {
        boolean rtn = false;
        if (TextUtils.isEmpty(key)) {
            rtn = isFastClick();
        } else {
            // lastKey is set by the first non-empty key and follows each new key after that.
            if (TextUtils.isEmpty(lastKey)) {
                lastKey = key;
                rtn = isFastClick();
            } else {
                // A key different from lastKey returns false and becomes the new lastKey.
                if (!lastKey.equals(key)) {
                    lastKey = key;
                    lastClickTime = System.currentTimeMillis();
                    rtn = false;
                } else {
                    rtn = isFastClick();
                }
            }
        }
        return rtn;
    }
}
