/*
 * Hides the update progress view on click, but only once the updater reports finished; earlier
 * clicks leave it visible.
 */
package com.zenvira.activity;

import android.view.View;

class SettingLayoutHideListener implements View.OnClickListener {

    final SettingNewActivity activity;

    SettingLayoutHideListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.updater.finished){
            activity.progressView.setVisibility(View.GONE);
        }
    }
}
