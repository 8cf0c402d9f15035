/*
 * Dialog click listener that calls finishScan on the owning ScanController for any button,
 * whatever index was pressed.
 */
package com.zenvira.util;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final ScanController owner;

    FinishOnClickListener(ScanController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.finishScan();
    }
}
