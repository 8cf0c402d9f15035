/*
 * Receives update info for AppUpdateChecker; only a status of "0" counts as an available update,
 * and then the description and download URL are copied onto the checker before its listener is
 * told.
 */
package com.zenvira.util;

import android.content.Context;

import com.zenvira.model.UpdateInfo;
import com.zenvira.request.ToastRequest;

class UpdateCallback extends ToastRequest<UpdateInfo> {

    final AppUpdateChecker checker;
    UpdateCallback(AppUpdateChecker update, Class entityClass, Context context) {
        super(entityClass, context);
        checker=update;
    }

    @Override
    public void onSuccess(UpdateInfo t) {
        UpdateInfo.marketUpdate s = t.getData();
        if (s.getStatus().equals("0")) {
            checker.description = s.getDescription();
            checker.apkUrl = s.getApkUrl();
            // apkUrl is already set when the listener fires, so a download started from the
            // listener has its URL.
            checker.updateListener.isUpdateListener(true);
        }
    }
}
