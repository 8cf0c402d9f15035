/*
 * Dialog button handler that closes the activity's reloadDialog instead of the dialog passed in,
 * leaving the download untouched.
 */
package com.zenvira.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final DownloadActivity activity;

    DialogDismissListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reloadDialog.dismiss();
    }
}
