/*
 * Click handler that calls the download activity's closeActivity, so leaving goes through that
 * method rather than a bare finish.
 */
package com.zenvira.activity;

import android.view.View;

class DownloadRetryListener implements View.OnClickListener {

    final DownloadActivity activity;

    DownloadRetryListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
