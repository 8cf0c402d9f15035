/*
 * Click handler that sets the activity result to 0, which Android defines as RESULT_CANCELED, and
 * then finishes the activity to return to its caller.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class IgnoreApkCancelClickListener implements View.OnClickListener {
    final IngoreApkActivity activity;

    IgnoreApkCancelClickListener(IngoreApkActivity ingoreApkActivity) {
        this.activity = ingoreApkActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.setResult(0);
        this.activity.finish();
    }
}
