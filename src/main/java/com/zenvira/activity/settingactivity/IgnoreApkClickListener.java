/*
 * Opens IngoreApkActivity from the update screen with request code 0, so a result comes back to
 * the update activity when that screen closes.
 */
package com.zenvira.activity.settingactivity;

import android.content.Intent;
import android.view.View;

class IgnoreApkClickListener implements View.OnClickListener {

    final UpdateApkAcitvity activity;

    IgnoreApkClickListener(UpdateApkAcitvity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, IngoreApkActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
