/*
 * Click handler that only dismisses the given dialog, so cancelling has no side effects on
 * downloads or settings beyond closing it.
 */
package com.zenvira.activity;

import android.view.View;

import com.zenvira.view.PopDailogView;

class DownloadDismissListener implements View.OnClickListener {

    final DownloadActivity activity;
    final PopDailogView dialog;

    DownloadDismissListener(DownloadActivity activity, PopDailogView dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
