/*
 * Click handler on the parent group of the download icon, which widens the area that opens
 * DownloadActivity.
 */
package com.zenvira.activity.homeactivity.helper;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.DownloadActivity;

class DownloadParentClickListener implements View.OnClickListener {
    final DownloadEntry entry;

    DownloadParentClickListener(DownloadEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // Started from entry.context, like the listeners on the icon, count text and background
        // image.
        Intent intent = new Intent(entry.context, DownloadActivity.class);
        entry.context.startActivity(intent);
    }
}
