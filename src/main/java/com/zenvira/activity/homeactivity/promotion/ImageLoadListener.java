/*
 * Universal Image Loader listener that puts one loaded bitmap into a ZoomImageView of
 * PromotionImageShower. On failure it asks the shower to show its network error view.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.graphics.Bitmap;
import android.view.View;

import com.zenvira.view.ZoomImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

    final ZoomImageView imageView;
    final PromotionImageShower shower;

    ImageLoadListener(PromotionImageShower promotionImageShower, ZoomImageView zoomImageView) {
        this.shower = promotionImageShower;
        this.imageView = zoomImageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Every failure reason leads to the same network error view for the whole screen, not just
        // this page.
        shower.showNetworkError();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // With a null view the bitmap is dropped. Started and cancelled events are ignored.
        if (imageView != null)
            imageView.setImage(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
