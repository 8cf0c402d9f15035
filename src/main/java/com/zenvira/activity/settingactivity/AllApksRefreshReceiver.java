/*
 * Broadcast receiver that answers every intent it is registered for by calling the activity's
 * loadApps, without reading the intent's action or extras.
 */
package com.zenvira.activity.settingactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AllApksRefreshReceiver extends BroadcastReceiver {
    final AllApksActivity activity;

    AllApksRefreshReceiver(AllApksActivity allApksActivity) {
        this.activity = allApksActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        this.activity.loadApps();
    }
}
