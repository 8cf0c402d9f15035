/*
 * Runnable that carries one scan result and, when run, passes it to handleResult on the
 * ScanController reached through its ScannerCallback owner.
 */
package com.zenvira.util;

class ResultRunnable implements Runnable {
    final ScannerCallback owner;
    final com.journeyapps.barcodescanner.BarcodeResult result;

    ResultRunnable(ScannerCallback owner, com.journeyapps.barcodescanner.BarcodeResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        this.owner.owner.handleResult(this.result);
    }
}
