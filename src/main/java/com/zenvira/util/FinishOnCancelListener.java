/*
 * Dialog cancel listener that ends the owning ScanController's scan by calling finishScan whenever
 * the dialog is cancelled.
 */
package com.zenvira.util;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final ScanController owner;

    FinishOnCancelListener(ScanController owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.owner.finishScan();
    }
}
