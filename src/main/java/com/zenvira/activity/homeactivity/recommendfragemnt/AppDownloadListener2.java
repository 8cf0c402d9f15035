/*
 * Lets a receiver be matched by APK URL or by package name, and then be handed the updated info.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import com.zenvira.object.DownloadAppInfo;

public interface AppDownloadListener2 {
    String getPackageName();
    String getApkUrl();
    void updateAppInfo(DownloadAppInfo info);
}
