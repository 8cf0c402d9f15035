/*
 * Dialog button handler that restarts the download for the given observer and then closes the
 * activity's reloadDialog; the restart comes first, so the dialog stays open until that call
 * returns.
 */
package com.zenvira.activity;

import android.content.DialogInterface;

import com.zenvira.object.observer.Obersver;

class DownloadObserverListener implements DialogInterface.OnClickListener {

    final DownloadActivity activity;
    final Obersver obersver;

    DownloadObserverListener(DownloadActivity activity, Obersver obersver) {
        this.activity = activity;
        this.obersver = obersver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.restartDownload(obersver);
        activity.reloadDialog.dismiss();
    }
}
