/*
 * RecyclerView adapter that shows a list of image urls. Each bind starts an asynchronous load
 * whose listener sizes the view when the bitmap arrives. It also attaches a click listener that
 * forwards the view and position to the callback set here.
 */
package com.zenvira.activity.homeactivity.ItemDetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvira.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import android.support.v7.widget.RecyclerView;

public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    ArrayList<String> images;
    int fixedHeight; /*不为0时代替图片布局中的高度*/
    /**
     * Must be set before any image is clicked, because the click listener calls it directly.
     */
    public com.zenvira.activity.callback.ImageLoadListener listener;
    LayoutInflater inflater;

    public ImageAdapter(ArrayList<String> images, Context ctx) {
        this.images = images;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int  viewType) {
        View view = inflater.inflate(R.layout.my_image_view, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        return new ImageViewHolder(this, view, imageView);
    }

    public void setListener(com.zenvira.activity.callback.ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // A rebound holder starts another load, and the older load's listener skips the row once
        // its position no longer matches.
        ImageLoader.getInstance().loadImage(images.get(position), new ImageLoadListener(this, position, holder));
        holder.imageView.setOnClickListener(new ImageItemClickListener(this, holder, position));
    }


    public void setFixedHeight(int height) {
        this.fixedHeight = height;
    }
}
