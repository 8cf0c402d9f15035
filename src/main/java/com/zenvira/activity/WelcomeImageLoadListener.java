/*
 * Image-loader callback for the splash image. On a successful load it puts the bitmap into the
 * activity's welcome view and resizes that view to fill its parent in both directions; failed
 * loads fall through to the default no-op handlers.
 */
package com.zenvira.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class WelcomeImageLoadListener extends SimpleImageLoadingListener {

    final WelcomeActivity activity;

    WelcomeImageLoadListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        activity.welcomeImage.setImageBitmap(loadedImage);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.welcomeImage.setLayoutParams(params);
    }
}
