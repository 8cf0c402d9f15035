/*
 * Camera preview listener that reacts only to camera errors by calling showCameraError on its
 * ScanController. The sizing, start, stop and close callbacks do nothing.
 */
package com.zenvira.util;

class ScannerLifecycleListener implements com.journeyapps.barcodescanner.CameraPreview.StateListener {
    final ScanController owner;

    ScannerLifecycleListener(ScanController owner) {
        this.owner = owner;
    }

    @Override
    public void previewSized() {
    }

    @Override
    public void previewStarted() {
    }

    @Override
    public void previewStopped() {
    }

    @Override
    public void cameraError(Exception error) {
        this.owner.showCameraError();
    }

    @Override
    public void cameraClosed() {
    }
}
