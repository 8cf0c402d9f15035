/*
 * Sends download and install analytics events through MobclickAgent, each with a small string map
 * of attributes. The download methods read the APK name and package name from an Obersver and
 * report each occurrence under two event ids. The remaining methods send one event with a single
 * attribute.
 */
package com.zenvira.util;

import android.content.Context;

import com.zenvira.model.DeviceInfo;
import com.zenvira.object.observer.Obersver;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengEventTracker {

    public static void trackDownloadStart(Context context, Obersver obersver) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Apk_name", obersver.getApkName());
        map.put("Apk_packageName", obersver.getApkPackageName());
        // The same map is sent twice, under "downloads" and "downloadsapp", so both counters see
        // every start.
        MobclickAgent.onEvent(context, "downloads", map);
        MobclickAgent.onEvent(context, "downloadsapp", map);
    }

    public static void trackDownloaded(Context context, Obersver obersver) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Apk_name", obersver.getApkName());
        map.put("Apk_packageName", obersver.getApkPackageName());
        MobclickAgent.onEvent(context, "downloaded", map);
        MobclickAgent.onEvent(context, "downloadedapp", map);
    }

    public static void trackInstall(Context context, String packageName){
        HashMap<String, String> map = new HashMap<>();
        map.put("Apk_packageName", packageName);
        MobclickAgent.onEvent(context, "installapk", map);
    }

    public static void trackDeleteApkPackage(Context context,String packagename){
        HashMap<String,String> map = new HashMap<>();
        map.put("Apk_packageName",packagename);
        MobclickAgent.onEvent(context,"deleteapk",map);
    }

    /**
     * Carries device info from DeviceInfo instead of a package name, under the same "deleteapk" id
     * as trackDeleteApkPackage.
     */
    public static void trackDeleteApk(Context context){
        HashMap<String,String> map = new HashMap<>();
        map.put("Device_Info", DeviceInfo.getDevice());
        MobclickAgent.onEvent(context,"deleteapk",map);
    }

    /**
     * Area and network values are also sent under the "deleteapk" event id and differ only in
     * their attribute key.
     */
    public static void trackDeviceArea(Context context,String value){
        HashMap<String,String> map = new HashMap<>();
        map.put("Device_Area",value);
        MobclickAgent.onEvent(context,"deleteapk",map);
    }



    public static void trackDeviceNet(Context context,String net) {
        HashMap<String,String> map = new HashMap<>();
        map.put("Device_Net",net);
        MobclickAgent.onEvent(context,"deleteapk",map);
    }



}
