/*
 * Click handler that finishes the settings activity, returning to the screen beneath it.
 */
package com.zenvira.activity;

import android.view.View;

class SettingFinishListener implements View.OnClickListener {

    final SettingNewActivity activity;

    SettingFinishListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
