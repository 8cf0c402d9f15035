/*
 * Caches facts about the running device in static fields shared by the whole process: identifiers,
 * channel, app version, model name and screen size. init(Activity) fills them from DeviceHelper,
 * AppUtils, ViewUtils and Build.MODEL. Until it runs, the string getters return empty strings and
 * the int getters return 0. A later init call, or any setter, overwrites the shared values for
 * every reader.
 */
package com.zenvira.model;

import android.app.Activity;
import android.os.Build;

import com.zenvira.util2.AppUtils;
import com.zenvira.util2.DeviceHelper;
import com.zenvira.util2.ViewUtils;

public class DeviceInfo {
    /**
     * The empty-string defaults mean callers reading before init get an empty string, not null.
     */
    private static String imei = "";
    private static String mac = "";
    private static String channel = "";
    private static String version = "";
    private static String device = "";
    private static int versionCode;

    private static int screenWidth;
    private static int screenHeight;

    public static String getChannel() {
        return channel;
    }

    public static String getDevice() {
        return device;
    }

    public static String getImei() {
        return imei;
    }

    public static String getMac() {
        return mac;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static String getVersion() {
        return version;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    /**
     * Must run before the getters are relied on; it needs an Activity because each helper call is
     * given one, while the model name comes straight from Build.MODEL.
     */
    public static void init(Activity activity) {
        imei = DeviceHelper.getImei(activity);
        mac = DeviceHelper.getMac(activity);
        channel = DeviceHelper.getChannel(activity);
        version = DeviceHelper.getVersionName(activity);
        versionCode = AppUtils.getVersionCode(activity);
        device = Build.MODEL;
        // Height and width come from two different helpers, DeviceHelper and ViewUtils.
        screenHeight = DeviceHelper.getScreenHeight(activity);
        screenWidth = ViewUtils.getScreenWidth(activity);

        // 初始化设备信息
        setImei(imei);
        setMac(mac);
        setChannel(channel);
        setScreenHeight(screenHeight);
        setScreenWidth(screenWidth);


    }

    public static void setChannel(String channel) {
        DeviceInfo.channel = channel;
    }

    public static void setDevice(String device) {
        DeviceInfo.device = device;
    }

    public static void setImei(String imei) {
        DeviceInfo.imei = imei;
    }

    public static void setMac(String mac) {
        DeviceInfo.mac = mac;
    }

    public static void setScreenHeight(int screenHeight) {
        DeviceInfo.screenHeight = screenHeight;
    }

    public static void setScreenWidth(int screenWidth) {
        DeviceInfo.screenWidth = screenWidth;
    }

    public static void setVersion(String version) {
        DeviceInfo.version = version;
    }

    public static void setVersionCode(int versionCode) {
        DeviceInfo.versionCode = versionCode;
    }
}
