/*
 * Handles the start image response: a payload with a non-empty url becomes the manager's newImage,
 * and the manager is then asked to compare that with its cached image.
 */
package com.zenvira.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ImageInfo;
import com.zenvira.request.ToastRequest;

import logging.Logger;

class ImageRequestCallback extends ToastRequest<ImageInfo> {

    final StartImageManager manager;

    ImageRequestCallback(StartImageManager p1, Class entityClass, Context context) {
        super(entityClass, context);
        this.manager = p1;
    }

    @Override
    public void onSuccess(ImageInfo t) {
        if(t!=null && t.getData()!=null && !TextUtils.isEmpty(t.getData().getUrl())){
            manager.newImage = t.getData();
        }
        Logger.debug("beginImageFunction","数据请求返回");
        // Runs on every success, so a response without a url still compares whatever newImage the
        // manager held before.
        manager.updateIfNewer(manager.newImage,manager.getCachedImage());
    }
}
