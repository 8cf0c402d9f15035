package com.zenvira.util;

import java.util.List;

class ScannerCallback implements com.journeyapps.barcodescanner.a_2 {
    final ScanController owner;

    ScannerCallback(ScanController owner) {
        this.owner = owner;
    }

    /**
     * The result is handed to the owner through its handler 150 ms later rather than inside this
     * callback.
     */
    @Override
    public void a(com.journeyapps.barcodescanner.b_2 rawResult) {
        this.owner.barcodeView.a();
        this.owner.beepManager.b();
        this.owner.handler.postDelayed(new ResultRunnable(this, rawResult), 150L);
    }

    @Override
    public void a(List<com.google.b.o> resultPoints) {
    }
}
