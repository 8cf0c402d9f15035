/*
 * Opens the activity's clean dialog for the current completed-downloads list when the clean button
 * is clicked.
 */
package com.zenvira.activity;

import android.view.View;

class CleanCacheListener implements View.OnClickListener {

    final DownloadActivity activity;

    CleanCacheListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCleanDialog(activity.completedList);
    }
}
