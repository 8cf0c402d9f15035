/*
 * Click handler that hands the click to the capture activity's own back handling, so a view
 * behaves like the back key.
 */
package com.zenvira.activity.homeactivity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    BackClickListener(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
