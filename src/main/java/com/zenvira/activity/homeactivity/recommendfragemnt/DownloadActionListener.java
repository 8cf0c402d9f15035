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
     * 打开已安装的应用
     */
    void onOpenApp(String appId, String pkg);
}
