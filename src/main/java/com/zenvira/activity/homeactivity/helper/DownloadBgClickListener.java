/*
 * Click handler on the download badge's background image; it opens DownloadActivity.
 */
package com.zenvira.activity.homeactivity.helper;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.DownloadActivity;

class DownloadBgClickListener implements View.OnClickListener {
    final DownloadEntry entry;

    DownloadBgClickListener(DownloadEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // entry.context is the Context the DownloadEntry was built with; a non-activity context
        // would need FLAG_ACTIVITY_NEW_TASK here.
        Intent intent = new Intent(entry.context, DownloadActivity.class);
        entry.context.startActivity(intent);
    }
}
