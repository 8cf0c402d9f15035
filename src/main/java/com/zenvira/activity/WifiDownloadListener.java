/*
 * Dialog button handler that closes the activity's wifi dialog and saves "iswifi" under
 * "underwifidownload", the key that BorthDownloadListener sets to "isborth"; no download is
 * started here.
 */
package com.zenvira.activity;

import android.content.DialogInterface;

import com.zenvira.application.MkApplication;

class WifiDownloadListener implements DialogInterface.OnClickListener {

    final DownloadActivity activity;

    WifiDownloadListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.wifiDialog.dismiss();
        MkApplication.getInstance().getConfig().putString("underwifidownload","iswifi");
        MkApplication.getInstance().getConfig().commit();

    }
}
