package com.zenvira.util;

class ScannerLifecycleListener implements com.journeyapps.barcodescanner.k {
    final ScanController owner;

    ScannerLifecycleListener(ScanController owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    /**
     * Only the exception callback reacts, by showing the owner's camera error.
     */
    @Override
    public void a(Exception error) {
        this.owner.showCameraError();
    }
}
