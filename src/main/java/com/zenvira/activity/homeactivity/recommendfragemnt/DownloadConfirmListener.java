/*
 * Dialog button handler that stores the user's download choice in preferences and then starts the
 * download for the item it was built with.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.DialogInterface;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final BaseItemHandler handler;
    final OneItem item;

    DownloadConfirmListener(BaseItemHandler baseItemHandler, OneItem oneItem) {
        this.handler = baseItemHandler;
        this.item = oneItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the same key that WifiDownloadDialogListener writes, so whichever button was
        // pressed last decides the stored value.
        MkApplication.getInstance().getPrefs().putString("underwifidownload", "isborth");
        MkApplication.getInstance().getPrefs().commit();
        handler.startDownloadService(item);
    }
}
