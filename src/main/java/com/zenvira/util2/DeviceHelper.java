/*
 * Reads identifiers and facts about the device and the installed app for the request headers; each
 * method stands alone and uses the Activity only to reach system services and the package manager.
 * Every string getter returns "" rather than null when the value cannot be read, so callers can
 * put the result straight into a header. Failures from a missing permission or an unknown package
 * are printed and then swallowed.
 */
package com.zenvira.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Reads the device values that DeviceInfo keeps for the request headers.
 */
public class DeviceHelper {

    /**
     * The IMEI; where the phone state may not be read (API 29 and later), the Android id.
     */
    public static String getImei(Activity activity) {
        // Null means "not found yet"; the SecurityException path leaves it null, so the Android id
        // fallback below runs.
        String imei = null;
        try {
            imei = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Also reached when getDeviceId itself returns null, not only after the exception.
        if (imei == null) {
            imei = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }

    public static String getMac(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null address is mapped to "" below, so the header value is never null.
        String mac = wifiManager.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * The distribution channel, from the manifest meta-data UMENG_CHANNEL; "" when none is set.
     */
    public static String getChannel(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The value goes through String.valueOf, so a channel that the manifest gives as a
            // number also comes back as text.
            if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getScreenHeight(Activity activity) {
        // Physical pixels of the activity's display metrics, not dp.
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
