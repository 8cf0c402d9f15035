/*
 * Runs a barcode scan for its Activity: the owner calls initializeFromIntent once, then resume and
 * pause with its own lifecycle, decode to arm one scan, and saveInstanceState and destroy when
 * those lifecycle steps come. Camera state changes reach the controller through
 * ScannerLifecycleListener, decodes through ScannerCallback, inactivity through InactivityRunnable
 * and the error dialog's choices through its two listeners, all given this controller.
 * handleResult fills resultIntent before telling the listener, so the listener can already read
 * it. The orientation lock survives a restart through the saved Bundle.
 */
package com.zenvira.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.google.zxing.client.android.BeepManager;
import com.google.zxing.client.android.InactivityTimer;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.zenvira.activity.callback.ScanResultListener;

/**
 * Drives the camera scan of a CaptureActivity, in the manner of zxing-android-embedded's
 * CaptureManager: one decode at a time, beep on a result, finish after inactivity, a dialog on
 * camera errors. A result goes into resultIntent and the listener is told; the screen stays open.
 */
public class ScanController {
    static final String TAG = ScanController.class.getSimpleName();
    /**
     * Bundle key under which the chosen orientation is saved and restored.
     */
    private static final String SAVED_ORIENTATION_LOCK = "SAVED_ORIENTATION_LOCK";
    /**
     * The Activity's permission result comes back under this request code.
     */
    private static final int CAMERA_PERMISSION_REQ_CODE = 250;

    private final Activity activity;
    /**
     * These three are package-private, so the helper classes in this package can reach them.
     */
    final CompoundBarcodeView barcodeView;
    final BeepManager beepManager;
    /**
     * Handler() binds to the looper of the thread that builds the controller, so build it on the
     * main thread.
     */
    final Handler handler;
    private final InactivityTimer inactivityTimer;
    private final ScanResultListener listener;
    /**
     * -1 means no orientation chosen yet; otherwise it holds an ActivityInfo SCREEN_ORIENTATION
     * value.
     */
    private int orientationLock = -1;
    /**
     * Keeps resume from asking again on every return after the user has refused.
     */
    private boolean askedPermission = false;
    /**
     * Set by destroy so that later callbacks show no dialog.
     */
    private boolean destroyed = false;

    /**
     * null until the first result; each new result replaces it.
     */
    public Intent resultIntent;

    public ScanController(Activity activity, CompoundBarcodeView barcodeView, ScanResultListener listener) {
        this.activity = activity;
        this.barcodeView = barcodeView;
        this.listener = listener;
        // Registered here so camera state changes reach this controller from the first resume on.
        barcodeView.getBarcodeView().addStateListener(new ScannerLifecycleListener(this));
        handler = new Handler();
        inactivityTimer = new InactivityTimer(activity, new InactivityRunnable(this));
        beepManager = new BeepManager(activity);
    }

    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
        // Keeps the display awake while the camera is scanning.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (savedInstanceState != null) {
            // Restored before lockOrientation runs, so a restart keeps the first orientation
            // instead of taking the current one.
            orientationLock = savedInstanceState.getInt(SAVED_ORIENTATION_LOCK, -1);
        }
        if (intent != null) {
            // Missing extra means true: the orientation is locked unless the intent asks
            // otherwise.
            if (intent.getBooleanExtra(Intents.Scan.ORIENTATION_LOCKED, true)) {
                lockOrientation();
            }
            // Only an intent with the scan action hands its scan settings to the barcode view.
            if (Intents.Scan.ACTION.equals(intent.getAction())) {
                barcodeView.initializeFromIntent(intent);
            }
            // Missing extra means true, so the beep stays on.
            if (!intent.getBooleanExtra(Intents.Scan.BEEP_ENABLED, true)) {
                beepManager.setBeepEnabled(false);
            }
        }
    }

    /** Keeps the screen in the orientation it has now (or had before a restart). */
    private void lockOrientation() {
        if (orientationLock == -1) {
            // A device held sideways reports ORIENTATION_LANDSCAPE and locks to landscape; any
            // other value, portrait or undefined, locks to portrait.
            orientationLock = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        activity.setRequestedOrientation(orientationLock);
    }

    public void decode() {
        // decodeSingle delivers one result and stops, so call decode again for the next scan.
        barcodeView.decodeSingle(new ScannerCallback(this));
    }

    /**
     * Starts the camera, first asking once for the camera permission where it is not granted;
     * the permission dialog pauses and resumes the screen, which comes back here.
     */
    public void resume() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else if (!askedPermission) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQ_CODE);
            askedPermission = true;
        }
        // The timer starts even while the permission is pending, so a screen left waiting still
        // reaches the inactivity runnable.
        inactivityTimer.start();
    }

    public void pause() {
        inactivityTimer.cancel();
        // Pauses the camera and waits for that to finish before returning.
        barcodeView.pauseAndWait();
    }

    public void destroy() {
        destroyed = true;
        inactivityTimer.cancel();
        // A null token removes every pending post and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Call from the owner's onSaveInstanceState so initializeFromIntent can restore the lock.
     */
    public void saveInstanceState(Bundle outState) {
        outState.putInt(SAVED_ORIENTATION_LOCK, orientationLock);
    }

    void handleResult(BarcodeResult rawResult) {
        Intent intent = new Intent(Intents.Scan.ACTION);
        // The text, the format name and, only when present and non-empty, the raw bytes go into
        // the result.
        intent.putExtra(Intents.Scan.RESULT, rawResult.toString());
        intent.putExtra(Intents.Scan.RESULT_FORMAT, rawResult.getBarcodeFormat().toString());
        byte[] rawBytes = rawResult.getRawBytes();
        if (rawBytes != null && rawBytes.length > 0) {
            intent.putExtra(Intents.Scan.RESULT_BYTES, rawBytes);
        }
        resultIntent = intent;
        // Called after resultIntent is set, so the listener can read it.
        listener.onScanResult();
    }

    void showCameraError() {
        // Showing a dialog on a finishing or destroyed Activity would fail, so nothing is shown
        // then.
        if (activity.isFinishing() || destroyed) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(com.google.zxing.client.android.R.string.zxing_app_name));
        builder.setMessage(activity.getString(com.google.zxing.client.android.R.string.zxing_msg_camera_framework_bug));
        // The OK button and cancelling each get a listener that holds this controller.
        builder.setPositiveButton(com.google.zxing.client.android.R.string.zxing_button_ok, new FinishOnClickListener(this));
        builder.setOnCancelListener(new FinishOnCancelListener(this));
        builder.show();
    }

    void finishScan() {
        // Package-private, so the helper listeners in this package can close the screen.
        activity.finish();
    }
}
