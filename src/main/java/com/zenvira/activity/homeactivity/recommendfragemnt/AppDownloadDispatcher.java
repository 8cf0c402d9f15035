/*
 * Fans a download status update out to the registered listeners. It delivers the update only to
 * listeners whose APK URL or package name matches it.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import com.zenvira.object.DownloadAppInfo;

import java.util.ArrayList;

public class AppDownloadDispatcher {
    ArrayList<AppDownloadListener2> listeners = new ArrayList<>();

    public void addListener(AppDownloadListener2 listener){
        listeners.add(listener);
    }

    public void dispatchAppInfo(DownloadAppInfo appInfo) {
        for (int i = 0; i < listeners.size(); i++) {
            // Either key is enough to match, and a listener that matches both still gets a single
            // call.
            if(listeners.get(i).getApkUrl().equals(appInfo.getApkUrl()) ||
                    listeners.get(i).getPackageName().equals(appInfo.getApkPackageName()))
                listeners.get(i).updateAppInfo(appInfo);
        }
    }
}
