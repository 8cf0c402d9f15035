/*
 * Decides whether a start-up image should be shown and keeps its record in preferences. The
 * constructor loads the cached image from the "images" key, then checks whether it is current;
 * only if it is not does it request new image info. updateIfNewer stores a newer image and
 * re-checks its time window. Every path ends by writing the "destinationshow" boolean, which
 * isDestinationShown reads back, while getDestinationUrl returns the stored URL.
 */
package com.zenvira.util;

import common.StringCompare;
import logging.Logger;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ImageInfo;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.StartImage;
import com.zenvira.application.MkApplication;
import com.zenvira.util2.DateUtils;
import com.zenvira.request.RequestCenter;

/**
 * 描述信息: 处理开机图片
 */
public class StartImageManager {

    /**
     * Package-visible. saveNewImage serializes this field rather than the argument of
     * updateIfNewer, so the field must hold the fetched image before updateIfNewer is called.
     */
    StartImage newImage;
    private StartImage cachedImage;
    private boolean showImage = true;
    private boolean hideImage = false;
    private String currentTime;
    private String imagesKey = "images";
    private String destinationUrlKey = "destinationImageURL";
    private String destinationShowKey = "destinationshow";
    /**
     * With no cached image the flag is -1, so any fetched image with a flag of 0 or more counts as
     * newer.
     */
    private int defaultFlag = -1;
    private DateLogger helper = new DateLogger();

    public StartImageManager() {
        loadCachedImage();
        fetchStartImages();
    }

    void updateIfNewer(StartImage newImage, StartImage cachedImage) {
        // cachedImage must not be null. A null newImage, or a flag not above the cached one (e.g.
        // 3 against 3), only stores the hide flag.
        if (newImage != null && newImage.getFlag() > cachedImage.getFlag()) {
            saveNewImage();
            refreshCachedImage();
        } else {
            saveShowFlag(hideImage);
        }
    }

    /**
     * 函数功能描述: 设置是否需要显示开机图片
     */
    private void saveShowFlag(boolean show) {
        Logger.log("beginImageFunction", show + "设置");
        MkApplication.getInstance().getPreference().putBoolean(destinationShowKey, show);
        MkApplication.getInstance().getPreference().commit();
    }

    /**
     * @param startImage 缓存的开机图片
     * @return 时间合适时返回 false；否则返回 true，需要重新请求图片
     */
    private boolean shouldShowImage(StartImage startImage) {
        // The image counts as current only when three things hold: it has a URL, comparing the
        // current time with its end time gives -1, and the current time is at or after its start.
        // In that case the show flag is stored and false is returned. Every other case, including
        // a null image, stores the hide flag and returns true, which triggers a new request.
        if (startImage != null) {
            currentTime = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.dateFormat);
            if (!TextUtils.isEmpty(startImage.getUrl())) {
                if (StringCompare.compare(currentTime, startImage.getTimeend()) == -1) {
                    boolean afterStart = DateUtils.isAfterDate(currentTime, startImage.getTimestart());
                    boolean atStart = currentTime.equals(startImage.getTimestart());
                    if (afterStart || atStart) {
                        saveShowFlag(showImage);
                        return false;
                    }
                }
            }
        }
        saveShowFlag(hideImage);
        return true;
    }

    private void fetchStartImages() {
        Logger.log("beginImageFunction", "开始");
        // Uses the cache loaded by the constructor, so loadCachedImage must run first.
        if (shouldShowImage(getCachedImage())) {
            RequestCenter.loadImageInfo(new ImageRequestCallback(this, ImageInfo.class, MkApplication.getInstance()));
        }
    }

    private void loadCachedImage() {
        String cachedString = MkApplication.getInstance().getPreference().getString(imagesKey);
        if (!TextUtils.isEmpty(cachedString)) {
            cachedImage = JSON.parseObject(cachedString, StartImage.class);
        } else {
            cachedImage = new StartImage();
            cachedImage.setFlag(defaultFlag);
        }
    }

    private void saveNewImage() {
        String newImageJson = JSON.toJSONString(newImage);
        MkApplication.getInstance().getPreference().putString(imagesKey, newImageJson);
        // The URL is kept under its own key so getDestinationUrl can read it without parsing the
        // JSON.
        MkApplication.getInstance().getPreference().putString(destinationUrlKey, newImage.getUrl());
        MkApplication.getInstance().getPreference().commit();
    }

    private void refreshCachedImage() {
        // Reloads from preferences so cachedImage now reflects the image just saved. It then
        // repeats the time-window test without issuing another request.
        loadCachedImage();
        currentTime = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.dateFormat);
        if (!TextUtils.isEmpty(cachedImage.getUrl())) {
            if (StringCompare.compare(currentTime, cachedImage.getTimeend()) == -1) {
                boolean afterStart = DateUtils.isAfterDate(currentTime, cachedImage.getTimestart());
                boolean atStart = currentTime.equals(cachedImage.getTimestart());
                if (afterStart || atStart) {
                    saveShowFlag(showImage);
                } else {
                    saveShowFlag(hideImage);
                }
            } else {
                saveShowFlag(hideImage);
            }
        } else {
            saveShowFlag(hideImage);
        }
    }

    public StartImage getCachedImage() {
        return cachedImage;
    }

    public String getDestinationUrl() {
        return MkApplication.getInstance().getPreference().getString(destinationUrlKey);
    }


    public boolean isDestinationShown() {
        return MkApplication.getInstance().getPreference().getBoolean(destinationShowKey);
    }
}
