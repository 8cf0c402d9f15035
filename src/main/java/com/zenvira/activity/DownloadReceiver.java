/*
 * Broadcast receiver that keeps a reference to the download activity; its onReceive takes no
 * action on any intent it receives.
 */
package com.zenvira.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {

    final DownloadActivity activity;

    DownloadReceiver(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
