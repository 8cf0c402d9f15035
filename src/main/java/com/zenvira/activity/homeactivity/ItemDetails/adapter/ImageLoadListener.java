/*
 * Receives a loaded bitmap for one row and sizes that row's image view by the image's aspect ratio
 * before showing it. The height comes from the layout or from the adapter's fixed height, and the
 * width is derived from that height.
 */
package com.zenvira.activity.homeactivity.ItemDetails.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import logging.Logger;

class ImageLoadListener extends SimpleImageLoadingListener {
    final ImageAdapter adapter;
    final int position;
    final ImageViewHolder holder;

    ImageLoadListener(ImageAdapter adapter, int position, ImageViewHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // A row that was rebound to another image while this one loaded keeps the newer one.
        if (holder.getAdapterPosition() != position)
            return;
        Logger.log("PicAdapter", "onBindViewHolder pos=" + position);
        // Width over height; a value above 1 means a landscape image.
        float scale = (float) loadedImage.getWidth() / loadedImage.getHeight();
        Logger.log("PicAdapter", "scale =" + scale + " load width = " + loadedImage.getWidth() + " height = " + loadedImage.getHeight());
        int width = holder.imageView.getMeasuredWidth();
        int height = holder.imageView.getLayoutParams().height;
        // A fixed height of zero keeps the layout's own height.
        if (adapter.fixedHeight != 0)
            height = adapter.fixedHeight;
        Logger.log("PicAdapter", "image width = " + width + " height = " + height);
        // Portrait and square images get a width of 0.6 times the height, while wider ones keep
        // their ratio. With height 400, scale 0.75 gives width 240 and scale 1.5 gives width 600.
        width = (int) (0.6f * height);
        if (scale > 1) {
            width = (int) (scale * height);
        }
        // The cast requires the image view's parent to be a LinearLayout, and the params object is
        // changed in place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.height = height;
        params.width = width;
        Logger.log("PicAdapter", "layoutParams  height = " + params.height + " width = " + params.width);
        holder.imageView.setImageBitmap(loadedImage);
    }
}
