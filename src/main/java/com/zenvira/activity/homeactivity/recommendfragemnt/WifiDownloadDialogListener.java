/*
 * Dialog button handler that closes the handler's confirmDialog and stores "iswifi" under the
 * preference key that DownloadConfirmListener also writes, without starting a download.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.DialogInterface;

import com.zenvira.application.MkApplication;

class WifiDownloadDialogListener implements DialogInterface.OnClickListener{
    final BaseItemHandler handler;
    WifiDownloadDialogListener(BaseItemHandler baseItemHandler){
        handler= baseItemHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.confirmDialog.dismiss();
        MkApplication.getInstance().getPrefs().putString("underwifidownload","iswifi");
        MkApplication.getInstance().getPrefs().commit();
    }
}
