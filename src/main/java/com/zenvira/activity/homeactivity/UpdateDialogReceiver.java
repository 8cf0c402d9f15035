/*
 * Broadcast receiver that builds an UpDateDialog for the home activity on every intent it
 * receives, without reading the intent.
 */
package com.zenvira.activity.homeactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvira.view.UpDateDialog;

class UpdateDialogReceiver extends BroadcastReceiver {
    UpdateDialogReceiver(BaseHomeActivity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }

    final BaseHomeActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {

        new UpDateDialog(activity);
    }
}
