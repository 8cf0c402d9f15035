/*
 * Handles the server's list of apps that have updates. When the parsed collection has data, it
 * restores the activity's view, puts the new data in place of the installedApps list and the
 * shared InstalledAppManager list, and shows the rows. Null data leaves the screen unchanged.
 * Network failures show the activity's error view instead of a toast.
 */
package com.zenvira.activity.settingactivity;

import android.content.Context;

import com.zenvira.model.AppInfocollection;
import com.zenvira.model.AppInfos;
import com.zenvira.request.ToastRequest;
import com.zenvira.util.InstalledAppManager;

import java.util.ArrayList;

class AppInfoCallback extends ToastRequest<AppInfocollection> {


    final UpdateApkAcitvity activity;
    AppInfoCallback(UpdateApkAcitvity activity,Class clazz,Context context){
        super(clazz,context);
        this.activity = activity;
    }



    @Override
    public void onParsed(AppInfocollection updateapps) {
        if (updateapps.getData() != null) {
            activity.restoreView();
            activity.installedApps.clear();
            ArrayList<AppInfos> appInfoses = updateapps.getData();
            activity.installedApps = appInfoses;
            InstalledAppManager.getAppInfosList().clear();
            InstalledAppManager.setAppInfos(activity.installedApps);
            activity.showApps(activity.installedApps);
        }
    }


    @Override
    protected void showNoNetworkToast() {
        activity.showNetworkError();
    }
}
