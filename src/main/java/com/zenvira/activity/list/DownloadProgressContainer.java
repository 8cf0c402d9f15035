/*
 * Keeps download rows keyed by APK URL, appends new rows at the end of the container, and
 * refreshes a row's size text, speed and progress bar when a DownloadAppInfo update arrives.
 * Updates find their row only through the map that addItem fills, so addItem must run for a URL
 * before its updates can show.
 */
package com.zenvira.activity.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvira.object.DownloadAppInfo;
import com.zenvira.object.ProgressInfo;
import com.zenvira.object.observer.Obersver;

import java.util.HashMap;

public class DownloadProgressContainer extends BaseProgressContainer {
    private HashMap<String, DownloadItemView> progressItems = new HashMap<String, DownloadItemView>();
    private Context context;

    public DownloadProgressContainer(ViewGroup progress, Context context, ItemActionListener listener) {
        super(progress, listener);
        this.context = context;
    }

    @Override
    HashMap<String, DownloadItemView> getItemMap() {
        return progressItems;
    }

    // 更新下载进度
    public void updateProgress(DownloadAppInfo info) {
        // Updates for a URL with no row are dropped silently.
        DownloadItemView view = progressItems.get(info.getApkUrl());
        if (view != null) {
            ProgressBar progressBar = view.getHolder().progressBar;
            TextView complete = view.getHolder().time;
            TextView speed = view.getHolder().versionName;
            // The time view shows completed over total size, each converted by bytes2kb; the
            // versionName view carries the speed string.
            complete.setText(ProgressInfo.bytes2kb(info.getCompleteSize()) + "/"
                    + ProgressInfo.bytes2kb(info.getFileSize()));
            speed.setText(info.getSpeed());
            // Progress is computed from the same completed and total sizes shown in the text.
            progressBar.setProgress(ProgressInfo.calcProgress(info.getCompleteSize(), info.getFileSize()));
            progressBar.setMax(100);
        }

    }

    public void addItem(Obersver obser) {
        DownloadItemView view = new DownloadItemView(obser, context);
        view.setCallback(callback);
        View itemView = view.getView();
        // Registering before adding the view lets updateProgress find the row as soon as this
        // returns; a repeated URL replaces the earlier map entry while the earlier view stays in
        // the container.
        progressItems.put(obser.getApkUrl(), view);
        addView(itemView);

    }
}
