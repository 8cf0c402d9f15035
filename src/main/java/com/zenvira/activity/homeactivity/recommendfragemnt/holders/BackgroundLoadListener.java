/*
 * Image-loading callback that turns a finished bitmap into the background of a
 * TitleBackgroundHolder's backgroundView. The start, failure and cancel callbacks are empty, so a
 * failed or cancelled load leaves the background as it was.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BackgroundLoadListener implements ImageLoadingListener {
    final TitleBackgroundHolder holder;

    BackgroundLoadListener(TitleBackgroundHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The bitmap is wrapped in a Drawable because setBackground takes a Drawable, not a
        // Bitmap.
        Drawable d = new BitmapDrawable(bitmap);
        holder.backgroundView.setBackground(d);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
