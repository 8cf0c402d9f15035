/*
 * Toggles the translucent-status bit on an activity's current window layout params.
 */
package com.zenvira.util2;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {

    /**
     * Turns the translucent status bar flag on or off (API 19 and above only).
     */
    public static void setTranslucentStatus(boolean on, AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                // OR sets only that bit and AND with its complement clears only that bit, leaving
                // the other window flags unchanged.
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }
}
