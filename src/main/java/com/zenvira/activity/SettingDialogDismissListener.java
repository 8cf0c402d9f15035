/*
 * Click handler that closes the settings screen's update popup without changing updateRequested or
 * starting any download.
 */
package com.zenvira.activity;

import android.view.View;

class SettingDialogDismissListener implements View.OnClickListener {

    final SettingNewActivity activity;

    SettingDialogDismissListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updatePopup.dismiss();
    }
}
