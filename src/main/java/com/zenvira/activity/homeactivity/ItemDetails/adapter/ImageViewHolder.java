/*
 * Keeps a row's image view for the adapter to bind, along with the adapter that created it.
 */
package com.zenvira.activity.homeactivity.ItemDetails.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    final ImageAdapter adapter;
    public ImageView imageView;

    public ImageViewHolder(ImageAdapter adapter, View view, ImageView imageView) {
        super(view);
        this.adapter = adapter;
        this.imageView = imageView;
    }
}
