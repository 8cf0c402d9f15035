/*
 * Click handler for the dialog's cancel button that hides exitLayout, leaving the rows and totals
 * unchanged.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class UpdateCancelDialogListener implements View.OnClickListener {
    final UpdateApkAcitvity activity;

    UpdateCancelDialogListener(UpdateApkAcitvity updateApkAcitvity) {
        this.activity = updateApkAcitvity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.exitLayout.setVisibility(View.GONE);
    }
}
