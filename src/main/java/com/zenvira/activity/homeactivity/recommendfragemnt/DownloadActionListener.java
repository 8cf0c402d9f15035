package com.zenvira.activity.homeactivity.recommendfragemnt;

/**
 * 处理downloader的事件
 */
public interface DownloadActionListener {

    /**
     * 下载
     */

    void onDownload(String url, String pkg);

    /**
     * 正在下载时，取消下载
     */
    void onCancel(String url, String pkg);
}
