/*
 * Dialog button handler that starts the recommended download and records the choice by storing
 * "isborth" under the "underwifidownload" config key, the same key WifiDownloadListener sets to
 * "iswifi".
 */
package com.zenvira.activity;

import android.content.DialogInterface;

import com.zenvira.application.MkApplication;
import com.zenvira.model.RecommendInfo;

class BorthDownloadListener implements DialogInterface.OnClickListener {

    final DownloadActivity activity;
    final RecommendInfo recommendInfo;

    BorthDownloadListener(DownloadActivity activity, RecommendInfo recommendInfo) {
        this.activity = activity;
        this.recommendInfo = recommendInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startRecommendDownload(recommendInfo);
        // The commit is needed to persist the value written by putString.
        MkApplication.getInstance().getConfig().putString("underwifidownload", "isborth");
        MkApplication.getInstance().getConfig().commit();
    }
}
