/*
 * Torch toggle for the scanner. flashEnabled records the current state, and each click flips it
 * and turns the torch on or off to match.
 */
package com.zenvira.activity.homeactivity;

import android.view.View;

class ToggleLightClickListener implements View.OnClickListener {
    ToggleLightClickListener(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    final CaptureActivity activity;

    @Override
    public void onClick(View v) {
        if (activity.flashEnabled) {
            activity.flashEnabled = false;
            activity.scannerView.setTorchOff();
        } else {
            activity.flashEnabled = true;
            activity.scannerView.setTorchOn();
        }
    }
}
