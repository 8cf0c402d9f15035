/*
 * Decodes the QR code in the image at the capture activity's scanned path. On failure it posts a
 * toast saying the image code was not recognised. On success it corrects the text's charset and
 * passes it to the activity's handleQrContent. As a Runnable, it can do the decoding off the UI
 * thread.
 */
package com.zenvira.activity.homeactivity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

class DecodeResultRunnable implements Runnable {

    final CaptureActivity activity;

    DecodeResultRunnable(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void run() {
        com.google.zxing.Result result = activity.scanRecords.decodeImage(activity.scannedPath);
        if (result == null) {
            // A Toast needs a Looper, so it is shown on the main thread, which has one.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity.getApplicationContext(),
                            "未能识别图片二维码", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        } else {
            Log.i("123result", result.toString());
            // handleQrContent only receives the string returned by fixCharset, never the raw
            // decoded text.
            String recode = activity.scanRecords.fixCharset(result.toString());
            activity.handleQrContent(recode);
        }

    }
}
