/*
 * Stores the entries of a returned AppInfocollection as InstalledAppManager's shared server list,
 * rebuilds the package-keyed map in place, and then asks for the update notification. When the
 * data list is null, the previous list and map stay as they were and no notification is attempted.
 */
package com.zenvira.util;

import android.content.Context;

import com.zenvira.model.AppInfocollection;
import com.zenvira.request.ToastRequest;

final class AppInfoCollectionCallback extends ToastRequest<AppInfocollection> {
    AppInfoCollectionCallback(Class<AppInfocollection> clazz, Context context) {
        super(clazz, context);
    }


    @Override
    public void onSuccess(AppInfocollection appInfocollection) {
        if(appInfocollection.getData()!=null){
            InstalledAppManager.installedAppInfos = appInfocollection.getData();
            InstalledAppManager.appInfosMap.clear();
            InstalledAppManager.appInfosMap.putAll(InstalledAppManager.toAppInfosMap(InstalledAppManager.installedAppInfos));

            //如果有更新则通知
            InstalledAppManager.notifyThirdPartyUpdates(InstalledAppManager.appInfosMap);

        }
    }
}
