/*
 * Runnable that logs an inactivity message under ScanController.TAG and then calls finishScan on
 * its owner when run.
 */
package com.zenvira.util;

import android.util.Log;

class InactivityRunnable implements Runnable {
    final ScanController owner;

    InactivityRunnable(ScanController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.d(ScanController.TAG, "Finishing due to inactivity");
        this.owner.finishScan();
    }
}
