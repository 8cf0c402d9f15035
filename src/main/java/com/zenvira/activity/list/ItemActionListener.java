/*
 * Callback set for actions on a DownloadItemView row; each method receives the row view that
 * raised the action.
 */
package com.zenvira.activity.list;

public interface ItemActionListener {
    void onOpen(DownloadItemView view);

    void onDetail(DownloadItemView view);

    void onInstall(DownloadItemView view);

    void onDelete(DownloadItemView view);

    void onCancel(DownloadItemView view);

    void onRefresh(DownloadItemView view);
}
