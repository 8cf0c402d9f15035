/*
 * Click handler that runs the activity's initData again, so the update list is requested once
 * more.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class CheckUpdateClickListener implements View.OnClickListener {

    final UpdateApkAcitvity activity;

    CheckUpdateClickListener(UpdateApkAcitvity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.initData();
    }
}
