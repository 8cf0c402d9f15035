/*
 * Receives decoded barcodes from the camera view. It pauses the view, plays the beep and
 * vibration, then posts a ResultRunnable that hands the result to ScanController after 150 ms.
 */
package com.zenvira.util;

import java.util.List;

class ScannerCallback implements com.journeyapps.barcodescanner.BarcodeCallback {
    final ScanController owner;

    ScannerCallback(ScanController owner) {
        this.owner = owner;
    }

    @Override
    public void barcodeResult(com.journeyapps.barcodescanner.BarcodeResult rawResult) {
        this.owner.barcodeView.pause();
        this.owner.beepManager.playBeepSoundAndVibrate();
        this.owner.handler.postDelayed(new ResultRunnable(this, rawResult), 150L);
    }

    @Override
    public void possibleResultPoints(List<com.google.zxing.ResultPoint> resultPoints) {
    }
}
