/*
 * Click handler that hides the activity's exitLayout overlay by setting it to GONE; no list or
 * selection state changes.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class AllApksHideDialogListener implements View.OnClickListener {
    final AllApksActivity activity;

    AllApksHideDialogListener(AllApksActivity allApksActivity) {
        this.activity = allApksActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.exitLayout.setVisibility(View.GONE);
    }
}
