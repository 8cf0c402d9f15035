/*
 * Opens UninstallActivity with a plain startActivity, so no result comes back to the update
 * activity.
 */
package com.zenvira.activity.settingactivity;

import android.content.Intent;
import android.view.View;

class UninstallClickListener implements View.OnClickListener {

    final UpdateApkAcitvity activity;

    UninstallClickListener(UpdateApkAcitvity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UninstallActivity.class);
        activity.startActivity(intent);
    }
}
