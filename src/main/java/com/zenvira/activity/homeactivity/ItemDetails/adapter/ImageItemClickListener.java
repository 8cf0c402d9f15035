/*
 * Passes a clicked image view and its bound position to the adapter's listener.
 */
package com.zenvira.activity.homeactivity.ItemDetails.adapter;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    final ImageViewHolder holder;
    final int position;

    ImageItemClickListener(ImageAdapter adapter, ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is the one captured at bind time, not read again from the holder.
        adapter.listener.loadImage(holder.imageView, position);
    }
}
