package com.zenvira.activity.homeactivity;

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
        // Decodes the image at scannedPath; null means no code was found.
        com.google.zxing.Result result = activity.scanRecords.decodeImage(activity.scannedPath);
        if (result == null) {
            // A Toast needs a Looper on this thread. Looper.prepare throws if the thread already
            // has one, so this must run on a thread without its own.
            Looper.prepare();
            Toast.makeText(activity.getApplicationContext(),
                    "未能识别图片二维码", Toast.LENGTH_SHORT)
                    .show();
            // Blocks this thread until its looper quits.
            Looper.loop();
        } else {
            Log.i("123result", result.toString());
            String recode = activity.scanRecords.fixCharset(result.toString());
            activity.handleQrContent(recode);
        }

    }
}
