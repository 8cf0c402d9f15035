/*
 * Click handler for the blank area around the confirmation box that hides exitLayout without
 * starting any downloads.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class UpdateHideDialogListener implements View.OnClickListener {
    final UpdateApkAcitvity activity;

    UpdateHideDialogListener(UpdateApkAcitvity updateApkAcitvity) {
        this.activity = updateApkAcitvity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.exitLayout.setVisibility(View.GONE);
    }
}
