/*
 * Reads and writes two app-wide flags, a QR shortcut version number and an unread-message marker,
 * through MkPreference. Each call builds a fresh MkPreference from the given Context, and every
 * setter commits right after its put, so each write is stored on its own.
 */
package com.zenvira.util;

import android.content.Context;

public class AppPrefs {
    public static int getQrShortcutVersion(Context context) {
        MkPreference preference = new MkPreference(context);
        return preference.getInt("qr_shortcut_version");
    }

    public static void setQrShortcutVersion(Context context, int value) {
        MkPreference preference = new MkPreference(context);
        preference.putInt("qr_shortcut_version", value);
        preference.commit();
    }

    public static boolean hasUnreadMsg(Context context){
        MkPreference preference = new MkPreference(context);
        return preference.getBoolean("have_unread_msg");
    }

    public static void setHaveUnreadMsg(Context context,boolean have){
        MkPreference preference = new MkPreference(context);
        preference.putBoolean("have_unread_msg",have);
        preference.commit();
    }
}
