/*
 * Click handler that lets the user pick one image from any app that offers content, for the
 * CaptureActivity it was given.
 */
package com.zenvira.activity.homeactivity;

import android.content.Intent;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    GalleryClickListener(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    final CaptureActivity activity;

    @Override
    public void onClick(View v) {
        // The picked image comes back to onActivityResult under request code 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }
}
