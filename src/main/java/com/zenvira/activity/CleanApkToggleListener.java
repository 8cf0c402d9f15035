/*
 * Toggles the "cleanapk" setting from the dialog's checkbox: it reads the current checked state
 * first, stores and commits the opposite value, then sets the box to match, keeping the stored
 * flag and the box in step.
 */
package com.zenvira.activity;

import android.view.View;

import com.zenvira.application.MkApplication;
import com.zenvira.view.PopDailogView;

class CleanApkToggleListener implements View.OnClickListener {

    final DownloadActivity activity;
    final PopDailogView dialog;

    CleanApkToggleListener(DownloadActivity activity, PopDailogView dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Example: a checked box stores false and becomes unchecked.
        if (dialog.getBox().isChecked()) {
            MkApplication.getInstance().getConfig().putBoolean("cleanapk", false);
            MkApplication.getInstance().getConfig().commit();
            dialog.getBox().setChecked(false);
        } else {
            MkApplication.getInstance().getConfig().putBoolean("cleanapk", true);
            MkApplication.getInstance().getConfig().commit();
            dialog.getBox().setChecked(true);
        }
    }
}
