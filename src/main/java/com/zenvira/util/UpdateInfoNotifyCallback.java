/*
 * Handles the update-info response for every flag other than "BAS". It differs from
 * UpdateInfoCallback in two ways. First, the listener gets isUpdateListener with the
 * isLatestVersion result. Second, any connection other than Wi-Fi, mobile data included, calls
 * isUpdatingListener(false) instead of downloading.
 */
package com.zenvira.util;

import com.android.volley.VolleyError;
import com.zenvira.model.UpdateInfo;
import com.zenvira.request.JsonListener;

class UpdateInfoNotifyCallback extends JsonListener<UpdateInfo> {
    final UpdateManager updateManager;

    UpdateInfoNotifyCallback(UpdateManager updateManager, Class<UpdateInfo> tClass) {
        super(tClass);
        this.updateManager = updateManager;
    }

    @Override
    public void onSuccess(UpdateInfo response) {
        UpdateInfo.marketUpdate marketUpdate = response.getData();
        if (marketUpdate.getStatus().equals("0")) {

            updateManager.updateDescription = marketUpdate.getDescription();
            updateManager.apkUrl = marketUpdate.getApkUrl();
            updateManager.status = marketUpdate.getStatus();
            // status was just checked to be "0", so isLatestVersion always yields true here.
            updateManager.updateListener.isUpdateListener(updateManager.isLatestVersion(updateManager.status));

            //wifi 状态下直接开始下载
            if (updateManager.networkHelper.isWifiConnected()) {
                updateManager.checkForUpdate();
            } else {
                updateManager.updateListener.isUpdatingListener(false);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
