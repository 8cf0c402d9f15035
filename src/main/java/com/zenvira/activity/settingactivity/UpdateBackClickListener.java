/*
 * Click handler for the title's left tab that closes UpdateApkAcitvity by calling finish.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class UpdateBackClickListener implements View.OnClickListener {
    final UpdateApkAcitvity activity;

    UpdateBackClickListener(UpdateApkAcitvity updateApkAcitvity) {
        this.activity = updateApkAcitvity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
