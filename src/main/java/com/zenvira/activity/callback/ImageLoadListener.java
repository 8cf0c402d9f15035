package com.zenvira.activity.callback;

import android.widget.ImageView;

/**
 * Loads the image with the given id into the given ImageView.
 */
public interface ImageLoadListener {
    /**
     * 图片加载时的回调方法
     *
     * @param imageView 加载图片的对应控件
     * @param imageId   需要加载图片的id
     */
    void loadImage(ImageView imageView, int imageId);
}
