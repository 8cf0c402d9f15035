/*
 * Click handler that hides the activity's exitLayout overlay by setting it to GONE, leaving the
 * app list and selection untouched.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class AllApksCancelDialogListener implements View.OnClickListener {
    final AllApksActivity activity;

    AllApksCancelDialogListener(AllApksActivity allApksActivity) {
        this.activity = allApksActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.exitLayout.setVisibility(View.GONE);
    }
}
