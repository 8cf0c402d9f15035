/*
 * Handles the update-info response for UpdateManager's "BAS" path. When the returned status is
 * "0", it copies the description, APK URL and status into the manager, then on Wi-Fi starts the
 * download at once. With neither Wi-Fi nor mobile data it calls isUpdatingListener(false). On
 * mobile data alone, for any other status, or on a request error, nothing further happens.
 */
package com.zenvira.util;

import com.android.volley.VolleyError;
import com.zenvira.model.UpdateInfo;
import com.zenvira.request.JsonListener;

class UpdateInfoCallback extends JsonListener<UpdateInfo> {
    final UpdateManager updateManager;

    UpdateInfoCallback(UpdateManager updateManager, Class<UpdateInfo> tClass) {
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

            //wifi 状态下直接开始下载
            if (updateManager.networkHelper.isWifiConnected()) {
                updateManager.checkForUpdate();
            }else
                if (!updateManager.networkHelper.isMobileConnected()) {
                updateManager.updateListener.isUpdatingListener(false);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
