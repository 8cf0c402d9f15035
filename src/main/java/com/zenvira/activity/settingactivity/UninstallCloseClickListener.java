/*
 * Click handler that closes its UninstallActivity by calling finish when the bound view is tapped.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class UninstallCloseClickListener implements View.OnClickListener {
    final UninstallActivity activity;

    UninstallCloseClickListener(UninstallActivity uninstallActivity) {
        this.activity = uninstallActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
