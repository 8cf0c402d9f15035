/*
 * Click handler for an app card's button: if the package is not installed, it installs the APK
 * from the app's stored file path. Otherwise it launches the app through the helper that created
 * the listener.
 */
package com.zenvira.activity.homeactivity.search;

import android.view.View;

import com.zenvira.model.AppInfo;
import com.zenvira.util.ApkInstaller;
import com.zenvira.util.InstalledAppManager;

class AppInstallClickListener implements View.OnClickListener{
    final SearchAppsHelper controller;
    final AppInfo appInfo;
    AppInstallClickListener(SearchAppsHelper controller, AppInfo appInfo){
        this.controller = controller;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        if (!InstalledAppManager.containsApp(appInfo.getPackageName())) {
            new ApkInstaller(v.getContext()).installApkFromPath(appInfo.getFilepath());
        } else {
            controller.launchApp(v.getContext(), appInfo.getPackageName());
        }

    }
}
