/*
 * Click handler that finishes the download activity, returning to whatever screen is below it in
 * the back stack.
 */
package com.zenvira.activity;

import android.view.View;

class DownloadFinishListener implements View.OnClickListener {

    final DownloadActivity activity;

    DownloadFinishListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
